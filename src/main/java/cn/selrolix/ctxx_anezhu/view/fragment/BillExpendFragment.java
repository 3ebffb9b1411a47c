/*
 * Records one expense entry and sends it to a remote service. After the layout is bound, a paged
 * grid of thirteen expense categories is built. Each checkbox writes its state into the shared
 * pagemenu list. The submit click reads that list, the amount, the note, the date label and the
 * house picked on the search screen. creatbill posts this data as JSON through the app's OkHttp
 * client. Its callback runs off the main thread, so it reports back only through mHandler. The
 * handler shows a toast, and on success it finishes the host BillActivity.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.view.activity.BillActivity;
import cn.selrolix.ctxx_anezhu.view.activity.Search_House_Activity;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;
import cn.selrolix.ctxx_anezhu.view.view.pagemenu.IndicatorView;
import cn.selrolix.ctxx_anezhu.view.view.pagemenu.PageMenuBean;
import cn.selrolix.ctxx_anezhu.view.view.pagemenu.ScreenUtil;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 *  支出界面
 * */
public class BillExpendFragment extends Fragment implements  View.OnClickListener{

    /**
     * Holds the binding made in onCreateView until onDestroyView releases it. Bound view fields
     * are null outside that window.
     */
    Unbinder unbinder;
    @BindView(R.id.bill_frame_tv_date)
    TextView billFrameTvDate;
    @BindView(R.id.bill_frame_et)
    EditText billFrameEt;
    @BindView(R.id.bill_pagemenu)
    PageMenuLayout billPagemenu;
    @BindView(R.id.bill_indicator)
    IndicatorView billIndicator;
    @BindView(R.id.bill_btn)
    Button billBtn;
    @BindView(R.id.bill_house_tv)
    TextView billHouseTv;
    @BindView(R.id.bill_frame_et_bz)
    EditText billFrameEtBz;

    /**
     * Category list shared by the grid and the submit handler. Each bean's select flag is the only
     * record of which categories are checked.
     */
    private ArrayList<PageMenuBean> pagemenu;
    private BillActivity activity;
    /**
     * Stays false until the house search screen returns data. Submission is refused until then.
     */
    private boolean isHouseName;
    private String house_name;
    /**
     * Both house values come only from onActivityResult and stay null until a house is picked.
     */
    private String house_id;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bill_income_fragment, container, false);
        // Fills every @BindView field from the inflated view. Nothing here may touch those fields
        // before this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host is a BillActivity. Its nowDate gives the starting date label,
        // and its du field is used later by the date picker.
        activity = (BillActivity) getActivity();
        billFrameTvDate.setText(activity.nowDate);
        // The list is rebuilt on each onActivityCreated, so any previous check state is dropped.
        pagemenu = new ArrayList<>();
        // The last argument is the id string sent as object_id. List order, not id value, decides
        // the order in the joined strings. For example, checking 物业费 and 其他 gives ids "11,1,".
        pagemenu.add(new PageMenuBean("装修维护", R.drawable.bill_1_select,false,"10"));
        pagemenu.add(new PageMenuBean("物业费", R.drawable.bill_2_select,false,"11"));
        pagemenu.add(new PageMenuBean("房屋租金", R.drawable.bill_3_select,false,"12"));
        pagemenu.add(new PageMenuBean("优惠折扣", R.drawable.bill_4_select,false,"13"));
        pagemenu.add(new PageMenuBean("退房费", R.drawable.bill_5_select,false,"2"));
        pagemenu.add(new PageMenuBean("保洁支出", R.drawable.bill_6_select,false,"3"));
        pagemenu.add(new PageMenuBean("运营费用", R.drawable.bill_7_select,false,"4"));
        pagemenu.add(new PageMenuBean("佣金支出", R.drawable.bill_8_select,false,"5"));
        pagemenu.add(new PageMenuBean("人工费用", R.drawable.bill_9_select,false,"6"));
        pagemenu.add(new PageMenuBean("房客赔偿", R.drawable.bill_10_select,false,"7"));
        pagemenu.add(new PageMenuBean("日常用品", R.drawable.bill_11_select,false,"8"));
        pagemenu.add(new PageMenuBean("生活缴费", R.drawable.bill_12_select,false,"9"));
        pagemenu.add(new PageMenuBean("其他", R.drawable.bill_13_select,false,"1"));
        // init() needs the filled pagemenu list, so it must run after the adds.
        init();
        billFrameTvDate.setOnClickListener(this);
        billBtn.setOnClickListener(this);
        billHouseTv.setOnClickListener(this);
    }

    /**
     * Builds the category grid from pagemenu, then sizes the page indicator from the page count
     * the grid reports.
     */
    private void init() {
        billPagemenu.setPageDatas(pagemenu, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<PageMenuBean>(itemView) {
                    private TextView entranceNameTextView;
                    private CheckBox box;

                    @Override
                    protected void initView(View itemView) {
                        box = (CheckBox) itemView.findViewById(R.id.box);
                        entranceNameTextView = (TextView) itemView.findViewById(R.id.entrance_name);
                        // Each cell is a full row wide and a quarter of the screen width tall. On
                        // a 1080-pixel-wide screen, that is 270 pixels.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 4f));
                        itemView.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, PageMenuBean data, final int pos) {
                        entranceNameTextView.setText(data.getName());
                        box.setButtonDrawable(data.getImage());
                        // A new listener replaces the old one on each bind, so a recycled cell
                        // always writes to the position it currently shows.
                        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // This write is how a tick reaches onClick, which later scans
                                // pagemenu for isSelect.
                                pagemenu.get(pos).setSelect(isChecked);
                            }
                        });
                        // A tap on the cell outside the checkbox only toasts the category name. It
                        // does not change the selection.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(getActivity(), data.getName(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_bill;
            }
        });

        // Must follow setPageDatas, because the page count is only known once the data is set.
        billIndicator.setIndicatorCount(billPagemenu.getPageCount());
        billPagemenu.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                billIndicator.setCurrentIndicator(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Joins every checked category into a name string and an id string, each with a
            // trailing comma. It then checks the amount first, then the categories, then the
            // house, and only sends the entry if all three pass.
            case R.id.bill_btn:
                String str = "";
                String str_id ="";
                String price = billFrameEt.getText().toString().trim();
                String house = billHouseTv.getText().toString().trim();
                String bz = billFrameEtBz.getText().toString().trim();
                for(PageMenuBean al:pagemenu){
                    if(al.isSelect()){
                        str += al.getName()+",";
                        str_id += al.getId()+",";
                    }
                }
                // The amount is only checked for being non-empty. Its numeric form is not checked
                // here, and it is sent as text.
                if(!TextUtils.isEmpty(price)){
                    if(!str.equals("")){
                        if(isHouseName) {
                            creatbill(price,str_id,str,bz);
                        }else{
                            CustomToast.showTextToas(activity,"请选择房源");
                        }
                    }else{
                        CustomToast.showTextToas(activity,"请选择项目");
                    }
                }else{
                    CustomToast.showTextToas(activity,"请输入金额");
                }

                break;
            case R.id.bill_frame_tv_date:
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so 0 here is January and 11 below is December.
                // This limits the picker to the years 2000 through 2060.
                startDate.set(2000,0,1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2060,11,31);
                //时间选择器
                TimePickerView pvCustomTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Writes the string returned by activity.du.getTimes for the picked day
                        // into the label. creatbill later sends that label text as create_date.
                        billFrameTvDate.setText(activity.du.getTimes(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年","月","日","时","","")
                        .isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(18)
                        .setDate(selectedDate)
                        .setRangDate(startDate,endDate)
                        .setDecorView(null)
                        .build();
                pvCustomTime.show();
                break;
            case R.id.bill_house_tv:
                Intent search_hous = new Intent(activity, Search_House_Activity.class);
                // Request code 101 is the one onActivityResult matches to accept the picked house.
                startActivityForResult(search_hous, 101);
                break;
        }
    }

    /**
     * Shows a progress dialog and posts the entry asynchronously. The outcome reaches the UI only
     * through mHandler messages: what 1 means success and what 2 means failure.
     */
    private void creatbill(String price,String ob_id,String ob_name,String bz) {
        LoadingCustom.showprogress(activity,"正在加载...",true);
        String url="https://www.service.example/financeSatistics/insertTakeNote";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        // The token is read from shared preferences with an empty default. With no stored token,
        // the header becomes just "Bearer ".
        String token =(String) aputils.getSharedPreference("Authorization","");
        String sharedPreference = (String) aputils.getSharedPreference("operator_id","");
        HashMap<String, Object> map = new HashMap<>();
        map.put("create_date",billFrameTvDate.getText().toString().trim());
        map.put("net_house_id",house_id);
        map.put("net_house_name",house_name);
        // finance_type is sent as the number 0, while money and the category strings are sent as
        // text.
        map.put("finance_type",0);
        map.put("money",price);
        map.put("object_id",ob_id);
        map.put("object_name",ob_name);
        map.put("note_declare",bz);

        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON,param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization","Bearer "+token)
                .post(body)
                .build();
        // enqueue returns at once, and the callbacks below run on an OkHttp worker thread rather
        // than the main thread.
        Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure",String.valueOf(e.getMessage()));
                // On a network failure the progress dialog closes and the error is only logged,
                // with no toast.
                LoadingCustom.dismissprogress();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed first, so the dialog closes whatever happens while reading the body.
                LoadingCustom.dismissprogress();
                 try{
                     String result = response.body().string();
                     Log.e("_result",result);
                     // Success is decided by the body containing 成功, not by the HTTP status code.
                     if(result.contains("成功")){
                       Message msg = mHandler.obtainMessage();
                             msg.what=1;
                             mHandler.sendMessage(msg);
                     }else{
                         // Any other body is read as an ErrorBean, and its message is shown
                         // through the handler.
                         ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                         Message msg = mHandler.obtainMessage();
                         msg.obj = roleBean.getMessage();
                         msg.what=2;
                         mHandler.sendMessage(msg);
                     }
                 }catch (Exception e){
                     // A body that fails to read or parse ends up here, and the fixed text 添加失败 is
                     // shown instead.
                     Log.e("_result",e.toString());
                     Message msg = mHandler.obtainMessage();
                     msg.obj = "添加失败";
                     msg.what=2;
                     mHandler.sendMessage(msg);
                 }
            }
        });
    }


    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment. That lets
     * worker-thread callbacks update the UI safely.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CustomToast.showTextToas(activity,"添加成功");
                // On success the host activity is closed, which ends this screen too.
                activity.finish();
            }
            if(msg.what==2) {
                CustomToast.showTextToas(activity,(String) msg.obj);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked. Any returned intent marks a
        // house as chosen, even when its extras are missing.
        if (data != null&&requestCode==101) {
            isHouseName=true;
            house_name= data.getStringExtra("house_name");
            house_id = data.getStringExtra("house_id");
            billHouseTv.setText(house_name);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView.
        unbinder.unbind();
    }
}
