/*
 * The view receives banner and item lists together and favorites on their own; the presenter
 * declares no methods.
 */
package cn.selrolix.ctxx_anezhu.contract;

import java.util.List;

import cn.selrolix.ctxx_anezhu.app.bean.BoBean;
import cn.selrolix.ctxx_anezhu.app.bean.FavorBean;
import cn.selrolix.ctxx_anezhu.app.bean.ItemBean;

public interface HomeContract {

    interface IView {
        void showData(List<BoBean> banners, List<ItemBean> items);

        void showFavor(List<FavorBean> favors);
    }

    interface IPresenter {
    }
}
