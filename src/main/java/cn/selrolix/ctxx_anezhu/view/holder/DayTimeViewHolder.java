/*
 * Looks up the day text and its enclosing view once, when the holder is built. Recycled cells then
 * reuse these references without searching the view tree again.
 */
package cn.selrolix.ctxx_anezhu.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;

/** One day cell of item_recycler_selectday. */
public class DayTimeViewHolder extends RecyclerView.ViewHolder {

    public TextView select_txt_day;
    public View select_ly_day;

    public DayTimeViewHolder(View itemView) {
        super(itemView);
        select_txt_day = itemView.findViewById(R.id.select_txt_day);
        select_ly_day = itemView.findViewById(R.id.select_ly_day);
    }
}
