/*
 * Looks up the room screen's views and stores them in HoemManageActivity's fields, then releases
 * them again. The one-argument constructor searches the window's decor view, and the other finds
 * each id under the given root and casts it. unbind empties the same seven fields and works only
 * once.
 */
package com.alratix.locklandlord.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.locklandlord.R;

public class HoemManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind.
   */
  private HoemManageActivity target;

  public HoemManageActivity_ViewBinding(HoemManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HoemManageActivity_ViewBinding(HoemManageActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type throws while the screen
    // is set up.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityHomeManageArea = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_area, "field 'activityHomeManageArea'", TextView.class);
    target.activityHomeManagePark = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_park, "field 'activityHomeManagePark'", TextView.class);
    target.activityHomeManageShareKey = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_share_key, "field 'activityHomeManageShareKey'", RelativeLayout.class);
    target.activityHomeManageKeyManage = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_key_manage, "field 'activityHomeManageKeyManage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HoemManageActivity target = this.target;
    // A second call throws, because the target is dropped before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityHomeManageArea = null;
    target.activityHomeManagePark = null;
    target.activityHomeManageShareKey = null;
    target.activityHomeManageKeyManage = null;
  }
}
