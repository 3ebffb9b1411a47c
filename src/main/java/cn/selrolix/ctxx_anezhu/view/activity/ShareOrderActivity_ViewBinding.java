/*
 * Binds the share-order screen's views by resource id. The constructor finds four required views
 * in a source view and assigns them to the activity's fields: the back row, the QR image, and the
 * date and address texts. unbind nulls them once. The one-argument form searches the window's
 * decor view, which holds the views only after the layout is set.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class ShareOrderActivity_ViewBinding implements Unbinder {
  private ShareOrderActivity target;

  public ShareOrderActivity_ViewBinding(ShareOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareOrderActivity_ViewBinding(ShareOrderActivity target, View source) {
    this.target = target;

    target.shareOrderTitleBack = Utils.findRequiredViewAsType(source, R.id.share_order_title_back, "field 'shareOrderTitleBack'", RelativeLayout.class);
    target.shareQrCodeImv = Utils.findRequiredViewAsType(source, R.id.share_qr_code_imv, "field 'shareQrCodeImv'", ImageView.class);
    target.shareOrderTvData = Utils.findRequiredViewAsType(source, R.id.share_order_tv_data, "field 'shareOrderTvData'", TextView.class);
    target.shareOrderTvDress = Utils.findRequiredViewAsType(source, R.id.share_order_tv_dress, "field 'shareOrderTvDress'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareOrderActivity target = this.target;
    // Because the first call sets target to null, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareOrderTitleBack = null;
    target.shareQrCodeImv = null;
    target.shareOrderTvData = null;
    target.shareOrderTvDress = null;
  }
}
