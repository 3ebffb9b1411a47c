package cn.selrolix.ctxx_anezhu.contract;

import java.util.List;

import cn.selrolix.ctxx_anezhu.app.bean.DownloadBean;
import cn.selrolix.ctxx_anezhu.app.bean.FavorBean;
import cn.selrolix.ctxx_anezhu.app.bean.HistoryBean;

/**
 * Favorites, history and downloads each have a load call on the presenter and a show call on the
 * view; each remove call on the view passes only a boolean.
 */
public interface FindContract {

    interface IView {
        void showFavor(List<FavorBean> list);

        void removeFavor(boolean is);

        void showHistory(List<HistoryBean> list);

        void removeHistory(boolean is);

        void showDownload(List<DownloadBean> list);

        void removeDownload(boolean is);
    }

    interface IPresenter {
        void loadFavor();

        void loadHistory();

        void loadDownload();
    }
}
