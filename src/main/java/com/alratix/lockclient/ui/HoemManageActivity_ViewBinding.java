/*
 * Connects the eight @BindView fields of HoemManageActivity to views in its layout and clears them
 * again. Each field is looked up by id under a root view and cast to its declared type. unbind may
 * run only once per binding.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class HoemManageActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields, and set to null to mark the binding as cleared.
   */
  private HoemManageActivity target;

  @UiThread
  public HoemManageActivity_ViewBinding(HoemManageActivity target) {
    // With no root given, the lookup searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HoemManageActivity_ViewBinding(HoemManageActivity target, View source) {
    this.target = target;

    // Butterknife throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityHomeManageArea = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_area, "field 'activityHomeManageArea'", TextView.class);
    target.activityHomeManagePark = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_park, "field 'activityHomeManagePark'", TextView.class);
    target.activityHomeManageShareKey = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_share_key, "field 'activityHomeManageShareKey'", RelativeLayout.class);
    target.activityHomeManageKeyManage = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_key_manage, "field 'activityHomeManageKeyManage'", RelativeLayout.class);
    target.activityHomeManageKeyLog = Utils.findRequiredViewAsType(source, R.id.activity_home_manage_key_log, "field 'activityHomeManageKeyLog'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoemManageActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityHomeManageArea = null;
    target.activityHomeManagePark = null;
    target.activityHomeManageShareKey = null;
    target.activityHomeManageKeyManage = null;
    target.activityHomeManageKeyLog = null;
  }
}
