package cn.selrolix.ctxx_anezhu.app.event;

public class HistoryListChangeEvent {

    private boolean change;

    public boolean isChange() {
        return change;
    }

}
