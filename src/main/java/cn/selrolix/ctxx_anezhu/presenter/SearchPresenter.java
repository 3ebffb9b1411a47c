/*
 * Presenter for the Search contract. The Activity and view are stored as final fields, and no
 * other members are declared.
 */
package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import cn.selrolix.ctxx_anezhu.contract.SearchContract;

public class SearchPresenter implements SearchContract.IPresenter {

    private final Activity activity;
    private final SearchContract.IView view;

    public SearchPresenter(Activity activity, SearchContract.IView view) {
        this.activity = activity;
        this.view = view;
    }
}
