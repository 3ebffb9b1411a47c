/*
 * Takes a single face photo, scales it, shows it, and uploads it as JPEG together with the guest's
 * details in one multipart POST. Control runs from a button click out to the camera or a picker,
 * back through onActivityResult, and into check, whose asynchronous callbacks post a result code
 * to mHandler on the main thread. The name, ID number and phone arrive as intent extras in
 * initView and are reused both in the upload and in the extras for the error screen. The order and
 * ID card data come from the shared Label store, and the ID card entries are removed only after a
 * passed check.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.bean.ErrorBean;
import cn.selrolix.ctxx_anezhu.view.view.AppImageUtils;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Face check of a guest being checked in (from IDCardActivity, OcrActivity or HandInputActivity with
 * "username", "userIdnum", "reside_phone"). The guest's photo (camera or gallery) is checked by the
 * backend against the name and ID number, which then records the guest on the order in Label
 * "creat_order_id". Passed: SuccessActivity; refused: VerifyErrorActivity with the server's message
 * and code.
 */
public class FaceDetectActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    private ImageView faceImv;
    /**
     * Read once from the launching intent. A missing extra leaves its field null, and a null value
     * is then left out of the upload.
     */
    private String username, userIdnum, reside_phone;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_detect;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.title_name)).setText("人脸核验");
        faceImv = findViewById(R.id.face_imv);
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userIdnum = intent.getStringExtra("userIdnum");
        reside_phone = intent.getStringExtra("reside_phone");
        ((TextView) findViewById(R.id.face_tv_info)).setText(username + "  " + userIdnum);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.face_camera_btn).setOnClickListener(this);
        findViewById(R.id.face_pick_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.face_camera_btn:
                // Request code 101 marks a camera result, and onActivityResult uses it to look for
                // the bitmap extra.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 101);
                break;
            case R.id.face_pick_btn:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                // Request code 202 marks a gallery pick, whose result is a content Uri that is
                // decoded from a stream.
                startActivityForResult(pick, 202);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick returns silently, so the user can just try again.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == 101 && data.getExtras() != null) {
            // Without EXTRA_OUTPUT the camera hands back a small bitmap under "data".
            bitmap = (Bitmap) data.getExtras().get("data");
        }
        // try-with-resources closes the stream even when decoding fails. An unreadable Uri is only
        // logged and leaves bitmap null.
        if (requestCode == 202 && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e("face_pick", e.toString());
            }
        }
        // Reached whenever no picture could be obtained: no extras, no Uri, a failed decode, or
        // any other request code.
        if (bitmap == null) {
            CustomToast.showTextToas(this, "照片读取失败");
            return;
        }
        bitmap = AppImageUtils.compressScale(bitmap);
        faceImv.setImageBitmap(bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality is 80 of 100. These bytes become the upload's file part and are fully built
        // before the request starts.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        check(out.toByteArray());
    }

    /**
     * Multipart: skey, order_id, reside_name, reside_id_num, reside_phone, the ID card photos from
     * OcrActivity (Base64, when taken) and the face photo as file "check_in_face".
     */
    private void check(byte[] face) {
        // Dismissed by whichever network callback fires.
        LoadingCustom.showprogress(activity, "正在核验...", true);
        String url = "https://www.hotel.example/weboperate/faceCheck";
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(activity);
        String token = (String) aputils.getSharedPreference("Authorization", "");
        HashMap<String, String> map = new HashMap<>();
        // Both skey and the bearer token are read from shared preferences each time a check runs.
        map.put("skey", (String) aputils.getSharedPreference("skey", ""));
        // The guest is attached to whatever order id was last stored under creat_order_id in
        // Label.
        map.put("order_id", Label.label.get("creat_order_id"));
        map.put("reside_name", username);
        map.put("reside_id_num", userIdnum);
        map.put("reside_phone", reside_phone);
        // If no ID card photos were stored, these values are null, and the loop below leaves them
        // out of the form.
        map.put("id_card_pro", Label.label.get("IDCardFront"));
        map.put("id_card_con", Label.label.get("IDCardBack"));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Like Gson for the JSON bodies, values that are null are left out.
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (e.getValue() != null) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        // The face goes up as a file part named check_in_face, with filename face.jpg and content
        // type image/jpeg.
        builder.addFormDataPart("check_in_face", "face.jpg", RequestBody.create(MediaType.parse("image/jpeg"), face));
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .post(builder.build())
                .build();
        App.getclient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
                LoadingCustom.dismissprogress();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                try {
                    // The body is read once into result and serves both the success test and the
                    // error parse.
                    String result = response.body().string();
                    Log.e("facecheck_result", result);
                    Message msg = mHandler.obtainMessage();
                    // Any body containing 成功 counts as passed, whatever status code came with it.
                    if (result.contains("成功")) {
                        msg.what = 1;
                    } else {
                        msg.obj = gson.fromJson(result, ErrorBean.class);
                        // Gson returns null for an empty body, so an empty answer becomes what 3
                        // rather than a refusal without an ErrorBean. A body that is not JSON
                        // throws instead and also ends as what 3 in the catch.
                        msg.what = msg.obj == null ? 3 : 2;
                    }
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    Log.e("_result", e.toString());
                    mHandler.sendEmptyMessage(3);
                }
            }
        });
    }

    /** what 1 passed, 2 refused (obj the ErrorBean), 3 no answer. */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread, so it can start activities and show toasts directly.
            if (msg.what == 1) {
                // The ID card photos belong to this guest only.
                Label.label.remove("IDCardFront");
                Label.label.remove("IDCardBack");
                startActivity(new Intent(FaceDetectActivity.this, SuccessActivity.class));
                finish();
            }
            if (msg.what == 2) {
                ErrorBean error = (ErrorBean) msg.obj;
                Intent intent = new Intent(FaceDetectActivity.this, VerifyErrorActivity.class);
                intent.putExtra("username", username);
                intent.putExtra("userIdnum", userIdnum);
                intent.putExtra("errormsg", error.getMessage());
                // A null error code is sent as an empty string, so the error screen receives a
                // String in both cases.
                intent.putExtra("errorcode", error.getErrorCode() == null ? "" : error.getErrorCode());
                startActivity(intent);
                // This screen is finished after both outcome 1 and outcome 2, so going back from
                // the next screen does not return here.
                finish();
            }
            if (msg.what == 3) {
                // what 3 keeps the user on this screen, so another photo can be taken and sent.
                CustomToast.showTextToas(FaceDetectActivity.this, "服务异常");
            }
        }
    };

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {
    }

    @Override
    public void showLoadFail(String msg) {
    }
}
