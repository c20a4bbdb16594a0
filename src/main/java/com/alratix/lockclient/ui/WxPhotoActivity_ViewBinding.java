/*
 * Binds WxPhotoActivity's image and relative layout by resource id. It searches the window's decor
 * view unless another root is given, and it throws if either view is missing or of another type.
 * unbind clears the target and both fields, and a second call throws IllegalStateException because
 * the target is already null.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class WxPhotoActivity_ViewBinding implements Unbinder {
  private WxPhotoActivity target;

  public WxPhotoActivity_ViewBinding(WxPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WxPhotoActivity_ViewBinding(WxPhotoActivity target, View source) {
    this.target = target;

    target.activityAfterImage = Utils.findRequiredViewAsType(source, R.id.activity_after_image, "field 'activityAfterImage'", ImageView.class);
    target.activityAfterRl2 = Utils.findRequiredViewAsType(source, R.id.activity_after_rl_2, "field 'activityAfterRl2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WxPhotoActivity target = this.target;
    // The null target is the only marker of an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityAfterImage = null;
    target.activityAfterRl2 = null;
  }
}
