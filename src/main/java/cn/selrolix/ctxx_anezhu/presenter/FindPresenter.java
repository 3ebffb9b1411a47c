/*
 * Fills the find screen's favourites, history and downloads lists by calling the matching show
 * method on the view it was built with. Each load call allocates its own new list, so no list
 * instance is ever shared between calls or between the three views.
 */
package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import java.util.ArrayList;

import cn.selrolix.ctxx_anezhu.app.bean.DownloadBean;
import cn.selrolix.ctxx_anezhu.app.bean.FavorBean;
import cn.selrolix.ctxx_anezhu.app.bean.HistoryBean;
import cn.selrolix.ctxx_anezhu.contract.FindContract;

public class FindPresenter implements FindContract.IPresenter {

    private final Activity activity;
    private final FindContract.IView view;

    public FindPresenter(Activity activity, FindContract.IView view) {
        this.activity = activity;
        this.view = view;
    }

    /** No favourites, history or downloads are kept in this app: the view is handed empty lists. */
    @Override
    public void loadFavor() {
        view.showFavor(new ArrayList<FavorBean>());
    }

    @Override
    public void loadHistory() {
        view.showHistory(new ArrayList<HistoryBean>());
    }

    @Override
    public void loadDownload() {
        view.showDownload(new ArrayList<DownloadBean>());
    }
}
