// Stand-in for the eidlink SDK's EidLinkSEFactory: a reader that, when a card is held to the phone, tells the
// handler the read started, then hands the card's id (hex) as the request id that the app's /cipher service
// decodes; a card that is not an ID card (not NFC-B) fails with -93002. The eidlink server is not used.
package com.eidlink.idocr.sdk;

import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.os.Handler;

import java.util.Arrays;

public class EidLinkSEFactory {
    private static final int READ_CARD_START = 10000001;
    private static final int READ_CARD_SUCCESS = 30000003;
    private static final int READ_CARD_FAILED = 90000009;
    private static final int NOT_ID_CARD = -93002;

    public static EidLinkSE getEidLinkSEForNfc(final Handler handler, Context context, String appId, String ip, int port, int envCode) {
        return new EidLinkSE() {
            private NfcAdapter adapter;
            private Activity activity;

            @Override
            public void enableReaderMode(NfcAdapter adapter, Activity activity) {
                this.adapter = adapter;
                this.activity = activity;
                adapter.enableReaderMode(activity, tag -> read(handler, tag),
                        NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
            }

            @Override
            public void disableReaderMode() {
                if (adapter != null) {
                    adapter.disableReaderMode(activity);
                }
            }
        };
    }

    private static void read(Handler handler, Tag tag) {
        handler.sendEmptyMessage(READ_CARD_START);
        if (!Arrays.asList(tag.getTechList()).contains(NfcB.class.getName())) {
            handler.obtainMessage(READ_CARD_FAILED, NOT_ID_CARD, 0).sendToTarget();
            return;
        }
        StringBuilder id = new StringBuilder();
        for (byte b : tag.getId()) {
            id.append(String.format("%02X", b));
        }
        handler.obtainMessage(READ_CARD_SUCCESS, id.toString()).sendToTarget();
    }
}
