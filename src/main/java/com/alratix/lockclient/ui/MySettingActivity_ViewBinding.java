/*
 * Binds the MySettingActivity layout's views to the activity's fields, and clears them again, as a
 * ButterKnife Unbinder. Lookups start from the window's decor view, or from any root passed in,
 * and go through Utils.findRequiredViewAsType, which fails on a missing id or a wrong view type.
 * The row, title and avatar fields are set here. unbind nulls them once; a second call throws
 * IllegalStateException.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated call is detected.
   */
  private MySettingActivity target;

  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // The decor view covers the whole window content, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MySettingActivity_ViewBinding(MySettingActivity target, View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.mySettingCircleimageview = Utils.findRequiredViewAsType(source, R.id.my_setting_circleimageview, "field 'mySettingCircleimageview'", CircleImageView.class);
    target.mySettingRl1 = Utils.findRequiredViewAsType(source, R.id.my_setting_rl_1, "field 'mySettingRl1'", RelativeLayout.class);
    target.mySettingTv1 = Utils.findRequiredViewAsType(source, R.id.my_setting_tv_1, "field 'mySettingTv1'", TextView.class);
    target.mySettingRl2 = Utils.findRequiredViewAsType(source, R.id.my_setting_rl_2, "field 'mySettingRl2'", RelativeLayout.class);
    target.mySettingTv2 = Utils.findRequiredViewAsType(source, R.id.my_setting_tv_2, "field 'mySettingTv2'", TextView.class);
    target.mySettingRl3 = Utils.findRequiredViewAsType(source, R.id.my_setting_rl_3, "field 'mySettingRl3'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later call fails, while the local copy still reaches the
    // activity.
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.mySettingCircleimageview = null;
    target.mySettingRl1 = null;
    target.mySettingTv1 = null;
    target.mySettingRl2 = null;
    target.mySettingTv2 = null;
    target.mySettingRl3 = null;
  }
}
