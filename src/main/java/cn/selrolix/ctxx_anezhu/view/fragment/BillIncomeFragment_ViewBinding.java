/*
 * Binds and releases BillIncomeFragment's annotated view fields. The constructor looks up each
 * view in the inflated layout by id and assigns it to the matching field, and unbind sets those
 * fields back to null. ButterKnife.bind in the fragment creates this object, and the fragment
 * calls unbind on it in onDestroyView.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.view.pagemenu.IndicatorView;

import com.stx.xhb.pagemenulibrary.PageMenuLayout;

public class BillIncomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it so that a second call can be detected.
   */
  private BillIncomeFragment target;

  @UiThread
  public BillIncomeFragment_ViewBinding(BillIncomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.billFrameTvDate = Utils.findRequiredViewAsType(source, R.id.bill_frame_tv_date, "field 'billFrameTvDate'", TextView.class);
    target.billFrameEt = Utils.findRequiredViewAsType(source, R.id.bill_frame_et, "field 'billFrameEt'", EditText.class);
    target.billPagemenu = Utils.findRequiredViewAsType(source, R.id.bill_pagemenu, "field 'billPagemenu'", PageMenuLayout.class);
    target.billIndicator = Utils.findRequiredViewAsType(source, R.id.bill_indicator, "field 'billIndicator'", IndicatorView.class);
    target.billHouseTv = Utils.findRequiredViewAsType(source, R.id.bill_house_tv, "field 'billHouseTv'", TextView.class);
    target.billFrameEtBz = Utils.findRequiredViewAsType(source, R.id.bill_frame_et_bz, "field 'billFrameEtBz'", EditText.class);
    target.billBtn = Utils.findRequiredViewAsType(source, R.id.bill_btn, "field 'billBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillIncomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billFrameTvDate = null;
    target.billFrameEt = null;
    target.billPagemenu = null;
    target.billIndicator = null;
    target.billHouseTv = null;
    target.billFrameEtBz = null;
    target.billBtn = null;
  }
}
