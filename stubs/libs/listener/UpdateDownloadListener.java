// Stand-in for UpdateAppUtils' UpdateDownloadListener (teprinciple UpdateAppUtils 2.x).
package listener;

public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
