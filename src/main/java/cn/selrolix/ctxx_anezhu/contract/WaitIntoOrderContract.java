/*
 * The view receives one BookBean together with chapter, book and comic lists in a single call, or
 * a failure message; the presenter declares no methods.
 */
package cn.selrolix.ctxx_anezhu.contract;

import java.util.List;

import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;

public interface WaitIntoOrderContract {

    interface IView {
        void showData(BookBean book, List<ChapterBean> chapters, List<BookBean> books, List<ComicBean> comics);

        void showLoadFail(String message);
    }

    interface IPresenter {
    }
}
