package cn.selrolix.ctxx_anezhu.view.view.city;

public class CityBean {

    private String id;
    private String name;
    private String sortLetters;
    private boolean ischeck;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

}
