/*
 * Shows a list of roles as checkboxes and keeps the public list of selected role ids in step with
 * the boxes. The constructor pre-checks each role whose id equals the rid of some operator role.
 * checkStatus holds each row's checked state by position, so recycled holders show the right state
 * when rebound. An optional item click listener reports the tapped position. It is attached only
 * in onBindViewHolder, so it must be set before rows are bound to take effect.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.SubRoleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubRoleAdapter extends RecyclerView.Adapter<SubRoleAdapter.ViewHolder> {
    private Context context;
    private List<SubRoleBean.DataObjectBean.RolesBean> data;
    /**
     * Checked state per adapter position. The constructor fills it for every index of data, so the
     * lookup in onBindViewHolder finds a value for each of those positions.
     */
    private Map<Integer, Boolean> checkStatus;
    /**
     * Ids of the checked roles, read by callers. An id is added once per matching operator role,
     * so repeated rids in list2 give repeated ids here.
     */
    public List<Integer> list = new ArrayList<>();
    List<SubRoleBean.DataObjectBean.OperatorRolesBean> list2;
    public SubRoleAdapter(Context context, List<SubRoleBean.DataObjectBean.RolesBean> data,List<SubRoleBean.DataObjectBean.OperatorRolesBean> list2) {
        this.context = context;
        this.data = data;
        this.list2= list2;
        checkStatus = new HashMap<>();
        // Example: role ids [3, 5] and operator rids [5] give checkStatus {0: false, 1: true} and
        // list [5].
        for (int i = 0; i < data.size(); i++) {
            checkStatus.put(i, false);
            for (int j = 0; j < list2.size(); j++) {
                if (data.get(i).getId()==list2.get(j).getRid()) {
                    checkStatus.put(i, true);
                    list.add(data.get(i).getId());
                }
            }

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_subrole_check);
            name = (TextView) itemView.findViewById(R.id.item_subrole_name);
        }
    }

    @Override
    public SubRoleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subrole, parent, false);
        return new SubRoleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubRoleAdapter.ViewHolder holder, final int position) {
        holder.name.setText(data.get(position).getName());
        data.get(position).getId();
        // The old listener is detached first, so restoring a recycled row's state does not fire
        // the previous binding's listener and change list.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkStatus.get(position));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkStatus.put(position, isChecked);
                if (isChecked == true) {
                    list.add(data.get(position).getId());
                } else {
                    // Iterating backwards keeps indices still to be visited valid after a removal.
                    // It removes every copy of the id.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        int elementInArray = list.get(i);
                        if (data.get(position).getId()==elementInArray) {
                            list.remove(i);
                        }
                    }
                }
            }

        });
        // A listener set after this row was bound only reaches it on a later rebind.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
