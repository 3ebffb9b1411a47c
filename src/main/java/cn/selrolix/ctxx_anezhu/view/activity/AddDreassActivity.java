/*
 * Lets the user pick a residential address and hands it back to the calling screen as an activity
 * result. After permissions are requested, a location fix supplies the current city, and that city
 * drives a search for the keyword "小区" whose results fill the list. Typing in the search box
 * switches the list to keyword suggestions limited to the city shown in the label, and clearing
 * the box restores the last search results. Picking another city through the city picker reruns
 * the search there. Tapping a row puts a "name" and a "dress" extra on the result intent and
 * finishes.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.adapter.Address1RecyclerviewAdapter;
import cn.selrolix.ctxx_anezhu.view.adapter.AddressRecyclerviewAdapter;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.List;

/**
 * Implements the order contract's view only to pair with the presenter; its data callbacks are
 * empty, and all list content comes from the location and search listeners.
 */
public class AddDreassActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    @BindView(R.id.adddress_location_tv)
    TextView adddressLocationTv;
    @BindView(R.id.adddress_et_search)
    EditText adddressEtSearch;
    @BindView(R.id.adddress_img_search)
    ImageView adddressImgSearch;
    @BindView(R.id.adddress_recycler)
    RecyclerView adddressRecycler;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    /**
     * Created only in getlocation, so it stays null until a location permission is granted or the
     * device runs below API 23; onDestroy checks for that.
     */
    private LocationClient mLocationClient;
    private PoiSearch mPoiSearch;
    /**
     * One option object reused by every city search: each run overwrites its city, keyword, page
     * and page size before searching.
     */
    private PoiCitySearchOption citySearchOption;
    private AddressRecyclerviewAdapter adapter;
    private Address1RecyclerviewAdapter adapter1;
    /**
     * Last POI result list, kept so that clearing the search box can bring the list back; null
     * until the first result arrives.
     */
    private List<PoiInfo> allPoi;
    private SuggestionSearch mSuggestionSearch;
    /**
     * City of the latest location fix, forwarded to the city picker; null before any fix that had
     * a city.
     */
    private String location_city;

    @Override
    protected void initPresenter() {
        // Pairs the order presenter with this activity as its view, but the view callbacks further
        // down are empty here.
        mPresenter = new CreatOrderPresenter(activity, this);

    }

    @Override
    protected int getLayoutId() {
        // Initializes the map SDK with the application context as a side effect of supplying the
        // layout resource.
        SDKInitializer.initialize(getApplication());
        return R.layout.activity_add_dreass;
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts the permission flow that leads to getlocation; nothing is searched until a fix
        // with a city or a city pick arrives.
        requestCameraPerm();
        titleName.setText("选择居住地址");
        // Created here unconditionally, which is why onDestroy destroys it without a null check.
        mSuggestionSearch = SuggestionSearch.newInstance();
        titleBack.setOnClickListener(this);
        adddressLocationTv.setOnClickListener(this);
        adddressImgSearch.setOnClickListener(this);
        adddressEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each change that leaves non-blank text sends a new
                // suggestion request.
                String get = adddressEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(get)) {
                    // The city is read from the label, so suggestions follow whichever city was
                    // set last, by a location fix or by the picker.
                    String city = adddressLocationTv.getText().toString().trim();
                    SuggestionSearchOption sSption = new SuggestionSearchOption();
                    sSption.city(city);
                    sSption.keyword(get);
                    sSption.citylimit(true);
                    mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
                        @Override
                        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                            List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult != null ? suggestionResult.getAllSuggestions() : null;
                            // A null result or a null suggestion list falls through to the "not
                            // found" toast; an empty list still goes to show1 and leaves the list
                            // empty.
                            if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                                List<SuggestionResult.SuggestionInfo> resl = suggestionResult.getAllSuggestions();
                                for (int i = 0; i < resl.size(); i++) {
                                    Log.i("result: ", "city" + resl.get(i).city + " dis " + resl.get(i).district + "key " + resl.get(i).key);
                                    String name = resl.get(i).getCity();
                                    String district = resl.get(i).getDistrict();
                                    String address = resl.get(i).getAddress();
                                    String key = resl.get(i).getKey();
                                    Log.e("result: ", name + "," + district + ";" + key);
                                }
                                // Swaps the list over to suggestion rows, replacing whatever POI
                                // rows were shown.
                                show1(resl);
                                return;
                            }
                            CustomToast.showTextToas(AddDreassActivity.this, "未找到相关结果");
                        }
                    });
                    mSuggestionSearch.requestSuggestion(sSption);
                } else {
                    // An empty box returns to the last POI results; before any POI result has
                    // arrived the list is left as it is.
                    if (allPoi != null) {
                        show(allPoi);
                    }
                }
            }
        });
    }

    /**
     * Replaces the list with suggestion rows, building a new adapter and layout manager on every
     * call. On a tap the result carries the suggestion key as "name" and the city joined directly
     * to the district as "dress", so "北京市" and "海淀区" give "北京市海淀区".
     */
    public void show1(final List<SuggestionResult.SuggestionInfo> list) {
        adapter1 = new Address1RecyclerviewAdapter(AddDreassActivity.this, list);
        adddressRecycler.setLayoutManager(new LinearLayoutManager(AddDreassActivity.this));
        adddressRecycler.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new Address1RecyclerviewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The result reuses the intent that launched this activity, so its original extras
                // are returned along with these two.
                Intent intent = getIntent();
                intent.putExtra("name", list.get(position).getKey());
                intent.putExtra("dress", list.get(position).getCity() + list.get(position).getDistrict());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Creates the location client and the POI search, asks for the address and a nearby POI list
     * with each fix, wires both listeners and then starts locating. City searches depend on this
     * having run, since citySearchOption and mPoiSearch are created only here.
     */
    public void getlocation() {
        mLocationClient = new LocationClient(this);
        mPoiSearch = PoiSearch.newInstance();
        LocationClientOption option = new LocationClientOption();
        citySearchOption = new PoiCitySearchOption();
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);

        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new MyLocationListener());
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        mLocationClient.start();
    }

    /**
     * Built during activity construction on the main thread, so it is bound to that thread's
     * looper; message 1 shows the location error toast there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                CustomToast.showTextToas(AddDreassActivity.this, "地图定位异常");
            }
        }
    };
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // Any exception while reading the result, such as a NullPointerException when
            // getAllPoi returns null, becomes message 1 for the handler instead of escaping the
            // callback.
            try {
                allPoi = result.getAllPoi();
                // An empty list leaves the current rows on screen, though allPoi now holds that
                // empty list, so clearing the search box afterwards shows nothing.
                if (allPoi.size() != 0) {
                    show(allPoi);
                    adapter.notifyDataSetChanged();


                }
            } catch (Exception e) {
                mHandler.sendEmptyMessage(1);
                return;
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * Replaces the list with POI rows; a tap returns the POI name as "name" and its address as
     * "dress", then finishes. The tapped position indexes into the list passed here, which is the
     * same list the new adapter shows.
     */
    public void show(final List<PoiInfo> list) {
        adapter = new AddressRecyclerviewAdapter(this, list);
        adddressRecycler.setLayoutManager(new LinearLayoutManager(this));
        adddressRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddressRecyclerviewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String name = list.get(position).getName();
                Intent intent = getIntent();
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("dress", list.get(position).getAddress());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adddress_location_tv:
                // Opens the city picker with the located city, which may be null before the first
                // fix; the pick comes back through onActivityResult under request code 101.
                Intent intent=new Intent(AddDreassActivity.this, CityPickerActivity.class);
                intent.putExtra("location_city",location_city);
                startActivityForResult(intent,101);

                break;
            case R.id.adddress_et_search:

                break;
            case R.id.title_back:
                finish();
                break;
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
        // Fills the annotated view fields through AddDreassActivity_ViewBinding, which looks them
        // up under the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only a confirmed pick from the city picker is handled; a cancelled pick leaves the label
        // and the list unchanged.
        if(requestCode == 101 && resultCode == RESULT_OK) {
            if(data != null){
                String city = data.getStringExtra("picked_city");
                // The picked city replaces the label, so later suggestion searches are limited to
                // it as well.
                adddressLocationTv.setText(city);
                // the search objects only exist once location has been started
                if (citySearchOption != null && mPoiSearch != null) {
                    citySearchOption.city(city);//在哪个城市进行查询
                    citySearchOption.keyword("小区");//查询的关键字
                    citySearchOption.pageNum(1);//第几页
                    citySearchOption.pageCapacity(20);//每页多少条数
                    //开始搜索
                    mPoiSearch.searchInCity(citySearchOption);
                }

            }

        }
    }
    /**
     * Asks for storage, phone-state and both location permissions under request code 123 on API
     * level 23 or higher, whether or not GPS is on (a network fix serves too). Below 23 they are
     * granted at install, so location starts at once.
     */
    private void requestCameraPerm() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Order matters: the result handler reads indexes 2 and 3 as the two location
            // permissions, so reordering this array must update those indexes.
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        } else {
            getlocation();
        }

    }

    //权限回调的方法
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 123 is handled; any other code is ignored.
        switch (requestCode) {
            case 123: {
                // The location entries decide whether location starts. An empty result, as from a
                // dismissed dialog, does nothing.
                if (grantResults.length > 3 && (grantResults[2] == PackageManager.PERMISSION_GRANTED
                        || grantResults[3] == PackageManager.PERMISSION_GRANTED)) {
                    getlocation();
                } else if (grantResults.length > 0) {
                    // With neither location permission granted, the user is sent to this app's
                    // settings page and told to enable permissions there, and location does not
                    // start.
                    getAppDetailSettingIntent(activity);
                    Toast.makeText(this, "请在设置打开权限", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    /**
     * 启动应用的设置
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the app-details settings action with a "package" URI naming this
        // app; the older branch targets the settings app's installed-app screen by class name.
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
    protected void onPause() {
        super.onPause();
        // Clearing the box fires afterTextChanged with empty text, which puts the last POI results
        // back, so returning to the screen starts from the search list.
        adddressEtSearch.setText("");
    }

    /**
     * On every fix that has a city it stores the city, shows it in the label, and reruns the "小区" search for that
     * city.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String addrStr = location.getAddrStr();
            String country = location.getCountry();
            String province = location.getProvince();
            // Fixes without a city are ignored, leaving the label, the stored city and the list as
            // they were.
            if (location.getCity() == null) {
                return;
            }
            location_city = location.getCity();

            String district = location.getDistrict();
            String street = location.getStreet();
            adddressLocationTv.setText(location_city);
            // citySearchOption and mPoiSearch are non-null here because getlocation creates them
            // before starting the client that delivers this callback.
            citySearchOption.city(location_city);//在哪个城市进行查询
            citySearchOption.keyword("小区");//查询的关键字
            citySearchOption.pageNum(1);//第几页
            citySearchOption.pageCapacity(20);//每页多少条数
            //开始搜索
            mPoiSearch.searchInCity(citySearchOption);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSuggestionSearch.destroy();
        // The location client and POI search exist only if getlocation ran, hence these checks.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
    }
}
