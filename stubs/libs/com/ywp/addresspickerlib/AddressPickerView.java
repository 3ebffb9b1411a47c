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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AddressPickerView extends LinearLayout {
    private final TextView trail;
    private final ListView list;
    private final Division root;
    private OnAddressPickerSureListener listener;

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String districtCode);
    }

    public AddressPickerView(Context context) {
        this(context, null);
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
        root = load(context);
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

    private static Division load(Context context) {
        Division root = new Division(null, "", null);
        Division[] last = {root, null, null};
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("divisions.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split(" ", 2);
                int level = f[0].length() / 2; // 1 province, 2 city, 3 district
                if (level < 1 || level > 3) { // the "#" line on top
                    continue;
                }
                Division d = new Division(f[0], f[1], last[level - 1]);
                d.parent.children.add(d);
                if (level < 3) {
                    last[level] = d;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("assets/divisions.txt", e);
        }
        return root;
    }

    private static class Division {
        final String code;
        final String name;
        final Division parent;
        final List<Division> children = new ArrayList<>();

        Division(String code, String name, Division parent) {
            this.code = code;
            this.name = name;
            this.parent = parent;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
