/*
 * Binds the eleven views of the house-management screen into LandlordHoemManageActivity's fields
 * and clears them on unbind, using ButterKnife's Unbinder pattern. Lookups are by resource id
 * under a root view. unbind nulls the stored target before clearing the fields, so only the first
 * call succeeds.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class LandlordHoemManageActivity_ViewBinding implements Unbinder {
  private LandlordHoemManageActivity target;

  /**
   * Searches the window's decor view, so the layout must already be set on the activity.
   */
  public LandlordHoemManageActivity_ViewBinding(LandlordHoemManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LandlordHoemManageActivity_ViewBinding(LandlordHoemManageActivity target, View source) {
    this.target = target;

    // Each call throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another class. These are the same ids the activity declares with @BindView.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityHomeManageArea = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_area, "field 'activityHomeManageArea'", TextView.class);
    target.activityHomeManagePark = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_park, "field 'activityHomeManagePark'", TextView.class);
    target.activityHomeManageRevise = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_revise, "field 'activityHomeManageRevise'", RelativeLayout.class);
    target.activityHomeManageShareKey = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_share_key, "field 'activityHomeManageShareKey'", RelativeLayout.class);
    // The field name ends in a lowercase "log", matching the activity's declaration; renaming only
    // one side breaks compilation.
    target.activityHomeManagelog = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_log, "field 'activityHomeManagelog'", RelativeLayout.class);
    target.activityHomeManageKeyManage = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_key_manage, "field 'activityHomeManageKeyManage'", RelativeLayout.class);
    target.activityHomeManageAuthRevise = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_auth_revise, "field 'activityHomeManageAuthRevise'", RelativeLayout.class);
    target.activityHomeManageTv = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_tv, "field 'activityHomeManageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LandlordHoemManageActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that writes to these fields, such as the address
    // update in onActivityResult, would hit null views.
    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityHomeManageArea = null;
    target.activityHomeManagePark = null;
    target.activityHomeManageRevise = null;
    target.activityHomeManageShareKey = null;
    target.activityHomeManagelog = null;
    target.activityHomeManageKeyManage = null;
    target.activityHomeManageAuthRevise = null;
    target.activityHomeManageTv = null;
  }
}
