/*
 * Connects TypeFragment's layout to its fields. The constructor looks up each view by id, throws
 * at once if one is missing or of the wrong type, and hooks the search image to target.search().
 * unbind reverses this by setting every field and the click listener to null. unbind may run only
 * once: the first call clears target, and a second call throws IllegalStateException.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.view.MyHorizontalScrollView;

import com.fly.refresh.DaisyRefreshLayout;

/**
 * Binds TypeFragment's room-state table views; the search icon runs search().
 */
public class TypeFragment_ViewBinding implements Unbinder {
  private TypeFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's
   * roomStateImgSearch field has been set to null.
   */
  private View roomStateImgSearchView;

  @UiThread
  public TypeFragment_ViewBinding(final TypeFragment target, View source) {
    this.target = target;

    View view;
    target.v = Utils.findRequiredView(source, R.id.v_top, "field 'v'");
    target.roomStateEtSearch = Utils.findRequiredViewAsType(source, R.id.room_state_et_search, "field 'roomStateEtSearch'", EditText.class);
    // Looked up as a plain View first because this one view serves both a field and the click
    // method. The message string names both, for the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.room_state_img_search, "field 'roomStateImgSearch' and method 'search'");
    target.roomStateImgSearch = Utils.castView(view, R.id.room_state_img_search, "field 'roomStateImgSearch'", ImageView.class);
    roomStateImgSearchView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so rapid taps do not run search() more than once at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.roomStateCalender = Utils.findRequiredViewAsType(source, R.id.room_state_calender, "field 'roomStateCalender'", ImageView.class);
    target.roomStateRl1 = Utils.findRequiredViewAsType(source, R.id.room_state_rl1, "field 'roomStateRl1'", RelativeLayout.class);
    target.roomStateType = Utils.findRequiredViewAsType(source, R.id.room_state_type, "field 'roomStateType'", TextView.class);
    target.mhscRow = Utils.findRequiredViewAsType(source, R.id.mhsc_row, "field 'mhscRow'", MyHorizontalScrollView.class);
    target.mhscContent = Utils.findRequiredViewAsType(source, R.id.mhsc_content, "field 'mhscContent'", MyHorizontalScrollView.class);
    target.llRowContent = Utils.findRequiredViewAsType(source, R.id.ll_row_content, "field 'llRowContent'", LinearLayout.class);
    target.lvColumn = Utils.findRequiredViewAsType(source, R.id.lv_column, "field 'lvColumn'", RecyclerView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", DaisyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so this binding stops referencing the fragment even
    // if a later line throws.
    this.target = null;

    target.v = null;
    target.roomStateEtSearch = null;
    target.roomStateImgSearch = null;
    target.roomStateCalender = null;
    target.roomStateRl1 = null;
    target.roomStateType = null;
    target.mhscRow = null;
    target.mhscContent = null;
    target.llRowContent = null;
    target.lvColumn = null;
    target.lvContent = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class, which holds the fragment through the final
    // target parameter.
    roomStateImgSearchView.setOnClickListener(null);
    roomStateImgSearchView = null;
  }
}
