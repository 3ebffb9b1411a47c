package cn.selrolix.ctxx_anezhu.app.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.view.view.city.City1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The lists the screens read from the preferences "an_e_zhu" (as JSON lists of CityBean) that the
 * backend never sends: the nations (ids are the GB 3304 codes, which the screens send and the
 * server hands back), the regions of view.view.city.City1 with their pinyin initials, and the
 * index letters of those regions. Written when missing.
 */
public class BaseData {

    private static final String[] NATIONS = {"汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族",
            "布依族", "朝鲜族", "满族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族",
            "傈僳族", "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族",
            "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族",
            "普米族", "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族",
            "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族"};

    /** The pinyin initial of each region of City1.DATA, in its order. */
    private static final String INITIALS = "BTHSNLJHSJZAFJSHHHGGHCSGYXSGQNXXATG";

    public static void save(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SharedPreferencesUtil.FILE_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = sp.edit();
        if (!sp.contains("nationBeans")) {
            List<Map<String, Object>> nations = new ArrayList<>();
            for (int i = 0; i < NATIONS.length; i++) {
                nations.add(bean("id", String.format("%02d", i + 1), "name", NATIONS[i]));
            }
            nations.add(bean("id", "98", "name", "外籍血统中国籍人士"));
            nations.add(bean("id", "97", "name", "其他"));
            editor.putString("nationBeans", gson.toJson(nations));
        }
        if (!sp.contains("cityBeans") || !sp.contains("indexString")) {
            List<Map<String, Object>> cities = new ArrayList<>();
            TreeSet<String> letters = new TreeSet<>();
            City1[] regions = gson.fromJson(City1.DATA, City1[].class);
            for (int i = 0; i < regions.length; i++) {
                String letter = INITIALS.substring(i, i + 1);
                Map<String, Object> bean = bean("name", regions[i].nation, "sortLetters", letter);
                bean.put("ischeck", false);
                cities.add(bean);
                letters.add(letter);
            }
            editor.putString("cityBeans", gson.toJson(cities));
            editor.putString("indexString", gson.toJson(letters));
        }
        editor.apply();
    }

    private static Map<String, Object> bean(String k1, String v1, String k2, String v2) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put(k1, v1);
        bean.put(k2, v2);
        return bean;
    }
}
