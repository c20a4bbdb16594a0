/*
 * Binds the title bar, room list and its swipe-refresh wrapper of the landlord my-home screen into
 * LandlordMyHomeActivity's fields, and nulls them on unbind. Lookups run once in the constructor;
 * each one fails at once if the id is missing or the view has another type.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class LandlordMyHomeActivity_ViewBinding implements Unbinder {
  private LandlordMyHomeActivity target;

  /**
   * Searches the whole window, so the activity's content view must be set before this runs.
   */
  public LandlordMyHomeActivity_ViewBinding(LandlordMyHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The activity holds these views only from here until unbind(); its code reads them directly.
   */
  public LandlordMyHomeActivity_ViewBinding(LandlordMyHomeActivity target, View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityMyhomeRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_myhome_recyclerview, "field 'activityMyhomeRecyclerview'", RecyclerView.class);
    target.activityMyhomeSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_myhome_swiperefreshlayout, "field 'activityMyhomeSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Clears the activity reference first and then all five fields; a second call throws because
   * target is already null.
   */
  @Override
  public void unbind() {
    LandlordMyHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityMyhomeRecyclerview = null;
    target.activityMyhomeSwipeRefreshLayout = null;
  }
}
