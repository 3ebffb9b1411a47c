package cn.selrolix.ctxx_anezhu.view.bean;

/**
 * A photo in the house edit grid: path is the image as Base64 text, id its saved id ("" if new).
 */
public class HousePhoto {

    private String path;
    private String id;

    public HousePhoto(String path, String id) {
        this.path = path;
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public String getId() {
        return id;
    }
}
