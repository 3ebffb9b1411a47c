// Stand-in for citypicker 1.x's CityPickerActivity: lists the located city (extra "location_city") and China's
// cities (assets/divisions.txt); the tapped one is the result under "picked_city".
package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ywp.addresspickerlib.Division;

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
        for (Division province : Division.load(this).children) {
            for (Division city : province.children) {
                if (city.name.endsWith("直辖县级行政区划")) {
                    for (Division county : city.children) {
                        cities.add(county.name);
                    }
                } else {
                    cities.add(city.name.equals("市辖区") || city.name.equals("县") ? province.name : city.name);
                }
            }
        }
        return cities;
    }
}
