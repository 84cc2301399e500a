/*
 * Fills QRcodeActivity's three view fields from a root view and clears them in unbind. No
 * listeners are attached, so unbind only nulls fields.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lordalio.app.R;

public class QRcodeActivity_ViewBinding implements Unbinder {
  private QRcodeActivity target;

  public QRcodeActivity_ViewBinding(QRcodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QRcodeActivity_ViewBinding(QRcodeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.zvZxingview = Utils.findRequiredViewAsType(source, R.id.zv_zxingview, "field 'zvZxingview'", ZXingView.class);
  }

  @Override
  public void unbind() {
    QRcodeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.zvZxingview = null;
  }
}
