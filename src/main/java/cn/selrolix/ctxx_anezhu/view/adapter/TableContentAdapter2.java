/*
 * Builds a room-by-date booking grid: each adapter row is a list of HouseOrderBean rendered as a
 * horizontal strip of fixed-size cells, one per bean. onBindViewHolder picks each cell's layout
 * from house_use_state. For states 1 and 2 it fills in guest name and head count according to the
 * start, middle and end markers and a date from DateUtils. It then wires a click that opens the
 * matching order screen, the order-creation screen or a toast. After each row it dismisses the
 * shared LoadingCustom dialog and turns off load-more on the owning TypeFragment's refreshLayout.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.utils.DateUtils;
import cn.selrolix.ctxx_anezhu.view.activity.CreateOrderActivity;
import cn.selrolix.ctxx_anezhu.view.activity.EnterOrderActivity;
import cn.selrolix.ctxx_anezhu.view.activity.Wait_into_OrderActivity;
import cn.selrolix.ctxx_anezhu.view.bean.HouseOrderBean;
import cn.selrolix.ctxx_anezhu.view.fragment.TypeFragment;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.LoadingCustom;

import java.util.List;

public class TableContentAdapter2 extends RecyclerView.Adapter<TableContentAdapter2.ViewHolder> {

    /**
     * Outer list is rows, inner list is one row's cells in display order. The row's width is
     * derived from the inner list's size.
     */
    private final List<List<HouseOrderBean>> mDatas;
    private final Context context;
    private final TypeFragment fragment;
    /**
     * Pixel size of one cell. width and higth set each cell's params, and width times the cell
     * count gives the whole row's width.
     */
    private final int width;
    private final int higth;

    public TableContentAdapter2(TypeFragment fragment, Context context, List<List<HouseOrderBean>> mDatas, int width, int higth) {
        this.context = context;
        this.mDatas = mDatas;
        this.fragment = fragment;
        this.width = width;
        this.higth = higth;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public TableContentAdapter2.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_content2_view, viewGroup, false);
        return new TableContentAdapter2.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        List<HouseOrderBean> houseOrderBeans = mDatas.get(i);
        //设置每个item的长度
        LinearLayout.LayoutParams layoutParamsleft = new LinearLayout.LayoutParams(width * houseOrderBeans.size(), higth);
        // Example: 7 cells with width 120 give an 840-wide strip of height higth.
        viewHolder.content_parent.setLayoutParams(layoutParamsleft);
        // Recycled holders still hold the previous row's cells. Without clearing, cells would pile
        // up on rebind.
        viewHolder.content_parent.removeAllViews();
        DateUtils dateUtils = new DateUtils();
        String date2 = dateUtils.getNowDate();//当前日期
        // Each cell's date is compared with this value, so middle and end cells of states 1 and 2
        // show guest text only when their date equals it.
        String specifiedDayBefore = dateUtils.getSpecifiedDayBefore(date2);

        for (int g = 0; g < houseOrderBeans.size(); g++) {
            try {
                String dates = houseOrderBeans.get(g).getNowdate();
                String orderid = houseOrderBeans.get(g).getOrderid();
                final String patram = houseOrderBeans.get(g).getReside_name();
                final String check_in_pname = houseOrderBeans.get(g).getCheck_in_pname();
                final String house_use_state = houseOrderBeans.get(g).getHouse_use_state();
                RelativeLayout inflate;
                //0可订   1入住中 2待入住 4不可订

                dateUtils.timeCompare(date2, dates);//判断时间
               // States: 0 bookable, 1 checked in, 2 awaiting check-in, 4 not bookable. Any other
               // value is handled like 4. A null state throws, the catch puts a blank cell in
               // its place, and the rest of this row's cells are still added.
               if (house_use_state.equals("2")) {
                   //待入住状态
                   inflate = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.room_satae_waitin, null);
                   TextView room_state_name = (TextView) inflate.findViewById(R.id.room_state_name);
                   TextView room_state_title = (TextView) inflate.findViewById(R.id.room_state_title);
                   RelativeLayout room_state_rl = (RelativeLayout) inflate.findViewById(R.id.room_state_rl);
                   // The name falls back to a fixed anonymous label when the reside name is null
                   // or empty.
                   String reside;
                   if (TextUtils.isEmpty(patram)) {
                       reside = "匿名住户";
                   } else {
                       reside = patram;
                   }
                   // The three marker checks run in order, and a later match overwrites an earlier
                   // one. For example, a cell marked both start and end whose date differs from
                   // specifiedDayBefore ends with room_state_rl visible and empty text. A
                   // start-only cell always shows the name, count and title. A cell matching none
                   // keeps the layout as inflated. A null marker throws, and the catch turns the
                   // cell blank.
                   if (houseOrderBeans.get(g).getStartorder().equals("start")) {
                       room_state_rl.setVisibility(View.INVISIBLE);//状态
                       room_state_name.setText(reside + "\n" + houseOrderBeans.get(g).getSize() + "人");
                       room_state_title.setText("待入住");
                   }
                   // Middle cells normally show only room_state_rl, with the texts cleared. Guest
                   // text appears only on the specifiedDayBefore date.
                   if (houseOrderBeans.get(g).getMiddle().equals("middle")) {
                       if (dates.equals(specifiedDayBefore)) {
                           room_state_rl.setVisibility(View.INVISIBLE);//状态
                           room_state_name.setText(reside + "\n" + houseOrderBeans.get(g).getSize() + "人");
                           room_state_title.setText("待入住");
                       } else {
                           room_state_rl.setVisibility(View.VISIBLE);//状态
                           room_state_name.setText("");
                           room_state_title.setText("");
                       }
                   }

                   if (houseOrderBeans.get(g).getEndorder().equals("end")) {
                       if (dates.equals(specifiedDayBefore)) {
                           room_state_rl.setVisibility(View.INVISIBLE);//状态
                           room_state_name.setText(reside + "\n" + houseOrderBeans.get(g).getSize() + "人");
                           room_state_title.setText("待入住");
                       } else {
                           room_state_rl.setVisibility(View.VISIBLE);//状态
                           room_state_name.setText("");
                           room_state_title.setText("");
                       }
                   }


                   // orderid is captured per cell, so each click opens that cell's own order,
                   // passed in a Bundle under "orderid".
                   inflate.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           Intent intent = new Intent(context, Wait_into_OrderActivity.class);
                           Bundle bundle = new Bundle();
                           bundle.putString("orderid", orderid);
                           intent.putExtras(bundle);
                           context.startActivity(intent);
                       }
                   });
               } else if (house_use_state.equals("1")) {
                   //入住状态
                    inflate = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.room_state_into, null);
                   TextView room_state_name = (TextView) inflate.findViewById(R.id.room_state_name);
                   TextView room_state_title = (TextView) inflate.findViewById(R.id.room_state_title);
                   RelativeLayout room_state_rl = (RelativeLayout) inflate.findViewById(R.id.room_state_rl);
                   String reside;
                   // Name order for checked-in guests: reside name, then check-in person name,
                   // then the anonymous label.
                   if (TextUtils.isEmpty(patram)) {
                       if (TextUtils.isEmpty(check_in_pname)) {
                           reside = "匿名住户";
                       } else {
                           reside = check_in_pname;
                       }
                   } else {
                       reside = patram;
                   }
                   // Same start, middle and end handling as the awaiting branch, with the
                   // checked-in title.
                   if (houseOrderBeans.get(g).getStartorder().equals("start")) {
                       room_state_rl.setVisibility(View.INVISIBLE);//状态
                       room_state_name.setText(reside + "\n" + houseOrderBeans.get(g).getSize() + "人");
                       room_state_title.setText("入住中");
                   }
                   if (houseOrderBeans.get(g).getMiddle().equals("middle")) {
                       if (dates.equals(specifiedDayBefore)) {
                           room_state_rl.setVisibility(View.INVISIBLE);//状态
                           room_state_name.setText(reside + "\n" + houseOrderBeans.get(g).getSize() + "人");
                           room_state_title.setText("入住中");
                       } else {
                           room_state_rl.setVisibility(View.VISIBLE);//状态
                           room_state_name.setText("");
                           room_state_title.setText("");
                       }
                   }

                   if (houseOrderBeans.get(g).getEndorder().equals("end")) {
                       if (dates.equals(specifiedDayBefore)) {
                           room_state_rl.setVisibility(View.INVISIBLE);//状态
                           room_state_name.setText(reside + "\n" + houseOrderBeans.get(g).getSize() + "人");
                           room_state_title.setText("入住中");
                       } else {
                           room_state_rl.setVisibility(View.VISIBLE);//状态
                           room_state_name.setText("");
                           room_state_title.setText("");
                       }
                   }


                   // Same as the awaiting branch, but opens EnterOrderActivity.
                   inflate.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           Intent intent = new Intent(context, EnterOrderActivity.class);
                           Bundle bundle = new Bundle();
                           bundle.putString("orderid", orderid);
                           intent.putExtras(bundle);
                           context.startActivity(intent);
                       }
                   });
               } else if (house_use_state.equals("0")) {
                   //可订
                   inflate = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.room_satae_null, null);
                   // These values are copied into final locals for the click listener. They reach
                   // CreateOrderActivity as string extras, with the cell's date under "nowdate".
                   final String net_house_id = houseOrderBeans.get(g).getNet_house_id();
                   final String net_house_name = houseOrderBeans.get(g).getNet_house_name();
                   final String lock_type = houseOrderBeans.get(g).getLock_type();
                   final String lock_id = houseOrderBeans.get(g).getLock_id();
                   final String price = houseOrderBeans.get(g).getPrice();
                   final String dates2 = dates;
                   inflate.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           Intent intent = new Intent(context, CreateOrderActivity.class);
                           intent.putExtra("net_house_id", net_house_id);
                           intent.putExtra("net_house_name", net_house_name);
                           intent.putExtra("lock_type", lock_type);
                           intent.putExtra("lock_id", lock_id);
                           intent.putExtra("nowdate", dates2);
                           intent.putExtra("price", price);
                           context.startActivity(intent);

                       }
                   });
               } else if (house_use_state.equals("4")) {
                   // State 4 and every unrecognised state use the same empty-cell layout and only
                   // show a not-bookable toast when tapped.
                   inflate = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.room_satae_null, null);
                   inflate.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           CustomToast.showTextToas(context, "房间不可订");
                       }
                   });
               } else {
                   //房间不可定
                   inflate = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.room_satae_null, null);
                   inflate.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           CustomToast.showTextToas(context, "房间不可订");
                       }
                   });
               }
                // Cells are inflated with no parent, so their size comes only from these params:
                // width by higth for each cell.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, higth);
                viewHolder.content_parent.addView(inflate, lp);
            } catch (Exception e) {
                // Any exception while building a cell still dismisses the progress dialog. The
                // cell is logged and kept as a blank cell of the same size, so the row stays aligned.
                LoadingCustom.dismissprogress();
                // The log message carries the cell and row indices, so the bean that failed can be
                // found in mDatas.
                Log.w("TableContentAdapter2", "cell " + g + " of row " + i + " could not be built", e);
                // The placeholder has the same size as a real cell, so later cells in the row keep
                // their offsets.
                viewHolder.content_parent.addView(new View(context), new LinearLayout.LayoutParams(width, higth));
            }
        }
        // This runs after every row bind, not only the last one, so the dialog closes once any row
        // has been drawn.
        LoadingCustom.dismissprogress();
        // Every bind also disables load-more. It needs the fragment's refreshLayout to be non-null
        // whenever rows are bound.
        fragment.refreshLayout.setLoadMore(false);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout content_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Container for one row's cell views. It is emptied and refilled on every bind.
            content_parent = (LinearLayout) itemView.findViewById(R.id.content_parent);

        }

    }
}
