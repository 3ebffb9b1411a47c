/*
 * The view takes any number of TypeBean lists through varargs; the presenter declares a single
 * loadData call.
 */
package cn.selrolix.ctxx_anezhu.contract;

import java.util.List;

import cn.selrolix.ctxx_anezhu.app.bean.TypeBean;

public interface TypeContract {

    interface IView {
        void showData(List<TypeBean>... typeList);
    }

    interface IPresenter {
        void loadData();
    }
}
