// Stand-in for teprinciple UpdateAppUtils 2.x: the update's settings, its dialog, removing an installed apk.
package update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    static final String PREFS = "update_app_utils", KEY_APK = "apk_path";

    String apkUrl, updateTitle, updateContent;
    UiConfig uiConfig = new UiConfig();
    UpdateConfig updateConfig = new UpdateConfig();
    Md5CheckResultListener md5CheckResultListener;
    UpdateDownloadListener updateDownloadListener;

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener listener) {
        md5CheckResultListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        updateDownloadListener = listener;
        return this;
    }

    /** Opens the update dialog (UpdateAppActivity, as the library does). */
    public void update() {
        Context context = context();
        context.startActivity(new Intent(context, UpdateAppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Deletes the apk downloaded earlier once its version is the one installed. */
    public void deleteInstalledApk() {
        Context context = context();
        String path = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_APK, "");
        if (!new File(path).isFile()) return;
        int apkVersion = versionCode(context, path);
        if (apkVersion > 0 && apkVersion == versionCode(context, null)) new File(path).delete();
    }

    /** The version code of the apk at path (of the installed app when null), 0 if unknown. */
    @SuppressWarnings("deprecation")
    static int versionCode(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = path == null ? pm.getPackageInfo(context.getPackageName(), 0) : pm.getPackageArchiveInfo(path, 0);
            return info == null ? 0 : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // the app never calls the library's init(Context), so the application is taken from the running process
    private static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
