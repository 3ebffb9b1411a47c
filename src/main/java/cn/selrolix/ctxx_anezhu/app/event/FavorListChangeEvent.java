package cn.selrolix.ctxx_anezhu.app.event;

public class FavorListChangeEvent {

    private boolean change;

    public boolean isChange() {
        return change;
    }

}
