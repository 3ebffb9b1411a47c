package cn.selrolix.ctxx_anezhu.app.event;

public class DownloadListChangeEvent {

    private boolean change;

    public boolean isChange() {
        return change;
    }

}
