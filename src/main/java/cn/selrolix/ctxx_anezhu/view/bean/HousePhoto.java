package cn.selrolix.ctxx_anezhu.view.bean;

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
