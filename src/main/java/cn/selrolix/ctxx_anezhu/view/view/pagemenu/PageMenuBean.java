package cn.selrolix.ctxx_anezhu.view.view.pagemenu;

/** One entry of a page menu or facility grid: name, icon, ticked or not, and the id sent for it. */
public class PageMenuBean {

    private String name;
    private int image;
    private boolean select;
    private String id;

    public PageMenuBean(String name, int image, boolean select, String id) {
        this.name = name;
        this.image = image;
        this.select = select;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }
}
