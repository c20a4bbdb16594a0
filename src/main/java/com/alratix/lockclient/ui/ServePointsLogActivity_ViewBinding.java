/*
 * Binds the tabbed repair-log screen's title bar, TabLayout and ViewPager into the activity's
 * fields and clears them on unbind. Each view is a required lookup, so an id missing from the
 * layout or bound to another view type fails at construction.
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

public class ServePointsLogActivity_ViewBinding implements Unbinder {
  private ServePointsLogActivity target;

  public ServePointsLogActivity_ViewBinding(ServePointsLogActivity target) {
    // The decor view serves as the lookup root, so the content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ServePointsLogActivity_ViewBinding(ServePointsLogActivity target, View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityServesLogTablayout = Utils.findRequiredViewAsType(source, R.id.activity_serves_log_tablayout, "field 'activityServesLogTablayout'", TabLayout.class);
    target.activityInstallViewpager = Utils.findRequiredViewAsType(source, R.id.activity_install_viewpager, "field 'activityInstallViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ServePointsLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, calling unbind twice throws rather than repeating the
    // clearing.
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityServesLogTablayout = null;
    target.activityInstallViewpager = null;
  }
}
