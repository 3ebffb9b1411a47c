/*
 * Order list screen with five tabs, each backed by its own fragment in one container: all,
 * waiting, checked in, checked out, cancelled. Tab positions 0–4, fragment tags f1–f5 and the
 * numeric check_state sent by query all use the same index. query posts the filter to the server
 * on an OkHttp worker thread. It hands the result to mHandler, which runs show on the UI thread.
 * show places a fresh adapter in the matching fragment's list and restores the saved scroll
 * position. Tapping an order opens a detail screen chosen by its check_state. onTabSelected only
 * switches which fragment is visible.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.adapter.OrderListRecyclerviewAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.OrderList1Bean;
import cn.selrolix.ctxx_anezhu.view.fragment.AllOrderFragment;
import cn.selrolix.ctxx_anezhu.view.fragment.CancleOrderFragment;
import cn.selrolix.ctxx_anezhu.view.fragment.EnterOrderFragment;
import cn.selrolix.ctxx_anezhu.view.fragment.ExitOrderFragment;
import cn.selrolix.ctxx_anezhu.view.fragment.WaitOrderFragment;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OrderListActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.order_title_back)
    RelativeLayout orderTitleBack;

    @BindView(R.id.orderlist_tabLayout)
    TabLayout orderlistTabLayout;
    @BindView(R.id.orderlist_fl)
    FrameLayout orderlistFl;
    @BindView(R.id.orderlist_frame)
    FrameLayout orderlistFrame;

    /**
     * Index 0–4 maps to all, wait, enter, exit and cancel; both show and onTabSelected rely on
     * this mapping.
     */
    private AllOrderFragment allOrderFragment;
    private WaitOrderFragment waitOrderFragment;
    private EnterOrderFragment enterOrderFragment;
    private ExitOrderFragment exitOrderFragment;
    private CancleOrderFragment cancelOrderFragment;

    /**
     * Refreshed from shared preferences on every query, so a changed session key is picked up on
     * the next request.
     */
    private String skey;
    private OrderListRecyclerviewAdapter adapter;
    /**
     * Created without a Looper argument, so it binds to the thread building the activity, the main
     * thread. Network callbacks use it to reach the UI. what 1 carries the order list in obj and
     * the tab index in arg1; what 2 carries a message string to show as a toast.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int arg = msg.arg1;
                List<OrderList1Bean.DataObjectBean.ListBean> list = (List<OrderList1Bean.DataObjectBean.ListBean>) msg.obj;
                show(list, arg);
            }
            if (msg.what == 2) {
                String obj = (String) msg.obj;
                CustomToast.showTextToas(OrderListActivity.this, obj);
            }
        }
    };
    /**
     * Both start at 0, so before getPositionAndOffset runs, scrollToPosition moves the list to its
     * top.
     */
    private int lastOffset;
    private int lastPosition;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        super.initView();
        orderTitleBack.setOnClickListener(this);
        // Tab order defines the positions 0–4 handled in onTabSelected, so it must stay in step
        // with the fragment order.
        orderlistTabLayout.addTab(orderlistTabLayout.newTab().setText("全  部"));
        orderlistTabLayout.addTab(orderlistTabLayout.newTab().setText("待入住"));
        orderlistTabLayout.addTab(orderlistTabLayout.newTab().setText("已入住"));
        orderlistTabLayout.addTab(orderlistTabLayout.newTab().setText("已退房"));
        orderlistTabLayout.addTab(orderlistTabLayout.newTab().setText("已取消"));
        // Tabs are added before the listener is attached, so the automatic selection of the first
        // tab sends no callback; initFragmentReplace already shows fragment 0.
        initFragmentReplace();
        orderlistTabLayout.addOnTabSelectedListener(this);
    }

    //初始化跳转页面
    private void initFragmentReplace() {
        // Looking fragments up by tag first reuses the instances the fragment manager restores
        // after recreation, so no duplicates are stacked in the container.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        allOrderFragment = (AllOrderFragment) fm.findFragmentByTag("f1");//全部//0
        waitOrderFragment = (WaitOrderFragment) fm.findFragmentByTag("f2");//待入住
        enterOrderFragment = (EnterOrderFragment) fm.findFragmentByTag("f3");//已入住
        exitOrderFragment = (ExitOrderFragment) fm.findFragmentByTag("f4");//已退房
        cancelOrderFragment = (CancleOrderFragment) fm.findFragmentByTag("f5");//已取消 //4
        if (allOrderFragment == null) {
            allOrderFragment = new AllOrderFragment();
            transaction.add(R.id.orderlist_frame, allOrderFragment, "f1");
        }
        if (waitOrderFragment == null) {
            waitOrderFragment = new WaitOrderFragment();
            transaction.add(R.id.orderlist_frame, waitOrderFragment, "f2");
        }
        if (enterOrderFragment == null) {
            enterOrderFragment = new EnterOrderFragment();
            transaction.add(R.id.orderlist_frame, enterOrderFragment, "f3");
        }
        if (exitOrderFragment == null) {
            exitOrderFragment = new ExitOrderFragment();
            transaction.add(R.id.orderlist_frame, exitOrderFragment, "f4");
        }
        if (cancelOrderFragment == null) {
            cancelOrderFragment = new CancleOrderFragment();
            transaction.add(R.id.orderlist_frame, cancelOrderFragment, "f5");
        }
        // One transaction shows the "all" fragment and hides the other four, matching tab 0, which
        // is selected first.
        transaction.show(allOrderFragment).hide(waitOrderFragment).hide(enterOrderFragment)
                .hide(exitOrderFragment).hide(cancelOrderFragment);

        // commit is asynchronous, so the fragments' views may not exist yet right after this
        // returns.
        transaction.commit();
    }


    //展示订单列表
    public void show(List<OrderList1Bean.DataObjectBean.ListBean> list, int arg) {
        // A new adapter is built on every call; arg decides where it goes, and an arg outside 0–4
        // attaches it nowhere.
        adapter = new OrderListRecyclerviewAdapter(this, list);
        if (arg == 0) {
            // If the fragment's recycler is not available yet, the exception is caught and nothing
            // is shown for this result.
            try {
                allOrderFragment.orderListRecycler.setLayoutManager(new LinearLayoutManager(this));
                allOrderFragment.orderListRecycler.setAdapter(adapter);
                // Reapplies lastPosition and lastOffset so the list does not jump when its adapter
                // is replaced.
                scrollToPosition(allOrderFragment.orderListRecycler);
            } catch (Exception e) {
            }
        }
        if (arg == 1) {
            try {
                waitOrderFragment.orderListRecycler.setLayoutManager(new LinearLayoutManager(this));
                waitOrderFragment.orderListRecycler.setAdapter(adapter);
                scrollToPosition(waitOrderFragment.orderListRecycler);
            } catch (Exception e) {
            }
        }
        if (arg == 2) {
            try {
                enterOrderFragment.orderListRecycler.setLayoutManager(new LinearLayoutManager(this));
                enterOrderFragment.orderListRecycler.setAdapter(adapter);
                scrollToPosition(enterOrderFragment.orderListRecycler);
            } catch (Exception e) {
            }
        }
        if (arg == 3) {
            try {
                exitOrderFragment.orderListRecycler.setLayoutManager(new LinearLayoutManager(this));
                exitOrderFragment.orderListRecycler.setAdapter(adapter);
                scrollToPosition(exitOrderFragment.orderListRecycler);
            } catch (Exception e) {
            }

        }
        if (arg == 4) {
            try {
                cancelOrderFragment.orderListRecycler.setLayoutManager(new LinearLayoutManager(this));
                cancelOrderFragment.orderListRecycler.setAdapter(adapter);
                scrollToPosition(cancelOrderFragment.orderListRecycler);
            } catch (Exception e) {
            }

        }
        // The click position indexes the same list passed to the adapter, so the two must not
        // diverge.
        adapter.setOnItemClickListener(new OrderListRecyclerviewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // check_state chooses the screen: "wait" goes to Wait_into_OrderActivity, "check"
                // to EnterOrderActivity, and "cancel" and "retreat" both go to
                // CancleOrderActivity. Any other value opens nothing, and a null value throws in
                // equals.
                String check_state = list.get(position).getCheck_state();
                String order_id = list.get(position).getOrder_id();
                if (check_state.equals("wait")) {
                    Intent intent = new Intent(OrderListActivity.this, Wait_into_OrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", order_id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (check_state.equals("check")) {
                    Intent intent = new Intent(OrderListActivity.this, EnterOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", order_id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (check_state.equals("cancel")) {
                    Intent intent = new Intent(OrderListActivity.this, CancleOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", order_id);
                    // The "ordetype" key (spelled as is) tells the shared detail screen whether
                    // the order was cancelled or checked out.
                    bundle.putString("ordetype", "cancel");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (check_state.equals("retreat")) {
                    Intent intent = new Intent(OrderListActivity.this, CancleOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", order_id);
                    bundle.putString("ordetype", "retreat");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
    }

    //订单列表查询
    public void query(final String type) {
        // type is sent as check_state and also parsed with parseInt for the tab index, so it must
        // be a numeric string "0"–"4". A non-numeric type throws inside the try, is logged, and
        // an error message is sent.
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.service.example/weboperate/showOrder";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        final HashMap<String, String> map = new HashMap<>();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        // An empty default means a missing token still sends the header, as "Bearer " with nothing
        // after it.
        final String token = (String) aputils.getSharedPreference("Authorization", "");
        skey = (String) aputils.getSharedPreference("skey", "");
        map.put("skey", skey);
        map.put("check_state", type);
        // The request always asks for the first page of at most 30 orders; nothing here fetches
        // further pages.
        map.put("startSize", "0");
        map.put("pageSize", "30");

        // The map becomes a flat JSON object of strings, for example
        // {"skey":"…","check_state":"2","startSize":"0","pageSize":"30"}; key order follows the
        // HashMap.
        final String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url).addHeader("Authorization", "Bearer " + token)
                .post(body).build();
        Call call = App.getclient().newCall(request);
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, so UI work goes
        // through mHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs and closes the progress dialog; the user sees no
                // message.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("orderlist_result", result);
                    // Success is detected by the substring "成功" anywhere in the body, not by a
                    // status field.
                    if (result.contains("成功")) {
                        OrderList1Bean orderList1Bean = gson.fromJson(result, OrderList1Bean.class);
                        List<OrderList1Bean.DataObjectBean.ListBean> list = orderList1Bean.getDataObject().getList();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = list;
                        msg.what = 1;
                        // The tab index comes from type, for example "2" gives arg1 2, which show
                        // routes to enterOrderFragment.
                        msg.arg1 = Integer.parseInt(type);
                        mHandler.sendMessage(msg);

                    } else {
                        // A body without the success text is parsed as an error, and its message
                        // is shown as a toast.
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    // Any failure here, including a parse error or a non-numeric type, ends in a
                    // what 2 message carrying "加载失败".
                    mHandler.obtainMessage(2, "加载失败").sendToTarget();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener; other ids do nothing.
        switch (v.getId()) {
            case R.id.order_title_back://返回
                finish();
                break;
        }
    }

    /**
     * 保存当前的位置与偏移
     *
     * @param Recycler
     */
    public void getPositionAndOffset(RecyclerView Recycler) {
        // The cast requires a LinearLayoutManager, which show always installs. For example, a
        // first visible row at adapter position 12 drawn 40 pixels above the top edge gives
        // lastPosition 12 and lastOffset −40.
        LinearLayoutManager layoutManager = (LinearLayoutManager) Recycler.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        // With no child laid out, such as an empty list, the earlier saved values stay unchanged.
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * 重新定位
     *
     * @param Recycler
     */
    public void scrollToPosition(RecyclerView Recycler) {
        // scrollToPositionWithOffset(12, −40) puts item 12 back 40 pixels above the top edge,
        // reproducing the saved view.
        if (Recycler.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) Recycler.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields right after the base onCreate; code that touches them must
        // run after this point.
        ButterKnife.bind(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions follow the tab order added in initView; each case shows one fragment and hides
        // the other four in a single transaction. No data is loaded here.
        int position = tab.getPosition();
        switch (position) {
            case 0://全部
                getSupportFragmentManager().beginTransaction().show(allOrderFragment).hide(waitOrderFragment)
                        .hide(enterOrderFragment).hide(exitOrderFragment).hide(cancelOrderFragment).commit();
                break;
            case 1://待入住
                getSupportFragmentManager().beginTransaction().show(waitOrderFragment).hide(allOrderFragment)
                        .hide(enterOrderFragment).hide(exitOrderFragment).hide(cancelOrderFragment).commit();
                break;
            case 2://已入住
                getSupportFragmentManager().beginTransaction().show(enterOrderFragment).hide(waitOrderFragment)
                        .hide(allOrderFragment).hide(exitOrderFragment).hide(cancelOrderFragment).commit();
                break;
            case 3://已退房
                getSupportFragmentManager().beginTransaction().show(exitOrderFragment).hide(allOrderFragment)
                        .hide(enterOrderFragment).hide(waitOrderFragment).hide(cancelOrderFragment).commit();
                break;
            case 4://已取消
                getSupportFragmentManager().beginTransaction().show(cancelOrderFragment).hide(waitOrderFragment)
                        .hide(enterOrderFragment).hide(exitOrderFragment).hide(allOrderFragment).commit();
                break;
        }
    }

    /**
     * Left empty: leaving a tab keeps its fragment and list as they are.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Left empty: tapping the current tab again does not reload its orders.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
