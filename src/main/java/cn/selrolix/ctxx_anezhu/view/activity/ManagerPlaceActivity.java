/*
 * Lets a manager pick business places from a letter-indexed city list and either report them to a
 * server or hand them back to the calling screen. The activity first reads any preselected places
 * and an operation type from its intent and shows those places in a grid. It then loads a saved
 * city list and index letters from shared preferences. A message to mHandler builds the city list
 * and wires the side letter bar to scroll through smoothMoveToPosition. On confirm, edit_place
 * posts the places on an OkHttp background thread, and the response is routed back to the UI
 * through mHandler messages 0 and 2.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.app.utils.ListDataSaveUtil;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.adapter.PlaceGridViewAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.PlaceBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;
import cn.selrolix.ctxx_anezhu.app.widget.MyGridView;
import cn.selrolix.ctxx_anezhu.view.view.city.CityBean;
import cn.selrolix.ctxx_anezhu.view.view.city.ListAdapter;
import cn.selrolix.ctxx_anezhu.view.view.city.PinyinComparator;
import cn.selrolix.ctxx_anezhu.view.view.city.SideBar;
import cn.selrolix.ctxx_anezhu.view.view.city.ZimuComparator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ManagerPlaceActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {

    @BindView(R.id.manager_place_gv)
    MyGridView managerPlaceGv;
    @BindView(R.id.place_title_back)
    RelativeLayout placeTitleBack;
    @BindView(R.id.manager_register_btn_ok)
    Button managerRegisterBtnOk;
    /**
     * Preselected places from the launching intent; null when none were passed. Confirm uses it to
     * decide between reporting to the server and returning the list adapter's data.
     */
    public List<PlaceBean> places;
    @BindView(R.id.recycler_view)

    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.sidebar)
    SideBar sidebar;

    /**
     * City entries loaded from preferences under "cityBeans" and sorted by PinyinComparator before
     * they back the list adapter.
     */
    private List<CityBean> SourceDateList;
    private PlaceGridViewAdapter placeGridViewAdapter;
    private ListAdapter listAdapter;
    /**
     * Chooses which address key edit_place sends: 1 for operate_business_address, 2 for
     * unit_legal_operate_business_address; any other value, including the default 0, sends no
     * address.
     */
    public int operatetype;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_place;
    }


    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // The cast in the grid adapter's constructor requires the serialized list to be an
        // ArrayList.
        places= (List<PlaceBean>) intent.getSerializableExtra("places");
        operatetype=intent.getIntExtra("operatetype",0);
        if (places != null&&places.size()!=0){
            placeGridViewAdapter = new PlaceGridViewAdapter(this, (ArrayList<PlaceBean>) places);
            managerPlaceGv.setAdapter(placeGridViewAdapter);
        }

        LoadingCustom.showprogress(ManagerPlaceActivity.this, "加载中...", true);
        // Mode 0 is MODE_PRIVATE. The same preferences file holds the city list and the index
        // letters read below.
        SharedPreferences sp = getSharedPreferences("an_e_zhu", 0);

        ListDataSaveUtil.setPreferences(sp);
        SourceDateList= ListDataSaveUtil.getDataList("cityBeans");
        //索引字符内容
        String data=sp.getString("indexString","");
        Gson gson = new Gson();
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        // The index letters are stored as a JSON array of strings and decoded into a List<String>
        // via the TypeToken.
        List<String> indexString = gson.fromJson(data, listType);
        Collections.sort(SourceDateList, new PinyinComparator());
        Collections.sort(indexString, new ZimuComparator());
        if(indexString.size()>0)
        {
            //设置SideBar
            sidebar.setIndexText((ArrayList)indexString);
        }

        placeTitleBack.setOnClickListener(this);
        managerRegisterBtnOk.setOnClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list adapter, scroll listeners and progress dismissal run in the what == 1 branch of
        // mHandler. Sending the message instead of doing the work inline lets initView return
        // first.
        mHandler.sendEmptyMessage(1);
    }


    /**
     * A Handler built with no Looper attaches to the thread that creates the activity, the UI
     * thread. That lets the OkHttp callbacks in edit_place hand results over to code that touches
     * views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                listAdapter = new ListAdapter(ManagerPlaceActivity.this, SourceDateList);
                recyclerView.setAdapter(listAdapter);
                setListener();
                LoadingCustom.dismissprogress();
            }

            if (msg.what == 0) {
                String type = (String) msg.obj;
                // Type "0" is the report request from confirm: on success the original intent
                // comes back with RESULT_OK and the screen closes.
                if (type.equals("0")) {
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                if (type.equals("2")) {
                    CustomToast.showTextToas(ManagerPlaceActivity.this, "删除成功");
                }
            }
            // what == 2 carries the server's error message, taken from an ErrorBean, to show as a
            // toast.
            if (msg.what==2){
                CustomToast.showTextToas(ManagerPlaceActivity.this,(String) msg.obj);
            }
        }
    };

    /**
     * Pending-scroll state: set when the target lies below the visible range. The scroll listener
     * then finishes the move once scrolling stops.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    private void setListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the first smooth scroll settles, the target is now on screen, so the second
                // call takes the middle branch and aligns it to the top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = listAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    smoothMoveToPosition(recyclerView, position);
                } else {
                    // A letter with no section yields -1, so this scrolls to position 0, the top
                    // of the list.
                    smoothMoveToPosition(recyclerView, position + 1);
                }
            }
        });
    }

    /**
     * Brings position to the top of the list. Before the visible range, smoothScrollToPosition
     * suffices; inside it, scroll by the item's top offset. Below it, scroll there and flag a
     * second pass, because smoothScrollToPosition stops once the item is just visible at the
     * bottom.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            if (firstItem - position > 100) {
                // For long jumps the list first snaps close to the target so the animation stays
                // short. Example: first visible 300, target 10: 290 > 100, so it jumps to 60, then
                // smooth-scrolls the last 50.
                mRecyclerView.scrollToPosition(position + 50);
            }
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top );
            }

        } else {
            if (position - firstItem > 100) {
                // Example: first visible 10, target 300: it jumps to 250, smooth-scrolls to 300,
                // and records 300 for the idle-time second pass.
                mRecyclerView.scrollToPosition(position - 50);
            }
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.place_title_back:
                finish();

                break;
            case R.id.manager_register_btn_ok:
                if (places != null){
                    String s = "";
                    for (int i = 0; i < places.size(); i++) {
                        // Names are joined with a comma after each one, so places A and B give
                        // "A,B," and an empty list gives "".
                        s += places.get(i).getName() + ",";
                    }
                    edit_place("0",operatetype,s);
                }
                else {
                    Intent intent = getIntent();
                    // With no preselected places, the caller gets the list adapter's current list
                    // as the "listBeans" result instead of a server request.
                    intent.putStringArrayListExtra("listBeans", listAdapter.list);
                    setResult(RESULT_OK, intent);
                    finish();
                }



                break;

        }
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    /**
     * Posts the place string as JSON with type, skey and the address key chosen by operatetype,
     * authorized with the stored token as a Bearer header. Results arrive on an OkHttp worker
     * thread and reach the UI only through mHandler.
     */
    public void edit_place(final String type, int operatetype,String place) {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.service.example/weboperate/reportBusinessAddress";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(ManagerPlaceActivity.this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        String self_operator_id = (String) aputils.getSharedPreference("operator_id", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);

        map.put("skey", skey);
        if (operatetype==1){
            map.put("operate_business_address", place);
        }
        if (operatetype==2){
            map.put("unit_legal_operate_business_address", place);
        }

        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);

        Request request = new Request.Builder()    //创建Request 对象。
                .url(url).addHeader("Authorization", "Bearer " + token).post(body)
                .build();

        Call call = App.getclient().newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On network failure only the progress dialog is dismissed; no message is sent, so
                // the screen stays open with no toast.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();//获取服务器返回的数据
                    Log.e("_result", result);
                    Message msg = mHandler.obtainMessage();
                    // Success is detected by the response text containing "成功" rather than by HTTP
                    // status. Any other body is parsed as an ErrorBean for its message.
                    if (result.contains("成功")) {
                        msg.obj = type;
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    } else {

                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        msg.obj = roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);


                    }
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout.
        ButterKnife.bind(this);
    }

    public void notifyplace(){
        // Refreshes the grid after its places list has been changed in place elsewhere.
        placeGridViewAdapter.notifyDataSetChanged();
    }

    public void notifylistplace(String placename){
        // Unchecks every city entry whose name matches, covering duplicates, then redraws the list
        // so it agrees with a place removed from the grid.
        for (int i = 0; i < listAdapter.mData.size(); i++) {
            if (listAdapter.mData.get(i).getName().equals(placename)) {
                listAdapter.mData.get(i).setIscheck(false);
            }
        }
        listAdapter.notifyDataSetChanged();
    }
}
