/*
 * Presenter for the LoginPwd contract. It stores the hosting Activity and its view at construction
 * and defines nothing beyond these two fields.
 */
package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import cn.selrolix.ctxx_anezhu.contract.LoginPwdContract;

public class LoginPwdPresenter implements LoginPwdContract.IPresenter {

    private final Activity activity;
    private final LoginPwdContract.IView view;

    public LoginPwdPresenter(Activity activity, LoginPwdContract.IView view) {
        this.activity = activity;
        this.view = view;
    }
}
