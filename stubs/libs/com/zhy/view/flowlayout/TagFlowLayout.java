// Stand-in for hongyang's TagFlowLayout (com.zhy:flowlayout-lib): tags from a TagAdapter, selected by a click.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * setAdapter rebuilds all tags and clears the selection. A click toggles that position, then the
 * select listener gets a copy of the set.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // as in the library, the tag views are built at once
    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> {
                // a click toggles the tag's selection
                if (!selected.remove(position)) selected.add(position);
                tag.setSelected(selected.contains(position));
                if (onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
                if (onTagClickListener != null) onTagClickListener.onTagClick(tag, position, this);
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }
}
