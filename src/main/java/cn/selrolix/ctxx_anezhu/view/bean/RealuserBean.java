package cn.selrolix.ctxx_anezhu.view.bean;

/**
 * The users holding a role, as one text (RoleInfoActivity casts dataObject to String).
 */
public class RealuserBean {

    private String dataObject;

    public String getDataObject() {
        return dataObject;
    }
}
