/*
 * Fills AllotSubHouseActivity's view fields from a root view by id and clears them on unbind.
 * Without an explicit root, the activity's decor view is searched. After the first unbind the
 * binding holds no target, so a second call fails.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class AllotSubHouseActivity_ViewBinding implements Unbinder {
  private AllotSubHouseActivity target;

  public AllotSubHouseActivity_ViewBinding(AllotSubHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllotSubHouseActivity_ViewBinding(AllotSubHouseActivity target, View source) {
    this.target = target;

    // Each lookup fails loudly if the id is absent or the view has another type, so a layout
    // change that removes one of these views breaks the screen as soon as it opens.
    target.allotTitleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'allotTitleBack'", RelativeLayout.class);
    target.allotEt = Utils.findRequiredViewAsType(source, R.id.allot_et, "field 'allotEt'", EditText.class);
    target.allotSearch = Utils.findRequiredViewAsType(source, R.id.allot_search, "field 'allotSearch'", RelativeLayout.class);
    target.allotExpandableListView = Utils.findRequiredViewAsType(source, R.id.allot_expandableListView, "field 'allotExpandableListView'", ExpandableListView.class);
    target.allotBtnOk = Utils.findRequiredViewAsType(source, R.id.allot_btn_ok, "field 'allotBtnOk'", Button.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    AllotSubHouseActivity target = this.target;
    // Guards against a double unbind; the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allotTitleBack = null;
    target.allotEt = null;
    target.allotSearch = null;
    target.allotExpandableListView = null;
    target.allotBtnOk = null;
    // Once these are nulled, the activity must not touch its views, since the fields no longer
    // point at them.
    target.titleName = null;
  }
}
