// Stand-in for lany192's BannerAdapter (com.lany:BannerView): binds each item's image and title.
package com.lany.banner;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class BannerAdapter<T> {
    final List<T> items;

    public BannerAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract void bindImage(ImageView imageView, T item);

    protected abstract void bindTitle(TextView titleText, T item);

    public abstract void onItemClicked(int position, T item);
}
