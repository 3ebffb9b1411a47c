/*
 * Butter Knife view binding for Wait_into_OrderActivity. The constructor resolves nineteen views
 * by id under a root view and stores each one in the activity field whose name the binding
 * records. unbind sets every one of those fields back to null, and can run only once.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

/**
 * Holds the activity only between construction and unbind. unbind sets it to null.
 */
public class Wait_into_OrderActivity_ViewBinding implements Unbinder {
    private Wait_into_OrderActivity target;

    public Wait_into_OrderActivity_ViewBinding(Wait_into_OrderActivity target) {
        // The one-argument form binds against the activity window's decor view, so every id below
        // must be present in that window's layout.
        this(target, target.getWindow().getDecorView());
    }

    public Wait_into_OrderActivity_ViewBinding(Wait_into_OrderActivity target, View source) {
        // The target is stored before the lookups, so unbind can reach it afterwards.
        this.target = target;

        // Each lookup throws if its id is missing or its view is not of the given class. The
        // nineteen lookups do not depend on one another, so their order does not matter, but one
        // missing view stops the whole binding.
        target.shareOrder = Utils.findRequiredViewAsType(source, R.id.share_order, "field 'shareOrder'", RelativeLayout.class);
        target.orderEdit = Utils.findRequiredViewAsType(source, R.id.order_edit, "field 'orderEdit'", TextView.class);
        target.waitHouseName = Utils.findRequiredViewAsType(source, R.id.wait_house_name, "field 'waitHouseName'", TextView.class);
        target.waitIntoData = Utils.findRequiredViewAsType(source, R.id.wait_into_data, "field 'waitIntoData'", TextView.class);
        target.waitDataNum = Utils.findRequiredViewAsType(source, R.id.wait_data_num, "field 'waitDataNum'", TextView.class);
        target.waitExitData = Utils.findRequiredViewAsType(source, R.id.wait_exit_data, "field 'waitExitData'", TextView.class);
        target.waitHousePin = Utils.findRequiredViewAsType(source, R.id.wait_house_pin, "field 'waitHousePin'", TextView.class);
        target.waitPeopleNum = Utils.findRequiredViewAsType(source, R.id.wait_people_num, "field 'waitPeopleNum'", TextView.class);
        target.waitHousePrice = Utils.findRequiredViewAsType(source, R.id.wait_house_price, "field 'waitHousePrice'", TextView.class);
        // waitChangeBtn and waitCancleBtn are bound as TextView and waitEnterintoBtn as
        // LinearLayout, so the layout must use exactly those view classes for these ids or the
        // binding throws.
        target.waitChangeBtn = Utils.findRequiredViewAsType(source, R.id.wait_change_btn, "field 'waitChangeBtn'", TextView.class);
        target.waitCancleBtn = Utils.findRequiredViewAsType(source, R.id.wait_cancle_btn, "field 'waitCancleBtn'", TextView.class);
        target.waitEnterintoBtn = Utils.findRequiredViewAsType(source, R.id.wait_enterinto_btn, "field 'waitEnterintoBtn'", LinearLayout.class);
        // ll3 is bound as a LinearLayout like any other field. The type check applies to it in the
        // same way.
        target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        // waitHousePic is the one ImageView among these fields.
        target.waitHousePic = Utils.findRequiredViewAsType(source, R.id.wait_house_pic, "field 'waitHousePic'", ImageView.class);
        // waitHouseCopyPin and waitHousePwdRl are RelativeLayouts, so each id must map to a
        // RelativeLayout in the layout.
        target.waitHouseCopyPin = Utils.findRequiredViewAsType(source, R.id.wait_house_copy_pin, "field 'waitHouseCopyPin'", RelativeLayout.class);
        target.waitOrderEnter = Utils.findRequiredViewAsType(source, R.id.wait_order_enter, "field 'waitOrderEnter'", TextView.class);
        target.waitHousePwdRl = Utils.findRequiredViewAsType(source, R.id.wait_house_pwd_rl, "field 'waitHousePwdRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        Wait_into_OrderActivity target = this.target;
        // Guards against a second unbind, which throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nineteen fields set in the constructor are cleared here, so the activity keeps no
        // view references after unbind.
        target.shareOrder = null;
        target.orderEdit = null;
        target.waitHouseName = null;
        target.waitIntoData = null;
        target.waitDataNum = null;
        target.waitExitData = null;
        target.waitHousePin = null;
        target.waitPeopleNum = null;
        target.waitHousePrice = null;
        target.waitChangeBtn = null;
        target.waitCancleBtn = null;
        target.waitEnterintoBtn = null;
        target.ll3 = null;
        target.titleName = null;
        target.titleBack = null;
        target.waitHousePic = null;
        target.waitHouseCopyPin = null;
        target.waitOrderEnter = null;
        target.waitHousePwdRl = null;
    }
}
