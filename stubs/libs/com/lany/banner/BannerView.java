// Stand-in for lany192's BannerView (com.lany:BannerView): the items' images in a ViewPager, the title below.
package com.lany.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Unlike the library's banner, the pages here neither turn by themselves nor loop, and no page
 * indicator is drawn.
 */
public class BannerView extends RelativeLayout {
    private final ViewPager pager;
    private final TextView title;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(title, lp);
    }

    public <T> void setAdapter(final BannerAdapter<T> adapter) {
        pager.clearOnPageChangeListeners();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                adapter.bindImage(image, adapter.items.get(position));
                image.setOnClickListener(v -> adapter.onItemClicked(position, adapter.items.get(position)));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.bindTitle(title, adapter.items.get(position));
            }
        });
        if (!adapter.items.isEmpty()) adapter.bindTitle(title, adapter.items.get(0));
    }
}
