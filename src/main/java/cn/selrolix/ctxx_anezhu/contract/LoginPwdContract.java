/*
 * Neither the view role nor the presenter role of this contract declares any methods.
 */
package cn.selrolix.ctxx_anezhu.contract;

public interface LoginPwdContract {

    interface IView {
    }

    interface IPresenter {
    }
}
