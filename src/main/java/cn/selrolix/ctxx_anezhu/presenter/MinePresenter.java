/*
 * Presenter for the Mine contract. It holds the Activity and view passed in at construction and
 * adds no other members.
 */
package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import cn.selrolix.ctxx_anezhu.contract.MineContract;

public class MinePresenter implements MineContract.IPresenter {

    private final Activity activity;
    private final MineContract.IView view;

    public MinePresenter(Activity activity, MineContract.IView view) {
        this.activity = activity;
        this.view = view;
    }
}
