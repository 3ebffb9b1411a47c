/*
 * Drives a form screen for a listing's rental mode, house type, facilities, and room and bed
 * counts. ButterKnife binds the layout in onCreateView. onActivityCreated then builds a
 * twenty-entry facility list, hands it to a grid adapter, and registers this fragment as the one
 * click and checked-change listener for every stepper, the type row and the three checkboxes.
 * onClick routes by view id: the type row opens a bottom dialog list, and each minus/plus pair
 * parses its counter TextView, adjusts it and updates the minus control's icon and clickability.
 * onCheckedChanged keeps the three checkboxes mutually exclusive and stores a numeric code in
 * house_rentout_type; the counts themselves exist only as counter text.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.AddHouseActivity;
import cn.selrolix.ctxx_anezhu.view.adapter.HouseDeviceGridViewAdapter;
import cn.selrolix.ctxx_anezhu.view.adapter.NationalAdapter;
import cn.selrolix.ctxx_anezhu.view.dialog.ButtomDialogView;
import cn.selrolix.ctxx_anezhu.app.widget.MyGridView;
import cn.selrolix.ctxx_anezhu.view.view.pagemenu.PageMenuBean;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddHouseOperateFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * The three rental-mode checkboxes, kept mutually exclusive by onCheckedChanged. These fields
     * and the rest of the bound widgets are filled by ButterKnife.bind in onCreateView and are
     * null before it runs.
     */
    @BindView(R.id.add_aroom_box)
    public CheckBox addAroomBox;
    @BindView(R.id.add_abed_box)
    public CheckBox addAbedBox;
    @BindView(R.id.add_ahouse_box)
    public CheckBox addAhouseBox;
    /**
     * Area and the two price fields are only bound here; nothing in this fragment reads or writes
     * them.
     */
    @BindView(R.id.add_house_area)
    public EditText addHouseArea;
    @BindView(R.id.add_house_price1)
    public EditText addHousePrice1;
    @BindView(R.id.add_house_price2)
    public EditText addHousePrice2;
    @BindView(R.id.add_house_type)
    public TextView addHouseType;
    /**
     * Each counter has an icon inside its minus control, a TextView holding the count as decimal
     * text, and minus/plus RelativeLayouts bound further down. onClick treats these as one stepper
     * per item.
     */
    @BindView(R.id.addhouse_lost_bedroom_imv)
    public ImageView addhouseLostBedroomImv;
    @BindView(R.id.addhouse_bedroom_num)
    public TextView addhouseBedroomNum;
    @BindView(R.id.addhouse_lost_bedroom)
    public RelativeLayout addhouseLostBedroom;
    @BindView(R.id.addhouse_lost_toilet_imv)
    public ImageView addhouseLostToiletImv;
    @BindView(R.id.addhouse_toilet_num)
    public TextView addhouseToiletNum;
    @BindView(R.id.addhouse_lost_livingroom_imv)
    public ImageView addhouseLostLivingroomImv;
    @BindView(R.id.addhouse_livingroom_num)
    public TextView addhouseLivingroomNum;
    @BindView(R.id.addhouse_lost_study_imv)
    public ImageView addhouseLostStudyImv;
    @BindView(R.id.addhouse_study_num)
    public TextView addhouseStudyNum;
    @BindView(R.id.addhouse_lost_kitchen_imv)
    public ImageView addhouseLostKitchenImv;
    @BindView(R.id.addhouse_kitchen_num)
    public TextView addhouseKitchenNum;
    @BindView(R.id.addhouse_lost_balcony_imv)
    public ImageView addhouseLostBalconyImv;
    @BindView(R.id.addhouse_balcony_num)
    public TextView addhouseBalconyNum;
    @BindView(R.id.addhouse_lost_bigbed_imv)
    public ImageView addhouseLostBigbedImv;
    @BindView(R.id.addhouse_bigbed_num)
    public TextView addhouseBigbedNum;
    @BindView(R.id.addhouse_lost_sofa_imv)
    public ImageView addhouseLostSofaImv;
    @BindView(R.id.addhouse_sofa_num)
    public TextView addhouseSofaNum;
    @BindView(R.id.addhouse_lost_bzbed_imv)
    public ImageView addhouseLostBzbedImv;
    @BindView(R.id.addhouse_bzbed_num)
    public TextView addhouseBzbedNum;
    @BindView(R.id.addhouse_lost_ttmbed_imv)
    public ImageView addhouseLostTtmbedImv;
    @BindView(R.id.addhouse_ttmbed_num)
    public TextView addhouseTtmbedNum;
    @BindView(R.id.addhouse_lost_singlebed_imv)
    public ImageView addhouseLostSinglebedImv;
    @BindView(R.id.addhouse_singlebed_num)
    public TextView addhouseSinglebedNum;
    @BindView(R.id.addhouse_lost_other_imv)
    public ImageView addhouseLostOtherImv;
    @BindView(R.id.addhouse_other_num)
    public TextView addhouseOtherNum;
    @BindView(R.id.addhouse_lost_bunkbeds_imv)
    public ImageView addhouseLostBunkbedsImv;
    @BindView(R.id.addhouse_bunkbeds_num)
    public TextView addhouseBunkbedsNum;
    @BindView(R.id.addhouse_lost_canlive_imv)
    public ImageView addhouseLostCanliveImv;
    @BindView(R.id.addhouse_canlive_num)
    public TextView addhouseCanliveNum;
    /**
     * Grid that shows the facility entries through houseDeviceGridViewAdapter, attached in
     * showfacility.
     */
    @BindView(R.id.add_house_gv)
    MyGridView addHouseGv;
    /**
     * The plus and minus RelativeLayouts bound from here on are the click targets that onClick
     * switches on. Only the minus controls ever have their clickability changed.
     */
    @BindView(R.id.addhouse_add_bedroom)
    RelativeLayout addhouseAddBedroom;
    @BindView(R.id.addhouse_add_kitchen)
    RelativeLayout addhouseAddKitchen;
    @BindView(R.id.addhouse_add_toilet)
    RelativeLayout addhouseAddToilet;
    @BindView(R.id.addhouse_lost_toilet)
    RelativeLayout addhouseLostToilet;
    @BindView(R.id.addhouse_add_livingroom)
    RelativeLayout addhouseAddLivingroom;
    @BindView(R.id.addhouse_lost_livingroom)
    RelativeLayout addhouseLostLivingroom;
    @BindView(R.id.addhouse_add_study)
    RelativeLayout addhouseAddStudy;
    @BindView(R.id.addhouse_lost_study)
    RelativeLayout addhouseLostStudy;
    @BindView(R.id.addhouse_lost_kitchen)
    RelativeLayout addhouseLostKitchen;
    @BindView(R.id.addhouse_add_balcony)
    RelativeLayout addhouseAddBalcony;
    @BindView(R.id.addhouse_lost_balcony)
    RelativeLayout addhouseLostBalcony;
    @BindView(R.id.addhouse_add_bigbed)
    RelativeLayout addhouseAddBigbed;
    @BindView(R.id.addhouse_lost_bigbed)
    RelativeLayout addhouseLostBigbed;
    @BindView(R.id.addhouse_add_sofa)
    RelativeLayout addhouseAddSofa;
    @BindView(R.id.addhouse_lost_sofa)
    RelativeLayout addhouseLostSofa;
    @BindView(R.id.addhouse_add_bzbed)
    RelativeLayout addhouseAddBzbed;
    @BindView(R.id.addhouse_lost_bzbed)
    RelativeLayout addhouseLostBzbed;
    @BindView(R.id.addhouse_add_ttmbed)
    RelativeLayout addhouseAddTtmbed;
    @BindView(R.id.addhouse_lost_ttmbed)
    RelativeLayout addhouseLostTtmbed;
    @BindView(R.id.addhouse_add_singlebed)
    RelativeLayout addhouseAddSinglebed;
    @BindView(R.id.addhouse_lost_singlebed)
    RelativeLayout addhouseLostSinglebed;
    @BindView(R.id.addhouse_add_other)
    RelativeLayout addhouseAddOther;
    @BindView(R.id.addhouse_lost_other)
    RelativeLayout addhouseLostOther;
    @BindView(R.id.addhouse_add_bunkbeds)
    RelativeLayout addhouseAddBunkbeds;
    @BindView(R.id.addhouse_lost_bunkbeds)
    RelativeLayout addhouseLostBunkbeds;
    @BindView(R.id.addhouse_add_canlive)
    RelativeLayout addhouseAddCanlive;
    @BindView(R.id.addhouse_lost_canlive)
    RelativeLayout addhouseLostCanlive;
    /**
     * The facility entries built in onActivityCreated and passed to the grid adapter. The same
     * list instance backs the adapter.
     */
    public ArrayList<PageMenuBean> pagemenu;
    /**
     * Created in showfacility with this fragment as an argument. It is public and is replaced each
     * time showfacility is called.
     */
    public HouseDeviceGridViewAdapter houseDeviceGridViewAdapter;
    /**
     * Host activity, cast in onActivityCreated and used as the context for the facility adapter.
     */
    private AddHouseActivity activity;
    /**
     * Holds 0 until a rental checkbox is checked. After that it is 1, 9 or 2 for the house, room
     * or bed box. Unchecking a box does not reset it.
     */
    public int house_rentout_type = 0;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView, so the bindings last exactly as
     * long as the fragment's view.
     */
    Unbinder unbinder;

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.addhouse_operate_fragment, container, false);
        // Must run before onActivityCreated touches any bound field, and it does, since the view
        // is created first in the fragment lifecycle.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after onCreateView, so every bound view exists here. Setup order matters: activity is
     * assigned before showfacility uses it as the adapter context.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        activity = (AddHouseActivity) getActivity();
        // Builds twenty entries, each with a label, a drawable, false as the third argument and a
        // string code. The codes cover "1" to "20" once each but do not follow list position; for
        // example, the fourth entry carries "8" and the fifth "4". Reordering rows therefore
        // doesn't change the codes attached to them.
        pagemenu = new ArrayList<>();
        pagemenu.add(new PageMenuBean("无线网络", R.drawable.addhouse_device_1_select, false, "1"));
        pagemenu.add(new PageMenuBean("电视", R.drawable.addhouse_device_2_select, false, "2"));
        pagemenu.add(new PageMenuBean("空调", R.drawable.addhouse_device_3_select, false, "3"));
        pagemenu.add(new PageMenuBean("吹风机", R.drawable.addhouse_device_4_select, false, "8"));
        pagemenu.add(new PageMenuBean("暖气", R.drawable.addhouse_device_5_select, false, "4"));
        pagemenu.add(new PageMenuBean("洗衣机", R.drawable.addhouse_device_6_select, false, "9"));
        pagemenu.add(new PageMenuBean("熨斗", R.drawable.addhouse_device_7_select, false, "11"));
        pagemenu.add(new PageMenuBean("按摩浴缸", R.drawable.addhouse_device_8_select, false, "7"));
        pagemenu.add(new PageMenuBean("热水器", R.drawable.addhouse_device_9_select, false, "5"));
        pagemenu.add(new PageMenuBean("衣架", R.drawable.addhouse_device_10_select, false, "6"));
        pagemenu.add(new PageMenuBean("书桌/工作区", R.drawable.addhouse_device_11_select, false, "12"));
        pagemenu.add(new PageMenuBean("烘干机", R.drawable.addhouse_device_12_select, false, "10"));
        pagemenu.add(new PageMenuBean("免费停车", R.drawable.addhouse_device_13_select, false, "14"));
        pagemenu.add(new PageMenuBean("游泳池", R.drawable.addhouse_device_14_select, false, "17"));
        pagemenu.add(new PageMenuBean("室内壁炉", R.drawable.addhouse_device_15_select, false, "13"));
        pagemenu.add(new PageMenuBean("电梯", R.drawable.addhouse_device_16_select, false, "15"));
        pagemenu.add(new PageMenuBean("烟雾报警器", R.drawable.addhouse_device_17_select, false, "18"));
        pagemenu.add(new PageMenuBean("灭火器", R.drawable.addhouse_device_18_select, false, "19"));
        pagemenu.add(new PageMenuBean("急救包", R.drawable.addhouse_device_19_select, false, "20"));
        pagemenu.add(new PageMenuBean("健身房", R.drawable.addhouse_device_20_select, false, "16"));
        // Binds the just-built list to the grid. Calling it again would replace the adapter with a
        // new one over the given list.
        showfacility(pagemenu);
        // Registering the same listener on all three boxes lets onCheckedChanged tell them apart
        // only by view id.
        addAhouseBox.setOnCheckedChangeListener(this);
        addAroomBox.setOnCheckedChangeListener(this);
        addAbedBox.setOnCheckedChangeListener(this);
        // setOnClickListener also makes each view clickable. At start every minus control accepts
        // clicks whatever its count, and the count > 0 guards in onClick keep the value from
        // dropping below zero.
        addHouseType.setOnClickListener(this);
        addhouseLostBedroom.setOnClickListener(this);
        addhouseAddBedroom.setOnClickListener(this);
        addhouseLostToilet.setOnClickListener(this);
        addhouseAddToilet.setOnClickListener(this);
        addhouseLostLivingroom.setOnClickListener(this);
        addhouseAddLivingroom.setOnClickListener(this);
        addhouseLostStudy.setOnClickListener(this);
        addhouseAddStudy.setOnClickListener(this);
        addhouseLostKitchen.setOnClickListener(this);
        addhouseAddKitchen.setOnClickListener(this);
        addhouseLostBalcony.setOnClickListener(this);
        addhouseAddBalcony.setOnClickListener(this);
        addhouseLostBigbed.setOnClickListener(this);
        addhouseAddBigbed.setOnClickListener(this);
        addhouseLostSofa.setOnClickListener(this);
        addhouseAddSofa.setOnClickListener(this);
        addhouseLostBzbed.setOnClickListener(this);
        addhouseAddBzbed.setOnClickListener(this);
        addhouseLostTtmbed.setOnClickListener(this);
        addhouseAddTtmbed.setOnClickListener(this);
        addhouseLostSinglebed.setOnClickListener(this);
        addhouseAddSinglebed.setOnClickListener(this);
        addhouseLostOther.setOnClickListener(this);
        addhouseAddOther.setOnClickListener(this);
        addhouseLostBunkbeds.setOnClickListener(this);
        addhouseAddBunkbeds.setOnClickListener(this);
        addhouseLostCanlive.setOnClickListener(this);
        addhouseAddCanlive.setOnClickListener(this);
    }



    /**
     * Wraps the given list in a new HouseDeviceGridViewAdapter and installs it on the grid. It
     * needs both activity and addHouseGv to be non-null.
     */
    public void showfacility(ArrayList<PageMenuBean> pagemenu) {
        houseDeviceGridViewAdapter = new HouseDeviceGridViewAdapter(activity, pagemenu, this);
        addHouseGv.setAdapter(houseDeviceGridViewAdapter);
    }

    /**
     * One handler for every registered view, chosen by id. Each stepper case reads its count with
     * Integer.parseInt on the TextView's text. Only the add-bedroom case catches a parse failure;
     * in every other case, non-integer text would throw out of this method.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            // A fresh layout, adapter and dialog are built on every click, so nothing from an
            // earlier dialog is reused.
            case R.id.add_house_type:
                housetype_dialog_layout =
                        LayoutInflater.from(getActivity()).inflate(R.layout.national_layout, null);
                ListView lv = (ListView) housetype_dialog_layout.findViewById(R.id.national_lv);
                // The adapter shows the housetypes array, so list positions map directly to
                // indexes in that array.
                nationalAdapter = new NationalAdapter(getActivity(), housetypes);
                lv.setAdapter(nationalAdapter);
                // The listener reads the housetype_dialog field only when an item is tapped. By
                // then it holds the dialog assigned just below, even though that assignment comes
                // after this registration.
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen string is copied into the type TextView as plain text; no
                        // index or code is kept.
                        String nation = housetypes[position];
                        addHouseType.setText(nation);
                        housetype_dialog.dismiss();
                    }
                });
                // The two boolean arguments are passed as true; their meaning lies in
                // ButtomDialogView.
                housetype_dialog = new ButtomDialogView(getActivity(), housetype_dialog_layout, true, true);
                housetype_dialog.show();
                break;
            // Minus stepper pattern, repeated for every item below. The count drops by one only
            // when it is above zero. At zero, the icon switches to num_lost_no and the control
            // stops taking clicks. For example, 1 becomes 0 and disables it, while 3 becomes 2 and
            // keeps it enabled with num_lost.
            case R.id.addhouse_lost_bedroom:
                int bedroom_num = Integer.parseInt(addhouseBedroomNum.getText().toString());
                if (bedroom_num > 0) {
                    bedroom_num--;
                }
                // This check runs on the value after the decrement, so pressing minus at 1 both
                // shows 0 and disables the control in one click.
                if (bedroom_num == 0) {
                    addhouseLostBedroomImv.setImageResource(R.mipmap.num_lost_no);
                    // With clickable false the view no longer receives clicks, so only a plus
                    // press can bring the count back above zero.
                    addhouseLostBedroom.setClickable(false);
                } else {
                    addhouseLostBedroom.setClickable(true);
                    addhouseLostBedroomImv.setImageResource(R.mipmap.num_lost);
                }
                // Writes the count back as decimal text. That text is the only place the count is
                // stored.
                addhouseBedroomNum.setText(bedroom_num + "");
                break;
            // Plus stepper pattern. It adds one, and when the result is exactly 1 (coming up from
            // 0) it re-enables the minus control and restores the num_lost icon. Above 1 the minus
            // control is already enabled, so nothing else changes.
            case R.id.addhouse_add_bedroom:
                // Only this plus case wraps the parse. If the text isn't an integer, the exception
                // is swallowed and neither the count nor the minus control changes.
                try {
                    int bedroom_num1 = Integer.parseInt(addhouseBedroomNum.getText().toString());
                    bedroom_num1++;
                    if (bedroom_num1 == 1) {
                        addhouseLostBedroom.setClickable(true);
                        addhouseLostBedroomImv.setImageResource(R.mipmap.num_lost);
                    }
                    addhouseBedroomNum.setText(bedroom_num1 + "");
                }catch ( Exception e ){
                }
                break;
            // Kitchen plus, following the same pattern without a try/catch. The kitchen minus case
            // appears further down, after the study cases.
            case R.id.addhouse_add_kitchen:
                int kitchen_num1 = Integer.parseInt(addhouseKitchenNum.getText().toString());
                kitchen_num1++;
                if (kitchen_num1 == 1) {
                    addhouseLostKitchen.setClickable(true);
                    addhouseLostKitchenImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseKitchenNum.setText(kitchen_num1 + "");
                break;
            // Toilet plus. Re-enabling the minus control at 1 undoes the disable done by the
            // toilet minus case at 0.
            case R.id.addhouse_add_toilet:
                int toilet_num1 = Integer.parseInt(addhouseToiletNum.getText().toString());
                toilet_num1++;
                if (toilet_num1 == 1) {
                    addhouseLostToilet.setClickable(true);
                    addhouseLostToiletImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseToiletNum.setText(toilet_num1 + "");
                break;
            // Toilet minus. A press at 0 leaves 0, keeps the control disabled and rewrites "0".
            case R.id.addhouse_lost_toilet:
                int toilet_num = Integer.parseInt(addhouseToiletNum.getText().toString());
                if (toilet_num > 0) {
                    toilet_num--;
                }
                if (toilet_num == 0) {
                    addhouseLostToiletImv.setImageResource(R.mipmap.num_lost_no);
                    addhouseLostToilet.setClickable(false);
                } else {
                    addhouseLostToilet.setClickable(true);
                    addhouseLostToiletImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseToiletNum.setText(toilet_num + "");
                break;
            // Living-room plus. The cases pair up as plus/minus per item, but their order in the
            // switch has no effect on behavior.
            case R.id.addhouse_add_livingroom:
                int livingroom_num1 = Integer.parseInt(addhouseLivingroomNum.getText().toString());
                livingroom_num1++;
                if (livingroom_num1 == 1) {
                    addhouseLostLivingroom.setClickable(true);
                    addhouseLostLivingroomImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseLivingroomNum.setText(livingroom_num1 + "");
                break;
            // Living-room minus, the same guard-then-toggle sequence as the bedroom minus.
            case R.id.addhouse_lost_livingroom:
                int livingroom_num = Integer.parseInt(addhouseLivingroomNum.getText().toString());
                if (livingroom_num > 0) {
                    livingroom_num--;
                }
                if (livingroom_num == 0) {
                    addhouseLostLivingroomImv.setImageResource(R.mipmap.num_lost_no);
                    addhouseLostLivingroom.setClickable(false);
                } else {
                    addhouseLostLivingroom.setClickable(true);
                    addhouseLostLivingroomImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseLivingroomNum.setText(livingroom_num + "");
                break;
            // Study plus. Counts grow without any upper limit here; int overflow past
            // Integer.MAX_VALUE would only be reached after that many presses.
            case R.id.addhouse_add_study:
                int study_num1 = Integer.parseInt(addhouseStudyNum.getText().toString());
                study_num1++;
                if (study_num1 == 1) {
                    addhouseLostStudy.setClickable(true);
                    addhouseLostStudyImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseStudyNum.setText(study_num1 + "");
                break;
            // Study minus. The clickable(true) branch also runs for counts still above zero, which
            // re-asserts a state that is already set.
            case R.id.addhouse_lost_study:
                int study_num = Integer.parseInt(addhouseStudyNum.getText().toString());
                if (study_num > 0) {
                    study_num--;
                }
                if (study_num == 0) {
                    addhouseLostStudyImv.setImageResource(R.mipmap.num_lost_no);
                    addhouseLostStudy.setClickable(false);
                } else {
                    addhouseLostStudy.setClickable(true);
                    addhouseLostStudyImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseStudyNum.setText(study_num + "");
                break;
            // Kitchen minus, paired with the kitchen plus case earlier in the switch.
            case R.id.addhouse_lost_kitchen:
                int kitchen_num = Integer.parseInt(addhouseKitchenNum.getText().toString());
                if (kitchen_num > 0) {
                    kitchen_num--;
                }
                if (kitchen_num == 0) {
                    addhouseLostKitchenImv.setImageResource(R.mipmap.num_lost_no);
                    addhouseLostKitchen.setClickable(false);
                } else {
                    addhouseLostKitchen.setClickable(true);
                    addhouseLostKitchenImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseKitchenNum.setText(kitchen_num + "");
                break;
            // Balcony plus. For example, a count of 0 goes to 1, enabling balcony minus with the
            // num_lost icon.
            case R.id.addhouse_add_balcony:
                int balcony_num1 = Integer.parseInt(addhouseBalconyNum.getText().toString());
                balcony_num1++;
                if (balcony_num1 == 1) {
                    addhouseLostBalcony.setClickable(true);
                    addhouseLostBalconyImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseBalconyNum.setText(balcony_num1 + "");
                break;
            // Balcony minus. For example, a count of 2 goes to 1, and the control stays enabled.
            case R.id.addhouse_lost_balcony:
                int balcony_num = Integer.parseInt(addhouseBalconyNum.getText().toString());
                if (balcony_num > 0) {
                    balcony_num--;
                }
                if (balcony_num == 0) {
                    addhouseLostBalconyImv.setImageResource(R.mipmap.num_lost_no);
                    addhouseLostBalcony.setClickable(false);
                } else {
                    addhouseLostBalcony.setClickable(true);
                    addhouseLostBalconyImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseBalconyNum.setText(balcony_num + "");
                break;
            // Plus and minus cases from here to the end cover bed kinds and the capacity counter.
            // They use identical logic on their own TextView, icon and minus control.
            case R.id.addhouse_add_bigbed:
                int bigbed_num1 = Integer.parseInt(addhouseBigbedNum.getText().toString());
                bigbed_num1++;
                if (bigbed_num1 == 1) {
                    addhouseLostBigbed.setClickable(true);
                    addhouseLostBigbedImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseBigbedNum.setText(bigbed_num1 + "");
                break;
            // Each of these minus cases depends on its three widgets staying consistent. Swapping
            // one item's icon field for another's would desynchronize that item's icon from its
            // clickability.
            case R.id.addhouse_lost_bigbed:
                int bigbed_num = Integer.parseInt(addhouseBigbedNum.getText().toString());
                if (bigbed_num > 0) {
                    bigbed_num--;
                }
                if (bigbed_num == 0) {
                    addhouseLostBigbedImv.setImageResource(R.mipmap.num_lost_no);
                    addhouseLostBigbed.setClickable(false);
                } else {
                    addhouseLostBigbed.setClickable(true);
                    addhouseLostBigbedImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseBigbedNum.setText(bigbed_num + "");
                break;
            case R.id.addhouse_add_sofa:
                int sofa_num1 = Integer.parseInt(addhouseSofaNum.getText().toString());
                sofa_num1++;
                if (sofa_num1 == 1) {
                    addhouseLostSofa.setClickable(true);
                    addhouseLostSofaImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseSofaNum.setText(sofa_num1 + "");
                break;
            case R.id.addhouse_lost_sofa:
                int sofa_num = Integer.parseInt(addhouseSofaNum.getText().toString());
                if (sofa_num > 0) {
                    sofa_num--;
                }
                if (sofa_num == 0) {
                    addhouseLostSofaImv.setImageResource(R.mipmap.num_lost_no);
                    addhouseLostSofa.setClickable(false);
                } else {
                    addhouseLostSofa.setClickable(true);
                    addhouseLostSofaImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseSofaNum.setText(sofa_num + "");
                break;
            // This plus case and the minus case after it change only the bzbed widgets.
            case R.id.addhouse_add_bzbed:
                int bzbed_num1 = Integer.parseInt(addhouseBzbedNum.getText().toString());
                bzbed_num1++;
                if (bzbed_num1 == 1) {
                    addhouseLostBzbed.setClickable(true);
                    addhouseLostBzbedImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseBzbedNum.setText(bzbed_num1 + "");
                break;
            case R.id.addhouse_lost_bzbed:
                int bzbed_num = Integer.parseInt(addhouseBzbedNum.getText().toString());
                if (bzbed_num > 0) {
                    bzbed_num--;
                }
                if (bzbed_num == 0) {
                    addhouseLostBzbedImv.setImageResource(R.mipmap.num_lost_no);
                    addhouseLostBzbed.setClickable(false);
                } else {
                    addhouseLostBzbed.setClickable(true);
                    addhouseLostBzbedImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseBzbedNum.setText(bzbed_num + "");
                break;
            // This plus case and the minus case after it change only the ttmbed widgets.
            case R.id.addhouse_add_ttmbed:
                int ttmbed_num1 = Integer.parseInt(addhouseTtmbedNum.getText().toString());
                ttmbed_num1++;
                if (ttmbed_num1 == 1) {
                    addhouseLostTtmbed.setClickable(true);
                    addhouseLostTtmbedImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseTtmbedNum.setText(ttmbed_num1 + "");
                break;
            case R.id.addhouse_lost_ttmbed:
                int ttmbed_num = Integer.parseInt(addhouseTtmbedNum.getText().toString());
                if (ttmbed_num > 0) {
                    ttmbed_num--;
                }
                if (ttmbed_num == 0) {
                    addhouseLostTtmbedImv.setImageResource(R.mipmap.num_lost_no);
                    addhouseLostTtmbed.setClickable(false);
                } else {
                    addhouseLostTtmbed.setClickable(true);
                    addhouseLostTtmbedImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseTtmbedNum.setText(ttmbed_num + "");
                break;
            // Single-bed plus, same rule: re-enable minus only on the transition from 0 to 1.
            case R.id.addhouse_add_singlebed:
                int singlebed_num1 = Integer.parseInt(addhouseSinglebedNum.getText().toString());
                singlebed_num1++;
                if (singlebed_num1 == 1) {
                    addhouseLostSinglebed.setClickable(true);
                    addhouseLostSinglebedImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseSinglebedNum.setText(singlebed_num1 + "");
                break;
            case R.id.addhouse_lost_singlebed:
                int singlebed_num = Integer.parseInt(addhouseSinglebedNum.getText().toString());
                if (singlebed_num > 0) {
                    singlebed_num--;
                }
                if (singlebed_num == 0) {
                    addhouseLostSinglebedImv.setImageResource(R.mipmap.num_lost_no);
                    addhouseLostSinglebed.setClickable(false);
                } else {
                    addhouseLostSinglebed.setClickable(true);
                    addhouseLostSinglebedImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseSinglebedNum.setText(singlebed_num + "");
                break;
            // Other-item plus, following the same pattern.
            case R.id.addhouse_add_other:
                int other_num1 = Integer.parseInt(addhouseOtherNum.getText().toString());
                other_num1++;
                if (other_num1 == 1) {
                    addhouseLostOther.setClickable(true);
                    addhouseLostOtherImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseOtherNum.setText(other_num1 + "");
                break;
            case R.id.addhouse_lost_other:
                int other_num = Integer.parseInt(addhouseOtherNum.getText().toString());
                if (other_num > 0) {
                    other_num--;
                }
                if (other_num == 0) {
                    addhouseLostOtherImv.setImageResource(R.mipmap.num_lost_no);
                    addhouseLostOther.setClickable(false);
                } else {
                    addhouseLostOther.setClickable(true);
                    addhouseLostOtherImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseOtherNum.setText(other_num + "");
                break;
            // Bunk-bed plus, following the same pattern.
            case R.id.addhouse_add_bunkbeds:
                int bunkbeds_num1 = Integer.parseInt(addhouseBunkbedsNum.getText().toString());
                bunkbeds_num1++;
                if (bunkbeds_num1 == 1) {
                    addhouseLostBunkbeds.setClickable(true);
                    addhouseLostBunkbedsImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseBunkbedsNum.setText(bunkbeds_num1 + "");
                break;
            case R.id.addhouse_lost_bunkbeds:
                int bunkbeds_num = Integer.parseInt(addhouseBunkbedsNum.getText().toString());
                if (bunkbeds_num > 0) {
                    bunkbeds_num--;
                }
                if (bunkbeds_num == 0) {
                    addhouseLostBunkbedsImv.setImageResource(R.mipmap.num_lost_no);
                    addhouseLostBunkbeds.setClickable(false);
                } else {
                    addhouseLostBunkbeds.setClickable(true);
                    addhouseLostBunkbedsImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseBunkbedsNum.setText(bunkbeds_num + "");
                break;
            // Capacity plus, following the same pattern as the bed counters. This fragment applies
            // no link between capacity and the bed counts.
            case R.id.addhouse_add_canlive:
                int canlive_num1 = Integer.parseInt(addhouseCanliveNum.getText().toString());
                canlive_num1++;
                if (canlive_num1 == 1) {
                    addhouseLostCanlive.setClickable(true);
                    addhouseLostCanliveImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseCanliveNum.setText(canlive_num1 + "");
                break;
            // Capacity minus. As with every minus case, it floors at 0 and disables itself there.
            case R.id.addhouse_lost_canlive:
                int canlive_num = Integer.parseInt(addhouseCanliveNum.getText().toString());
                if (canlive_num > 0) {
                    canlive_num--;
                }
                if (canlive_num == 0) {
                    addhouseLostCanliveImv.setImageResource(R.mipmap.num_lost_no);
                    addhouseLostCanlive.setClickable(false);
                } else {
                    addhouseLostCanlive.setClickable(true);
                    addhouseLostCanliveImv.setImageResource(R.mipmap.num_lost);
                }
                addhouseCanliveNum.setText(canlive_num + "");
                break;
        }
    }


    /**
     * Most recent type dialog. Each type-row click reassigns it, and the item listener uses it to
     * dismiss the dialog after a choice.
     */
    private ButtomDialogView housetype_dialog;
    /**
     * Layout inflated for the most recent type dialog; replaced on every type-row click.
     */
    private View housetype_dialog_layout;
    /**
     * Adapter over housetypes for the current dialog's list; replaced on every type-row click.
     */
    private NationalAdapter nationalAdapter;
    /**
     * Ten house-type labels offered in the dialog. onClick displays the selected element itself,
     * so editing this array changes both the list and the text written to addHouseType.
     */
    public String[] housetypes = {"普通公寓", "酒店式公寓", "精品客栈", "乡村民宿", "别墅", "loft复式", "房车", "四合院", "老洋房", "其它"};

    /**
     * Enforces single selection among the three boxes. Unchecking the other two fires this method
     * again with isChecked false, which falls through without changes, so the calls don't cascade.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // Whole-house box: records code 1 and clears the room and bed boxes.
            case R.id.add_ahouse_box:
                if (isChecked) {
                    house_rentout_type = 1;
                    addAroomBox.setChecked(false);
                    addAbedBox.setChecked(false);
                }
                break;
            // Room box: records code 9 and clears the house and bed boxes.
            case R.id.add_aroom_box:
                if (isChecked) {
                    house_rentout_type = 9;
                    addAhouseBox.setChecked(false);
                    addAbedBox.setChecked(false);
                }
                break;
            // Bed box: records code 2 and clears the room and house boxes. Unchecking the checked
            // box directly leaves all three unchecked while house_rentout_type keeps its last
            // code.
            case R.id.add_abed_box:
                if (isChecked) {
                    house_rentout_type = 2;
                    addAroomBox.setChecked(false);
                    addAhouseBox.setChecked(false);
                }
                break;
        }
    }

    /**
     * Runs when the view is torn down while the fragment itself may live on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings. Bound fields must not be touched after this until
        // onCreateView binds a new view.
        unbinder.unbind();
    }
}
