/*
 * Presenter for the EnterOrder contract. The constructor stores the hosting Activity and its view,
 * and the class defines no further behaviour.
 */
package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import cn.selrolix.ctxx_anezhu.contract.EnterOrderContract;

public class EnterOrderPresenter implements EnterOrderContract.IPresenter {

    private final Activity activity;
    private final EnterOrderContract.IView view;

    public EnterOrderPresenter(Activity activity, EnterOrderContract.IView view) {
        this.activity = activity;
        this.view = view;
    }
}
