package cn.selrolix.ctxx_anezhu.app.event;

/**
 * Posted by nothing in this app; FindFragment subscribes to it.
 */
public class DownloadListChangeEvent {

    private boolean change;

    public boolean isChange() {
        return change;
    }
}
