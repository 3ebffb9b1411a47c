/*
 * Fragment for the house-info step of adding a listing: it holds the name, introduction and
 * remarks fields, a cover image and a grid of house photos. Views are injected by the binding in
 * onCreateView, and onActivityCreated then wires the cover click and builds the photo grid over
 * mImagePaths. Both image-picker launches start on the host activity with request codes 202 and
 * 101. Photo deletion posts a JSON request off the main thread; its callback hands results to
 * mHandler, which updates mImagePaths and the grid or shows an error toast.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.view.activity.AddHouseActivity;
import cn.selrolix.ctxx_anezhu.view.adapter.ImagesGridViewAdapter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.bean.HousePhoto;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.GlideLoader;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddHouseInfoFragment extends Fragment implements View.OnClickListener {


    Unbinder unbinder;

    @BindView(R.id.add_house_name)
    public EditText addHouseName;
    @BindView(R.id.add_house_introduce)
    public EditText addHouseIntroduce;
    @BindView(R.id.add_house_fimv)
    public ImageView addHouseFimv;
    @BindView(R.id.add_house_remarks)
    public EditText addHouseRemarks;
    @BindView(R.id.add_house_gv)
    public GridView addHouseGridView;
    /**
     * Not read or written anywhere in this class.
     */
    public ArrayList<String> mPicList = new ArrayList<String>();
    private AddHouseActivity activity;
    public ImagesGridViewAdapter mGridViewAddImgAdapter;
    /**
     * Backing list of the photo grid; the adapter, mHandler's removal and selectimages'
     * remaining-slot count all work on this one list.
     */
    public  ArrayList<HousePhoto> mImagePaths = new ArrayList<HousePhoto>();
    /**
     * Upper limit on grid photos; selectimages lets the user pick only the slots still free under
     * it.
     */
    public  int  maxphoto=9;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addhouse_info_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (AddHouseActivity) getActivity();
        addHouseFimv.setOnClickListener(this);
        // Must run after binding, because it needs addHouseGridView to be non-null.
        initGridView(mImagePaths);

    }


    public void initGridView(ArrayList<HousePhoto> mImagePaths) {
        // The adapter gets a reference to this fragment as well as the shared photo list.
        mGridViewAddImgAdapter = new ImagesGridViewAdapter(getActivity(), mImagePaths, this);
        addHouseGridView.setAdapter(mGridViewAddImgAdapter);
    }


    /**
     * With maxphoto 9 and 3 photos already in mImagePaths, the picker allows 6 more, so the grid
     * stays within 9.
     */
    public void selectimages(){
        ImagePicker.getInstance()
                .setTitle("添加房源照片")//设置标题
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setMaxCount(maxphoto-mImagePaths.size())//设置最大选择图片数目
                .setSingleType(true)//设置图片视频不能同时选择
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(getActivity(), 101);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views so they are not kept after the fragment's view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_house_fimv:
                // The cover picker allows only one image and uses request code 202, which keeps
                // its result apart from the grid picker's code 101.
                ImagePicker.getInstance()
                        .setTitle("添加房源照片")//设置标题
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(false)//设置是否展示视频
                        .setMaxCount(1)//设置最大选择图片数目
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(getActivity(), 202);
                break;
            default:
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, so network
     * callbacks go through it to reach that thread before they touch views or the list.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 1 means a delete succeeded and obj holds the photo id to drop from the
            // grid.
            if (msg.what == 1) {
                String id = (String) msg.obj;
                for (int i = 0; i < mImagePaths.size(); i++) {
                    if (mImagePaths.get(i).getId().equals(id)) {
                        mImagePaths.remove(mImagePaths.get(i));
                    }
                }
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
            // A what of 2 carries a server error message to show as a toast.
            if (msg.what == 2) {
                CustomToast.showTextToas(activity, (String) msg.obj);
            }

        }
    };

    /**
     * 根据图片ID删除图片
     *
     * @param id 图片ID
     */
    public void delhpusephoto(final String id) {
        // The progress dialog stays up until onFailure or onResponse dismisses it.
        LoadingCustom.showprogress(activity, "正在加载...",  true);
        String url = "https://www.host.example/weboperate/deleteHousePhoto";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        // Token and skey come from shared preferences and default to empty when nothing is stored.
        String token = (String) aputils.getSharedPreference("Authorization", "");
        String skey = (String) aputils.getSharedPreference("skey", "");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("skey", skey);
        map.put("id",id);
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token).
                        post(body).
                        build();
        // enqueue runs the call asynchronously, so both callbacks below run off the calling thread
        // and must not touch views directly.
        Call call = App.getclient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before the body is read, so a parse failure below does not leave the
                // dialog showing.
                LoadingCustom.dismissprogress();
                try {
                    String result = response.body().string();
                    // Success is recognised only by the success text appearing anywhere in the raw
                    // body, not by parsing it.
                    if (result.contains("成功")) {
                        Gson gs = new Gson();
                        Message msg = mHandler.obtainMessage();
                        msg.obj = id;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }else {
                        // Any other body is parsed as an ErrorBean, and its message is forwarded
                        // for the toast.
                        ErrorBean roleBean = gson.fromJson(result, ErrorBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj =  roleBean.getMessage();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Parse or read errors are only logged, so the user sees no message in that
                    // case.
                    Log.e("_result", e.toString());
                }


            }
        });
    }


}
