// Stand-in for the eidlink SDK's EidLinkSE: the NFC ID-card reader.
package com.eidlink.idocr.sdk;

import android.app.Activity;
import android.nfc.NfcAdapter;

public interface EidLinkSE {
    void enableReaderMode(NfcAdapter adapter, Activity activity);

    void disableReaderMode();
}
