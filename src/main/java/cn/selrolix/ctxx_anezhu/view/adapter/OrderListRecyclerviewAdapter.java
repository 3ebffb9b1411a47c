/*
 * Fills one item_order_list row per order. bind writes the house name and address, and a summary
 * of dates, total and head count; with total 300 and people_num 2 the summary ends in "300/2人". It
 * then picks a label and color from check_state and shows a photo decoded from Base64 text, or a
 * default icon. Rows are recycled, so the text and image are set again on each bind.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.OrderList1Bean;

import java.util.List;

/**
 * One order per row with its state label. A row tap goes to the listener, which OrderListActivity
 * uses to open the order's screen by its check_state.
 */
public class OrderListRecyclerviewAdapter extends RowAdapter<OrderList1Bean.DataObjectBean.ListBean> {

    public OrderListRecyclerviewAdapter(Context context, List<OrderList1Bean.DataObjectBean.ListBean> data) {
        super(context, data, R.layout.item_order_list);
    }

    @Override
    protected void bind(View row, OrderList1Bean.DataObjectBean.ListBean bean) {
        TextView type = row.findViewById(R.id.order_item_type);
        ImageView photoView = row.findViewById(R.id.order_item_imv);
        ((TextView) row.findViewById(R.id.order_item_name)).setText(bean.getNet_house_name());
        ((TextView) row.findViewById(R.id.order_item_dress)).setText(bean.getNet_house_addr());
        ((TextView) row.findViewById(R.id.order_item_date)).setText(bean.getReside_date() + "-" + bean.getReside_retreat_date() + " " + bean.getTotal() + "/" + bean.getPeople_num() + "人");
        String check_state = bean.getCheck_state();
        // Comparing from the constant means a null check_state falls to the else branch instead of
        // throwing.
        if ("wait".equals(check_state)) {
            type.setText("待入住");
            type.setTextColor(Color.parseColor("#F5A02A"));
        } else if ("check".equals(check_state)) {
            type.setText("入住中");
            type.setTextColor(Color.parseColor("#F3726E"));
        } else if ("retreat".equals(check_state)) {
            type.setText("已退房");
            type.setTextColor(Color.parseColor("#999999"));
        } else if ("cancel".equals(check_state)) {
            type.setText("已取消");
            type.setTextColor(Color.parseColor("#999999"));
        } else {
            // For any other state, or null, the label is emptied. Its text color stays as an
            // earlier bind left it, which shows nothing while the text is empty.
            type.setText("");
        }
        // The last non-empty photo is shown, as in SearchOrderAdapter.
        photoView.setImageResource(R.mipmap.house_icon);
        // The icon set just above stays only when this list is null, empty or holds only empty
        // strings, so a recycled row never shows another order's photo.
        List<OrderList1Bean.DataObjectBean.ListBean.HousePhotoBean> house_photo = bean.getHouse_photo();
        if (house_photo != null) {
            for (OrderList1Bean.DataObjectBean.ListBean.HousePhotoBean photoBean : house_photo) {
                String photo = photoBean.getHouse_photo();
                if (!TextUtils.isEmpty(photo)) {
                    // Base64.decode throws IllegalArgumentException on malformed text.
                    // BitmapFactory returns null for bytes that are not an image, and
                    // setImageBitmap(null) then clears the icon.
                    byte[] decodedString = Base64.decode(photo, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    photoView.setImageBitmap(decodedByte);
                }
            }
        }
    }
}
