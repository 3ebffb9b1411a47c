/*
 * Renders a grid of calendar day cells and turns taps on them into a check-in/check-out range. The
 * range is held in the static HomeFragment.startDay and HomeFragment.stopDay, which every instance
 * of this adapter reads and writes. Taps rewrite those two objects and then post an UpdataCalendar
 * event on the default EventBus; the adapter never calls notify itself. On each bind a cell is
 * first reset to the layout's default look, then styled by its status, and last marked as start,
 * stop or in-range by comparing it with the shared selection. A start year of 0 means nothing is
 * chosen yet, and a stop year of -1 means no end is chosen.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.DayTimeEntity;
import cn.selrolix.ctxx_anezhu.view.bean.UpdataCalendar;
import cn.selrolix.ctxx_anezhu.view.fragment.HomeFragment;
import cn.selrolix.ctxx_anezhu.view.holder.DayTimeViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DayTimeAdapter extends RecyclerView.Adapter<DayTimeViewHolder> {
    /**
     * Cells in grid order; the adapter position stored as dayPosition is the index into this list.
     * A null list makes the grid empty.
     */
    private ArrayList<DayTimeEntity> days;
    private Context context;
    /**
     * Text colors read from a freshly inflated cell, kept so that a recycled cell greyed out for
     * status 100 can get its layout colors back.
     */
    private ColorStateList dayTextColors;
    /**
     * Constant state of the cell's original background, or null if the layout has none; each bind
     * builds a new drawable from it.
     */
    private Drawable.ConstantState dayBackground;

    public DayTimeAdapter(ArrayList<DayTimeEntity> days, Context context) {
        this.days = days;
        this.context = context;
    }

    @Override
    public DayTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_selectday, parent, false);
        DayTimeViewHolder ret = new DayTimeViewHolder(v);
        dayTextColors = ret.select_txt_day.getTextColors();
        Drawable bg = ret.select_ly_day.getBackground();
        // Keeping the ConstantState instead of the Drawable lets every bind create its own
        // instance, so cells never share one drawable object.
        dayBackground = bg == null ? null : bg.getConstantState();
        return ret;
    }

    @Override
    public void onBindViewHolder(DayTimeViewHolder holder, int position) {
        DayTimeEntity dayTimeEntity = days.get(position);
        // Reset first, because the steps below only ever add a background; without it, a cell
        // reused from a highlighted position would keep its square_btn or range tint.
        holder.select_ly_day.setBackground(dayBackground == null ? null : dayBackground.newDrawable());
        // A day of 0 is a blank cell, with no text and disabled.
        if (dayTimeEntity.getDay() != 0) {
            // Status 100 shows the number in grey and disables the cell, 101 shows the today label
            // in place of the number, and any other status is a normal enabled day. The enabled
            // cases restore dayTextColors because the holder may come from a greyed cell.
            if (dayTimeEntity.getStatus() == 100) {
                holder.select_txt_day.setText(dayTimeEntity.getDay() + "");
                holder.select_ly_day.setEnabled(false);
                holder.select_txt_day.setTextColor(Color.parseColor("#999999"));
            } else if (dayTimeEntity.getStatus() == 101) {
                holder.select_txt_day.setText("今天");
                holder.select_ly_day.setEnabled(true);
                holder.select_txt_day.setTextColor(dayTextColors);
            } else {
                holder.select_txt_day.setText(dayTimeEntity.getDay() + "");
                holder.select_ly_day.setEnabled(true);
                holder.select_txt_day.setTextColor(dayTextColors);
            }
        } else {
            holder.select_txt_day.setText("");
            holder.select_ly_day.setEnabled(false);
        }
        holder.select_ly_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection step. With no start (year 0) the tap sets the start. With a start but
                // no stop (year -1), a tap on or after the start becomes the stop and a tap before
                // it moves the start. With both set, the tap begins a new range. Dates are
                // compared by year, then month, then day.
                if (HomeFragment.startDay.getYear() == 0) {
                    //第一次点击日历，两个都不存在
                    HomeFragment.startDay.setDay(dayTimeEntity.getDay());
                    HomeFragment.startDay.setMonth(dayTimeEntity.getMonth());
                    HomeFragment.startDay.setYear(dayTimeEntity.getYear());
                    HomeFragment.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                    HomeFragment.startDay.setDayPosition(position);
                } else if (HomeFragment.startDay.getYear() > 0 && HomeFragment.stopDay.getYear() == -1) {
                    //判断点击的时间是否在startDay的时间之后/之前
                    //开始时间存在，结束时间不存在
                    if (dayTimeEntity.getYear() > HomeFragment.startDay.getYear()) {
                        //点击的时间在startDay之后
                        HomeFragment.stopDay.setDay(dayTimeEntity.getDay());
                        HomeFragment.stopDay.setMonth(dayTimeEntity.getMonth());
                        HomeFragment.stopDay.setYear(dayTimeEntity.getYear());
                        HomeFragment.stopDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                        HomeFragment.stopDay.setDayPosition(position);
                    } else if (dayTimeEntity.getYear() == HomeFragment.startDay.getYear()) {
                        if (dayTimeEntity.getMonth() > HomeFragment.startDay.getMonth()) {
                            //点击的时间在startDay之后
                            HomeFragment.stopDay.setDay(dayTimeEntity.getDay());
                            HomeFragment.stopDay.setMonth(dayTimeEntity.getMonth());
                            HomeFragment.stopDay.setYear(dayTimeEntity.getYear());
                            HomeFragment.stopDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                            HomeFragment.stopDay.setDayPosition(position);
                        } else if (dayTimeEntity.getMonth() == HomeFragment.startDay.getMonth()) {
                            // Using >= means tapping the start day again makes stop equal to
                            // start. Example: with the start on day 10, tapping day 10 sets the
                            // stop to day 10, while tapping day 8 of the same month moves the
                            // start to day 8 and clears the stop.
                            if (dayTimeEntity.getDay() >= HomeFragment.startDay.getDay()) {
                                //点击的时间在startDay之后
                                HomeFragment.stopDay.setDay(dayTimeEntity.getDay());
                                HomeFragment.stopDay.setMonth(dayTimeEntity.getMonth());
                                HomeFragment.stopDay.setYear(dayTimeEntity.getYear());
                                HomeFragment.stopDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                                HomeFragment.stopDay.setDayPosition(position);
                            } else {
                                //点击的时间在startDay之前
                                //把点击位置设置为startDay
                                HomeFragment.startDay.setDay(dayTimeEntity.getDay());
                                HomeFragment.startDay.setMonth(dayTimeEntity.getMonth());
                                HomeFragment.startDay.setYear(dayTimeEntity.getYear());
                                HomeFragment.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                                HomeFragment.startDay.setDayPosition(position);
                                // Writing -1 into every stop field returns the selection to the
                                // start-only state that the second branch checks for. It also
                                // makes the month-position range test in onBindViewHolder fail for
                                // any cell whose month position is 0 or more.
                                HomeFragment.stopDay.setDay(-1);
                                HomeFragment.stopDay.setMonth(-1);
                                HomeFragment.stopDay.setYear(-1);
                                HomeFragment.stopDay.setMonthPosition(-1);
                                HomeFragment.stopDay.setDayPosition(-1);
                            }
                        } else {
                            //点击的时间在startDay之前
                            //把点击位置设置为startDay
                            HomeFragment.startDay.setDay(dayTimeEntity.getDay());
                            HomeFragment.startDay.setMonth(dayTimeEntity.getMonth());
                            HomeFragment.startDay.setYear(dayTimeEntity.getYear());
                            HomeFragment.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                            HomeFragment.startDay.setDayPosition(position);
                            HomeFragment.stopDay.setDay(-1);
                            HomeFragment.stopDay.setMonth(-1);
                            HomeFragment.stopDay.setYear(-1);
                            HomeFragment.stopDay.setMonthPosition(-1);
                            HomeFragment.stopDay.setDayPosition(-1);
                        }
                    } else {
                        //点击的时间在startDay之前
                        //把点击位置设置为startDay
                        HomeFragment.startDay.setDay(dayTimeEntity.getDay());
                        HomeFragment.startDay.setMonth(dayTimeEntity.getMonth());
                        HomeFragment.startDay.setYear(dayTimeEntity.getYear());
                        HomeFragment.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                        HomeFragment.startDay.setDayPosition(position);
                        HomeFragment.stopDay.setDay(-1);
                        HomeFragment.stopDay.setMonth(-1);
                        HomeFragment.stopDay.setYear(-1);
                        HomeFragment.stopDay.setMonthPosition(-1);
                        HomeFragment.stopDay.setDayPosition(-1);
                    }
                } else if (HomeFragment.startDay.getYear() > 0 && HomeFragment.startDay.getYear() > 1) {
                    //已经有一个完整的
                    //把点击位置设置为startDay
                    HomeFragment.startDay.setDay(dayTimeEntity.getDay());
                    // Reached when both ends are already chosen: the tap starts a fresh range at
                    // the clicked day, whatever its date.
                    HomeFragment.startDay.setMonth(dayTimeEntity.getMonth());
                    HomeFragment.startDay.setYear(dayTimeEntity.getYear());
                    HomeFragment.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                    HomeFragment.startDay.setDayPosition(position);
                    HomeFragment.stopDay.setDay(-1);
                    HomeFragment.stopDay.setMonth(-1);
                    HomeFragment.stopDay.setYear(-1);
                    HomeFragment.stopDay.setMonthPosition(-1);
                    HomeFragment.stopDay.setDayPosition(-1);
                }
                // Posted after each tap so that subscribers learn that startDay or stopDay may
                // have changed; cells here only change their look when they are bound again.
                EventBus.getDefault().post(new UpdataCalendar());
            }
        });
        // When start and stop are the same day no mark is drawn, so a one-day selection shows only
        // the status styling set above.
        if (HomeFragment.startDay.getYear() == dayTimeEntity.getYear() && HomeFragment.startDay.getMonth() == dayTimeEntity.getMonth()
                && HomeFragment.startDay.getDay() == dayTimeEntity.getDay() && HomeFragment.stopDay.getYear() == dayTimeEntity.getYear() &&
                HomeFragment.stopDay.getMonth() == dayTimeEntity.getMonth() && HomeFragment.stopDay.getDay() == dayTimeEntity.getDay()) {
            //起始位置和结束位置是同一天
        } else {
            // The start cell gets the square_btn background and its number followed by the
            // check-in label. This replaces the text set above, including the today label.
            if (HomeFragment.startDay.getYear() == dayTimeEntity.getYear() && HomeFragment.startDay.getMonth() == dayTimeEntity.getMonth() && HomeFragment.startDay.getDay() == dayTimeEntity.getDay()) {
                //起始位置
                holder.select_ly_day.setBackgroundResource(R.drawable.square_btn);
                holder.select_txt_day.setText(dayTimeEntity.getDay() + "\n 入住");
            } else if (HomeFragment.stopDay.getYear() == dayTimeEntity.getYear() && HomeFragment.stopDay.getMonth() == dayTimeEntity.getMonth() && HomeFragment.stopDay.getDay() == dayTimeEntity.getDay()) {
                holder.select_ly_day.setBackgroundResource(R.drawable.square_btn);
                holder.select_txt_day.setText(dayTimeEntity.getDay() + "\n 离店");
            } else {
                // The in-range tint is decided by month position and day, not by year and month.
                // The outer test keeps only months from the start's month position up to the
                // stop's; while the stop is unset its month position is -1, so no cell at position
                // 0 or more passes.
                if (dayTimeEntity.getMonthPosition() >= HomeFragment.startDay.getMonthPosition() && dayTimeEntity.getMonthPosition() <= HomeFragment.stopDay.getMonthPosition()) {
                    if (dayTimeEntity.getMonthPosition() == HomeFragment.startDay.getMonthPosition() && dayTimeEntity.getMonthPosition() == HomeFragment.stopDay.getMonthPosition()) {
                        // Both ends fall in this month, so only days strictly between them are
                        // tinted. Example: start 5 and stop 9 tint 6, 7 and 8; the two ends were
                        // already handled above.
                        if (dayTimeEntity.getDay() > HomeFragment.startDay.getDay() && dayTimeEntity.getDay() < HomeFragment.stopDay.getDay()) {
                            //同一个月
                            holder.select_ly_day.setBackgroundResource(R.color.calender);
                        }
                        else {
                            dayTimeEntity.getStatus();
                        }
                    } else if (HomeFragment.startDay.getMonthPosition() != HomeFragment.stopDay.getMonthPosition()) {
                        //不是同一个月
                        if (dayTimeEntity.getMonthPosition() == HomeFragment.startDay.getMonthPosition() && dayTimeEntity.getDay() > HomeFragment.startDay.getDay()) {
                            //在第一个月
                            holder.select_ly_day.setBackgroundResource(R.color.calender);
                        } else {
                            // In the stop's month, cells numbered below the stop day are tinted.
                            // Example: a range from day 28 of one month to day 3 of the next tints
                            // days after 28 in the first month and every cell numbered below 3 in
                            // the second.
                            if (dayTimeEntity.getMonthPosition() == HomeFragment.stopDay.getMonthPosition() && dayTimeEntity.getDay() < HomeFragment.stopDay.getDay()) {
                                //在第二个月
                                holder.select_ly_day.setBackgroundResource(R.color.calender);
                            } else {
                                // A month strictly between the two ends is tinted in full; cells
                                // in either end month that failed the day tests above stay
                                // untinted.
                                if (dayTimeEntity.getMonthPosition() == HomeFragment.startDay.getMonthPosition() || dayTimeEntity.getMonthPosition() == HomeFragment.stopDay.getMonthPosition()) {
                                    dayTimeEntity.getStatus();
                                } else {
                                    //在两个月之间
                                    holder.select_ly_day.setBackgroundResource(R.color.calender);
                                }
                            }
                        }
                    }
                } else {
                    dayTimeEntity.getStatus();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        int ret = 0;
        if (days != null) ret = days.size();
        return ret;
    }
}
