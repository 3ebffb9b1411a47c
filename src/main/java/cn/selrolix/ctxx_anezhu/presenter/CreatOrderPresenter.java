/*
 * Stores the activity and view it is given; the contract's presenter role declares no methods, so
 * the class does nothing more.
 */
package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;

public class CreatOrderPresenter implements CreatOrderContract.IPresenter {

    private final Activity activity;
    private final CreatOrderContract.IView view;

    public CreatOrderPresenter(Activity activity, CreatOrderContract.IView view) {
        this.activity = activity;
        this.view = view;
    }
}
