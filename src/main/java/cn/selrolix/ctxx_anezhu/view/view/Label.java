/*
 * Static maps shared by the whole process, through which screens pass values by string key;
 * nothing here clears an entry, so it stays until overwritten.
 */
package cn.selrolix.ctxx_anezhu.view.view;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.selrolix.ctxx_anezhu.view.bean.OrderInfoBean;

/** Values the screens hand to each other. */
public class Label {

    public static Map<String, String> label = new HashMap<>();
    public static Map<String, Integer> label1 = new HashMap<>();
    public static Map<String, List<OrderInfoBean.DataObjectBean.ResideInfoBean>> maps = new HashMap<>();
}
