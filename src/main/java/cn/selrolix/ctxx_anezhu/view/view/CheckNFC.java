package cn.selrolix.ctxx_anezhu.view.view;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;

import cn.selrolix.ctxx_anezhu.view.activity.IDCardActivity;
import cn.selrolix.ctxx_anezhu.view.activity.OcrActivity;

/** Starts the guest check-in flow. */
public class CheckNFC {

    /**
     * Opens the NFC ID-card reader where the device has NFC, else the photo (OCR) input; both also
     * offer typing the ID in by hand. mode 1 checks a guest in, 2 adds a co-resident; the screens
     * that follow do the same for both (the order is in Label "creat_order_id").
     */
    public void initNfc(Activity activity, int mode) {
        boolean hasNfc = NfcAdapter.getDefaultAdapter(activity) != null;
        activity.startActivity(new Intent(activity, hasNfc ? IDCardActivity.class : OcrActivity.class));
    }
}
