package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.ArrayList;

/**
 * One month of the stay-range picker (MonthTimeAdapter): its days for DayTimeAdapter.
 */
public class MonthTimeEntity {

    private int year;
    private int month;
    private ArrayList<DayTimeEntity> list;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public ArrayList<DayTimeEntity> getList() {
        return list;
    }
}
