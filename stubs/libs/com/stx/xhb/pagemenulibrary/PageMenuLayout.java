// Stand-in for xiaohaibin's PageMenuLayout: menu items in grid pages (rows x columns) in a ViewPager.
package com.stx.xhb.pagemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.List;

/**
 * setPageDatas cuts the list into pages of rowCount × spanCount, which is 10 items. Each page the
 * ViewPager asks for becomes a 5-column RecyclerView grid, whose holders get the item's index in
 * the whole list.
 */
public class PageMenuLayout<T> extends RelativeLayout {
    private final ViewPager pager;
    private final int rowCount = 2, spanCount = 5; // the library's defaults: the app's layout sets no others
    private int pageCount;

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                // as tall as its tallest page
                if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
                    int height = 0;
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        height = Math.max(height, getChildAt(i).getMeasuredHeight());
                    }
                    heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPageDatas(final List<T> datas, final PageMenuViewHolderCreator creator) {
        final int pageSize = rowCount * spanCount;
        // Rounds up: 23 items give (23 + 9) / 10 = 3 pages, the last holding 3; an empty list
        // gives 0.
        pageCount = (datas.size() + pageSize - 1) / pageSize;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                final int first = page * pageSize;
                RecyclerView grid = new RecyclerView(getContext());
                grid.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
                grid.setAdapter(new RecyclerView.Adapter<AbstractHolder>() {
                    @Override
                    public AbstractHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return creator.createHolder(LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false));
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onBindViewHolder(AbstractHolder holder, int position) {
                        // pos is the item's index in the whole list
                        holder.bindView(holder, datas.get(first + position), first + position);
                    }

                    @Override
                    public int getItemCount() {
                        return Math.min(pageSize, datas.size() - first);
                    }
                });
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }
}
