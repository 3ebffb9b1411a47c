/*
 * Shows a two-tab screen in which each tab reveals one of two fragments kept together in the frame
 * bill_frame, switching by show and hide rather than replacing. initView sets the title, captures
 * the current date, adds both tabs, attaches the fragments and only then registers the tab
 * listener, so onTabSelected always finds income and expend set. The back row finishes the
 * activity.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.os.Bundle;
import android.view.View;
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
import cn.selrolix.ctxx_anezhu.app.utils.DateUtils;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.fragment.BillExpendFragment;
import cn.selrolix.ctxx_anezhu.view.fragment.BillIncomeFragment;
import cn.selrolix.ctxx_anezhu.view.view.pagemenu.ScreenUtil;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class BillActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.title_back)
    RelativeLayout billTitleBack;
    @BindView(R.id.bill_tabLayout)
    TabLayout billTabLayout;
    @BindView(R.id.title_name)
    TextView titleName;
    private BillIncomeFragment income;
    private BillExpendFragment expend;
    /**
     * Taken once in initView from DateUtils.getNowDate and not refreshed here, so it holds the
     * date when the view was built.
     */
    public String nowDate;
    public DateUtils du;
    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("记一笔");
        du = new DateUtils();
        nowDate = du.getNowDate();
        ScreenUtil.init(this);
        billTitleBack.setOnClickListener(this);
        // The order of addTab fixes the positions used in onTabSelected: position 0 is the income
        // fragment, position 1 the expense fragment.
        billTabLayout.addTab(billTabLayout.newTab().setText("收入"));
        billTabLayout.addTab(billTabLayout.newTab().setText("支出"));
        // The first addTab selects tab 0 while no listener is attached yet, so the visibility set
        // here, with income shown, is what keeps the screen and the selected tab in agreement.
        initFragmentReplace();
        billTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initFragmentReplace() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // Fragments restored by the fragment manager after the activity is recreated are found by
        // these tags and reused instead of adding a second pair; the reuse path needs both to be
        // found.
        income = (BillIncomeFragment) fragmentManager.findFragmentByTag("f1");
        expend = (BillExpendFragment) fragmentManager.findFragmentByTag("f2");
        if (income != null && expend != null) {
            beginTransaction.show(income).hide(expend).commit();
            return;
        }
        income = new BillIncomeFragment();
        expend = new BillExpendFragment();

        // The tags f1 and f2 are the ones the lookup above searches for; expend goes in hidden so
        // only income shows at start.
        beginTransaction.add(R.id.bill_frame,income,"f1").show(income);
        beginTransaction.add(R.id.bill_frame,expend,"f2").hide(expend);
        beginTransaction.commit();  //一定要提交，否则view会消失
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 shows income and hides expend, position 1 does the reverse, each in its own
        // committed transaction; any other position does nothing.
        switch (tab.getPosition()) {
            case 0:
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                beginTransaction.show(income).hide(expend).commit();
                break;
            case 1:
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                FragmentTransaction beginTransaction1 = fragmentManager1.beginTransaction();
                beginTransaction1.show(expend).hide(income).commit();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
