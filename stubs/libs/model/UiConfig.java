// Stand-in for UpdateAppUtils' UiConfig (teprinciple UpdateAppUtils 2.x): the update dialog's layout.
package model;

public class UiConfig {
    public Integer customLayoutId;

    public void setCustomLayoutId(Integer customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

    // only the "CUSTOM" type (the layout above) is built here
    public void setUiType(String uiType) {
    }
}
