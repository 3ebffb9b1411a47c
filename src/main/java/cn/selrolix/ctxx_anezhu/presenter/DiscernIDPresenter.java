/*
 * Presenter for the DiscernID contract. It keeps the Activity and the view passed to its
 * constructor and declares nothing else.
 */
package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import cn.selrolix.ctxx_anezhu.contract.DiscernIDContract;

public class DiscernIDPresenter implements DiscernIDContract.IPresenter {

    private final Activity activity;
    private final DiscernIDContract.IView view;

    public DiscernIDPresenter(Activity activity, DiscernIDContract.IView view) {
        this.activity = activity;
        this.view = view;
    }
}
