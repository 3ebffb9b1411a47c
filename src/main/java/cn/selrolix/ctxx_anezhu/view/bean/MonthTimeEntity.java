package cn.selrolix.ctxx_anezhu.view.bean;

/**
 * One month of the stay-range picker; HomeFragment names it only as a type.
 */
public class MonthTimeEntity {
}
