/*
 * Butter Knife view binding for UpdatePwdActivity. The constructor looks up seven views by id
 * under a root view and stores each one in the activity's matching field. unbind clears those same
 * fields once.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
    private UpdatePwdActivity target;

    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
        // With no root given, the activity window's decor view is used, so all seven ids must
        // exist in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view is not of the stated
        // class, so a layout that lacks a view fails at bind time and not at first use.
        target.resetpwd1EtPhone = Utils.findRequiredViewAsType(source, R.id.resetpwd1_et_phone, "field 'resetpwd1EtPhone'", EditText.class);
        target.resetpwdEtSms = Utils.findRequiredViewAsType(source, R.id.resetpwd_et_sms, "field 'resetpwdEtSms'", EditText.class);
        target.resetpwdSmsBtn = Utils.findRequiredViewAsType(source, R.id.resetpwd_sms_btn, "field 'resetpwdSmsBtn'", Button.class);
        target.resetpwdEtPin = Utils.findRequiredViewAsType(source, R.id.resetpwd_et_pin, "field 'resetpwdEtPin'", EditText.class);
        target.regestBtn = Utils.findRequiredViewAsType(source, R.id.regest_btn, "field 'regestBtn'", Button.class);
        target.updatePwdTitleBack = Utils.findRequiredViewAsType(source, R.id.update_pwd_title_back, "field 'updatePwdTitleBack'", RelativeLayout.class);
        target.resetpwdEtPin1 = Utils.findRequiredViewAsType(source, R.id.resetpwd_et_pin1, "field 'resetpwdEtPin1'", EditText.class);
    }

    @Override
    public void unbind() {
        UpdatePwdActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call hits the check above.
        this.target = null;

        target.resetpwd1EtPhone = null;
        target.resetpwdEtSms = null;
        target.resetpwdSmsBtn = null;
        target.resetpwdEtPin = null;
        target.regestBtn = null;
        target.updatePwdTitleBack = null;
        target.resetpwdEtPin1 = null;
    }
}
