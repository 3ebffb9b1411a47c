/*
 * Binds FindFragment's house list. Each row shows the name, the dress text, a photo decoded from
 * Base64, a review-status badge and lock buttons, and lock taps are forwarded to methods on f3.
 * Checkbox state lives in two maps keyed by house id: check_state for a multi-select mode and
 * check_state1 for a single-select mode. f3.flags picks which map a row reads and writes, and
 * f3.showbox decides whether checkboxes are shown. Each bind also re-registers the f3HouseCheckbox
 * listener, which sets every entry of check_state and refreshes all rows.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.HouseInfoBean;
import cn.selrolix.ctxx_anezhu.view.fragment.FindFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseRecyclerview1Adapter extends RecyclerView.Adapter<HouseRecyclerview1Adapter.ViewHolder> {
    private List<HouseInfoBean> data;
    private Context context;
    /**
     * Multi-select flags, used when f3.flags is 1; this is the only map the header checkbox
     * writes.
     */
    public Map<String, Boolean> check_state = new HashMap<>();
    private final FindFragment f3;
    /**
     * Single-select flags, used when f3.flags is 2; after any change made through a row, at most
     * one house id is true.
     */
    public Map<String, Boolean> check_state1 = new HashMap<>();

    public HouseRecyclerview1Adapter(Context context, List<HouseInfoBean> data, FindFragment fragment) {
        this.context = context;
        this.data = data;
        f3 = fragment;
        initdata();
    }

    /**
     * Must cover every house id in data. Binding unboxes the stored Boolean, and a missing key
     * throws, which the catch in onBindViewHolder turns into a partly bound row.
     */
    public void initdata() {
        for (int i = 0; i < data.size(); i++) {
            check_state.put(data.get(i).getHouse_id(), false);
        }
        for (int i = 0; i < data.size(); i++) {
            check_state1.put(data.get(i).getHouse_id(), false);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener mItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_house1_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception in the steps below is caught and dropped, so binding stops at the failing
        // step and the remaining views keep whatever a recycled holder last showed. A null
        // is_check is one such case.
        try {
            final String house_id = data.get(position).getHouse_id();
            final int lock_id = data.get(position).getLock_id();
            final String lock_type = data.get(position).getLock_type();
            holder.photo.setTag(house_id);
            holder.name.setText(data.get(position).getName());
            holder.dress.setText(data.get(position).getDress());
            String photo = data.get(position).getPhoto();
            // An empty or null photo string falls back to the default house icon. Otherwise the
            // string is Base64-decoded and handed to BitmapFactory, which returns null for bytes
            // it cannot decode.
            if (!TextUtils.isEmpty(photo)) {
                byte[] decodedString = Base64.decode(photo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                holder.photo.setImageBitmap(decodedByte);
            } else {
                holder.photo.setImageResource(R.mipmap.house_icon);
            }

            String is_check = data.get(position).getIs_check();
            // Status codes: 1 is pending review, 0 is approved, 3 is failed and 2 is under review,
            // each with its own text color and background. Any other value only clears the text.
            if (is_check.equals("1")) {
                holder.check.setText("待审核");
                holder.check.setTextColor(Color.parseColor("#999999"));
                holder.check.setBackgroundResource(R.drawable.radius_type_wait);
            } else if (is_check.equals("0")) {
                holder.check.setText("已审核");
                holder.check.setTextColor(Color.parseColor("#00B286"));
                holder.check.setBackgroundResource(R.drawable.radius_type_ok);
            } else if (is_check.equals("3")) {
                holder.check.setText("审核失败");
                holder.check.setTextColor(Color.parseColor("#F3726E"));
                holder.check.setBackgroundResource(R.drawable.radius_type_on);
            } else if (is_check.equals("2")) {
                holder.check.setText("审核中");
                holder.check.setTextColor(Color.parseColor("#F5A02A"));
                holder.check.setBackgroundResource(R.drawable.radius_type_yel);
            } else {
                holder.check.setText("");
            }
            // lock_id chooses the buttons: 0 shows only the bind button, 1 and 12 show the set
            // button plus tv2, and any other value shows only the set button.
            if (data.get(position).getLock_id() == 0) {
                holder.tv2.setVisibility(View.GONE);
                holder.tv1.setText("绑定门锁");
            } else if (data.get(position).getLock_id() == 1) {
                holder.tv2.setVisibility(View.VISIBLE);
                holder.tv1.setText("设置门锁");
            } else if (data.get(position).getLock_id() == 12) {
                holder.tv2.setVisibility(View.VISIBLE);
                holder.tv1.setText("设置门锁");
            } else {
                holder.tv2.setVisibility(View.GONE);
                holder.tv1.setText("设置门锁");
            }

            holder.tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is picked from the button's current text, not from lock_id, so it
                    // follows whatever label the last bind wrote.
                    String trim = holder.tv1.getText().toString().trim();
                    if (trim.contains("绑定门锁")) {
                        f3.bandinglokc(house_id);
                    }
                    if (trim.contains("设置门锁")) {
                        f3.setlokc(house_id);
                    }
                }
            });
            holder.tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // lock_id and lock_type were captured when this row was bound. Only a lock_id
                    // of 1 calls openlokc, so the tv2 shown for 12 does nothing when tapped.
                    if (lock_id == 1) {
                        f3.openlokc(lock_type, house_id);
                    }
                }
            });

            // Visibility follows f3.showbox at bind time only.
            if (f3.showbox) {
                holder.checkbox.setVisibility(View.VISIBLE);
            } else {
                holder.checkbox.setVisibility(View.GONE);
            }
            // Clearing the listener first stops setChecked below from firing a recycled holder's
            // old listener, which would write this row's state under another house id. When
            // f3.flags is neither 1 nor 2, the box keeps its previous checked state.
            holder.checkbox.setOnCheckedChangeListener(null);
            if (f3.flags == 1)
                holder.checkbox.setChecked(check_state.get(data.get(position).getHouse_id()));
            if (f3.flags == 2)
                holder.checkbox.setChecked(check_state1.get(data.get(position).getHouse_id()));
            holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (f3.flags == 1)
                        check_state.put(data.get(position).getHouse_id(), isChecked);
                    if (f3.flags == 2) {

                        // Single-select update. Example with houses A, B and C: checking B sets
                        // all three to false and then B to true, while unchecking B leaves all
                        // three false.
                        for (int i = 0; i < data.size(); i++)
                            check_state1.put(data.get(i).getHouse_id(), false);
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getHouse_id().equals(data.get(position).getHouse_id())) {
                                check_state1.put(data.get(position).getHouse_id(), isChecked);
                            }
                        }
                    }

                }
            });

            // Registered anew on every bind, replacing the last listener. The header box ticks or
            // unticks every house in check_state and redraws all rows.
            f3.f3HouseCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only check_state changes here, so in single-select mode the header box has
                    // no effect on what the rows show.
                    for (int i = 0; i < data.size(); i++) {
                        check_state.put(data.get(i).getHouse_id(), isChecked);
                    }
                    notifyDataSetChanged();
                }
            });
            //添加点击接口
            if (mItemClickListener != null) {
                // Row clicks are wired only if setOnItemClickListener ran before this bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(position);
                    }
                });
            }

        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView dress;
        private TextView check;
        private TextView tv1;
        private TextView tv2;
        private final ImageView photo;
        public CheckBox checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_house_name);
            dress = (TextView) itemView.findViewById(R.id.item_house_drress);
            check = (TextView) itemView.findViewById(R.id.item_house_check);
            tv1 = (TextView) itemView.findViewById(R.id.item_house_tv1);
            tv2 = (TextView) itemView.findViewById(R.id.item_house_tv2);
            photo = itemView.findViewById(R.id.item_house_photo);
            checkbox = itemView.findViewById(R.id.item_house_checkbox);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
