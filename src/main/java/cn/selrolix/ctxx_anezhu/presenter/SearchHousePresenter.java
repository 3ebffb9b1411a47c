/*
 * Presenter for the SearchHouse contract. It holds the Activity and the view given to its
 * constructor and declares no further methods.
 */
package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import cn.selrolix.ctxx_anezhu.contract.SearchHouseContract;

public class SearchHousePresenter implements SearchHouseContract.IPresenter {

    private final Activity activity;
    private final SearchHouseContract.IView view;

    public SearchHousePresenter(Activity activity, SearchHouseContract.IView view) {
        this.activity = activity;
        this.view = view;
    }
}
