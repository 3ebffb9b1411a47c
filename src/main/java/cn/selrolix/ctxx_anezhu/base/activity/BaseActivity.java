package cn.selrolix.ctxx_anezhu.base.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the views, creates the presenter, then runs
 * initView, initData and initListener. A screen closes on the "exit_app" broadcast (logout).
 */
public abstract class BaseActivity<P> extends AppCompatActivity {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    protected P mPresenter;
    protected Activity activity;
    protected Context context;

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        context = activity = this;
        ACTIVITIES.add(this);
        IntentFilter filter = new IntentFilter("exit_app");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(exitReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(exitReceiver, filter);
        }
        initPresenter();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(exitReceiver);
        ACTIVITIES.remove(this);
        super.onDestroy();
    }

    protected abstract void initPresenter();

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /** Closes every open screen of the given class. */
    public void finishActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(ACTIVITIES)) {
            if (a.getClass() == cls) {
                a.finish();
            }
        }
    }

    /** Asks the user to switch Bluetooth on when it is off (the locks are reached over it). */
    protected void bluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    /** The folder a downloaded update apk is saved in. */
    protected String apkpath() {
        return getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
