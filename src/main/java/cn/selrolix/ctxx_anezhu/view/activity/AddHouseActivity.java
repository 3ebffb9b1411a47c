/*
 * Lets a user enter a new house listing or edit an existing one across four tabbed fragments, of
 * which one is shown at a time while the tabs and the Next button keep the step index n in line.
 * Saving uploads each photo picked by toUpload in its own multipart request, and saveHouse posts
 * the whole form only after every one of those uploads has reported success. OkHttp callbacks run
 * off the main thread, so they report through mHandler by message code: 0 saved, 1 photo done, 2
 * photo failed, 3 save error, 4 start loading, 5 loaded data, 6 load error. Edit and find launches
 * schedule message 4, which calls query, whose reply fills the fragments through message 5. uuid
 * is the house id that both save requests share.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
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
import cn.selrolix.ctxx_anezhu.view.bean.HousePhoto;
import cn.selrolix.ctxx_anezhu.view.bean.NetHouseBean;
import cn.selrolix.ctxx_anezhu.view.fragment.AddHouseDressFragment;
import cn.selrolix.ctxx_anezhu.view.fragment.AddHouseInfoFragment;
import cn.selrolix.ctxx_anezhu.view.fragment.AddHouseOperateFragment;
import cn.selrolix.ctxx_anezhu.view.fragment.AddHousePropertyFragment;
import cn.selrolix.ctxx_anezhu.view.view.AppImageUtils;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;
import cn.selrolix.ctxx_anezhu.view.view.city.CityBean;
import cn.selrolix.ctxx_anezhu.view.view.pagemenu.PageMenuBean;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;


/**
 * 房源录入页
 */
public class AddHouseActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * These ButterKnife fields stay null until ButterKnife.bind runs in onCreate; title_keep and
     * addhouse_btn_ok can both lead to a save, and the tab layout decides which fragment is
     * visible.
     */
    @BindView(R.id.title_back)
    RelativeLayout addhouseTitleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_keep)
    RelativeLayout addhouseTitleKeep;
    @BindView(R.id.addhouse_frame)
    FrameLayout addhouseFrame;
    @BindView(R.id.addhouse_btn_ok)
    Button addhouseBtnOk;
    @BindView(R.id.addhouse_tabLayout)
    TabLayout addhouseTabLayout;
    //Fragment
    private AddHouseInfoFragment infoFragment;
    /**
     * The four fragments are created and added once in initFragmentReplace; this activity reads
     * and writes their public fields directly, so saveHouse and message 5 depend on those fields
     * and their views existing.
     */
    private AddHouseDressFragment dressFragment;
    private AddHouseOperateFragment operateFragment;
    private AddHousePropertyFragment propertyFragment;
    /**
     * Index of the tab now shown, 0 to 3; onTabSelected overwrites it with the tab position and
     * the Next button advances it, so both paths agree on the current step.
     */
    public int n = 0;
    /**
     * A random UUID with its four hyphens removed, leaving 32 hex characters; it is the
     * net_house_id sent by both saveHousePhoto and saveHouse, so the photos and the house record
     * carry the same id until message 5 may replace it.
     */
    String uuid = UUID.randomUUID().toString().replaceAll("-", "");
    /**
     * Which screen launched this activity, read from the "Activity" extra; it picks add or edit
     * titles, the tab selected after loading, and whether the loaded id replaces uuid.
     */
    private String acti;
    /**
     * Id of the house to load, read from the "houseid" extra; query sends it as net_house_id.
     */
    public String houseid;

    /**
     * The presenter gets this activity as its view, but showData and showLoadFail are empty here,
     * so nothing it reports changes the screen.
     */
    @Override
    protected void initPresenter() {
        //业务处理类
        mPresenter = new CreatOrderPresenter(activity, this);
    }


    /**
     * The map SDK is initialised as a side effect of handing the layout id to the base class, so
     * it runs whenever that id is requested.
     */
    @Override
    protected int getLayoutId() {
        //百度地图初始化
        SDKInitializer.initialize(getApplication());
        return R.layout.activity_add_house;
    }

    /**
     * Nations read from the "an_e_zhu" preferences under "nationBeans" in initView; message 5
     * looks the stored nation up in this list.
     */
    private List<CityBean> nationDateList;
    /**
     * Created as a field on the main thread, so its messages are handled there; the network
     * callbacks post here instead of touching views from OkHttp's threads. The branches are
     * separate ifs on distinct codes, so each message runs at most one of them.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //0 房源添加成功
            if (msg.what == 0) {
                // Code 0 comes from saveHouse's success reply: the dialog closes, RESULT_OK goes
                // back with the launching intent, and the screen finishes.
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(AddHouseActivity.this, "房源添加成功");
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
            //房源配图上传成功后，如果最后一张图片上传结束，执行房源数据上传操作
            if (msg.what == 1 && ++upDone == up.size()) {
                saveHouse(housename, user_type);
            }

            //2 房源图片添加失败
            if (msg.what == 2) {
                LoadingCustom.dismissprogress();
                // arg1 is the zero-based flag the upload loop passed in, so adding 1 gives the
                // position shown to the user: flag 0 is reported as photo 1.
                int num = msg.arg1;
                num = num + 1;
                CustomToast.showTextToas(AddHouseActivity.this, "第" + num + "张房源照片添加失败");
            }

            //3 房源添加错误
            if (msg.what == 3) {
                LoadingCustom.dismissprogress();
                // obj holds the message parsed from saveHouse's error reply; concatenating with ""
                // shows a null message as the text "null" instead of throwing.
                CustomToast.showTextToas(AddHouseActivity.this, msg.obj + "");
            }

            //4 房源修改专用Handler 查询房源信息
            if (msg.what == 4) {
                // The 500 ms delay after initView lets the asynchronously committed fragment
                // transaction create the fragment views first. query only starts the request, so
                // the tab is selected before the data arrives: HouseInfoActivity1 to 4 select tabs
                // 0 to 3, and findActivity stays on the current tab.
                query();
                if (acti.equals("HouseInfoActivity1")) {
                    addhouseTabLayout.getTabAt(0).select();
                }
                if (acti.equals("HouseInfoActivity2")) {
                    addhouseTabLayout.getTabAt(1).select();
                }
                if (acti.equals("HouseInfoActivity3")) {
                    addhouseTabLayout.getTabAt(2).select();
                }
                if (acti.equals("HouseInfoActivity4")) {
                    addhouseTabLayout.getTabAt(3).select();
                }
            }

            //5 查询房源详情后更新界面
            if (msg.what == 5) {
                NetHouseBean.DataObjectBean dataObject = (NetHouseBean.DataObjectBean) msg.obj;
                // The whole fill is one try block, so the first exception stops it and every later
                // field keeps what it showed, leaving only a log line.
                try {
                    infoFragment.addHouseName.setText(dataObject.getNet_house_name());
                    infoFragment.addHouseIntroduce.setText(dataObject.getHouse_basic_declare());
                    String head_pic = dataObject.getHead_pic();
                    // For every launch except findActivity the server's id replaces uuid, so later
                    // save requests carry the loaded house's id; from findActivity the fresh uuid
                    // is kept and the loaded values go out under it.
                    if (!acti.equals("findActivity")) {
                        uuid = dataObject.getNet_house_id();
                    }
                    List<NetHouseBean.DataObjectBean.HousePhotoBean> house_photo = dataObject.getHouse_photo();
                    // The cover arrives as Base64 text; it is put at index 0 of mPicList, which
                    // saveHouse sends as head_pic, and decoded into a Bitmap for the preview.
                    if (!TextUtils.isEmpty(head_pic)) {
                        infoFragment.mPicList.add(0, head_pic);
                        byte[] decodedString = Base64.decode(head_pic, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        infoFragment.addHouseFimv.setImageBitmap(decodedByte);
                    }
                    if (house_photo != null) {
                        Log.e("saveHousePhoto", house_photo.size() + " 房源照片");
                        // Each server photo keeps its id in its HousePhoto, which is what lets
                        // toUpload skip it when the type is "update".
                        for (NetHouseBean.DataObjectBean.HousePhotoBean housephone : house_photo) {
                            String id = housephone.getId();
                            infoFragment.mImagePaths.add(new HousePhoto(housephone.getHouse_photo(), id));
                        }
                        infoFragment.initGridView(infoFragment.mImagePaths);
                    }
                    String net_house_provinces = dataObject.getNet_house_provinces();
                    String net_house_addr = dataObject.getNet_house_addr();
                    String room_id = dataObject.getRoom_id();
                    dressFragment.addHouseDress.setText(net_house_provinces);
                    dressFragment.addHouseDress1.setText(net_house_addr);
                    dressFragment.addHouseRoomid.setText(room_id);
                    // getGeoCoder receives the same province and address text that the two fields
                    // now show.
                    dressFragment.getGeoCoder(net_house_provinces,net_house_addr);
                    String rentoutType = dataObject.getHouse_rentout_type();
                    // Rent-out types "1", "2" and "9" each check one box; any other value leaves
                    // all three unchecked.
                    if (rentoutType.equals("1")) {
                        operateFragment.addAhouseBox.setChecked(true);
                    }
                    if (rentoutType.equals("2")) {
                        operateFragment.addAbedBox.setChecked(true);
                    }
                    if (rentoutType.equals("9")) {
                        operateFragment.addAroomBox.setChecked(true);
                    }
                    String house_type = dataObject.getHouse_type();
                    operateFragment.addHouseType.setText(dataObject.getHouse_type());
                    String house_layout = dataObject.getHouse_layout();
                    // The layout is six comma-separated counts in the order saveHouse joins them
                    // (bedroom, living room, toilet, kitchen, study, balcony); with any other
                    // number of parts none of the six fields is filled. Example: "2,1,1,1,0,1"
                    // sets bedroom to 2 and study to 0.
                    String[] houseLayout = house_layout.split(",");
                    if (houseLayout.length == 6) {
                        operateFragment.addhouseBedroomNum.setText(houseLayout[0]);
                        // For each count other than "0" the matching image view gets
                        // R.mipmap.num_lost; a count of "0" leaves that view's icon as it was.
                        if (!houseLayout[0].equals("0")) {
                            operateFragment.addhouseLostBedroomImv.setImageResource(R.mipmap.num_lost);
                        }
                        operateFragment.addhouseLivingroomNum.setText(houseLayout[1]);
                        if (!houseLayout[1].equals("0")) {
                            operateFragment.addhouseLostLivingroomImv.setImageResource(R.mipmap.num_lost);
                        }
                        operateFragment.addhouseToiletNum.setText(houseLayout[2]);
                        if (!houseLayout[2].equals("0")) {
                            operateFragment.addhouseLostToiletImv.setImageResource(R.mipmap.num_lost);
                        }
                        operateFragment.addhouseKitchenNum.setText(houseLayout[3]);
                        if (!houseLayout[3].equals("0")) {
                            operateFragment.addhouseLostKitchenImv.setImageResource(R.mipmap.num_lost);
                        }
                        operateFragment.addhouseStudyNum.setText(houseLayout[4]);
                        if (!houseLayout[4].equals("0")) {
                            operateFragment.addhouseLostStudyImv.setImageResource(R.mipmap.num_lost);
                        }
                        operateFragment.addhouseBalconyNum.setText(houseLayout[5]);
                        if (!houseLayout[5].equals("0")) {
                            operateFragment.addhouseLostBalconyImv.setImageResource(R.mipmap.num_lost);
                        }
                    }

                    String house_acreage = dataObject.getHouse_acreage();
                    operateFragment.addHouseArea.setText(dataObject.getHouse_acreage());
                    String house_bed = dataObject.getHouse_bed();
                    // The bed string holds seven counts at indexes 0 to 6, in the same order
                    // saveHouse joins them from the seven bed fields.
                    String[] houseBed = house_bed.split(",");
                    operateFragment.addhouseBigbedNum.setText(houseBed[0]);
                    if (!houseBed[0].equals("0")) {
                        operateFragment.addhouseLostBigbedImv.setImageResource(R.mipmap.num_lost);
                    }
                    operateFragment.addhouseBzbedNum.setText(houseBed[1]);
                    if (!houseBed[1].equals("0")) {
                        operateFragment.addhouseLostBzbedImv.setImageResource(R.mipmap.num_lost);
                    }
                    operateFragment.addhouseSinglebedNum.setText(houseBed[2]);
                    if (!houseBed[2].equals("0")) {
                        operateFragment.addhouseLostSinglebedImv.setImageResource(R.mipmap.num_lost);
                    }
                    operateFragment.addhouseBunkbedsNum.setText(houseBed[3]);
                    if (!houseBed[3].equals("0")) {
                        operateFragment.addhouseLostBunkbedsImv.setImageResource(R.mipmap.num_lost);
                    }
                    operateFragment.addhouseSofaNum.setText(houseBed[4]);
                    if (!houseBed[4].equals("0")) {
                        operateFragment.addhouseLostSofaImv.setImageResource(R.mipmap.num_lost);
                    }
                    operateFragment.addhouseTtmbedNum.setText(houseBed[5]);
                    if (!houseBed[5].equals("0")) {
                        operateFragment.addhouseLostTtmbedImv.setImageResource(R.mipmap.num_lost);
                    }
                    operateFragment.addhouseOtherNum.setText(houseBed[6]);
                    if (!houseBed[6].equals("0")) {
                        operateFragment.addhouseLostOtherImv.setImageResource(R.mipmap.num_lost);
                    }
                    String reside_num_max = dataObject.getReside_num_max();
                    operateFragment.addhouseCanliveNum.setText(reside_num_max);
                    if (!reside_num_max.equals("0")) {
                        operateFragment.addhouseLostCanliveImv.setImageResource(R.mipmap.num_lost);
                    }
                    String house_facility = dataObject.getHouse_facility();
                    String[] facilitys = house_facility.split(",");
                    // Marks every facility menu entry whose id appears in the list. Example:
                    // "3,7," splits to ["3","7"] because split drops trailing empty strings, so
                    // entries with ids 3 and 7 become selected and the rest keep their current
                    // state.
                    for (int i = 0; i < operateFragment.pagemenu.size(); i++) {
                        for (int j = 0; j < facilitys.length; j++) {
                            if (operateFragment.pagemenu.get(i).getId().equals(facilitys[j])) {
                                operateFragment.pagemenu.get(i).setSelect(true);
                            }
                        }
                    }
                    // Both the facility display and the grid adapter are refreshed so the
                    // selections just set appear on screen.
                    operateFragment.showfacility(operateFragment.pagemenu);
                    operateFragment.houseDeviceGridViewAdapter.notifyDataSetChanged();
                    operateFragment.addHousePrice1.setText(dataObject.getPrice_common());
                    operateFragment.addHousePrice2.setText(dataObject.getPrice_holiday());
                    String house_source = dataObject.getHouse_source();
                    // Source codes "1" and "2" become the labels that saveHouse maps back to the
                    // same codes; any other value leaves the field unchanged.
                    if (house_source.equals("1")) {
                        propertyFragment.addHouseComefrom.setText("转租");
                    }
                    if (house_source.equals("2")) {
                        propertyFragment.addHouseComefrom.setText("自营");
                    }
                    String propertyType = dataObject.getHouse_property_type();
                    // Property type codes "1" and "2" round-trip the same way through their labels
                    // in saveHouse.
                    if (propertyType.equals("1")) {
                        propertyFragment.addHousePropertyType.setText("自然人");
                    }
                    if (propertyType.equals("2")) {
                        propertyFragment.addHousePropertyType.setText("企业");
                    }
                    String property_nation = dataObject.getHouse_property_nation();
                    // The stored nation (saved as its name) is matched against the list cached under
                    // "nationBeans" by id or name, and its name is shown. With no match, the field keeps its text.
                    for (int i = 0; i < nationDateList.size(); i++) {
                        if (property_nation.equals(nationDateList.get(i).getId()) || property_nation.equals(nationDateList.get(i).getName())) {
                            propertyFragment.addHousePropertyNation.setText(nationDateList.get(i).getName());
                        }
                    }
                    String house_property_name = dataObject.getHouse_property_name();
                    propertyFragment.addHousePropertyName.setText(house_property_name);

                    String idtype = dataObject.getHouse_property_id_type();
                    // Known id-type codes are replaced by their labels and unknown codes are shown
                    // as received; saveHouse sends this field's text as it stands, so a loaded
                    // code goes back as its label.
                    if (idtype.equals("111")) {
                        idtype = "身份证";
                    }
                    if (idtype.equals("513")) {
                        idtype = "港澳通行证";
                    }
                    if (idtype.equals("414")) {
                        idtype = "护照";
                    }
                    if (idtype.equals("990")) {
                        idtype = "其他";
                    }
                    propertyFragment.addHousePropertyIdtype.setText(idtype);
                    String house_property_id_num = dataObject.getHouse_property_id_num();
                    propertyFragment.addHousePropertyIdnum.setText(house_property_id_num);
                    String house_property_phone = dataObject.getHouse_property_phone();
                    propertyFragment.addHousePropertyPhone.setText(house_property_phone);
                    String no_property_credentice_id = dataObject.getNo_property_credentice_id();
                    propertyFragment.addHousePropertyZhengshunum.setText(no_property_credentice_id);
                    String house_property_unit_name = dataObject.getHouse_property_unit_name();
                    propertyFragment.addHousePropertyCompanyname.setText(house_property_unit_name);
                    String house_property_legal_person_id = dataObject.getHouse_property_legal_person_id();
                    propertyFragment.addHousePropertySocialcode.setText(house_property_legal_person_id);
                    String house_property_photo = dataObject.getHouse_property_photo();
                    // The owner photo also arrives as Base64 text and is only previewed here;
                    // saveHouse attaches owner photos from propertyFragment.mPicList, which this
                    // branch does not fill.
                    if (!TextUtils.isEmpty(house_property_photo)) {
                        byte[] decodedString = Base64.decode(house_property_photo, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        propertyFragment.addHousePropertyImv.setImageBitmap(decodedByte);
                    }

                } catch (Exception err) {
                    Log.e("Exception", err.toString());
                }

            }

            //6 错误
            if (msg.what == 6) {
                // Code 6 comes from query's non-success reply; the loading dialog was already
                // closed at the start of query's onResponse.
                CustomToast.showTextToas(AddHouseActivity.this, msg.obj + "");
            }
        }
    };
    ArrayList<String> mImagebase64 = new ArrayList<>();
    private String user_type = "";

    /**
     * Creates the fragments before anything reads them, loads the cached nations, reads the launch
     * extras, adds the four tabs and asks for permissions. Edit and find launches then schedule
     * message 4; other launches keep an empty form and the new uuid.
     */
    @Override
    protected void initView() {
        super.initView();
        initFragmentReplace();
        titleName.setText("添加房源");
        // ListDataSaveUtil is given the "an_e_zhu" preferences before getDataList reads the nation
        // list from them.
        SharedPreferences sp = this.getSharedPreferences("an_e_zhu", MODE_PRIVATE);
        //初始化内存
        ListDataSaveUtil.setPreferences(sp);
        //获取数据
        nationDateList = ListDataSaveUtil.getDataList("nationBeans");

        Intent intent = getIntent();
        acti = intent.getStringExtra("Activity");
        // The review status of the house HouseInfo shows, for its edits only: null means none, and
        // a value of 2 blocks saving in both save paths.
        isCheck = acti != null && acti.startsWith("HouseInfoActivity") ? Label.label1.get("is_check") : null;
        // Sent as the type field of both save requests; when it is "update", toUpload limits the
        // uploads to photos without a server id.
        user_type = intent.getStringExtra("type");
        houseid = intent.getStringExtra("houseid");
        addhouseTitleBack.setOnClickListener(this);
        addhouseTitleKeep.setOnClickListener(this);
        addhouseBtnOk.setOnClickListener(this);
        // Tab positions 0 to 3 are what onTabSelected, the Next button and message 4 use to pick a
        // fragment, so this order must match theirs.
        addhouseTabLayout.addTab(addhouseTabLayout.newTab().setText("房源概览"));
        addhouseTabLayout.addTab(addhouseTabLayout.newTab().setText("房源位置"));
        addhouseTabLayout.addTab(addhouseTabLayout.newTab().setText("经营信息"));
        addhouseTabLayout.addTab(addhouseTabLayout.newTab().setText("产权信息"));
        addhouseTabLayout.addOnTabSelectedListener(this);
        requestCameraPerm();
        // mImagePaths is emptied before any load, so message 5 starts the photo grid from the
        // server photos alone.
        infoFragment.mImagePaths.clear();
        if (acti.equals("HouseInfoActivity1")) {
            titleName.setText("修改房源");
            mHandler.sendEmptyMessageDelayed(4, 500);
        }
        if (acti.equals("findActivity")) {
            mHandler.sendEmptyMessageDelayed(4, 500);
        }
        if (acti.equals("HouseInfoActivity2")) {
            titleName.setText("修改房源");
            mHandler.sendEmptyMessageDelayed(4, 500);
        }
        if (acti.equals("HouseInfoActivity3")) {
            titleName.setText("修改房源");
            mHandler.sendEmptyMessageDelayed(4, 500);
        }
        if (acti.equals("HouseInfoActivity4")) {
            titleName.setText("修改房源");
            mHandler.sendEmptyMessageDelayed(4, 500);
        }
    }

    private void initFragmentReplace() {
        // All four fragments go into the same frame in one transaction with only the first shown;
        // later tab changes just show and hide them, so each keeps its entered text while hidden.
        // The tags f1 to f4 name them in the fragment manager.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        infoFragment = new AddHouseInfoFragment();
        dressFragment = new AddHouseDressFragment();
        operateFragment = new AddHouseOperateFragment();
        propertyFragment = new AddHousePropertyFragment();

        transaction.add(R.id.addhouse_frame, infoFragment, "f1").show(infoFragment);
        transaction.add(R.id.addhouse_frame, dressFragment, "f2").hide(dressFragment);
        transaction.add(R.id.addhouse_frame, operateFragment, "f3").hide(operateFragment);
        transaction.add(R.id.addhouse_frame, propertyFragment, "f4").hide(propertyFragment);
        transaction.commit();
    }

    private Integer isCheck;
    /**
     * Read from the name field at each save tap and reused by message 1 when the last upload
     * finishes.
     */
    private String housename;
    /**
     * The batch taken from toUpload at a save tap; message 1 compares the success count with its
     * size, so it must stay unchanged while uploads are running.
     */
    private ArrayList<HousePhoto> up = new ArrayList<>();
    /**
     * Number of successful uploads in the current batch, reset to 0 before each batch starts.
     */
    private int upDone;

    /** The photos to upload: on an edit only the new ones (no server id); a copy sends them all. */
    private ArrayList<HousePhoto> toUpload() {
        ArrayList<HousePhoto> list = new ArrayList<>();
        for (HousePhoto p : infoFragment.mImagePaths) {
            // Example: with three photos of which two have server ids, type "update" yields one
            // photo to upload and any other type yields all three.
            if (!"update".equals(user_type) || TextUtils.isEmpty(p.getId())) list.add(p);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // title_keep saves from whichever tab is shown, while addhouse_btn_ok saves only on the
        // last tab; both run the same review check, name check and upload sequence.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_keep:
                if (isCheck != null) {
                    if (isCheck == 2) {
                        CustomToast.showTextToas(AddHouseActivity.this, "房源审核中，无法对房源信息进行保存");
                        return;
                    }
                }

                // The house name is the only field checked before saving; an empty one stops here
                // with a toast and no request.
                housename = infoFragment.addHouseName.getText().toString().trim();
                if (!TextUtils.isEmpty(housename)) {
                    LoadingCustom.showprogress(activity, "正在加载...", true);
                    up = toUpload();
                    upDone = 0;
                    //1 判断图片是否为0
                    if (up.size() == 0) {
                        saveHouse(housename, user_type);
                        //2 有图片则循环上传
                    } else {
                        CustomToast.showTextToas(AddHouseActivity.this, "开始上传房源图片");
                        // All uploads are started together, each in its own request, so they can
                        // finish in any order; the index only numbers failure messages.
                        for (int i = 0; i < up.size(); i++) {
                            Log.e("saveHousePhoto", up.get(i).getPath() + "---" + i);
                            saveHousePhoto(up.get(i).getPath(), user_type, i);
                        }
                    }
                } else {
                    CustomToast.showTextToas(AddHouseActivity.this, "请输入房源名称");
                }
                break;

            case R.id.addhouse_btn_ok:
                housename = infoFragment.addHouseName.getText().toString().trim();
                // On the first tab the name must be filled before moving on; ++n advances to 1,
                // and selecting that tab runs onTabSelected, which sets n to the same value.
                if (n == 0) {
                    if (TextUtils.isEmpty(housename)) {
                        CustomToast.showTextToas(AddHouseActivity.this, "请输入房源名称");
                    } else {
                        addhouseTabLayout.getTabAt(++n).select();
                    }
                } else {

                    // On the last tab the button saves instead of advancing; the checks below then
                    // leave n at 3 and the text at Save.
                    if (n == 3) {
                        addhouseBtnOk.setText("保存");
                        if (isCheck != null) {
                            if (isCheck == 2) {
                                CustomToast.showTextToas(AddHouseActivity.this, "房源审核中，无法对房源信息进行保存");
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(housename)) {
                            LoadingCustom.showprogress(activity, "正在加载...", true);
                            up = toUpload();
                            upDone = 0;
                            //1 判断图片是否为0
                            if (up.size() == 0) {
                                saveHouse(housename, user_type);
                                //2 有图片则循环上传
                            } else {
                                CustomToast.showTextToas(AddHouseActivity.this, "开始上传房源图片");
                                for (int i = 0; i < up.size(); i++) {
                                    saveHousePhoto(up.get(i).getPath(), user_type, i);
                                }
                            }
                        } else {
                            CustomToast.showTextToas(AddHouseActivity.this, "请输入房源名称");
                        }
                    }

                    // Example: from tab 2, ++n gives 3 and selects the last tab; the Next text set
                    // here is immediately replaced by Save in the following check, since n is now
                    // 3.
                    if (n < 3) {
                        addhouseTabLayout.getTabAt(++n).select();
                        addhouseBtnOk.setText("下一步");
                    }

                    if (n == 3) {
                        addhouseBtnOk.setText("保存");
                    }
                }
                break;

        }
    }

    /**
     * @Title: saveHousePhoto
     * @Description:保存房源图片
     */
    public void saveHousePhoto(String imagepath, String type, final int flag) {
        // Posts one photo as a multipart form with skey, uuid, type and the image part. imagepath
        // holds the Base64 text stored in HousePhoto rather than a file path, and base64ToFile
        // gives the File whose name and bytes are sent. flag comes back in arg1 so failures can be
        // numbered.
        String url = "https://www.house-service.example/weboperate/saveHousePhoto";
        MediaType type1 = MediaType.parse("application/octet-stream");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        // skey and the bearer token are read from preferences on every call, with "" when absent.
        String skey = (String) aputils.getSharedPreference("skey", "");
        String token = (String) aputils.getSharedPreference("Authorization", "");
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        multipartBodyBuilder .addFormDataPart("skey", skey)
                .addFormDataPart("net_house_id", uuid)
                .addFormDataPart("type", type);

        File file = AppImageUtils.base64ToFile(imagepath);
        String name = file.getName();
        multipartBodyBuilder.addFormDataPart("houseImg", name, RequestBody.create(type1, file));
        RequestBody body = multipartBodyBuilder.build();
        Request request = new Request.Builder().url(url)
                .addHeader("Authorization","Bearer "+token)
                .post(body)
                .build();
        // enqueue runs the request on OkHttp's threads and returns at once, which is why the
        // results come back through mHandler.
        Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Message 2 reports this photo, so saveHouse is not started, while the other
                // uploads carry on.
                Log.e("saveHousePhoto", e.getMessage() + "***" + flag);
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                msg.arg1 = flag;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("saveHousePhoto_result", result);
                    // Success is decided by the reply text containing "成功", not by the HTTP status
                    // code.
                    if (result.contains("成功")) {
                        Log.e("saveHousePhoto", flag + " ok");
                        Message msg = mHandler.obtainMessage();
                        msg.arg1 = flag;
                        msg.what = 1;
                        mHandler.sendMessage(msg);

                    } else {
                        Log.e("saveHousePhoto", "err");
                        Message msg = mHandler.obtainMessage();
                        msg.what = 2;
                        msg.arg1 = flag;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception err) {
                    // When reading or handling the body throws, the dialog closes and no message
                    // is posted, so upDone does not reach the batch size and saveHouse is not
                    // started.
                    LoadingCustom.dismissprogress();
                    Log.e("saveHousePhoto", err.toString() + "&&&");
                }
            }
        });
    }

    /**
     * @Title: saveHouse
     * @Description:保存房源
     */
    private void saveHouse(String housename, String type) {
        // Collects every form value from the four fragments into a map, adds owner photos as file
        // parts and posts one multipart request whose reply becomes message 0 or 3. Many keys are
        // sent as empty strings, so those keys are always present in the form.
        String url = "https://www.house-service.example/weboperate/saveHouseInfo";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        //Content-Type = "application/octet-stream"
        MediaType fileType = MediaType.parse("application/octet-stream");
        final Gson gson = new Gson();
        // head_pic is the first mPicList entry, which is Base64 text after a cover pick or a load;
        // with no cover it is "".
        String mpic = "";
        if (infoFragment.mPicList.size() > 0) {
            mpic = infoFragment.mPicList.get(0);
        }
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String operator_id = (String) aputils.getSharedPreference("operator_id", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        Map<String, String> map = new HashMap<>();
        //公共
        map.put("skey", skey);
        map.put("net_house_id", uuid);
        map.put("net_house_name", housename);
        map.put("operate_id", operator_id);
        map.put("net_house_declare", "");
        map.put("head_pic", mpic);
        //地址
        map.put("belong_net_house_id", "");
        map.put("belong_net_house_unit_name", "");
        map.put("net_house_addr_id", "");
        String province = dressFragment.addHouseDress.getText().toString().trim();
        Log.e("province",province);
        // Province text containing the placeholder "请选择" means nothing was picked, so an empty
        // value is sent.
        if (province.contains("请选择")) {
            province = "";
        }
        map.put("net_house_provinces", province);
        map.put("net_house_addr", dressFragment.addHouseDress1.getText().toString().trim());
        map.put("room_id", dressFragment.addHouseRoomid.getText().toString().trim());
        //公安
        map.put("net_house_addr_name", "");
        map.put("net_house_data_psb_id", "");
        map.put("net_house_data_psb_name", "");
        map.put("net_house_data_local_police_id", "");
        map.put("net_house_data_local_police_name", "");
        //产权人
        String PropertyType = propertyFragment.addHousePropertyType.getText().toString().trim();
        // house_property_type is added only when the label matches one of the two known types;
        // otherwise the key is absent from the form, unlike the fields sent as "".
        if (PropertyType.equals("自然人")) {
            map.put("house_property_type", "1");
        }
        if (PropertyType.equals("企业")) {
            map.put("house_property_type", "2");
        }

        map.put("house_property_name", propertyFragment.addHousePropertyName.getText().toString().trim());
        map.put("house_property_id_type", propertyFragment.addHousePropertyIdtype.getText().toString().trim());
        map.put("house_property_id_num", propertyFragment.addHousePropertyIdnum.getText().toString().trim());
        map.put("house_property_nation", propertyFragment.addHousePropertyNation.getText().toString().trim());
        map.put("house_property_foreign_surname", "");
        map.put("house_property_foreign_name", "");
        map.put("house_property_phone", propertyFragment.addHousePropertyPhone.getText().toString().trim());
        map.put("house_property_email", "");
        map.put("house_property_unit_id", "");
        map.put("house_property_unit_name", propertyFragment.addHousePropertyCompanyname.getText().toString().trim());
        map.put("house_property_legal_person_id", propertyFragment.addHousePropertySocialcode.getText().toString().trim());
        //经营信息
        //户型
        map.put("house_type", operateFragment.addHouseType.getText().toString().trim());

        // The six counts are joined with commas in the order message 5 splits them, for example
        // "2,1,1,1,0,1"; an empty field gives an empty slot, as in "2,,1,1,0,1".
        map.put("house_layout", operateFragment.addhouseBedroomNum.getText().toString().trim() + "," +
                operateFragment.addhouseLivingroomNum.getText().toString().trim() + "," +
                operateFragment.addhouseToiletNum.getText().toString().trim() + "," +
                operateFragment.addhouseKitchenNum.getText().toString().trim() + "," +
                operateFragment.addhouseStudyNum.getText().toString().trim() + "," +
                operateFragment.addhouseBalconyNum.getText().toString().trim()
        );

        String house_basic_declare = operateFragment.addHouseArea.getText().toString().trim();
        map.put("house_acreage", operateFragment.addHouseArea.getText().toString().trim());
        //床位
        map.put("house_bed", operateFragment.addhouseBigbedNum.getText().toString().trim() + "," +
                operateFragment.addhouseBzbedNum.getText().toString().trim() + "," +
                operateFragment.addhouseSinglebedNum.getText().toString().trim() + "," +
                operateFragment.addhouseBunkbedsNum.getText().toString().trim() + "," +
                operateFragment.addhouseSofaNum.getText().toString().trim() + "," +
                operateFragment.addhouseTtmbedNum.getText().toString().trim() + "," +
                operateFragment.addhouseOtherNum.getText().toString().trim()
        );
        // The rent-out type comes from the operate fragment's house_rentout_type field, not from
        // the three checkboxes that message 5 sets.
        map.put("house_rentout_type", operateFragment.house_rentout_type + "");
        //房源来源
        String Comefrom = propertyFragment.addHouseComefrom.getText().toString().trim();
        // Source labels go back to codes "1" and "2"; any other text leaves house_source out of
        // the form.
        if (Comefrom.equals("转租")) {
            map.put("house_source", "1");
        }
        if (Comefrom.equals("自营")) {
            map.put("house_source", "2");
        }
        map.put("no_property_credentice_id", propertyFragment.addHousePropertyZhengshunum.getText().toString().trim());

        map.put("start_date", "");
        map.put("stop_date", "");
        map.put("register_date", "");
        map.put("update_date", "");
        map.put("use_state", "");
        map.put("house_basic_declare", infoFragment.addHouseIntroduce.getText().toString().trim());
        map.put("type", type);
        //地图信息
        map.put("house_latitude", "");
        map.put("house_longitude", "");
        map.put("map_source", "");
        //房源配套设施
        String facility = "";
        // Each selected facility id is followed by a comma, so ids 3 and 7 give "3,7," and no
        // selection gives ""; message 5 reads this back with split.
        for (PageMenuBean beans : operateFragment.pagemenu) {
            if (beans.isSelect()) {
                facility = facility + beans.getId() + ",";
            }
        }
        map.put("house_facility", facility);
        //可住人数
        map.put("reside_num_max", operateFragment.addhouseCanliveNum.getText().toString().trim());
        //房源价格
        map.put("price_holiday", operateFragment.addHousePrice2.getText().toString().trim());
        map.put("price_common", operateFragment.addHousePrice1.getText().toString().trim());
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        // A HashMap has no fixed iteration order, so the text parts appear in the body in an
        // arbitrary order, with each key once.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        //添加产权人照片
        for (String s : propertyFragment.mPicList) {
            Bitmap image = AppImageUtils.getImage(s);
            Bitmap bitmap = AppImageUtils.compressScale(image);
            String imvbase64 = AppImageUtils.encodeImage(bitmap);
            File file = AppImageUtils.base64ToFile(imvbase64);
            multipartBodyBuilder.addFormDataPart("housePropertyPhoto", file.getName(), RequestBody.create(fileType, file));
        }

        RequestBody body = multipartBodyBuilder.build();
        Request request = new Request.Builder().url(url)
                .addHeader("Authorization","Bearer "+token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the dialog, with no toast, and the screen stays
                // open.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.e("addhouse_result", result);
                    // On a reply containing "成功" code 0 ends the screen; otherwise the reply is
                    // parsed as ErrorBean and its message goes out as code 3, and a parse failure
                    // only closes the dialog.
                    if (result.contains("成功")) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    LoadingCustom.dismissprogress();
                    Log.e("_result", e.toString());
                }
            }
        });
    }

    /**
     * 不调用父类实现，不保存实例状态
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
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
        ButterKnife.bind(this);
    }


    /**
     * Posts skey and houseid as a JSON body; a reply containing "成功" is parsed into NetHouseBean
     * and its data object goes to message 5, while any other reply sends the server's message as
     * code 6.
     */
    private void query() {
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.house-service.example/weboperate/queryNetHouseById";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        Map<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", houseid);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder().url(url)
                .addHeader("Authorization","Bearer "+token)
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is dismissed before the body is read, so it closes whatever the reply
                // holds; an exception while parsing is only logged.
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    if (result.contains("成功")) {
                        Gson gson = new Gson();
                        NetHouseBean operateHouse = gson.fromJson(result, NetHouseBean.class);
                        Message msg = mHandler.obtainMessage();
                        NetHouseBean.DataObjectBean dataObject = operateHouse.getDataObject();
                        msg.obj = operateHouse.getDataObject();
                        msg.what = 5;
                        mHandler.sendMessage(msg);
                    } else {
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = roleBean.getMessage();
                        msg.what = 6;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception err) {
                    Log.e("_result", err.toString());
                }
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 101 && resultCode == RESULT_OK) {
                //添加房源图片
                int n = 0;
                try {
                    ArrayList<String> listExtra = data.getStringArrayListExtra("selectItems");
                    for (int i = 0; i < listExtra.size(); i++) {
                        Log.e("listExtra", listExtra.get(i));
                        // Entries containing "jpeg" are skipped and counted; others are
                        // compressed, Base64-encoded and added with an empty id, which marks them
                        // as new for toUpload. Example: with 7 photos already and 4 accepted
                        // picks, only 2 are added because of the limit of 9.
                        if (listExtra.get(i).contains("jpeg")) {
                            n++;
                        } else {
                            Bitmap image = AppImageUtils.getImage(listExtra.get(i));
                            Bitmap bitmap = AppImageUtils.compressScale(image);
                            String imvbase64 = AppImageUtils.encodeImage(bitmap);
                            //限制不要超过9张
                            if (infoFragment.mImagePaths.size() < 9){
                                infoFragment.mImagePaths.add(new HousePhoto(imvbase64, ""));
                            }
                        }
                    }
                } catch (Exception e) {

                }
                if (n > 0) {
                    CustomToast.showTextToas(AddHouseActivity.this, "选择图片中有不支持的格式，请重新选择其他图片");
                }
                // The grid is refreshed once after the loop, including when an exception ended the
                // loop early.
                infoFragment.mGridViewAddImgAdapter.notifyDataSetChanged();
            }

            if (requestCode == 202 && resultCode == RESULT_OK) {
                // The picked list replaces mPicList and only its first entry is used; on success
                // that entry is replaced by its Base64 text, so saveHouse sends the encoded cover
                // as head_pic.
                infoFragment.mPicList = data.getStringArrayListExtra("selectItems");
                Log.e("ImagePicker", infoFragment.mPicList.get(0));
                if (infoFragment.mPicList.get(0).contains("jpeg")) {
                    CustomToast.showTextToas(AddHouseActivity.this, "选择图片不支持的格式，请重新选择其他图片");
                } else {
                    String s = infoFragment.mPicList.get(0);
                    Bitmap image = AppImageUtils.getImage(s);
                    Bitmap bitmap = AppImageUtils.compressScale(image);
                    String imageb64 = AppImageUtils.encodeImage(bitmap);

                    byte[] decodedString = Base64.decode(imageb64, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    infoFragment.addHouseFimv.setImageBitmap(decodedByte);
                    infoFragment.mPicList.set(0, imageb64);
                }
            }

            if (requestCode == 303 && resultCode == RESULT_OK) {
                // The owner photo keeps its raw path and is shown with Glide; saveHouse encodes it
                // only when posting.
                propertyFragment.mPicList = data.getStringArrayListExtra("selectItems");
                if (propertyFragment.mPicList.get(0).contains("jpeg")) {

                    CustomToast.showTextToas(AddHouseActivity.this, "选择图片不支持的格式，请重新选择其他图片");
                } else {
                    Glide.with(this).load(propertyFragment.mPicList.get(0)).into(propertyFragment.addHousePropertyImv);
                }
            }


        }


    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // n is set before the switch so the Next button continues from the tab the user tapped.
        // Each case shows one fragment and hides the other three; only the last tab labels the
        // button Save.
        n = tab.getPosition();
        switch (tab.getPosition()) {
            case 0:
                getSupportFragmentManager().beginTransaction().show(infoFragment).hide(dressFragment).hide(operateFragment).hide(propertyFragment).commit();
                addhouseBtnOk.setText("下一步");
                break;
            case 1:
                getSupportFragmentManager().beginTransaction().show(dressFragment).hide(infoFragment).hide(operateFragment).hide(propertyFragment).commit();
                addhouseBtnOk.setText("下一步");
                break;

            case 2:
                getSupportFragmentManager().beginTransaction().show(operateFragment).hide(dressFragment).hide(infoFragment).hide(propertyFragment).commit();
                addhouseBtnOk.setText("下一步");
                break;
            case 3:
                getSupportFragmentManager().beginTransaction().show(propertyFragment).hide(infoFragment).hide(operateFragment).hide(dressFragment).commit();

                addhouseBtnOk.setText("保存");
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    //android 6.0 之后的动态权限管理
    public void requestCameraPerm() {
        // Permissions are asked for only on API 23 and later, whether or not GPS is on: the
        // photos are written to external storage. Below 23 they are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // onRequestPermissionsResult checks only grantResults[0], which corresponds to the
            // first entry here, WRITE_EXTERNAL_STORAGE.
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
    }

    //在确定调用权限后执行相应的操作

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 123 is the request code requestCameraPerm uses; a denied first permission opens the
        // app's settings page with a toast, and the results for the other three are not examined.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                getAppDetailSettingIntent(activity);
                CustomToast.showTextToas(this, "请在设置打开权限");
            }
        }
    }

    /**
     * Opens this app's details screen: from API 9 through the application details settings action
     * with a package URI, below that through the settings package's InstalledAppDetails class.
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from any context.
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // After the base class's teardown, the "an_e_zhu" folder under external storage is deleted
        // each time this activity is destroyed.
        super.onDestroy();
        //清除本地缓存照片
        String path = Environment.getExternalStorageDirectory() + "/an_e_zhu/";
        AppImageUtils.DeleteFolder(path);
    }
}
