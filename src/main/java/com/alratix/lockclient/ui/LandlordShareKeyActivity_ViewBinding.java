/*
 * Binds the title bar, tab bar and view pager fields of LandlordShareKeyActivity in the same way.
 * The constructor looks up each view by id and class under a root view, and unbind sets each of
 * them back to null, throwing if called a second time.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alratix.lockclient.R;

public class LandlordShareKeyActivity_ViewBinding implements Unbinder {
  private LandlordShareKeyActivity target;

  public LandlordShareKeyActivity_ViewBinding(LandlordShareKeyActivity target) {
    // The root is the decor view, so this constructor must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public LandlordShareKeyActivity_ViewBinding(LandlordShareKeyActivity target, View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    // A missing id or a view of another class makes the lookup throw, so the activity layout must
    // provide both the tab bar and the pager.
    target.activityShareKeyTablayout = Utils.findRequiredViewAsType(source, R.id.activity_share_key_tablayout, "field 'activityShareKeyTablayout'", TabLayout.class);
    target.activityShareKeyViewpager = Utils.findRequiredViewAsType(source, R.id.activity_share_key_viewpager, "field 'activityShareKeyViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LandlordShareKeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityShareKeyTablayout = null;
    target.activityShareKeyViewpager = null;
  }
}
