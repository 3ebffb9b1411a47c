// Stand-in for UpdateAppUtils' UiConfig (teprinciple UpdateAppUtils 2.x): the update dialog's layout.
package model;

public class UiConfig {
    public Integer customLayoutId;
    // only the "CUSTOM" type (the layout above) is built here
    public String uiType;

    public void setCustomLayoutId(Integer customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
