/*
 * Shows why an identity check failed during check-in, and lets the user leave or retry by manual
 * entry. onCreate reads the name, ID number, error text and error code from the launching Intent.
 * One listed set of codes gets only the error text, while any other code shows the name and ID
 * with a retry button. The title back area, the hardware back key and the retry button all ask
 * finishActivity to close the same four earlier screens first. The retry button then reopens
 * HandInputActivity with the name and ID as extras.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;

import java.util.List;

public class VerifyErrorActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    @BindView(R.id.verify_tv_name)
    TextView verifyTvName;
    @BindView(R.id.verify_tv_idnum)
    TextView verifyTvIdnum;
    @BindView(R.id.verify_btn)
    Button verifyBtn;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.verify_tv_msg)
    TextView verifyTvMsg;
    @BindView(R.id.verify_ll1)
    LinearLayout verifyLl1;
    @BindView(R.id.verify_ll2)
    LinearLayout verifyLl2;


    private String userIdnum, username;
    /**
     * Only code 1 is handled: obj is shown as a toast, and a null obj appears as "null" through
     * string concatenation.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (msg.what == 1) {
                CustomToast.showTextToas(VerifyErrorActivity.this, msg.obj + "");
            }
        }

    };

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleName.setText("办理入住");
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userIdnum = intent.getStringExtra("userIdnum");
        String errormsg = intent.getStringExtra("errormsg");
        // The Intent must carry errorcode. If it is missing, getStringExtra returns null and the
        // equals call below throws.
        String errorcode = intent.getStringExtra("errorcode");

        // For these seven codes only the error text is shown. The name and ID rows and the retry
        // button are hidden, so leaving is the only way out of the screen.
        if (errorcode.equals("0103022") || errorcode.equals("0103018") || errorcode.equals("0103020") || errorcode.equals("0103007")
                || errorcode.equals("0201013") || errorcode.equals("0100080") || errorcode.equals("0400000")) {
            verifyTvMsg.setText(errormsg);
            verifyLl1.setVisibility(View.GONE);
            verifyLl2.setVisibility(View.GONE);
            verifyBtn.setVisibility(View.GONE);
        } else {
            // For any other code the name and ID are shown and the retry button stays visible.
            verifyTvName.setText(username);
            verifyTvIdnum.setText(userIdnum);
        }


        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four earlier screens are closed before this one, so leaving does not return
                // to any of them.
                finishActivity(IDCardActivity.class);
                finishActivity(OcrActivity.class);
                finishActivity(HandInputActivity.class);
                finishActivity(Wait_into_OrderActivity.class);
                VerifyErrorActivity.this.finish();
            }
        });
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity(IDCardActivity.class);
                finishActivity(OcrActivity.class);
                finishActivity(HandInputActivity.class);
                finishActivity(Wait_into_OrderActivity.class);
                // The name and ID go back under the same extra keys this screen received, so
                // HandInputActivity can prefill them.
                Intent intent = new Intent(VerifyErrorActivity.this, HandInputActivity.class);
                intent.putExtra("username", username);
                intent.putExtra("userIdnum", userIdnum);
                startActivity(intent);
                VerifyErrorActivity.this.finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(String msg) {

    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the release of the back key is taken over, and returning true consumes it. Every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finishActivity(IDCardActivity.class);
            finishActivity(OcrActivity.class);
            finishActivity(HandInputActivity.class);
            finishActivity(Wait_into_OrderActivity.class);
            VerifyErrorActivity.this.finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {

    }
}
