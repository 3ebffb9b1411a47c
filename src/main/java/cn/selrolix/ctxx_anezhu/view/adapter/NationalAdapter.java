package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;

import java.util.Arrays;

/**
 * One text row per item of a fixed choice list (nations, ID types, house types, streets), as in
 * PurposeAdapter.
 */
public class NationalAdapter extends PurposeAdapter {

    public NationalAdapter(Context context, String[] items) {
        super(context, Arrays.asList(items));
    }
}
