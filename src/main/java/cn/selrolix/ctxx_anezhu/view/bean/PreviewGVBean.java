package cn.selrolix.ctxx_anezhu.view.bean;

/**
 * A feature cell of the house preview: its text and icon resource.
 */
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
