/*
 * A form fragment for the property section of adding a house: it inflates its layout, binds its
 * widgets, and fills several text fields by choosing from fixed string lists. onCreateView binds
 * the views, onActivityCreated registers this fragment as click listener, and onClick sends each
 * selector field to buttomdialog with its own list and a numeric type code. buttomdialog shows a
 * bottom dialog holding a ListView; tapping a row writes that string into the field picked by the
 * code and closes the dialog. The image view instead opens an image picker limited to one photo.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.AddHouseActivity;
import cn.selrolix.ctxx_anezhu.view.adapter.NationalAdapter;
import cn.selrolix.ctxx_anezhu.view.dialog.ButtomDialogView;
import cn.selrolix.ctxx_anezhu.view.view.GlideLoader;

import com.lcw.library.imagepicker.ImagePicker;

import java.util.ArrayList;

/**
 * Acts as the single click listener for the five clickable fields and tells them apart by view id.
 */
public class AddHousePropertyFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.add_house_comefrom)
    public TextView addHouseComefrom;
    @BindView(R.id.add_house_property_type)
    public TextView addHousePropertyType;
    @BindView(R.id.add_house_property_name)
    public EditText addHousePropertyName;
    @BindView(R.id.add_house_property_nation)
    public TextView addHousePropertyNation;
    @BindView(R.id.add_house_property_idnum)
    public EditText addHousePropertyIdnum;
    @BindView(R.id.add_house_property_zhengshunum)
    public EditText addHousePropertyZhengshunum;
    @BindView(R.id.add_house_property_socialcode)
    public EditText addHousePropertySocialcode;
    @BindView(R.id.add_house_property_companyname)
    public EditText addHousePropertyCompanyname;
    @BindView(R.id.add_house_property_phone)
    public EditText addHousePropertyPhone;
    @BindView(R.id.add_house_property_imv)
    public ImageView addHousePropertyImv;
    @BindView(R.id.add_house_property_idtype)
    public TextView addHousePropertyIdtype;
    public ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Each list here goes to buttomdialog with a fixed code: comefrom_data 1, propert_data 2,
     * nations 3, idtype 4. The row index chosen in the dialog indexes straight into the same
     * array.
     */
    public String[] comefrom_data =new String[]{"转租","自营"};
    public String[] idtype =new String[]{"身份证","港澳通行证","护照","其他"};
    public String[] propert_data =new String[]{"自然人","企业"};
    public String[] nations = new String[]{
            "汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族",
            "壮族", "布依族", "朝鲜族", "满族", "侗族", "瑶族", "白族", "土家族",
            "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族", "畲族",
            "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族",
            "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族",
            "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族", "乌孜别克族",
            "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族", "塔塔尔族",
            "独龙族", "鄂伦春族", "赫哲族", "门巴族",
            "珞巴族", "基诺族", "外籍血统中国籍人士", "其他"
    };
    /**
     * Set in onCreateView and used in onDestroyView, so onDestroyView relies on onCreateView
     * having run for this fragment.
     */
    Unbinder unbinder;
    private ButtomDialogView dialog;
    private NationalAdapter nationalAdapter;
    private View dialog_layout;
    /**
     * Replaced with a new dialog on every buttomdialog call; the row listener dismisses whichever
     * dialog this field holds when the row is tapped.
     */
    private ButtomDialogView comefrom_dialog;
    private View comefrom_dialog_layout;
    /**
     * The cast throws ClassCastException if the fragment is hosted by any activity other than
     * AddHouseActivity.
     */
    private AddHouseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment's returned view is attached to the
        // container by the fragment system, not by the inflater.
        View inflate = inflater.inflate(R.layout.addhouse_property_fragment, container, false);
        unbinder = ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound fields are already set when the listeners are
        // attached below.
        activity=(AddHouseActivity) getActivity();
        addHouseComefrom.setOnClickListener(this);
        addHousePropertyType.setOnClickListener(this);
        addHousePropertyNation.setOnClickListener(this);
        addHousePropertyIdtype.setOnClickListener(this);
        addHousePropertyImv.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so any dialog callback arriving after this would find null
        // views.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Only the five ids registered in onActivityCreated reach here; any other id falls through
        // without action.
        switch (v.getId()){
            case R.id.add_house_comefrom:
                buttomdialog(comefrom_data,1);
              break;
            case R.id.add_house_property_idtype:
                buttomdialog(idtype,4);
                break;
            case R.id.add_house_property_imv:
                // Limited to one image, camera allowed, no video; it starts from the host activity
                // with request code 303, which the result handling must match.
                ImagePicker.getInstance()
                        .setTitle("添加不动产权照片")//设置标题
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(false)//设置是否展示视频
                        .setMaxCount(1)//设置最大选择图片数目
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(getActivity(), 303);
                break;
            case R.id.add_house_property_nation:
                buttomdialog(nations,3);
                break;
            case R.id.add_house_property_type:
                buttomdialog(propert_data,2);
                break;
        }
    }
    /**
     * The type code picks the target field: 1 comefrom, 2 property type, 3 nation, 4 id type. A
     * new layout, adapter and dialog are built on every call, so nothing from a previous pick is
     * reused.
     */
    public void buttomdialog(String[] aa,int type) {
        comefrom_dialog_layout = LayoutInflater.from(getActivity()).inflate(R.layout.national_layout, null);
        ListView lv = comefrom_dialog_layout.findViewById(R.id.national_lv);
        nationalAdapter=new NationalAdapter(getActivity(),aa);
        lv.setAdapter(nationalAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
               // position comes from the adapter built on the same array, so aa[position] is the
               // tapped row's text as long as NationalAdapter keeps the array order.
               String nation= aa[position];
                // Codes other than 1 to 4 change no field, but the dialog below is still
                // dismissed.
                if (type==1) {
                    addHouseComefrom.setText(nation);
                }
                if (type==2) {
                    addHousePropertyType.setText(nation);
                }
                if (type==3) {
                    addHousePropertyNation.setText(nation);
                }
                if (type==4) {
                    addHousePropertyIdtype.setText(nation);
                }
                // Reads the field at tap time; it is assigned at the end of this method before
                // show(), so it is set by the time a row can be tapped.
                comefrom_dialog.dismiss();
            }
        });

        comefrom_dialog = new ButtomDialogView(getActivity(), comefrom_dialog_layout, true, true);
        comefrom_dialog.show();
    }
}
