/*
 * Declares an empty public class with no fields or methods.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class UpdataCalendar {
}
