/*
 * Connects six fields of AddHouseActivity to views found by id under a root view, which defaults
 * to the window's decor view, and releases them in unbind. Field names differ from ids here:
 * title_back fills addhouseTitleBack and title_keep fills addhouseTitleKeep, while title_name
 * fills titleName. Every lookup is required and type-checked, so a layout lacking one of these ids
 * fails at bind time.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

import com.google.android.material.tabs.TabLayout;

public class AddHouseActivity_ViewBinding implements Unbinder {
  private AddHouseActivity target;

  public AddHouseActivity_ViewBinding(AddHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHouseActivity_ViewBinding(AddHouseActivity target, View source) {
    this.target = target;

    target.addhouseTitleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'addhouseTitleBack'", RelativeLayout.class);
    target.addhouseTitleKeep = Utils.findRequiredViewAsType(source, R.id.title_keep, "field 'addhouseTitleKeep'", RelativeLayout.class);
    target.addhouseTabLayout = Utils.findRequiredViewAsType(source, R.id.addhouse_tabLayout, "field 'addhouseTabLayout'", TabLayout.class);
    target.addhouseFrame = Utils.findRequiredViewAsType(source, R.id.addhouse_frame, "field 'addhouseFrame'", FrameLayout.class);
    target.addhouseBtnOk = Utils.findRequiredViewAsType(source, R.id.addhouse_btn_ok, "field 'addhouseBtnOk'", Button.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    AddHouseActivity target = this.target;
    // Clearing the target before the fields makes a repeated unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addhouseTitleBack = null;
    target.addhouseTitleKeep = null;
    target.addhouseTabLayout = null;
    target.addhouseFrame = null;
    target.addhouseBtnOk = null;
    target.titleName = null;
  }
}
