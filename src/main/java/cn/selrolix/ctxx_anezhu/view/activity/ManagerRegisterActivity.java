/*
 * Runs a registration screen with two tabs, 个人 and 企业, that switch between two fragments stacked
 * in one frame by showing one and hiding the other. It also exposes option arrays and a nation
 * list, read from the "an_e_zhu" preferences, as public fields. initView builds the tabs and
 * fragments, reads the "type" extra, and may jump straight to the second tab. checkOperate posts
 * the stored skey with a bearer token to the operate-info service. The OkHttp callback passes
 * results to mHandler as message codes 1, 2 or 3, and code 1 saves operator data and returns a
 * result through backto.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.OperateBean;
import cn.selrolix.ctxx_anezhu.view.fragment.ManagerRegister1Fragment;
import cn.selrolix.ctxx_anezhu.view.fragment.ManagerRegister2Fragment;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;
import cn.selrolix.ctxx_anezhu.view.view.city.CityBean;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ManagerRegisterActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.manager_title_back)
    RelativeLayout managerTitleBack;
@BindView(R.id.managerRegister_tabLayout)
TabLayout managerRegisterTabLayout;
@BindView(R.id.managerRegister_frame)
FrameLayout managerRegisterFrame;

    /**
     * Created in initView and used by mHandler to write operator fields. checkOperate reads the
     * token through its own local instance, so the handler's writes depend on initView having set
     * this field first.
     */
    private SharedPreferencesUtil aputils;
    private ManagerRegister1Fragment personalFragment;
    private ManagerRegister2Fragment enterpriseFragment;
    /**
     * Raw "type" extra from the launching intent. The value "2" opens the screen on the enterprise
     * tab.
     */
    public String type;
    /**
     * Read from the list stored under "nationBeans" once ListDataSaveUtil has been given the
     * "an_e_zhu" preferences in initView.
     */
    public List<CityBean> nationDateList;

    /**
     * Fixed option lists: ID document kinds, community names, and ethnic groups ending with two
     * catch-all entries. They are public so code holding the activity can read them.
     */
    public String []idtype={"身份证","港澳通行证","护照","其他"};
    public String []community={"香山第一社区","香山第二社区","四王府社区","南植社区","北炮社区","六号院社区","门头村社区","香山村社区"};
    public String [] nations={
            "汉族",
            "蒙古族",
            "回族",
            "藏族",
            "维吾尔族",
            "苗族",
            "彝族",
            "壮族",
            "布依族",
            "朝鲜族",
            "满族",
            "侗族",
            "瑶族",
            "白族",
            "土家族",
            "哈尼族",
            "哈萨克族",
            "傣族",
            "黎族",
            "傈僳族",
            "佤族",
            "畲族",
            "高山族",
            "拉祜族",
            "水族",
            "东乡族",
            "纳西族",
            "景颇族",
            "柯尔克孜族",
            "土族",
            "达斡尔族",
            "仫佬族",
            "羌族",
            "布朗族",
            "撒拉族",
            "毛南族",
            "仡佬族",
            "锡伯族",
            "阿昌族",
            "普米族",
            "塔吉克族",
            "怒族",
            "乌孜别克族",
            "俄罗斯族",
            "鄂温克族",
            "德昂族",
            "保安族",
            "裕固族",
            "京族",
            "塔塔尔族",
            "独龙族",
            "鄂伦春族",
            "赫哲族",
            "门巴族",
            "珞巴族",
            "基诺族",
            "外籍血统中国籍人士",
            "其他"
    };



@Override
protected void initPresenter() {
        mPresenter=new CreatOrderPresenter(activity,this);
        }

@Override
protected int getLayoutId() {
        return R.layout.activity_manager_register;
        }

@Override
protected void initView() {
        super.initView();
        // TabLayout selects the first tab added, so tab 0 becomes selected before the listener is
        // attached and no onTabSelected call fires for it. initFragmentReplace shows the personal
        // fragment directly instead.
        managerRegisterTabLayout.addTab(managerRegisterTabLayout.newTab().setText("个人"));
        managerRegisterTabLayout.addTab(managerRegisterTabLayout.newTab().setText("企业"));
        managerTitleBack.setOnClickListener(this);
        // Must run before the listener is added and before tab 1 is selected, because
        // onTabSelected dereferences both fragment fields without null checks.
        initFragmentReplace();
        managerRegisterTabLayout.addOnTabSelectedListener(this);
        aputils=new SharedPreferencesUtil(activity);
        // The preferences are handed to ListDataSaveUtil before the "nationBeans" list is read
        // through it.
        SharedPreferences special= getSharedPreferences("an_e_zhu", MODE_PRIVATE);
        ListDataSaveUtil.setPreferences(special);
        nationDateList=ListDataSaveUtil.getDataList("nationBeans");
         type= getIntent().getStringExtra("type");
       // Selecting tab 1 goes through the listener attached above, which swaps in the enterprise
       // fragment. Any other value keeps the personal tab. The extra must be present, because
       // equals is called on it directly.
       if(type.equals("2")){
           managerRegisterTabLayout.getTabAt(1).select();
       }
    }
    /**
     * Looks up tags "f1" and "f2" first, so that after the activity is recreated the fragments the
     * FragmentManager restored are reused rather than new copies stacked into the frame. Both
     * fragments go into the same container, and the enterprise one is hidden in the same
     * transaction, so only the personal form is visible at start.
     */
    private void initFragmentReplace() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        personalFragment = (ManagerRegister1Fragment) manager.findFragmentByTag("f1");
        enterpriseFragment = (ManagerRegister2Fragment) manager.findFragmentByTag("f2");
        if (personalFragment == null) {
            personalFragment = new ManagerRegister1Fragment();
            transaction.add(R.id.managerRegister_frame, personalFragment, "f1");
        }
        if (enterpriseFragment == null) {
            enterpriseFragment = new ManagerRegister2Fragment();
            transaction.add(R.id.managerRegister_frame, enterpriseFragment, "f2");
        }
        transaction
                .show(personalFragment)
                .hide(enterpriseFragment);
        transaction.commit();
    }
    @Override
    public void onClick(View v) {
    // Leaves without setting a result, unlike backto.
    if(v.getId()==R.id.manager_title_back){finish(); }
    }
    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {}
    @Override
    public void showLoadFail(String msg) {}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout through
        // ManagerRegisterActivity_ViewBinding.
        ButterKnife.bind(this);
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
       // Positions follow the addTab order in initView: 0 is 个人 and 1 is 企业. Each branch commits a
       // new transaction that shows one fragment and hides the other. Other positions do nothing.
       int position= tab.getPosition();
        switch (position){
            case 0:
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction
                        .show(personalFragment)
                        .hide(enterpriseFragment)
                        .commit();
                break;
            case 1:
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                FragmentTransaction transaction1 = fragmentManager1.beginTransaction();
                transaction1
                        .show(enterpriseFragment)
                        .hide(personalFragment)
                        .commit();
                break;
        }
    }
    /**
     * Nothing is needed when a tab loses or regains selection, because onTabSelected both shows
     * and hides in one transaction.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
    /**
     * Shows a spinner, then posts {"skey": value} as JSON with an "Authorization: Bearer" header.
     * Both the skey and the token come from preferences and default to empty strings when absent.
     * The local aputils here is separate from the field.
     */
    public void checkOperate(){
        LoadingCustom.showprogress(activity, "正在加载...", true);
        String url = "https://service.example/weboperate/queryOperateInfo";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil    aputils=new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String)  aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        final Call call = App.getclient().newCall(request);
        // enqueue runs these callbacks on an OkHttp background thread, so results are passed to
        // mHandler instead of touching views here.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The spinner is hidden first, whatever the body turns out to contain.
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    Log.e("result", result);

                    // The branch is picked by searching the raw body for 成功, not by a parsed
                    // status field. Any body containing that text is parsed as an OperateBean.
                    if (result.contains("成功")) {
                        OperateBean operateInfoBean = gson.fromJson(result, OperateBean.class);
                        OperateBean.DataObjectBean dataObject = operateInfoBean.getDataObject();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = dataObject;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        // A result of "0" with error code "0202001" becomes message code 3 and
                        // shows no toast. Every other error body becomes code 2 carrying the
                        // server's message.
                        if (roleBean.getResult().equals("0") && roleBean.getErrorCode().equals("0202001")) {
                            Message msg = mHandler.obtainMessage();
                            msg.obj = roleBean.getMessage();
                            msg.what = 3;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = mHandler.obtainMessage();
                            msg.obj = roleBean.getMessage();
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                }
            }
        });
    }
    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * handleMessage runs on that thread and may touch views and preferences.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                OperateBean.DataObjectBean dataObject = (OperateBean.DataObjectBean) msg.obj;
                int operate_type = dataObject.getOperate_type();
                String operate_name = dataObject.getOperate_name();
                String operate_phone = dataObject.getOperate_phone();
                String unit_legal_person_phone = dataObject.getUnit_legal_person_phone();
                String unit_legal_person_name = dataObject.getUnit_legal_person_name();
           // Type 1 saves the operator's name and phone. Type 2 saves the unit legal person's name
           // and phone under the same keys. Both then finish with their type. Any other
           // operate_type writes nothing and leaves the screen open.
           if(operate_type==1){
                aputils.put("operateType", operate_type);
                aputils.put("operateInfoName", operate_name);
                aputils.put("operator_phone", operate_phone);
                backto("1");
            } if(operate_type==2){
               aputils.put("operateType", operate_type);
               aputils.put("operateInfoName", unit_legal_person_name);
               aputils.put("operator_phone", unit_legal_person_phone);
               backto("2");
            }
            }
            if (msg.what == 2) {
                CustomToast.showTextToas(activity,(String) msg.obj);
            }
            // Marks the operator as type 9 with name 未登记 and copies the phone from
            // "operator_phone1". The screen stays open and no message is shown.
            if (msg.what == 3) {
                String operator_phone1 = (String) aputils.getSharedPreference("operator_phone1", "");
                aputils.put("operateType",9);
                aputils.put("operateInfoName", "未登记");
                aputils.put("operator_phone", operator_phone1);
            }
        }
    };
    /**
     * Returns the intent that started this activity as the result data. Its original extras come
     * back too, with "type" overwritten by "1" or "2".
     */
    public void backto(String type ){
        Intent intent = getIntent();
        intent.putExtra("type", type);
        setResult(RESULT_OK, intent);
        finish();
    }
}
