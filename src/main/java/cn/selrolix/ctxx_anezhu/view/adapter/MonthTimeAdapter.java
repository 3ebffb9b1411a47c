package cn.selrolix.ctxx_anezhu.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The months of the stay-range picker. HomeFragment only declares one and redraws it when a day is
 * picked; nothing builds it, so only the type is needed.
 */
public abstract class MonthTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
