// Stand-in for UpdateAppUtils' UpdateAppActivity: the app's custom update dialog; its sure button downloads the apk.
package update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateAppActivity extends Activity {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UpdateAppUtils utils = UpdateAppUtils.getInstance();
    private TextView sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(utils.uiConfig.customLayoutId);
        setFinishOnTouchOutside(!utils.updateConfig.force);
        // the layout's ids, as the library names them
        ((TextView) find("tv_update_title")).setText(utils.updateTitle);
        ((TextView) find("tv_update_content")).setText(utils.updateContent);
        View cancel = find("btn_update_cancel");
        cancel.setVisibility(utils.updateConfig.force ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> finish());
        sure = (TextView) find("btn_update_sure");
        sure.setOnClickListener(v -> download());
    }

    @Override
    public void onBackPressed() {
        if (!utils.updateConfig.force) super.onBackPressed();
    }

    private View find(String id) {
        return findViewById(getResources().getIdentifier(id, "id", getPackageName()));
    }

    private void download() {
        final File apk = new File(utils.updateConfig.apkSavePath, utils.updateConfig.apkSaveName + ".apk");
        // an apk of the server's version downloaded before is not fetched again
        if (apk.exists() && UpdateAppUtils.versionCode(this, apk.getPath()) == utils.updateConfig.serverVersionCode) {
            finished(apk);
            return;
        }
        sure.setEnabled(false);
        utils.updateDownloadListener.onStart();
        client.newCall(new Request.Builder().url(utils.apkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> failed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = body.contentLength(), done = 0;
                    int last = -1;
                    apk.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != last) main.post(() -> progress(progress));
                            last = progress;
                        }
                    }
                    main.post(() -> finished(apk));
                } catch (IOException e) {
                    main.post(() -> failed(e));
                }
            }
        });
    }

    private void progress(int progress) {
        sure.setText("下载中" + progress + "%");
        utils.updateDownloadListener.onDownload(progress);
    }

    private void finished(File apk) {
        getSharedPreferences(UpdateAppUtils.PREFS, MODE_PRIVATE).edit().putString(UpdateAppUtils.KEY_APK, apk.getPath()).apply();
        if (utils.updateConfig.needCheckMd5) utils.md5CheckResultListener.onResult(sameSignature(apk));
        utils.updateDownloadListener.onFinish();
        // The stub closes the dialog here without opening the package installer; UpdateAppUtils
        // itself goes on to install the apk it has downloaded.
        finish();
    }

    private void failed(IOException e) {
        sure.setEnabled(true);
        utils.updateDownloadListener.onError(e);
    }

    // the library compares the MD5 of the apk's signature with the installed app's
    @SuppressWarnings("deprecation")
    private boolean sameSignature(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo downloaded = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return downloaded != null && downloaded.signatures != null && Arrays.equals(downloaded.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
