/*
 * Presenter that implements ShoreOrderContract. It stores the hosting Activity and its view at
 * construction and defines no other behaviour.
 */
package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import cn.selrolix.ctxx_anezhu.contract.ShoreOrderContract;

public class ShareOrderPresenter implements ShoreOrderContract.IPresenter {

    private final Activity activity;
    private final ShoreOrderContract.IView view;

    public ShareOrderPresenter(Activity activity, ShoreOrderContract.IView view) {
        this.activity = activity;
        this.view = view;
    }
}
