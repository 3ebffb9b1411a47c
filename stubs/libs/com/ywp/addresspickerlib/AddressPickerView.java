// Stand-in for AddressPickerLib's AddressPickerView: pick a province, its city, then its district from China's
// divisions (assets/divisions.txt); the listener gets "province,city,district" and their codes. Tapping the
// line on top starts again from the provinces.
package com.ywp.addresspickerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Division.load builds the tree once. Each list shows one node's children. Tapping a node with
 * children goes down a level, and tapping a childless node reports it with its parent and
 * grandparent.
 */
public class AddressPickerView extends LinearLayout {
    private final TextView trail;
    private final ListView list;
    private final Division root;
    private OnAddressPickerSureListener listener;

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String districtCode);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        trail = new TextView(context);
        trail.setPadding(pad, pad, pad, pad);
        list = new ListView(context);
        addView(trail);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 25 * pad));
        root = Division.load(context);
        trail.setOnClickListener(v -> show(root));
        show(root);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    private void show(final Division at) {
        String picked = "";
        for (Division d = at; d != root; d = d.parent) {
            picked = d.name + " " + picked;
        }
        trail.setText(at == root ? "请选择省份" : picked.trim());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, at.children));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Division d = at.children.get(position);
            if (!d.children.isEmpty()) {
                show(d);
            } else if (listener != null) {
                Division city = d.parent, province = city.parent;
                listener.onSureClick(province.name + "," + city.name + "," + d.name, province.code, city.code, d.code);
            }
        });
    }
}
