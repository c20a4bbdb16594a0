/*
 * Binds MyHomeActivity's five view fields to the views with matching ids under a root view, and
 * clears them on unbind.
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

public class MyHomeActivity_ViewBinding implements Unbinder {
  private MyHomeActivity target;

  public MyHomeActivity_ViewBinding(MyHomeActivity target) {
    // With only the activity given, the ids are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyHomeActivity_ViewBinding(MyHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityMyhomeRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_myhome_recyclerview, "field 'activityMyhomeRecyclerview'", RecyclerView.class);
    target.activityMyhomeSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_myhome_swiperefreshlayout, "field 'activityMyhomeSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyHomeActivity target = this.target;
    // Calling unbind twice throws, since target is already null. Nulling the fields releases the
    // activity's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityMyhomeRecyclerview = null;
    target.activityMyhomeSwipeRefreshLayout = null;
  }
}
