/*
 * Binds the address-entry fragment's text fields, room-number field and map view from its inflated
 * layout, and clears them again on unbind. The constructor fails fast if a required view is
 * missing or of the wrong type, and unbind may run only once per binding.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

import com.baidu.mapapi.map.MapView;

public class AddHouseDressFragment_ViewBinding implements Unbinder {
  private AddHouseDressFragment target;

  /**
   * Each lookup throws if the id is absent or the view is not of the given type, so a layout
   * change shows up at bind time rather than as a later null field.
   */
  public AddHouseDressFragment_ViewBinding(AddHouseDressFragment target, View source) {
    this.target = target;

    target.addHouseDress = Utils.findRequiredViewAsType(source, R.id.add_house_dress, "field 'addHouseDress'", TextView.class);
    target.addHouseDress1 = Utils.findRequiredViewAsType(source, R.id.add_house_dress1, "field 'addHouseDress1'", EditText.class);
    target.addHouseRoomid = Utils.findRequiredViewAsType(source, R.id.add_house_roomid, "field 'addHouseRoomid'", EditText.class);
    target.addhouseDressBmap = Utils.findRequiredViewAsType(source, R.id.addhouse_dress_bmap, "field 'addhouseDressBmap'", MapView.class);
  }

  @Override
  public void unbind() {
    AddHouseDressFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addHouseDress = null;
    target.addHouseDress1 = null;
    target.addHouseRoomid = null;
    target.addhouseDressBmap = null;
  }
}
