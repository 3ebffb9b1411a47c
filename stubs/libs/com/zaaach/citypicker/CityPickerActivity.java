// Stand-in for citypicker 1.x's CityPickerActivity: lists the located city (extra "location_city") and China's
// cities (assets/divisions.txt); the tapped one is the result under "picked_city".
package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CityPickerActivity extends Activity {
    public static final String KEY_PICKED_CITY = "picked_city";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> cities = new ArrayList<>(cities(getIntent().getStringExtra("location_city")));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, cities.get(position)));
            finish();
        });
        setContentView(list);
    }

    /** City level: a municipality's 市辖区/县 stand for the province; the 直辖县级 groups list their county-level cities. */
    private Set<String> cities(String located) {
        Set<String> cities = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(located)) {
            cities.add(located);
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open("divisions.txt"), StandardCharsets.UTF_8))) {
            String province = null;
            boolean direct = false;
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split(" ", 2);
                if (f[0].length() == 2) {
                    province = f[1];
                } else if (f[0].length() == 4) {
                    direct = f[1].endsWith("直辖县级行政区划");
                    if (!direct) {
                        cities.add(f[1].equals("市辖区") || f[1].equals("县") ? province : f[1]);
                    }
                } else if (f[0].length() == 6 && direct) {
                    cities.add(f[1]);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("assets/divisions.txt", e);
        }
        return cities;
    }
}
