/*
 * Shows each string of a list as one item_one_line text row through CellAdapter. NationalAdapter
 * reuses it for fixed arrays by wrapping them with Arrays.asList.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;

import java.util.List;

/**
 * The purposes of stay the server offers, one text row each.
 */
public class PurposeAdapter extends CellAdapter<String> {

    public PurposeAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_one_line);
    }

    @Override
    protected void bind(View cell, String item, int position) {
        ((TextView) cell.findViewById(R.id.item_one_line_tv)).setText(item);
    }
}
