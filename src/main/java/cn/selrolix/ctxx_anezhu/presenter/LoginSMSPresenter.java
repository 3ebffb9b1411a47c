/*
 * Presenter for the LoginSMS contract. The constructor keeps the Activity and the view, and the
 * class declares no further methods.
 */
package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import cn.selrolix.ctxx_anezhu.contract.LoginSMSContract;

public class LoginSMSPresenter implements LoginSMSContract.IPresenter {

    private final Activity activity;
    private final LoginSMSContract.IView view;

    public LoginSMSPresenter(Activity activity, LoginSMSContract.IView view) {
        this.activity = activity;
        this.view = view;
    }
}
