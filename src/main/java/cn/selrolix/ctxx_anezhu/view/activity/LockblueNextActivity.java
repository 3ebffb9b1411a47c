/*
 * Drives the TTLock client in a fixed order. The Bluetooth service is prepared in onCreate, a scan
 * starts when the add button is tapped, the first lock reported is initialised, and the service is
 * stopped in onDestroy. The progress dialog stays up from the start of the scan until
 * initialisation succeeds or either step fails. On failure the screen shows the error's text and
 * stays open, so the button can be pressed again.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.InitLockCallback;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

import java.util.List;

/**
 * Adds a Bluetooth lock for BindingLockActivity (request 404): scans for the lock, initialises the
 * first one found and returns its "lockData" and "lockname".
 */
public class LockblueNextActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView, View.OnClickListener {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.add_lock_btn)
    Button addLockBtn;
    // Set while scanning; the first lock found ends the scan, later results are ignored.
    private boolean scanning;

    @Override
    protected void initPresenter() {
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lockblue_next;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any scan can be started from the button, and is paired with stopBTService in
        // onDestroy.
        TTLockClient.getDefault().prepareBTService(getApplicationContext());
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("添加门锁");
        titleBack.setOnClickListener(this);
        addLockBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.add_lock_btn:
                scanlock();
                break;
        }
    }

    private void scanlock() {
        LoadingCustom.showprogress(activity, "正在搜索门锁...", true);
        // The flag is set before the scan starts, so the first result the callback receives gets
        // past the guard below.
        scanning = true;
        TTLockClient.getDefault().startScanLock(new ScanLockCallback() {
            @Override
            public void onScanLockSuccess(ExtendedBluetoothDevice device) {
                // The scan callback can report several devices. Once the first is taken, this
                // check drops the rest until a new scan sets the flag again.
                if (!scanning) {
                    return;
                }
                scanning = false;
                // The scan is stopped before initLock runs on the chosen device.
                TTLockClient.getDefault().stopScanLock();
                initlock(device);
            }

            @Override
            public void onFail(LockError error) {
                // Clearing the flag makes any late scan result be ignored. Tapping the button
                // again starts a fresh scan.
                scanning = false;
                LoadingCustom.dismissprogress();
                CustomToast.showTextToas(activity, error + "");
            }
        });
    }

    private void initlock(final ExtendedBluetoothDevice device) {
        TTLockClient.getDefault().initLock(device, new InitLockCallback() {
            @Override
            public void onInitLockSuccess(String lockData) {
                LoadingCustom.dismissprogress();
                Intent intent = getIntent();
                // The launching intent is reused as the result, so any extras the caller sent come
                // back alongside lockData and lockname.
                intent.putExtra("lockData", lockData);
                intent.putExtra("lockname", device.getName());
                // RESULT_OK is set before finish so the caller receives these extras. Leaving with
                // the back button returns the default canceled result instead.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(LockError error) {
                LoadingCustom.dismissprogress();
                // The scan has already been stopped at this point, so a retry needs another tap,
                // which scans from the beginning.
                CustomToast.showTextToas(activity, error + "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Bluetooth service is stopped whether or not a lock was added.
        TTLockClient.getDefault().stopBTService();
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {
    }

    @Override
    public void showLoadFail(String msg) {
    }
}
