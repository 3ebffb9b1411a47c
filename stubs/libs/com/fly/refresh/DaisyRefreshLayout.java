// Stand-in for android-fly-refreshlayout's DaisyRefreshLayout (the library's daisy-styled refresh layout).
package com.fly.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class DaisyRefreshLayout extends BaseRefreshLayout {

    public DaisyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
