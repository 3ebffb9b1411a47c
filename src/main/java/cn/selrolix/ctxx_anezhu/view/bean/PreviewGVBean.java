package cn.selrolix.ctxx_anezhu.view.bean;

public class PreviewGVBean {

    private String text;
    private int icon;

    public PreviewGVBean(String text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }

}
