/*
 * The view shows hot, suggested and past searches as raw lists, and adds entries, removes them by
 * long id or clears them all; the presenter declares nothing.
 */
package cn.selrolix.ctxx_anezhu.contract;

import java.util.List;

import cn.selrolix.ctxx_anezhu.app.bean.SearchHistoryBean;

public interface SearchContract {

    interface IView {
        void showHot(List hotSearches);

        void showSmart(String key, List smartSearches);

        void showHistory(List historySearches);

        void addHistory(SearchHistoryBean history);

        void removeHistory(long id);

        void removeAllHistory();
    }

    interface IPresenter {
    }
}
