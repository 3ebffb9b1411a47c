/*
 * Lets the user enter or correct a name and ID number, validates both, and then moves on to face
 * detection. initView fills the fields from the username and userIdnum extras, so a caller can
 * prefill them. Pressing the button checks the name, runs IDCardValidate and checks the camera
 * permission. It then starts FaceDetectActivity with the data and closes this screen.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.app.utils.IDCardValidate;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;

import java.text.ParseException;
import java.util.List;

/**
 * 手动输入Activity
 */
public class HandInputActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.handinput_et_name)
    EditText handinputEtName;
    @BindView(R.id.handinput_et_idnum)
    EditText handinputEtIdnum;
    @BindView(R.id.handinput_btn)
    Button handinputBtn;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_input;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("信息录入");
        handinputBtn.setOnClickListener(this);
        titleBack.setOnClickListener(this);
        Intent intent = getIntent();
        String username = intent.getStringExtra("username");
        String userIdnum = intent.getStringExtra("userIdnum");
        // A missing extra gives null, and setText treats null as empty text, so that field starts
        // blank.
        handinputEtName.setText(username);
        handinputEtIdnum.setText(userIdnum);
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        // The back area closes the screen; the button runs the validation chain below.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.handinput_btn:
                String name = handinputEtName.getText().toString().trim();
                String idnum = handinputEtIdnum.getText().toString().trim();
                try {
                    // An empty result is treated as a pass. Any other result is shown as the toast
                    // text in the else branch.
                    String isidnum = IDCardValidate.cardvalidate(idnum);
                    // The name is checked before the ID result is used, so when both are wrong
                    // only the name prompt appears.
                    if (!TextUtils.isEmpty(name)) {
                        if (TextUtils.isEmpty(isidnum)) {
                            // Face detection needs the camera. Without that permission, a request
                            // is raised with request code 100 and nothing else happens on this
                            // press; a grant repeats the press (onRequestPermissionsResult).
                            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
                                return;
                            }
                            // The phone number is read from the shared Label.label store under
                            // home_phone and is passed on as reside_phone.
                            String home_phone = Label.label.get("home_phone");
                            Intent discern = new Intent(activity, FaceDetectActivity.class);
                            discern.putExtra("username", name);
                            discern.putExtra("userIdnum", idnum);
                            discern.putExtra("reside_phone", home_phone);
                            startActivity(discern);
                            // finish() removes this screen, so going back from face detection does
                            // not return here.
                            finish();
                        } else {
                            CustomToast.showTextToas(this, "" + isidnum);
                        }
                    } else {
                        CustomToast.showTextToas(this, "请输入姓名");
                    }
                } catch (ParseException e) {
                    // A ParseException from the validator is only printed, and the press then has
                    // no visible effect.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays, hence the length check. A denial leaves
        // the screen as it was.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handinputBtn.performClick();
        }
    }
}
