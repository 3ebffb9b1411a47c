/*
 * Screen that starts identity-card capture and then hands the user on to face detection. The
 * confirm button calls Verification, and the manual-entry link opens HandInputActivity. A result
 * with request code 102 brings a contentType extra. The photo saved at FileUtil's fixed path is
 * then compressed, Base64-encoded and stored in the static Label.label map under that contentType.
 * A front image is also passed to recIDCard. A back image leads to FaceDetectActivity with the
 * name, ID number and phone taken from Label.label, once camera permission (request code 100) is
 * held. If that permission has to be requested, onRequestPermissionsResult does the launch.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.view.AppImageUtils;
import cn.selrolix.ctxx_anezhu.view.view.FileUtil;
import cn.selrolix.ctxx_anezhu.view.view.Label;
import cn.selrolix.ctxx_anezhu.view.view.Verification;

import java.util.List;

/**
 * Implements the order-contract view only to satisfy the presenter; both of its callbacks do
 * nothing here.
 */
public class OcrActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.ocr_btn_ok)
    Button ocrBtnOk;
    @BindView(R.id.ocr_input_info)
    TextView ocrInputInfo;//手动录入
    /**
     * Created in initView with this activity, so it is only usable after initView has run; onClick
     * and onActivityResult depend on it.
     */
    private Verification verification;

    @Override
    protected void initPresenter() {
        // The presenter gets both the base class's activity reference and this view.
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocr;
    }

    @Override
    protected void initView() {
        super.initView();
        verification = new Verification(this);
        titleName.setText("信息录入");
        titleBack.setOnClickListener(this);
        ocrBtnOk.setOnClickListener(this);
        ocrInputInfo.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the three listeners registered in initView reach here, and
        // any other id falls through with no action.
        switch (v.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.ocr_btn_ok:
                // The capture step begins here; the image comes back to onActivityResult with
                // request code 102.
                verification.initAccessToken();
                break;
            case R.id.ocr_input_info://手动录入
                // Opens manual entry without finishing this screen, so Back returns here.
                Intent intent = new Intent(activity, HandInputActivity.class);
                startActivity(intent);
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
        // Binds the @BindView fields after the base onCreate, so the fields stay null for anything
        // that runs before this line.
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions are needed: other request codes, cancelled results and a missing
        // intent are ignored.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            String contentType = data.getStringExtra("contentType");
            // The image is read from the same fixed file path for both sides, not from the intent,
            // so each capture overwrites the last one on disk.
            String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    // Load, scale down, then Base64-encode; the encoded string, not the bitmap, is
                    // what gets kept.
                    Bitmap image = AppImageUtils.getImage(filePath);
                    Bitmap bitmap = AppImageUtils.compressScale(image);
                    String cardFrontbase64 = AppImageUtils.encodeImage(bitmap);
                    // Label.label is a shared static map, so the encoded front image stays there
                    // for later screens to read under the key "IDCardFront".
                    Label.label.put("IDCardFront", cardFrontbase64);
                    // The recognition step reads the file at the saved path.
                    verification.recIDCard("front", filePath);
                } else if ("IDCardBack".equals(contentType)) {
                    Bitmap image = AppImageUtils.getImage(filePath);
                    Bitmap bitmap = AppImageUtils.compressScale(image);
                    String idCardBackbase64 = AppImageUtils.encodeImage(bitmap);
                    Label.label.put("IDCardBack", idCardBackbase64);
                    // These values are read from the shared map, so they must already have been
                    // stored by an earlier step or they come back null and go out as null extras.
                    String ocr_name = Label.label.get("ocr_name");
                    String ocr_idNumber = Label.label.get("ocr_idNumber");
                    // Face detection needs the camera; without the grant, the launch is postponed
                    // to onRequestPermissionsResult using request code 100.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
                    } else {//如果授权了就进行下一步
                        String home_phone = Label.label.get("home_phone");

                        // The extra keys "username", "userIdnum" and "reside_phone" must match
                        // what FaceDetectActivity reads; the same three are sent from
                        // onRequestPermissionsResult.
                        Intent discern = new Intent(activity, FaceDetectActivity.class);
                        discern.putExtra("username", ocr_name);
                        discern.putExtra("userIdnum", ocr_idNumber);
                        discern.putExtra("reside_phone", home_phone);
                        startActivity(discern);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request code 100 continues; a denial or an empty result (an interrupted
        // request) leaves the user on this screen. The values are re-read from Label.label at this
        // moment.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent discern = new Intent(activity, FaceDetectActivity.class);
            discern.putExtra("username", Label.label.get("ocr_name"));
            discern.putExtra("userIdnum", Label.label.get("ocr_idNumber"));
            discern.putExtra("reside_phone", Label.label.get("home_phone"));
            startActivity(discern);
        }
    }
}
