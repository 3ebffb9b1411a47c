/*
 * Presenter for the Home contract. It holds only the Activity and view given at construction and
 * declares no other methods.
 */
package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import cn.selrolix.ctxx_anezhu.contract.HomeContract;

public class HomePresenter implements HomeContract.IPresenter {

    private final Activity activity;
    private final HomeContract.IView view;

    public HomePresenter(Activity activity, HomeContract.IView view) {
        this.activity = activity;
        this.view = view;
    }
}
