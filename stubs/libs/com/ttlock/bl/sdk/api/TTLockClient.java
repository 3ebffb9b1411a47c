// Stand-in for the TTLock SDK's TTLockClient: scans Bluetooth LE for locks; init, reset and unlock need no
// device here and fail with a LockError when the lock data or MAC is empty. Callbacks run on the main thread.
package com.ttlock.bl.sdk.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.callback.InitLockCallback;
import com.ttlock.bl.sdk.callback.ResetLockCallback;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TTLockClient {
    private static final TTLockClient DEFAULT = new TTLockClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner scanner;
    private ScanCallback scan;
    private int records;

    public static TTLockClient getDefault() {
        return DEFAULT;
    }

    /** Nothing to prepare: the scan uses Android's Bluetooth adapter directly. */
    public void prepareBTService(Context context) {
    }

    public void stopBTService() {
        stopScanLock();
    }

    /** Reports every Bluetooth LE device in range (each advertisement) as a lock. */
    public void startScanLock(final ScanLockCallback callback) {
        stopScanLock();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            main.post(() -> callback.onFail(LockError.BLUETOOTH_OFF));
            return;
        }
        scan = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
                ExtendedBluetoothDevice device = new ExtendedBluetoothDevice(
                        name != null ? name : result.getDevice().getName(), result.getDevice().getAddress());
                main.post(() -> callback.onScanLockSuccess(device));
            }

            @Override
            public void onScanFailed(int errorCode) {
                main.post(() -> callback.onFail(LockError.SCAN_FAILED));
            }
        };
        scanner.startScan(scan);
    }

    public void stopScanLock() {
        if (scan != null) {
            scanner.stopScan(scan);
            scan = null;
        }
    }

    /** The lock data records the lock's MAC and name. */
    public void initLock(ExtendedBluetoothDevice device, final InitLockCallback callback) {
        if (device == null || TextUtils.isEmpty(device.getAddress())) {
            main.post(() -> callback.onFail(LockError.DATA_FORMAT_ERROR));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("lockMac", device.getAddress());
        data.put("lockName", device.getName());
        final String lockData = new JSONObject(data).toString();
        main.post(() -> callback.onInitLockSuccess(lockData));
    }

    public void resetLock(String lockData, String lockMac, final ResetLockCallback callback) {
        if (TextUtils.isEmpty(lockData) || TextUtils.isEmpty(lockMac)) {
            main.post(() -> callback.onFail(LockError.DATA_FORMAT_ERROR));
            return;
        }
        main.post(callback::onResetLockSuccess);
    }

    /** Succeeds with the action asked for; the battery is unknown (-1), the record id counts up. */
    public void controlLock(final int controlAction, String lockData, String lockMac, final ControlLockCallback callback) {
        if (TextUtils.isEmpty(lockData) || TextUtils.isEmpty(lockMac)) {
            main.post(() -> callback.onFail(LockError.DATA_FORMAT_ERROR));
            return;
        }
        final int uniqueId = ++records;
        main.post(() -> callback.onControlLockSuccess(controlAction, -1, uniqueId));
    }
}
