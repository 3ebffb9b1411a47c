/*
 * Shows statistics in two tabs, each backed by a fragment in one frame, and switches between them
 * by showing one fragment and hiding the other rather than replacing it. initView adds the finance
 * tab at index 0 and the operations tab at index 1. It then creates or reuses both fragments and
 * shows finance. Only after that does it register the tab listener, whose position switch relies
 * on this order.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.fragment.FinanceStatisticsFragment;
import cn.selrolix.ctxx_anezhu.view.fragment.OperateStatisticsFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class StatisticsActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView,View.OnClickListener, TabLayout.OnTabSelectedListener{
    /**
     * Both fragments stay attached for the activity's life; switching tabs only toggles their
     * visibility, so each keeps its own state.
     */
    private OperateStatisticsFragment operate;
    private FinanceStatisticsFragment finance;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.statist_tabLayout)
    TabLayout statistTabLayout;
    @BindView(R.id.statist_frame)
    FrameLayout statistFrame;
    @Override
    protected void initPresenter() {
        mPresenter=new CreatOrderPresenter(activity,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("统计");
        titleBack.setOnClickListener(this);
        // The order of addTab fixes the positions: finance is 0 and operations is 1, matching the
        // cases in onTabSelected and the tab shown first.
        statistTabLayout.addTab(statistTabLayout.newTab().setText("财务统计"));
        statistTabLayout.addTab(statistTabLayout.newTab().setText("运营统计"));
        // Fragments are prepared before the listener is registered. When the first tab is
        // auto-selected by addTab, no callback fires, and any later callback finds both fields
        // non-null.
        initFragmentReplace();
        statistTabLayout.addOnTabSelectedListener(this);
    }

    private void initFragmentReplace() {

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Looking fragments up by tag reuses instances the FragmentManager restored after
        // recreation, so they are not added a second time. The tags "f1" and "f2" must stay
        // consistent with the add calls below.
        finance = (FinanceStatisticsFragment) manager.findFragmentByTag("f1");
        operate = (OperateStatisticsFragment) manager.findFragmentByTag("f2");
        if (finance == null) {
            finance = new FinanceStatisticsFragment();
            transaction.add(R.id.statist_frame,finance,"f1");
        }
        if (operate == null) {
            operate = new OperateStatisticsFragment();
            transaction.add(R.id.statist_frame,operate,"f2");
        }
        // Finance is shown first because tab 0 is the one selected by default.
        transaction.show(finance).hide(operate);
        transaction.commit();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions other than 0 and 1 fall through the switch and change nothing.
        int position = tab.getPosition();
        switch (position){
            case 0:
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.show(finance).hide(operate).commit();
                break;
            case 1:
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                FragmentTransaction transaction1 = fragmentManager1.beginTransaction();
                transaction1.show(operate).hide(finance).commit();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(final String msg) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are looked up in the window's decor view, so they are available only
        // once the layout has been set.
        ButterKnife.bind(this);
    }
}
