/*
 * Lets the image picker draw its pictures with Glide: both load methods load the path into the
 * view, and clearing the cache clears Glide's memory cache for the whole application.
 */
package cn.selrolix.ctxx_anezhu.view.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

import cn.selrolix.ctxx_anezhu.app.application.App;

/** Draws the image picker's pictures with Glide. */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // Grid thumbnails are center-cropped to fill the view; the preview below loads without any
        // crop.
        Glide.with(imageView.getContext()).load(imagePath).centerCrop().into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(App.getApp()).clearMemory();
    }
}
