/*
 * Binds Baidu POI results to two-line rows through RowAdapter, with the name above and the address
 * below.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Places near the current location: name and address.
 */
public class AddressRecyclerviewAdapter extends RowAdapter<PoiInfo> {

    public AddressRecyclerviewAdapter(Context context, List<PoiInfo> data) {
        super(context, data, R.layout.item_two_line);
    }

    /**
     * Each field is set on every bind, so a recycled row never keeps a previous place's text.
     */
    @Override
    protected void bind(View row, PoiInfo item) {
        ((TextView) row.findViewById(R.id.item_title_tv)).setText(item.getName());
        ((TextView) row.findViewById(R.id.item_sub_tv)).setText(item.getAddress());
    }
}
