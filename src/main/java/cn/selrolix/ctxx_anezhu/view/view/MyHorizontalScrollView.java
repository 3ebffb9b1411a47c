/*
 * Mirrors this view's horizontal scroll offset onto one linked view, leaving that view's vertical
 * offset as it is.
 */
package cn.selrolix.ctxx_anezhu.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A HorizontalScrollView that moves a linked one along with it (the room-state header and grid). */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private MyHorizontalScrollView linked;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(MyHorizontalScrollView view) {
        linked = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // When two views link to each other, this equality check ends the echo once both offsets
        // match.
        if (linked != null && linked.getScrollX() != l) {
            linked.scrollTo(l, linked.getScrollY());
        }
    }
}
