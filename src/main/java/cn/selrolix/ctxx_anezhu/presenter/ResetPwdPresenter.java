/*
 * Presenter for the ResetPwd contract. The constructor stores the hosting Activity and its view,
 * and the class has no other members.
 */
package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import cn.selrolix.ctxx_anezhu.contract.ResetPwdContract;

public class ResetPwdPresenter implements ResetPwdContract.IPresenter {

    private final Activity activity;
    private final ResetPwdContract.IView view;

    public ResetPwdPresenter(Activity activity, ResetPwdContract.IView view) {
        this.activity = activity;
        this.view = view;
    }
}
