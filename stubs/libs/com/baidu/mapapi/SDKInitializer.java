// Stand-in for the Baidu map SDK's SDKInitializer: keeps the application context for the search classes.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    /** The context given to initialize (null before it); GeoCoder uses it. */
    public static Context getContext() {
        return context;
    }
}
