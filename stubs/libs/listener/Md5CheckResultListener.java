// Stand-in for UpdateAppUtils' Md5CheckResultListener (teprinciple UpdateAppUtils 2.x).
package listener;

public interface Md5CheckResultListener {
    void onResult(boolean result);
}
