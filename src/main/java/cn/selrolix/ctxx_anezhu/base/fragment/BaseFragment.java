/*
 * Base of the tab fragments: onAttach keeps the context and the host activity, onCreate builds the
 * presenter and then runs initSome, and onViewCreated runs initPanels, initView and initData once
 * the subclass's view is in place.
 */
package cn.selrolix.ctxx_anezhu.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's tabs: inflates the layout; once the subclass's onCreateView has
 * returned (and bound its views), runs initPanels, initView and initData.
 */
public abstract class BaseFragment<P> extends Fragment {

    protected P mPresenter;
    protected Activity activity;
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Read in onAttach, so it is set before onCreate and before every init hook.
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made first, so initSome and the later hooks can already use mPresenter.
        initPresenter();
        initSome(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPanels();
        initView();
        initData();
    }

    protected abstract void initPresenter();

    protected abstract int getLayoutId();

    protected void initSome(Bundle savedInstanceState) {
    }

    protected void initPanels() {
    }

    /**
     * This class never calls it; a subclass that needs it calls it itself.
     */
    protected void addPanels() {
    }

    protected void initView() {
    }

    protected void initData() {
    }
}
