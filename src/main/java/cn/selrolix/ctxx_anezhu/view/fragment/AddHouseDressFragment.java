/*
 * Tapping the region text opens a bottom dialog holding the address picker. Confirming a pick
 * writes the region text, closes the dialog and geocodes the region plus the street line, and the
 * result moves the map. Each geocode uses its own GeoCoder, which is destroyed in its own
 * callback. ButterKnife binds the views in onCreateView and clears them in onDestroyView.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.dialog.ButtomDialogView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ywp.addresspickerlib.AddressPickerView;

/**
 * The "房源位置" tab of AddHouseActivity: region (picked from the address picker), street address
 * and room number, which AddHouseActivity reads when it saves, and a map centred on the address.
 */
public class AddHouseDressFragment extends Fragment {
    @BindView(R.id.add_house_dress)
    public TextView addHouseDress;
    @BindView(R.id.add_house_dress1)
    public EditText addHouseDress1;
    @BindView(R.id.add_house_roomid)
    public EditText addHouseRoomid;
    @BindView(R.id.addhouse_dress_bmap)
    public MapView addhouseDressBmap;
    Unbinder unbinder;
    /**
     * Kept as a field so the picker's sure listener, created before the dialog, can dismiss it.
     * The field is assigned before show, so it is set by the time the user confirms.
     */
    private ButtomDialogView dresspick_dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addhouse_dress_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        addHouseDress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickdress();
            }
        });
        return view;
    }

    /** The picker gives "province,city,district"; shown as in EditPeopleInfoActivity. */
    private void pickdress() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_address_picker, null, false);
        AddressPickerView addressView = rootView.findViewById(R.id.apvAddress);
        addressView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                // Splits the picker text on commas. If there are fewer than three parts,
                // strings[1] or strings[2] throws ArrayIndexOutOfBoundsException.
                String[] strings = address.split(",");
                String p = strings[0];
                String c = strings[1];
                // When the city part is 市辖区 or 县, the province name is used in its place. For
                // example, 北京市,市辖区,东城区 gives p = c = 北京市 and shows 北京市北京市东城区.
                if (c.equals("市辖区") || c.equals("县")) {
                    c = p;
                }
                addHouseDress.setText(p + c + strings[2]);
                dresspick_dialog.dismiss();
                // Geocodes with the region text as the city and the trimmed street line as the
                // address. The street line may still be empty at this point.
                getGeoCoder(addHouseDress.getText().toString(), addHouseDress1.getText().toString().trim());
            }
        });
        dresspick_dialog = new ButtomDialogView(getActivity(), rootView, true, true);
        dresspick_dialog.show();
    }

    /** Centres the map on the address; nothing is moved when it is not found. */
    public void getGeoCoder(String city, String address) {
        // A new GeoCoder is made for each call, and the listener destroys it once its result
        // arrives.
        final GeoCoder mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // The coder is destroyed before any early return, so every forward result frees
                // it.
                mCoder.destroy();
                // addhouseDressBmap is checked because the result can arrive after onDestroyView
                // has set the bound views to null.
                if (geoCodeResult == null || geoCodeResult.getLocation() == null
                        || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR || addhouseDressBmap == null) {
                    return;
                }
                LatLng latLng = geoCodeResult.getLocation();
                addhouseDressBmap.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            }
        });
        mCoder.geocode(new GeoCodeOption().city(city).address(address));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A geocode callback still pending after this finds
        // addhouseDressBmap null and returns.
        unbinder.unbind();
    }
}
