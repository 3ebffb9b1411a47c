/*
 * Presenter for the WaitIntoOrder contract. It keeps the Activity and view handed to its
 * constructor and declares nothing beyond those two fields.
 */
package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import cn.selrolix.ctxx_anezhu.contract.WaitIntoOrderContract;

public class WaitIntoOrderPresenter implements WaitIntoOrderContract.IPresenter {

    private final Activity activity;
    private final WaitIntoOrderContract.IView view;

    public WaitIntoOrderPresenter(Activity activity, WaitIntoOrderContract.IView view) {
        this.activity = activity;
        this.view = view;
    }
}
