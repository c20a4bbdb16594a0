/*
 * Resolves MainActivity's tab bar and pager once, in the constructor, and nulls both in unbind.
 * Unbinding clears target, so a second call throws IllegalStateException.
 */
package com.alratix.lockclient.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alratix.lockclient.R;

/**
 * Binds MainActivity's tab bar and pager. Both ids are required, and a missing or differently
 * typed view throws during binding.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Searches the whole window, so the activity's layout must be set first.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_main_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that still touches mTabLayout or mViewPager gets a NullPointerException.
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
