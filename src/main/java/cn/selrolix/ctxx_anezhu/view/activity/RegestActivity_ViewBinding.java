/*
 * Connects the registration screen's views to the fields of a RegestActivity and later releases
 * them. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root view. Each of the seven views is looked up by id and
 * cast to the field's declared type. unbind clears the back-reference first and then nulls every
 * field, so a second call throws.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class RegestActivity_ViewBinding implements Unbinder {
  private RegestActivity target;

  public RegestActivity_ViewBinding(RegestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegestActivity_ViewBinding(RegestActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view has another type, so a layout change that drops or retypes a view surfaces here.
    target.regest1EtPhone = Utils.findRequiredViewAsType(source, R.id.regest1_et_phone, "field 'regest1EtPhone'", EditText.class);
    target.regestEtSms = Utils.findRequiredViewAsType(source, R.id.regest_et_sms, "field 'regestEtSms'", EditText.class);
    target.regestSmsBtn = Utils.findRequiredViewAsType(source, R.id.regest_sms_btn, "field 'regestSmsBtn'", Button.class);
    target.regestEtPin = Utils.findRequiredViewAsType(source, R.id.regest_et_pin, "field 'regestEtPin'", EditText.class);
    target.regestBtn = Utils.findRequiredViewAsType(source, R.id.regest_btn, "field 'regestBtn'", Button.class);
    target.regestTvRegestsms = Utils.findRequiredViewAsType(source, R.id.regest_tv_regestsms, "field 'regestTvRegestsms'", TextView.class);
    target.regestWechat = Utils.findRequiredViewAsType(source, R.id.regest_wechat, "field 'regestWechat'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regest1EtPhone = null;
    target.regestEtSms = null;
    target.regestSmsBtn = null;
    target.regestEtPin = null;
    target.regestBtn = null;
    target.regestTvRegestsms = null;
    target.regestWechat = null;
  }
}
