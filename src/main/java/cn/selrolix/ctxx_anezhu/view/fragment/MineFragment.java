/*
 * Shows the operator's personal page. On every resume it reads the operator's name, phone and
 * operateType from SharedPreferences into the header. Each tapped row opens its own activity. The
 * header tap depends on operateType, which is re-read at click time: 9 starts
 * ManagerRegisterActivity for a result, 1 opens ManagerInfoActivity and 2 opens
 * BusinessInfoActivity. ButterKnife injects the views in onCreateView and releases them in
 * onDestroyView. A reusable MyDialog offers the same registration route through showdialog, and
 * dis closes it.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.fragment.BaseFragment;
import cn.selrolix.ctxx_anezhu.contract.MineContract;
import cn.selrolix.ctxx_anezhu.presenter.MinePresenter;
import cn.selrolix.ctxx_anezhu.view.activity.BillActivity;
import cn.selrolix.ctxx_anezhu.view.activity.BusinessInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.LockManagerActivity;
import cn.selrolix.ctxx_anezhu.view.activity.ManagerInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.ManagerRegisterActivity;
import cn.selrolix.ctxx_anezhu.view.activity.NoticeActivity;
import cn.selrolix.ctxx_anezhu.view.activity.OrderListActivity;
import cn.selrolix.ctxx_anezhu.view.activity.SetUpActivity;
import cn.selrolix.ctxx_anezhu.view.activity.StatisticsActivity;
import cn.selrolix.ctxx_anezhu.view.activity.SubAccountActivity;
import cn.selrolix.ctxx_anezhu.view.dialog.MyDialog;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @Description: 我的
 */
public class MineFragment extends BaseFragment<MineContract.IPresenter> implements MineContract.IView, View.OnClickListener {
    @BindView(R.id.mine_usericon)
    ImageView mineUsericon;
    @BindView(R.id.mine_username)
    public TextView mineUsername;
    @BindView(R.id.mine_userphone)
    public TextView mineUserphone;
    @BindView(R.id.mine_userorder)
    public TextView mineUserorder;
    @BindView(R.id.mine_order)
    LinearLayout mineOrder;
    @BindView(R.id.mine_tj)
    LinearLayout mineTj;
    @BindView(R.id.mine_jyb)
    LinearLayout mineJyb;
    @BindView(R.id.mine_child)
    LinearLayout mineChild;
    @BindView(R.id.mine_lock)
    LinearLayout mineLock;
    @BindView(R.id.mine_test)
    LinearLayout mineTest;
    @BindView(R.id.mine_rl)
    RelativeLayout mineRl;
    @BindView(R.id.mine_vip)
    LinearLayout mineVip;
    Unbinder unbinder;
    @BindView(R.id.mine_notice)
    LinearLayout mineNotice;
    /**
     * Recreated in onResume. onClick reads operateType through it and relies on onResume having
     * run before any click can arrive.
     */
    private SharedPreferencesUtil aputils;
    /**
     * Cached copy of the stored operateType. Both userinfo and the header click reload it from
     * preferences rather than relying on the cached value.
     */
    private int operateType;
    /**
     * Built on the first showdialog call and reused afterwards. dis only dismisses it when it
     * exists.
     */
    private MyDialog mMyDialog;


    @Override
    protected void initPresenter() {
        // Gives the presenter the host activity and this fragment as its MineContract.IView.
        mPresenter = new MinePresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_4;
    }

    @Override
    protected void initPanels() {
        super.initPanels();

    }

    @Override
    protected void initView() {
        super.initView();
        // Every tappable view is routed to this fragment's onClick, which switches on the view id.
        // A view not registered here never reaches that switch.
        mineRl.setOnClickListener(this);
        mineUsericon.setOnClickListener(this);
        mineOrder.setOnClickListener(this);
        mineTj.setOnClickListener(this);
        mineJyb.setOnClickListener(this);
        mineChild.setOnClickListener(this);
        mineLock.setOnClickListener(this);
        mineTest.setOnClickListener(this);
        mineVip.setOnClickListener(this);
        mineNotice.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the view the base class returns. The fields stay null
        // until this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reading preferences on every resume refreshes the header after returning from the
        // info or registration screens started in onClick.
        aputils = new SharedPreferencesUtil(activity);
        //初始化用户信息
        userinfo();

    }
    /**
     * Missing keys fall back to 0 or an empty string. The casts expect an Integer and Strings, and
     * a differently typed stored value throws ClassCastException. Only operateType 9 selects the
     * radius_type_on style and the 未登记 label. Every other value, including the default 0, selects
     * the 已登记 style.
     */
    public void userinfo() {
        operateType = (int) aputils.getSharedPreference("operateType", 0);
        String operateInfoName = (String) aputils.getSharedPreference("operateInfoName", "");
        String operator_phone = (String) aputils.getSharedPreference("operator_phone", "");

        mineUsername.setText(operateInfoName);
        mineUserphone.setText(operator_phone);
        if (operateType == 9) {
            mineUserorder.setTextColor(Color.parseColor("#F3726E"));
            mineUserorder.setBackgroundResource(R.drawable.radius_type_on);
            mineUserorder.setText("未登记");
        } else {
            mineUserorder.setTextColor(Color.parseColor("#00B286"));
            mineUserorder.setBackgroundResource(R.drawable.radius_type_ok);
            mineUserorder.setText("已登记");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. MineFragment_ViewBinding.unbind throws when called a
        // second time, so this must run once per binding made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_rl: //用户信息
                //修改用户信息
                operateType = (int) aputils.getSharedPreference("operateType", 0);
                // The three checks are independent, but the values are exclusive, so at most one
                // fires. Any other operateType, including the default 0, makes this tap do
                // nothing.
                if(operateType == 9){
                    regestopreater();
                }
                if (operateType == 1) {
                    Intent manager = new Intent(activity, ManagerInfoActivity.class);
                    startActivity(manager);
                }
                if (operateType == 2) {
                    Intent manager = new Intent(activity, BusinessInfoActivity.class);
                    startActivity(manager);
                }

                break;
            case R.id.mine_vip:
                // Builds a WeChat open SDK request that launches a mini program by its original id
                // and opens the page in path, with its query string passed as written. sendReq
                // hands the request to WeChat through the IWXAPI created for appId.
                String appId = "YOUR_WECHAT_APP_ID";
                IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";  // 填小程序原始id
                req.path = "pages/user/pay/payindex?iphone=00000000000";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                break;
            // This case and the ones below each start one activity with no extras and expect no
            // result.
            case R.id.mine_order: //订单列表
                Intent orderlist = new Intent(activity, OrderListActivity.class);
                startActivity(orderlist);
                break;
            case R.id.mine_tj: //统计
                Intent statistics = new Intent(activity, StatisticsActivity.class);
                startActivity(statistics);
                break;
            case R.id.mine_jyb://交易表
                Intent billlist = new Intent(activity, BillActivity.class);
                startActivity(billlist);
                break;
            case R.id.mine_child: //子账号管理
                Intent sub = new Intent(activity, SubAccountActivity.class);
                startActivity(sub);
                break;
            case R.id.mine_lock: //锁的管理
                Intent lock = new Intent(activity, LockManagerActivity.class);
                startActivity(lock);
                break;
            case R.id.mine_test: //设置
                Intent setup = new Intent(activity, SetUpActivity.class);
                startActivity(setup);
                break;
            case R.id.mine_notice://消息通知
                Intent notice = new Intent(activity, NoticeActivity.class);
                startActivity(notice);
                break;

        }
    }
    /**
     * Starts ManagerRegisterActivity with the string extra type "0" and request code 203. Because
     * the fragment itself starts it, the result returns to this fragment's onActivityResult under
     * 203.
     */
    public void regestopreater() {
        Intent manager = new Intent(activity, ManagerRegisterActivity.class);
        manager.putExtra("type", "0");
        startActivityForResult(manager, 203);
    }


    /**
     * The layout is inflated and its message set on every call. The MyDialog itself is constructed
     * only on the first call, with the view inflated at that time. OK starts registration and then
     * cancels the dialog; cancel only cancels it.
     */
    public void showdialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView mess = view.findViewById(R.id.messaga_tv);
        TextView cancle = view.findViewById(R.id.canale_tv);
        TextView ok = view.findViewById(R.id.ok_tv);
        mess.setText("去注册经营者");

        if (mMyDialog == null) {
            mMyDialog = new MyDialog(getActivity(), 0, 0, view, R.style.MyDialog);
        }
        mMyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning false leaves every key event unconsumed, so the dialog's default key
                // handling still applies.
                return false;
            }
        });
        mMyDialog.show();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                regestopreater();
                mMyDialog.cancel();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.cancel();
            }
        });
    }

    public void dis() {
        // Does nothing when showdialog has never been called.
        if (mMyDialog != null) {
            mMyDialog.dismiss();
        }
    }
    public int requestCode = 103;

}
