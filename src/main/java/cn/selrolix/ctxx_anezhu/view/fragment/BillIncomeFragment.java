/*
 * Lets the user record a bill entry: pick a date, type an amount, tick one or more categories in a
 * paged grid, choose a house on a search screen and add a note, then submits it all as JSON to a
 * billing endpoint. The category list built in onActivityCreated is shared state. Each grid
 * checkbox writes its checked flag back into that list, and the submit click reads those flags to
 * build comma-terminated name and id strings. The house choice arrives through onActivityResult
 * and must be in place before submit passes validation. The network call finishes on a background
 * thread, so its outcome is forwarded to mHandler, which shows a toast and, on success, closes the
 * host activity.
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

public class BillIncomeFragment extends Fragment implements View.OnClickListener{


    @BindView(R.id.bill_frame_tv_date)
    TextView billFrameTvDate;
    @BindView(R.id.bill_frame_et)
    EditText billFrameEt;
    @BindView(R.id.bill_pagemenu)
    PageMenuLayout<PageMenuBean> billPagemenu;
    @BindView(R.id.bill_indicator)
    IndicatorView billIndicator;
    @BindView(R.id.bill_house_tv)
    TextView billHouseTv;
    @BindView(R.id.bill_frame_et_bz)
    EditText billFrameEtBz;
    @BindView(R.id.bill_btn)
    Button billBtn;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are null after
     * that.
     */
    Unbinder unbinder;
    /**
     * Host activity, cast in onActivityCreated; it supplies the initial date text and the date
     * formatter du, and it is finished after a successful submit.
     */
    private BillActivity activity;
    /**
     * Categories shown in the grid; their select flags are the only record of which boxes are
     * ticked, and submit reads them in list order.
     */
    private ArrayList<PageMenuBean> pagemenu;
    /**
     * Becomes true only after a house comes back from the search screen; submit refuses to send
     * until then.
     */
    private boolean isHouseName;
    /**
     * Name and id of the chosen house, filled from the search result and sent as net_house_name
     * and net_house_id.
     */
    private String house_name;
    private String house_id;

    /**
     * Inflates the layout and binds the annotated view fields; they stay valid until onDestroyView
     * unbinds them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull  LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.bill_income_fragment,container,false);
        unbinder=ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a BillActivity; any other host throws
        // ClassCastException here.
        activity= (BillActivity) getActivity();
        billFrameTvDate.setText(activity.nowDate);

        // Thirteen categories, all unticked at start; the last argument is the id sent to the
        // server, and the ids do not follow display order (for example 退房费 carries 2 and 其他
        // carries 1).
        pagemenu=new ArrayList<PageMenuBean>();
        pagemenu.add(new PageMenuBean("装修维护",R.drawable.bill_1_select,false,"10"));
        pagemenu.add(new PageMenuBean("物业费",R.drawable.bill_2_select,false,"11"));
        pagemenu.add(new PageMenuBean("房屋租金",R.drawable.bill_3_select,false,"12"));
        pagemenu.add(new PageMenuBean("优惠折扣",R.drawable.bill_4_select,false,"13"));
        pagemenu.add(new PageMenuBean("退房费",R.drawable.bill_5_select,false,"2"));
        pagemenu.add(new PageMenuBean("保洁支出",R.drawable.bill_6_select,false,"3"));
        pagemenu.add(new PageMenuBean("运营费用",R.drawable.bill_7_select,false,"4"));
        pagemenu.add(new PageMenuBean("佣金支出",R.drawable.bill_8_select,false,"5"));
        pagemenu.add(new PageMenuBean("人工费用",R.drawable.bill_9_select,false,"6"));
        pagemenu.add(new PageMenuBean("房客赔偿",R.drawable.bill_10_select,false,"7"));
        pagemenu.add(new PageMenuBean("日常用品",R.drawable.bill_11_select,false,"8"));
        pagemenu.add(new PageMenuBean("生活缴费",R.drawable.bill_12_select,false,"9"));
        pagemenu.add(new PageMenuBean("其他",R.drawable.bill_13_select,false,"1"));

        // init needs pagemenu to be filled first, since it hands the list to the grid and sizes
        // the indicator from the resulting page count.
        init();

        billFrameTvDate.setOnClickListener(this);
        billBtn.setOnClickListener(this);
        billHouseTv.setOnClickListener(this);




    }


    /**
     * Hands the category list to the paged grid, builds a holder for each cell, and keeps the page
     * indicator in step with the visible page.
     */
    private void init() {
        //设置数据
        billPagemenu.setPageDatas(pagemenu, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<PageMenuBean>(itemView) {

                    private CheckBox box;
                    private TextView entranceNameTextView;

                    @Override
                    protected void initView(View itemView) {
                        box = (CheckBox) itemView.findViewById(R.id.box);
                        entranceNameTextView = (TextView) itemView.findViewById(R.id.entrance_name);
                        //宽度占满，高度为屏幕宽度的四分之一
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 4.0f));
                        // On a screen 1080 pixels wide, for example, each cell is 270 pixels tall.
                        itemView.setLayoutParams(layoutParams);

                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, PageMenuBean data, final int pos) {
                        entranceNameTextView.setText(data.getName());
                        box.setButtonDrawable(data.getImage());
                        // The listener writes into pagemenu by position rather than into data, so
                        // the list entry at pos is what submit later reads.
                        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                pagemenu.get(pos).setSelect(isChecked);
                            }
                        });

                        // Tapping the cell outside the checkbox only shows the category name; it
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
        // Read after setPageDatas because the page count is derived from the data just set.
        billIndicator.setIndicatorCount(billPagemenu.getPageCount());

        // Keeps the indicator on the page the user swipes to.
        billPagemenu.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                billIndicator.setCurrentIndicator(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bill_frame_tv_date://账单日期
                // The picker opens on today's date, not on the date currently shown in the field.
                Calendar selectedDate = Calendar.getInstance();

                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so 0 is January and the 11 below is December:
                // the allowed range runs from 1 January 2000 to 31 December 2060.
                startDate.set(2000, 0, 1);

                Calendar endDate = Calendar.getInstance();
                endDate.set(2060, 11, 31);

                //时间选择器
                TimePickerView pvCustomTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Toast.makeText(activity, activity.du.getTimes(date), Toast.LENGTH_LONG).show();
                        // creatbill later sends this text as create_date, so the date goes out in
                        // whatever format du.getTimes produces.
                        billFrameTvDate.setText(activity.du.getTimes(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setLabel("年", "月", "日", "时", "", "")
                        .isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(18)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setDecorView(null)
                        .build();
                pvCustomTime.show();

                break;

            case R.id.bill_btn://提交
                // Both strings end with a trailing comma: ticking 物业费 and 其他 gives ids "11,1," and
                // names "物业费,其他,".
                String names="";
                String ids="";
                // The amount is only checked for being non-empty; it is sent as trimmed text and
                // is never parsed as a number.
                String price = billFrameEt.getText().toString().trim();
                String house_name = billHouseTv.getText().toString().trim();
                String bz= billFrameEtBz.getText().toString().trim();
                for (PageMenuBean item:pagemenu){
                    if (item.isSelect()) {
                        names=names+item.getName()+",";
                        ids=ids+item.getId()+",";
                    }
                }


                // The checks run in a fixed order (amount, then at least one category, then a
                // chosen house), and only the first failing check is reported.
                if (!TextUtils.isEmpty(price)){
                    if (!names.equals("")){
                        if (isHouseName) {
                            creatbill(price,ids,names,bz);
                        }else {
                            CustomToast.showTextToas(activity,"请选择房源");
                        }
                    }else {
                        CustomToast.showTextToas(activity,"请选择项目");
                    }
                }else {
                    CustomToast.showTextToas(activity,"请输入金额");
                }


                break;

            case R.id.bill_house_tv://房源名

                Intent searchIntent=new Intent(activity, Search_House_Activity.class);
                // onActivityResult matches request code 101 to accept the chosen house.
                startActivityForResult(searchIntent,101);

                break;
        }
    }




    /**
     * 添加
     */
    private void creatbill(String price, String ob_id, String ob_name, String bz) {


        // The progress dialog shown here is dismissed in both network callbacks, whichever one
        // runs.
        LoadingCustom.showprogress(activity,"正在加载...",true);

        String url="https://www.billing.example/financeSatistics/insertTakeNote";

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson= new Gson();

        SharedPreferencesUtil aputils=new SharedPreferencesUtil(activity);
        String token=(String) aputils.getSharedPreference("Authorization","");
        String operator_id=(String)aputils.getSharedPreference("operator_id","");

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("create_date",billFrameTvDate.getText().toString().trim());
        map.put("net_house_id",house_id);
        map.put("net_house_name",house_name);
        // finance_type is always 1 for entries made on this screen.
        map.put("finance_type",1);
        map.put("money",price);//金额
        // object_id and object_name carry the comma-terminated lists built in onClick.
        map.put("object_id",ob_id);
        map.put("object_name",ob_name);
        map.put("note_declare",bz);//备注

        String param = gson.toJson(map);

        RequestBody body = RequestBody.create(JSON, param);

        Request request= new Request.Builder()
                .url(url)
                .addHeader("Authorization","Bearer " + token)
                .post(body)
                .build();

        // enqueue returns at once, and OkHttp runs the callbacks on a background thread; that is
        // why results are handed to mHandler instead of touching views directly.
        final Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure, only the log and the dismissed dialog record it; the
                // user sees no message.
                Log.e("onFailure", String.valueOf(e.getMessage()));

                LoadingCustom.dismissprogress();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                LoadingCustom.dismissprogress();

                try {
                    String result = response.body().string();
                    Log.e("_result",result);

                    // Success is decided by the response text containing 成功 anywhere, not by the
                    // HTTP status code.
                    if (result.contains("成功")) {
                        Message msg=mHandler.obtainMessage();
                        msg.what=1;
                        mHandler.sendMessage(msg);
                    } else {
                        // Any other body is read as an ErrorBean and its message is shown. If
                        // parsing fails, the exception is logged and a generic failure is shown.
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg=mHandler.obtainMessage();
                        msg.obj=roleBean.getMessage();
                        msg.what=2;
                        mHandler.sendMessage(msg);
                    }


                } catch (Exception e) {
                    // This branch also runs when Gson returns null for an empty body, because the
                    // getMessage call then throws, so the fallback text is shown in that case too.
                    Log.e("_result", e.toString());
                    Message msg=mHandler.obtainMessage();
                    msg.obj="添加失败";
                    msg.what=2;
                    mHandler.sendMessage(msg);
                }

            }
        });

    }


    /**
     * 创建账单
     */
    Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // what 1 means the server accepted the entry; what 2 carries the text to show in obj.
            if (msg.what==1) {
                CustomToast.showTextToas(activity,"添加成功");
                activity.finish();
            }

            if (msg.what==2) {
                CustomToast.showTextToas(activity,(String) msg.obj);
            }



        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent leaves the previous house and isHouseName unchanged; resultCode is
        // not checked, so any returned intent with code 101 is accepted.
        if (data!=null) {
            if (requestCode == 101) {
                isHouseName = true;

                house_name = data.getStringExtra("house_name");
                house_id = data.getStringExtra("house_id");

                billHouseTv.setText(house_name);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the views must not be used through them after this.
        unbinder.unbind();
    }
}
