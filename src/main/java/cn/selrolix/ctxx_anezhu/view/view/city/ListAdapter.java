/*
 * Shows a list of CityBean rows, each with a name and a checkbox, under letter headers, and keeps
 * the host activity's places list in step with the boxes. The constructor pre-checks every bean
 * whose name already appears in context.places. Ticking a box adds a PlaceBean and calls
 * notifyplace. Unticking calls edit_place, then removes the matching place and calls notifyplace.
 * A header appears only on the first row with its letter, so the groups come out right only when
 * mData is sorted by sort letter.
 */
package cn.selrolix.ctxx_anezhu.view.view.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.ManagerPlaceActivity;
import cn.selrolix.ctxx_anezhu.view.bean.PlaceBean;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter  extends RecyclerView.Adapter<ListAdapter.cityHolder>{

    private ManagerPlaceActivity context;
    public List<CityBean> mData;
    /**
     * Names ticked through this adapter. It starts empty and changes only through checkbox
     * callbacks.
     */
    public ArrayList<String> list=new ArrayList<>();
    public ListAdapter(ManagerPlaceActivity context, List<CityBean> mData) {
        this.context = context;
        this.mData = mData;
        // Beans are changed in place. A bean whose name matches any existing place is set to
        // checked, and no bean is set back to unchecked here.
        for (int i=0;i<mData.size();i++){
            if (context.places!=null){
                for (int j=0;j<context.places.size();j++){
                    if (mData.get(i).getName().equals(context.places.get(j).getName())){
                        mData.get(i).setIscheck(true);
                    }
                }

            }
        }
        list.clear();
    }


    @Override
    public cityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.city_item_list, parent, false);
        cityHolder holder = new cityHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final cityHolder holder, final int position) {
        // The section is the char code of the row's first sort letter, so "B" gives 66.
        int section = getSectionForPosition(mData.get(position),position);
        // 判断当前位置是否是该分类第一次出现的位置 若不是就隐藏该TextView
        if (position == getPositionForSection(section)) {
            holder.tv_initials.setVisibility(View.VISIBLE);
            holder.tv_initials.setText(mData.get(position).getSortLetters());
        } else {
            holder.tv_initials.setVisibility(View.GONE);
        }

        holder.tv_name.setText(mData.get(position).getName());
        holder.checkbox.setTag(position);
        // Detach the old listener first. A recycled holder still carries its previous row's
        // listener, and setChecked would fire it and edit that row's place.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(mData.get(position).isIscheck());
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tag holds the bound position. It selects the bean whose name drives the list
                // and place edits.
                int i = (int) holder.checkbox.getTag();
                mData.get(position).setIscheck(isChecked);
                if (isChecked){
                    // flag counts the places that already have this name, so no duplicate
                    // PlaceBean is added. If places is null, only list is updated.
                    int flag=0;
                    list.add(mData.get(i).getName());
                    if (context.places!=null){
                        for (int a = 0; a < context.places.size(); a++) {
                            if (mData.get(i).getName().equals(context.places.get(a).getName())) {
                                flag++;
                            }
                        }
                        if (flag==0) {
                            context.places.add(new PlaceBean(mData.get(i).getName(),"1"));
                            context.notifyplace();
                        }
                    }
                }else {
                    // -1 means no match. Otherwise the loop leaves flag at the last place with
                    // this name.
                    int flag=-1;
                        for (int a = 0; a < list.size(); a++) {
                            if (list.get(a).equals(mData.get(i).getName())) {
                                list.remove(a);
                                // Step back after a removal so the element that shifted into index
                                // a is also checked. This drops every copy of the name.
                                a--;
                            }
                        }
                    if (context.places!=null){
                        for (int a = 0; a < context.places.size(); a++) {
                            if (mData.get(i).getName().equals(context.places.get(a).getName())) {
                                flag=a;
                            }
                        }
                       if (flag>=0) {
                           // edit_place runs with type "2" while the place is still in the list.
                           // The removal and notifyplace come after it.
                           context.edit_place("2",context.operatetype,mData.get(i).getName());
                           context.places.remove(flag);
                           context.notifyplace();
                       }
                    }

                 }
                }
            });
        // The state was already set above with no listener attached, so this call changes
        // nothing and does not run onCheckedChanged.
        holder.checkbox.setChecked(mData.get(position).isIscheck());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public int getSectionForPosition(CityBean msgBean,int position) {
        // The position argument is not used. Only the first sort letter matters.
        return msgBean.getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        // This returns the first row whose uppercased sort letter equals the section, or -1 if
        // none does. With letters B, B, C, section 67 gives 2, so row 2 shows "C" while row 1
        // hides its header.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;

    }

    /**
     * Caches the three views of one city_item_list row so binding skips repeated lookups.
     */
    public class cityHolder extends RecyclerView.ViewHolder{

            private TextView tv_initials;
            private TextView tv_name;
            CheckBox checkbox;
        public cityHolder(View itemView) {
            super(itemView);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            tv_initials=(TextView)itemView.findViewById(R.id.tv_initials);
            checkbox=(CheckBox)itemView.findViewById(R.id.city_checkbox);
        }
    }
}
