/*
 * Shows the details of one rental house, loads them from the server and lets the user share a link
 * to the house through WeChat. initView starts device location on the Baidu map, reads the house
 * id from the launching Intent, and purey posts it to the server. The OkHttp callback runs off the
 * main thread, so it passes the parsed data object to mHandler, and the handler fills the views on
 * the main thread. The handler also calls showdevices, showbanner and getGeoCoder. Each of these,
 * like MyLocationListener, relies on mBaiduMap and the bound views that initView and initMap set
 * up earlier.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import cn.selrolix.ctxx_anezhu.view.adapter.HousePreviewDeviceGridViewAdapter;
import cn.selrolix.ctxx_anezhu.view.adapter.HousePreviewGridViewAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.HousepreviewBean;
import cn.selrolix.ctxx_anezhu.view.bean.PreviewGVBean;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;
import cn.selrolix.ctxx_anezhu.app.widget.MyGridView;
import cn.selrolix.ctxx_anezhu.view.view.pagemenu.PageMenuBean;
import cn.selrolix.wzm_sdk.utils.StatusBarUtil;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Screen for one house: it binds views with ButterKnife, keeps a presenter from BaseActivity
 * without using its view callbacks, and handles taps on the back button and the share bar.
 */
public class HousePreviewActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {


    @BindView(R.id.house_preview_banner)
    BannerView housePreviewBanner;
    @BindView(R.id.housepreview_name)
    TextView housepreviewName;
    @BindView(R.id.housepreview_price)
    TextView housepreviewPrice;
    @BindView(R.id.housepreview_describe)
    TextView housepreviewDescribe;
    @BindView(R.id.house_preview_device_gv)
    MyGridView housePreviewDeviceGv;
    @BindView(R.id.house_preview_gv)
    MyGridView housePreviewGv;
    @BindView(R.id.house_preview_bmap)
    MapView housePreviewBmap;
    @BindView(R.id.house_preview_dress)
    TextView housePreviewDress;
    @BindView(R.id.share_houseinfo)
    RelativeLayout shareHouseinfo;
    @BindView(R.id.house_dress_ll)
    LinearLayout houseDressLl;
    @BindView(R.id.house_facility_ll)
    LinearLayout houseFacilityLl;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    /**
     * Tag items for the summary grid; the load handler appends to it in a fixed order: rent type,
     * capacity, beds, area, layout, then source.
     */
    List<PreviewGVBean> list = new ArrayList<PreviewGVBean>();
    /**
     * Built with the no-argument Handler constructor while the activity is created, so it uses the
     * main looper and can touch views. Message 1 carries a HousepreviewBean.DataObjectBean, and
     * message 2 reports that the server reply had no success marker.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only this branch casts msg.obj, so any message with what 1 must carry a
            // DataObjectBean or the cast fails.
            if (msg.what == 1) {
                HousepreviewBean.DataObjectBean bean = (HousepreviewBean.DataObjectBean) msg.obj;
                String house_acreage = bean.getHouse_acreage();
                netHouseName = bean.getNet_house_name();
                String price_common = bean.getPrice_common();
                String price_holiday = bean.getPrice_holiday();
                String price_today = bean.getPrice_today();
                house_property_phone = bean.getHouse_property_phone();

                operate_phone = bean.getOperate_phone();

                String net_house_provinces = bean.getNet_house_provinces();
                String net_house_addr = bean.getNet_house_addr();
                String house_basic_declare = bean.getHouse_basic_declare();
                String house_facility = bean.getHouse_facility();
                String house_rentout_type = bean.getHouse_rentout_type();
                String reside_num_max = bean.getReside_num_max();
                String house_bed = bean.getHouse_bed();
                String house_layout = bean.getHouse_layout();
                String house_source = bean.getHouse_source();

                // Codes 1, 2 and 9 become their display labels, any other non-zero code is shown
                // as it stands, and an empty value or 0 adds no tag.
                if (!TextUtils.isEmpty(house_rentout_type) && !house_rentout_type.equals("0")) {
                    if (house_rentout_type.equals("1")) {
                        house_rentout_type = "整套出租";
                    }
                    if (house_rentout_type.equals("2")) {
                        house_rentout_type = "合租";
                    }

                    if (house_rentout_type.equals("9")) {
                        house_rentout_type = "其他";
                    }
                    list.add(new PreviewGVBean(house_rentout_type, R.mipmap.house_preview_type));
                }
                if (!TextUtils.isEmpty(reside_num_max) && !reside_num_max.equals("0")) {

                    list.add(new PreviewGVBean("宜住" + reside_num_max + "人", R.mipmap.house_preview_people));
                }
                if (!TextUtils.isEmpty(house_bed)) {

                    // total bed count over all comma-separated entries
                    int h = 0;
                    // Each comma-separated entry must parse as an int, or parseInt throws
                    // NumberFormatException and the rest of this message is not handled. For "1,2"
                    // the total is 3 and the tag reads 3 followed by the bed suffix.
                    String[] s = house_bed.split(",");
                    for (int i = 0; i < s.length; i++) {

                        h = h + Integer.parseInt(s[i]);
                    }
                    // A total of zero, such as "0,0", is skipped so the grid does not show zero
                    // beds.
                    if (h != 0) {

                        list.add(new PreviewGVBean(h + "张床", R.mipmap.house_preview_bednum));
                    }

                }

                if (!TextUtils.isEmpty(house_acreage)) {
                    list.add(new PreviewGVBean(house_acreage + "㎡", R.mipmap.house_preview_area));
                }

                if (!TextUtils.isEmpty(house_layout)) {
                    String room = "";
                    // The layout string is read by position as rooms, halls, baths and kitchens,
                    // so it needs at least four entries. For "2,1,1,0" the label becomes 2 rooms,
                    // 1 hall and 1 bath, and the zero kitchen count is left out.
                    String[] s = house_layout.split(",");

                    if (!s[0].equals("0")) {
                        room = room + s[0]+"室";
                    }
                    if (!s[1].equals("0")) {
                        room = room + s[1]+"厅";
                    }
                    if (!s[2].equals("0")) {
                        room = room + s[2]+"卫";
                    }
                    if (!s[3].equals("0")) {
                        room = room + s[3]+"厨";
                    }
                    // If all four counts are 0 the label stays empty and no layout tag is added.
                    if (!TextUtils.isEmpty(room)) {
                        list.add(new PreviewGVBean(room, R.mipmap.house_preview_room));
                    }

                }
                // Source 1 and 2 are replaced by their labels, 0 adds nothing, and any other value
                // is shown as it stands.
                if (!TextUtils.isEmpty(house_source)) {
                    if(house_source.equals("1"))
                    {
                        house_source="转租";
                    }
                    if(house_source.equals("2"))
                    {
                        house_source="自营";
                    }
                    if(!house_source.equals("0")) {
                        list.add(new PreviewGVBean(house_source, R.mipmap.house_preview_opre));
                    }
                }

                // The adapter is set only after all tags are appended, because the grid gets the
                // list in one call here.
                housePreviewGv.setAdapter(new HousePreviewGridViewAdapter(HousePreviewActivity.this,list));


                // An empty facility string hides the whole facilities block instead of showing an
                // empty grid.
                if (!TextUtils.isEmpty(house_facility)) {
                    showdevices(house_facility);
                } else {
                    houseFacilityLl.setVisibility(View.GONE);
                }
                List<HousepreviewBean.DataObjectBean.HousePhotoBean> photo = bean.getHouse_photo();
                // With no photos the banner shows a static house icon as its background instead of
                // an adapter.
                if (photo.size() > 0) {
                    showbanner(photo);
                } else {
                    housePreviewBanner.setBackgroundResource(R.mipmap.house_icon);
                }
                housepreviewName.setText(netHouseName);
                // Only today's price is displayed, prefixed with the yuan sign.
                housepreviewPrice.setText("¥" + price_today);
                housepreviewDescribe.setText(house_basic_declare);


                // The address block depends only on the province text: if it is empty the block is
                // hidden and no geocode runs, even if the street address is present.
                if (TextUtils.isEmpty(net_house_provinces)) {
                    houseDressLl.setVisibility(View.GONE);
                } else {
                    housePreviewDress.setText(net_house_provinces + net_house_addr);
                    // Province and street are shown joined, then geocoded so the map can recenter
                    // on the house.
                    getGeoCoder(net_house_provinces, net_house_addr);
                }

            }
            // The toast carries an empty text, and the loading dialog was already dismissed in the
            // callback.
            if (msg.what == 2) {
                CustomToast.showTextToas(HousePreviewActivity.this, "");
            }

        }
    };
    /**
     * Read from the launching Intent extra "houseid" before purey runs. It is sent in the request
     * and placed into the share link.
     */
    private String houseid;
    /**
     * netHouseName and operate_phone are only filled when message 1 is handled. A share before
     * that puts the text null into the link and the description.
     */
    private String netHouseName;
    private String house_property_phone;
    private String operate_phone;
    private ArrayList<PageMenuBean> pagemenu;
    /**
     * Holds the facility entries that matched, in the order they appear in the server string.
     * showdevices appends to it and passes it to the device grid adapter.
     */
    private ArrayList<PageMenuBean> pagemenu1 = new ArrayList<PageMenuBean>();

    @Override
    protected void initPresenter() {
        // Creates the presenter with the activity context and this view. Its callbacks showData
        // and showLoadFail are left empty here.
        mPresenter = new CreatOrderPresenter(activity, this);

    }

    @Override
    protected int getLayoutId() {
        // The Baidu map SDK is initialized here, before the layout holding the MapView is returned
        // for inflation, and the status bar is tinted to match the header.
        SDKInitializer.initialize(getApplication());
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#95938B"));

        return R.layout.activity_house_preview;

    }

    @Override
    protected void initView() {
        super.initView();
        // Listeners and the map are set up before purey, so the load handler can later use
        // mBaiduMap and the bound views.
        titleBack.setOnClickListener(this);
        shareHouseinfo.setOnClickListener(this);
        initMap();

        houseid = getIntent().getStringExtra("houseid");

        purey();
    }

    public void initMap() {


        // mBaiduMap must be assigned here before the location listener or the geocode callback use
        // it, since both call it without a null check.
        mBaiduMap = housePreviewBmap.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                double latitude = latLng.latitude;// 纬度
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                String name = mapPoi.getName();
            }
        });
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        // The client is created, configured by initLocation, and only then has its listener
        // registered and started. Its options must be set before start.
        mLocationClient = new LocationClient(this);

        initLocation();

        // 设置定位监听，异步获取当前位置
        mLocationClient.registerLocationListener(myListener);
        // 开启定位
        mLocationClient.start();
        // 请求定位
        mLocationClient.requestLocation();
    }

    private void initLocation() {

        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with bd09ll coordinates, which the Baidu map uses directly. The 1000
        // ms scan span asks for a new fix about every second instead of a single one.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        int span = 1000;
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);

    }

    /**
     * Turns a city plus street address into coordinates through a one-off GeoCoder and moves the
     * map center there. A null result, a missing location or any error code leaves the map
     * unchanged.
     */
    public void getGeoCoder(String city,String address) {
        final GeoCoder mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if(geoCodeResult==null||geoCodeResult.getLocation()==null){
                    return;
                }
                if (geoCodeResult == null
                        || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                double latitude = geoCodeResult.getLocation().latitude;
                double longitude = geoCodeResult.getLocation().longitude;
                // The variable name is a leftover label; it holds whatever point the geocoder
                // returned for the house address.
                LatLng GEO_BEIJING = new LatLng(latitude, longitude);
                MapStatusUpdate status1 = MapStatusUpdateFactory
                        .newLatLng(GEO_BEIJING);
                // This recenters without changing zoom. Because location fixes and the geocode
                // result both arrive asynchronously, the first fix's zoom-18 animation can land
                // before or after this move.
                mBaiduMap.setMapStatus(status1);

                // The coder is destroyed only after a successful result; the early returns above
                // skip this call.
                mCoder.destroy();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            }
        });

        // *****************地址翻译成经纬度**************
        mCoder.geocode(new GeoCodeOption().city(city)
                .address(address));
    }

    public void showbanner(List<HousepreviewBean.DataObjectBean.HousePhotoBean> photo) {
        // The adapter receives the photo list directly and binds each item to an image view;
        // titles and clicks are left without behavior.
        housePreviewBanner.setAdapter(new BannerAdapter<HousepreviewBean.DataObjectBean.HousePhotoBean>(photo){
            @Override
            public void bindImage(ImageView imageView, HousepreviewBean.DataObjectBean.HousePhotoBean item) {
                // photos arrive as Base64-encoded image data
                byte[] decodedString = Base64.decode(item.getHouse_photo(), Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are not an image, and then the image
                // view is cleared rather than showing a broken picture.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(decodedByte);
            }
            @Override
            public void bindTitle(TextView titleText, HousepreviewBean.DataObjectBean.HousePhotoBean item) {
            }
            @Override
            public void onItemClicked(int position, HousepreviewBean.DataObjectBean.HousePhotoBean item) {
            }
        });

    }


    public void showdevices(String housefacility) {
        // Catalog of every known facility with its id string; the ids are not in list order, for
        // example hair dryer is "8" and heating is "4", so matching must go by id and not by
        // position.
        pagemenu = new ArrayList<PageMenuBean>();

        pagemenu.add(new PageMenuBean("无线网络", R.drawable.addhouse_device_1_select, false,"1"));
        pagemenu.add(new PageMenuBean("电视",R.drawable.addhouse_device_2_select,false,"2"));
        pagemenu.add(new PageMenuBean("空调", R.drawable.addhouse_device_3_select, false,"3"));
        pagemenu.add(new PageMenuBean("吹风机",R.drawable.addhouse_device_4_select,false,"8"));
        pagemenu.add(new PageMenuBean("暖气",R.drawable.addhouse_device_5_select,false,"4"));
        pagemenu.add(new PageMenuBean("洗衣机", R.drawable.addhouse_device_6_select, false ,"9") );
        pagemenu.add(new PageMenuBean("熨斗", R.drawable.addhouse_device_7_select, false ,"11") );
        pagemenu.add(new PageMenuBean("按摩浴缸", R.drawable.addhouse_device_8_select, false , "7"));
        pagemenu.add(new PageMenuBean("热水器", R.drawable.addhouse_device_9_select, false,"5") );
        pagemenu.add(new PageMenuBean("衣架", R.drawable.addhouse_device_10_select, false,"6") );
        pagemenu.add(new PageMenuBean("书桌/工作区", R.drawable.addhouse_device_11_select, false ,"12") );
        pagemenu.add(new PageMenuBean("烘干机", R.drawable.addhouse_device_12_select, false ,"10") );
        pagemenu.add(new PageMenuBean("免费停车", R.drawable.addhouse_device_13_select , false , "14" ) );
        pagemenu.add(new PageMenuBean("游泳池", R.drawable.addhouse_device_14_select, false , "17" ) );
        pagemenu.add(new PageMenuBean("室内壁炉", R.drawable.addhouse_device_15_select, false ,"13") );
        pagemenu.add(new PageMenuBean("电梯", R.drawable.addhouse_device_16_select, false , "15" ) );
        pagemenu.add(new PageMenuBean("烟雾报警器", R.drawable.addhouse_device_17_select, false,"18") );
        pagemenu.add(new PageMenuBean("灭火器", R.drawable.addhouse_device_18_select, false ,"19") );
        pagemenu.add(new PageMenuBean("急救包", R.drawable.addhouse_device_19_select, false ,"20") );
        pagemenu.add(new PageMenuBean("健身房", R.drawable.addhouse_device_20_select, false , "16" ) );


        String[] s = housefacility.split(",");

        // Each id from the server is checked against every catalog entry, so the grid order
        // follows the server string. For "3,1" the result is air conditioning then wireless
        // network. Unknown ids add nothing, and a repeated id adds the entry twice.
        for (int i = 0; i < s.length; i++) {

            for (int j = 0; j < pagemenu.size(); j++) {
                if (s[i].equals(pagemenu.get(j).getId())) {
                    pagemenu1.add(pagemenu.get(j));
                }
            }
        }

        housePreviewDeviceGv.setAdapter(new HousePreviewDeviceGridViewAdapter(HousePreviewActivity.this, pagemenu1));
    }

    private void purey() {
        // The loading dialog is dismissed in both the failure and the response callbacks; no
        // message is posted to the handler on a network failure.
        LoadingCustom.showprogress(this, "正在加载...", true);
        String url = "https://www.rental-service.example/weboperate/queryNetHouseById";//请求数据的url路径
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        // Both the bearer token and skey come from shared preferences and are sent unchanged, with
        // an empty string as the default.
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        // The body is a JSON object with keys skey and net_house_id, built by Gson from this map.
        final HashMap<String, String> map = new HashMap<>();
        map.put("skey", skey);
        map.put("net_house_id", houseid);
        final String param = gson.toJson(map);
        final RequestBody body = RequestBody.create(JSON, param);

        Request request = new Request.Builder()
                .url(url)//请求的url
                .addHeader("Authorization", "Bearer " + token)//添加请求头
                .post(body)
                .build();

        //创建/Call
        Call call = App.getclient().newCall(request);
        //加入队列 异步操作
        call.enqueue(new Callback() {
            // Runs on an OkHttp worker thread, so it only logs and dismisses the dialog and does
            // not touch views.
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败执行的方法
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功执行的方法
                LoadingCustom.dismissprogress();
                try {

                    // The body can be read only once; it is stored in result and used for both
                    // logging and parsing.
                    String result = response.body().string();
                    Log.e("roleActivity_result", result);
                    // Success is judged by the success marker text anywhere in the raw body and
                    // not by HTTP status or a parsed field. Only then is the body parsed into
                    // HousepreviewBean.
                    if (result.contains("成功")) {

                        // Parsing happens on the worker thread, and only the data object crosses
                        // to the main thread in the message.
                        HousepreviewBean roleBean = gson.fromJson(result, HousepreviewBean.class);
                        Message msg = mHandler.obtainMessage();
                        HousepreviewBean.DataObjectBean dataObject = roleBean.getDataObject();
                        msg.obj = roleBean.getDataObject();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    // Any parse or read exception is only logged, so the screen stays without data
                    // and no failure message is sent.
                    Log.e("_result", e.toString());
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Back simply finishes the activity. Share builds a WeChat web-page message from the
        // loaded house data.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.share_houseinfo:
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                WXWebpageObject webpage = new WXWebpageObject();
                // The link carries the house id and the operator phone taken from the loaded data
                // as query parameters.
                webpage.webpageUrl = "https://www.rental-service.example/houseMsg.html?net_house_id="+houseid+"&phone="+operate_phone;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "房源概览";
                msg.description = netHouseName;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Passes "webpage" so the transaction id is that word followed by the current
                // millisecond count, which keeps each request distinct.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = mTargetScene;
                api.sendReq(req);
                break;
        }
    }

    private String buildTransaction(final String type) {
        // With a null type the id is just the millisecond count; otherwise the type is prefixed to
        // it.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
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
        // Binding runs right after super.onCreate; every @BindView field is null until it does.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the client ends the one-second location updates, so the listener stops calling
        // mBaiduMap after the screen is gone.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * Shared by initMap, the geocode callback and MyLocationListener, all on the same map view.
     */
    private BaiduMap mBaiduMap;
    public BDAbstractLocationListener myListener = new MyLocationListener();
    private LocationClient mLocationClient;
    private LatLng latLng;     //记录地图上的经纬度
    /**
     * Cleared after the first fix, so the camera jumps to the user's position only once and later
     * fixes only move the location marker.
     */
    private boolean isFirstLoc = true;

    private int mTargetScene = 0;


    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            //还原经纬度
            latLng = new LatLng(location.getLatitude(), location.getLongitude());

            // Accuracy uses the fix radius and the heading is a fixed 100 degrees, so the marker's
            // arrow does not follow the device.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix animates the camera to the user at zoom 18.0; the location-type
            // branches below read address parts without storing them.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    //当前为GPS定位结果，可获取以下信息

                    location.getProvince();    //获取省份
                    location.getCity();    //获取城市
                    location.getDistrict();    //获取区县

                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    //当前为网络定位结果，可获取以下信息

                    location.getProvince();    //获取省份
                    location.getCity();    //获取城市
                    location.getDistrict();    //获取区县

                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    //当前为离线定位结果，可获取以下信息

                    location.getProvince();    //获取省份
                    location.getCity();    //获取城市
                    location.getDistrict();    //获取区县

                } else if (location.getLocType() == BDLocation.TypeServerError
                        || location.getLocType() == BDLocation.TypeNetWorkException) {
                    //当前网络不通
                } else {
                    location.getLocType();
                }

            }
        }
    }

}
