/*
 * Presenter for the Regest contract. It keeps the constructor's Activity and view as final fields
 * and declares nothing else.
 */
package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import cn.selrolix.ctxx_anezhu.contract.RegestContract;

public class RegestPresenter implements RegestContract.IPresenter {

    private final Activity activity;
    private final RegestContract.IView view;

    public RegestPresenter(Activity activity, RegestContract.IView view) {
        this.activity = activity;
        this.view = view;
    }
}
