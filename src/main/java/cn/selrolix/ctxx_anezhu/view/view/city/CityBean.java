package cn.selrolix.ctxx_anezhu.view.view.city;

/**
 * A nation or city, kept as JSON lists in the preferences "an_e_zhu" (nationBeans, cityBeans).
 */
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
