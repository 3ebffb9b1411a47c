/*
 * Connects the four views of an OcrActivity screen (title, back area, confirm button, manual-entry
 * link) to its fields and clears them on unbind. The lookup fails fast when an id is missing or
 * has the wrong type, so the layout must keep these ids and types.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class OcrActivity_ViewBinding implements Unbinder {
  private OcrActivity target;

  /**
   * Uses the window's decor view as the search root, which needs the content view already set.
   */
  public OcrActivity_ViewBinding(OcrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OcrActivity_ViewBinding(OcrActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.ocrBtnOk = Utils.findRequiredViewAsType(source, R.id.ocr_btn_ok, "field 'ocrBtnOk'", Button.class);
    target.ocrInputInfo = Utils.findRequiredViewAsType(source, R.id.ocr_input_info, "field 'ocrInputInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling the target before the fields makes a repeated unbind throw "Bindings already
    // cleared.".
    OcrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.ocrBtnOk = null;
    target.ocrInputInfo = null;
  }
}
