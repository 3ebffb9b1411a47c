// Stand-in for android-gif-drawable's GifImageView: an ImageView whose src is shown as a GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() != null) setImageDrawable(new GifDrawable(getDrawable()));
    }
}
