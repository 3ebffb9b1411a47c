package cn.selrolix.ctxx_anezhu.app.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cn.selrolix.ctxx_anezhu.view.view.city.CityBean;

/** Lists of CityBean kept as JSON in the preferences handed to setPreferences ("an_e_zhu"). */
public class ListDataSaveUtil {

    private static SharedPreferences preferences;

    public static void setPreferences(SharedPreferences sp) {
        preferences = sp;
    }

    /** The stored list, or an empty one when nothing is stored under the tag. */
    public static List<CityBean> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<CityBean>>() {
        }.getType());
    }
}
