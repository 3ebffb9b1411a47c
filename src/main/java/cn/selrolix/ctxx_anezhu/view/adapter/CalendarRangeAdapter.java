/*
 * Draws a room-state calendar in a RecyclerView, with month header rows and day rows taken from a
 * list of date beans. Each day's look depends on two maps keyed by uuid: room_state and
 * check_state. Days that belong to an order are drawn as a continuous coloured band from left and
 * right halves plus a centre oval. Tapping a selectable day with an order id opens an order screen
 * chosen by the day's check state. Tapping one without an order id marks it as the single "price"
 * day and asks the hosting HouseCalendarActivity to show its bottom view. The maps must be rebuilt
 * through setData whenever the list changes, because binding looks every day up in them.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.EnterOrderActivity;
import cn.selrolix.ctxx_anezhu.view.activity.HouseCalendarActivity;
import cn.selrolix.ctxx_anezhu.view.activity.Wait_into_OrderActivity;
import cn.selrolix.ctxx_anezhu.view.bean.DateBean;
import cn.selrolix.ctxx_anezhu.view.bean.RoomStateBean;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalendarRangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType maps a bean type of 0 to a month row; every other type becomes a day row.
     */
    private final int TYPE_MONTH = 0;
    private final int TYPE_DAY = 1;
    public OnItemSelect onItemSelect;
    /**
     * Needed as the concrete activity type so the click handler can call showbottomview.
     */
    private HouseCalendarActivity context;
    private List<DateBean> list;
    private final List<RoomStateBean.DataObjectBean.DataBean> beanlist;
    /**
     * clearSelect sets both ends to -1.
     */
    private int[] selectRange = new int[2];
    /**
     * Built in the constructor from the initial list, keyed by uuid, and rebuilt with room_state
     * by setData from the new list. Binding calls equals on the looked-up values, and a missing
     * key would throw.
     */
    public Map<String, String> check_state;
    /**
     * Built alongside check_state. A value of "4" takes priority during binding and draws the day
     * as unavailable, whatever its check state.
     */
    public Map<String, String> room_state;

    public CalendarRangeAdapter(Activity context, List<DateBean> list
            , List<RoomStateBean.DataObjectBean.DataBean> beanlist) {
        check_state = new HashMap<>();
        room_state = new HashMap<>();
        // The cast throws ClassCastException if the adapter is created from any other activity.
        this.context = (HouseCalendarActivity) context;
        this.list = list;
        this.beanlist = beanlist;
        // Resets the selection flags on the beans before the state maps are filled.
        initSelect();
        Log.e("Checkstate", list.size() + "++");
        for (int q = 0; q < list.size(); q++) {
            Log.e("Checkstate" + list.get(q).date_yyr, list.get(q).getCheckstate() + "--");
            // If two beans share a uuid, the later one's states win.
            check_state.put(list.get(q).getUuid(), list.get(q).getCheckstate());
            room_state.put(list.get(q).getUuid(), list.get(q).getRoomState());

        }
    }

    public void initSelect() {
        // Only resets the selection; it does not touch check_state or room_state.
        clearSelect();
    }

    public void clearSelect() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
            list.get(i).setSelectRange(false);
        }
        selectRange[0] = -1;
        selectRange[1] = -1;
    }

    /**
     * Turns any "price" mark back into "-1" and redraws, which clears the highlighted day. The
     * isEmpty check keeps null values from reaching equals.
     */
    public void notifySelect() {
        for (int i = 0; i < list.size(); i++) {
            String s = check_state.get(list.get(i).getUuid());
            if (!TextUtils.isEmpty(s) && s.equals("price")) {
                check_state.put(list.get(i).getUuid(), "-1");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * With a null list the maps keep their old contents, getItemCount returns 0, and nothing is
     * bound.
     */
    public void setData(List<DateBean> list) {
        this.list = list;
        if (list != null) {
            check_state.clear();
            room_state.clear();
            for (DateBean bean : list) {
                check_state.put(bean.getUuid(), bean.getCheckstate());
                room_state.put(bean.getUuid(), bean.getRoomState());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_MONTH) {
            View view = LayoutInflater.from(context).inflate(R.layout.room_state_item_month, parent, false);
            holder = new MonthViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.room_state_item_day, parent, false);
            holder = new DayViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int fPosition = holder.getAdapterPosition();
        // Month rows use the bound position. Each hyphen in the date becomes 年 and 月 is appended.
        if (holder instanceof MonthViewHolder) {
            ((MonthViewHolder) holder).tvMonth.setText(list.get(position).getDate().replace("-", "年") + "月");
        } else {
            final DayViewHolder viewHolder = (DayViewHolder) holder;
            // Day holders are never recycled. The state branches below set only some of the
            // backgrounds, so a reused holder would otherwise keep colours from another day.
            viewHolder.setIsRecyclable(false);
            viewHolder.tvCenter.setText(list.get(fPosition).getCenterString());
            viewHolder.tvBottom.setText(list.get(fPosition).getBottomString());
            String orderid = list.get(fPosition).getOrderid();
            // The room-state check comes before any check-state branch, so an unavailable day
            // never shows an order band.
            if (room_state.get(list.get(fPosition).getUuid()).equals("4")) {
                viewHolder.llDay.setBackgroundResource(R.drawable.housing_no_oval_bg);
                // A day marked "price" by a tap still gets the highlighted oval even when it is
                // unavailable.
                if (check_state.get(list.get(fPosition).getUuid()).equals("price")) {
                    viewHolder.llDay.setBackgroundResource(R.drawable.yel_oval_bg);
                }
                viewHolder.tvBottom.setTextColor(ContextCompat.getColor(context, R.color.calender_no));
                // setFlags replaces the paint flags, so the centre text gets a strike-through
                // line.
                viewHolder.tvCenter.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线 删除线
                viewHolder.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.calender_no));
            } else {
                // The constant is on the left, so a null check state falls through here without
                // throwing; the later branches call equals on the map value.
                if (("retreat").equals(check_state.get(list.get(fPosition).getUuid()))) {
                    // Band layout: "start" fills the left half and the oval, "start1" leaves the
                    // left half white but still draws the oval, "middle" fills the whole cell, and
                    // "end" fills the right half and the oval. A three-day order marked start,
                    // middle, end therefore draws as one joined strip.
                    if (list.get(fPosition).getStartorder().equals("start")) {
                        viewHolder.rlFuLeft.setBackgroundColor(Color.parseColor("#DDDDDD"));
                        viewHolder.llDay.setBackgroundResource(R.drawable.housing_gry_oval_bg);
                    }
                    if (list.get(fPosition).getStartorder().equals("start1")) {
                        viewHolder.rlFuLeft.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        viewHolder.llDay.setBackgroundResource(R.drawable.housing_gry_oval_bg);
                    }
                    if (list.get(fPosition).getMiddle().equals("middle")) {
                        viewHolder.rlFu.setBackgroundColor(Color.parseColor("#DDDDDD"));
                    }
                    if (list.get(fPosition).getEndorder().equals("end")) {
                        viewHolder.rlFuRight.setBackgroundColor(Color.parseColor("#DDDDDD"));
                        viewHolder.llDay.setBackgroundResource(R.drawable.housing_gry_oval_bg);
                    }
                    viewHolder.tvBottom.setTextColor(ContextCompat.getColor(context, R.color.witer));
                    viewHolder.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.witer));
                } else if (check_state.get(list.get(fPosition).getUuid()).equals("wait")) {
                    if (list.get(fPosition).getStartorder().equals("start")) {
                        viewHolder.rlFuLeft.setBackgroundColor(Color.parseColor("#FFD666"));
                        viewHolder.llDay.setBackgroundResource(R.drawable.housing_yellow_oval_bg);
                    }
                    if (list.get(fPosition).getStartorder().equals("start1")) {
                        viewHolder.rlFuLeft.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        viewHolder.llDay.setBackgroundResource(R.drawable.housing_yellow_oval_bg);
                    }
                    if (list.get(fPosition).getMiddle().equals("middle")) {
                        viewHolder.rlFu.setBackgroundColor(Color.parseColor("#FFD666"));
                    }
                    if (list.get(fPosition).getEndorder().equals("end")) {
                        viewHolder.rlFuRight.setBackgroundColor(Color.parseColor("#FFD666"));
                        viewHolder.llDay.setBackgroundResource(R.drawable.housing_yellow_oval_bg);
                    }
                    viewHolder.tvBottom.setTextColor(ContextCompat.getColor(context, R.color.witer));
                    viewHolder.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.witer));
                } else if (check_state.get(list.get(fPosition).getUuid()).equals("check")) {
                    if (list.get(fPosition).getStartorder().equals("start")) {
                        viewHolder.rlFuLeft.setBackgroundColor(Color.parseColor("#FC9B4C"));
                        viewHolder.llDay.setBackgroundResource(R.drawable.housing_red_oval_bg);
                    }
                    if (list.get(fPosition).getStartorder().equals("start1")) {
                        viewHolder.rlFuLeft.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        viewHolder.llDay.setBackgroundResource(R.drawable.housing_red_oval_bg);
                    }
                    if (list.get(fPosition).getMiddle().equals("middle")) {
                        viewHolder.rlFu.setBackgroundColor(Color.parseColor("#FC9B4C"));
                    }
                    if (list.get(fPosition).getEndorder().equals("end")) {
                        viewHolder.rlFuRight.setBackgroundColor(Color.parseColor("#FC9B4C"));
                        viewHolder.llDay.setBackgroundResource(R.drawable.housing_red_oval_bg);
                    }
                    viewHolder.tvBottom.setTextColor(ContextCompat.getColor(context, R.color.witer));
                    viewHolder.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.witer));
                } else if (check_state.get(list.get(fPosition).getUuid()).equals("price")) {
                    viewHolder.llDay.setBackgroundResource(R.drawable.yel_oval_bg);

                } else {
                    //其他时间,全部设置白色
                    viewHolder.rlFuLeft.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    // Any other state resets all four backgrounds and both text colours.
                    viewHolder.llDay.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    viewHolder.rlFu.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    viewHolder.rlFuRight.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    viewHolder.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.logni_et));
                    viewHolder.tvBottom.setTextColor(ContextCompat.getColor(context, R.color.color_calendar_bottom));
                }
            }

            // The tag holds the click listener from a previous bind. It is cleared so that, when
            // onItemSelect is null, no stale handler stays on the cell.
            if (viewHolder.llDay.getTag() instanceof View.OnClickListener)
                viewHolder.llDay.setOnClickListener(null);
            // Within this adapter the listener only decides whether day cells react to clicks;
            // neither of its methods is called here.
            if (onItemSelect != null) {
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Days that cannot be selected ignore taps.
                        if (list.get(fPosition).isCanSelect()) {
                            String orderid = list.get(fPosition).getOrderid();
                            String roomState = list.get(fPosition).getRoomState();
                            // Branches on the bean's own check state, not on the check_state map.
                            // Only "wait" and "check" open a screen; an order day in any other
                            // state does nothing.
                            if (!TextUtils.isEmpty(orderid)) {
                                //跳订单
                                if (list.get(fPosition).getCheckstate().equals("wait")) {
                                    Intent intent = new Intent(context, Wait_into_OrderActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderid", orderid);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                                if (list.get(fPosition).getCheckstate().equals("check")) {
                                    Intent intent = new Intent(context, EnterOrderActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderid", orderid);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            } else {
                                // Clears the previous "price" day before marking this one, so at
                                // most one day carries the mark.
                                for (int i = 0; i < list.size(); i++) {
                                    String s = check_state.get(list.get(i).getUuid());

                                    if (!TextUtils.isEmpty(s) && s.equals("price")) {
                                        check_state.put(list.get(i).getUuid(), "-1");
                                    }
                                }
                                check_state.put(list.get(fPosition).getUuid(), "price");
                                // Passes the day's date string and room state to the activity,
                                // then redraws to move the highlight.
                                context.showbottomview(list.get(fPosition).getDate_yyr(), list.get(fPosition).getRoomState());
                                notifyDataSetChanged();
                            }

                        }
                    }
                };
                viewHolder.llDay.setOnClickListener(onClickListener);
                // Stored so the next bind can recognise and clear it.
                viewHolder.llDay.setTag(onClickListener);
            }
            if (list.get(fPosition).isCanSelect()) {
                // 时间跨度以天为单位
                long timeSpanByNow = TimeUtils.getTimeSpanByNow(list.get(position).getDate(),
                        new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA), 86400000);
                // The span is counted in whole days from now, at 86,400,000 ms per day. Today
                // gives 0 and keeps its colours; yesterday gives -1 and is greyed out even though
                // it can be selected.
                if (timeSpanByNow < 0) {
                    viewHolder.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.color_calendar_can_not_select));
                    viewHolder.tvBottom.setTextColor(ContextCompat.getColor(context, R.color.color_calendar_can_not_select));
                }
            } else {
                // Non-selectable days are always greyed, overriding the colours set by the state
                // branches above.
                viewHolder.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.color_calendar_can_not_select));
                viewHolder.tvBottom.setTextColor(ContextCompat.getColor(context, R.color.color_calendar_can_not_select));
            }

        }
    }

    public void setOnItemSelect(OnItemSelect onItemSelect) {
        this.onItemSelect = onItemSelect;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType() == 0 ? TYPE_MONTH : TYPE_DAY;
    }

    @Override
    public int getItemCount() {
        // A null list from setData counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the three background layers (left half, whole cell, right half) and the centre oval
     * that together draw the order bands.
     */
    class DayViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llDay;
        RelativeLayout rlFuLeft;
        RelativeLayout rlFu;
        RelativeLayout rlFuRight;
        TextView tvCenter;
        TextView tvBottom;


        public DayViewHolder(View itemView) {
            super(itemView);
            llDay = itemView.findViewById(R.id.ll_day);
            rlFuLeft = itemView.findViewById(R.id.rl_fu_left);
            rlFu = itemView.findViewById(R.id.rl_fu);
            rlFuRight = itemView.findViewById(R.id.rl_fu_right);
            tvCenter = itemView.findViewById(R.id.tv_center);
            tvBottom = itemView.findViewById(R.id.tv_bottom);
        }
    }

    class MonthViewHolder extends RecyclerView.ViewHolder {
        TextView tvMonth;

        public MonthViewHolder(View itemView) {
            super(itemView);
            tvMonth = itemView.findViewById(R.id.tv_month);
        }
    }

    public interface OnItemSelect {
        /**
         * Callback type whose presence enables day clicks.
         */
        void onItemClick(int position);

        void onItemRangeSelect(String startDate, String endDate);
    }
}
