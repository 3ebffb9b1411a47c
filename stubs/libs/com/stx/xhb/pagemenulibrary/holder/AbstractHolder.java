// Stand-in for PageMenuLayout's AbstractHolder (xiaohaibin PageMenuLayout, on androidx RecyclerView).
package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * initView runs in the constructor, before any bindView.
 */
public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {

    public AbstractHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int pos);
}
