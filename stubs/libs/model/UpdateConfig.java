// Stand-in for UpdateAppUtils' UpdateConfig (teprinciple UpdateAppUtils 2.x): how the update is fetched.
package model;

public class UpdateConfig {
    public boolean force, needCheckMd5;
    public String apkSavePath, apkSaveName;
    public int serverVersionCode;

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setApkSavePath(String apkSavePath) {
        this.apkSavePath = apkSavePath;
    }

    public void setApkSaveName(String apkSaveName) {
        this.apkSaveName = apkSaveName;
    }

    public void setServerVersionCode(int serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
    }

    // not acted on here: no notification, no Wi-Fi prompt, no toast; always downloaded by the app itself (257)
    // with the dialog showing the progress
    public void setShowNotification(boolean showNotification) {
    }

    public void setCheckWifi(boolean checkWifi) {
    }

    public void setDownloadBy(int downloadBy) {
    }

    public void setNotifyImgRes(int notifyImgRes) {
    }

    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
    }

    public void setShowDownloadingToast(boolean showDownloadingToast) {
    }
}
