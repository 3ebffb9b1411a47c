package cn.selrolix.ctxx_anezhu.presenter;

import android.app.Activity;

import java.util.ArrayList;

import cn.selrolix.ctxx_anezhu.app.bean.TypeBean;
import cn.selrolix.ctxx_anezhu.contract.TypeContract;

public class TypePresenter implements TypeContract.IPresenter {

    private final Activity activity;
    private final TypeContract.IView view;

    public TypePresenter(Activity activity, TypeContract.IView view) {
        this.activity = activity;
        this.view = view;
    }

    /** No source of type lists exists in this app: the view is handed an empty one. */
    @Override
    public void loadData() {
        view.showData(new ArrayList<TypeBean>());
    }
}
