package cn.selrolix.ctxx_anezhu.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's preferences file "an_e_zhu": ints and strings. A value is read back with
 * the type of the default that is passed in.
 */
public class SharedPreferencesUtil {

    public static final String FILE_NAME = "an_e_zhu";

    private final SharedPreferences sp;

    public SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}
