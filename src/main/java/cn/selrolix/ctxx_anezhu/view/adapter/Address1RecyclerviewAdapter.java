/*
 * Binds Baidu map search suggestions to two-line rows through RowAdapter, one row for each
 * SuggestionInfo.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

/**
 * Suggestions for the typed text: the key, and city plus district.
 */
public class Address1RecyclerviewAdapter extends RowAdapter<SuggestionResult.SuggestionInfo> {

    public Address1RecyclerviewAdapter(Context context, List<SuggestionResult.SuggestionInfo> data) {
        super(context, data, R.layout.item_two_line);
    }

    /**
     * City and district are joined with no separator; for example, city Beijing and district
     * Haidian show as BeijingHaidian.
     */
    @Override
    protected void bind(View row, SuggestionResult.SuggestionInfo item) {
        ((TextView) row.findViewById(R.id.item_title_tv)).setText(item.getKey());
        ((TextView) row.findViewById(R.id.item_sub_tv)).setText(item.getCity() + item.getDistrict());
    }
}
