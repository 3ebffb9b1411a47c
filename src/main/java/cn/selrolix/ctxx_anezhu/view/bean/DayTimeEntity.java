/*
 * One calendar day, with its month, year and monthPosition set by the constructor. dayPosition is
 * set only through its setter, and status starts at 0 because nothing here assigns it. Day, month
 * and year are stored as given, with no range checks.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class DayTimeEntity {

    private int day;
    private int month;
    private int year;
    private int monthPosition;
    private int dayPosition;
    private int status;

    public DayTimeEntity(int day, int month, int year, int monthPosition) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.monthPosition = monthPosition;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonthPosition() {
        return monthPosition;
    }

    public void setMonthPosition(int monthPosition) {
        this.monthPosition = monthPosition;
    }

    public void setDayPosition(int dayPosition) {
        this.dayPosition = dayPosition;
    }

    public int getStatus() {
        return status;
    }
}
