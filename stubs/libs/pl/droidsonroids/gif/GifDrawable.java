// Stand-in for android-gif-drawable's GifDrawable (native decoder): shows the image's still (first) frame.
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class GifDrawable extends Drawable implements Animatable {
    private final Drawable still;
    private boolean running;

    GifDrawable(Drawable still) {
        this.still = still;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    // a still frame has no loops to count
    public void setLoopCount(int loopCount) {
    }

    @Override
    public void draw(Canvas canvas) {
        // Always draws the wrapped still image, even after start(); the library's GifDrawable
        // draws its current decoded frame and advances the frames while running.
        still.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        still.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return still.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return still.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        still.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        still.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return still.getOpacity();
    }
}
