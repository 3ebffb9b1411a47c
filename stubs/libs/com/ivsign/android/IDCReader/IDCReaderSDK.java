// Stand-in for IDCReaderSDK, the ID-card photo decoder (native in the real jar). wltInit checks for its licence
// files; the photo codec is not rebuilt (the app's backend decodes the card), so wltGetBMP writes no picture.
package com.ivsign.android.IDCReader;

import java.io.File;

public class IDCReaderSDK {
    /** 0 when dir holds base.dat and license.lic, else -1. */
    public static int wltInit(String dir) {
        return new File(dir, "base.dat").exists() && new File(dir, "license.lic").exists() ? 0 : -1;
    }

    /** Always -1: no decoder here. */
    public static int wltGetBMP(byte[] wlt, byte[] key) {
        return -1;
    }
}
