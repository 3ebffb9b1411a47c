// Stand-in for Baidu's MapView: a plain View holding its BaiduMap; it draws the map's centre and the user's position as text.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only this inflation constructor exists here, unlike Baidu's MapView, which can also be built
     * in code from a Context.
     */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float line = paint.getTextSize() * 1.5f;
        MapStatus status = map.getMapStatus();
        if (status.target != null) {
            canvas.drawText("中心 " + status.target + " 级别 " + status.zoom, line / 2, line, paint);
        }
        MyLocationData me = map.shownLocation();
        if (me != null) {
            canvas.drawText("我的位置 " + me.latitude + ", " + me.longitude, line / 2, 2 * line, paint);
        }
    }
}
