/*
 * Binds LockLogActivity's six view fields to the views with matching ids under a root view, and
 * clears them again on unbind.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LockLogActivity_ViewBinding implements Unbinder {
  private LockLogActivity target;

  public LockLogActivity_ViewBinding(LockLogActivity target) {
    // When only the activity is given, its window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public LockLogActivity_ViewBinding(LockLogActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent or the view has
    // another type. A layout without any one of these ids therefore stops binding.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityLockLogName = Utils.findRequiredViewAsType(source, R.id.activity_lock_log_name, "field 'activityLockLogName'", TextView.class);
    target.activityLockLogRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_lock_log_RecyclerView, "field 'activityLockLogRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LockLogActivity target = this.target;
    // A second unbind finds target already null and throws. Nulling the fields drops the
    // activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityLockLogName = null;
    target.activityLockLogRecyclerView = null;
    target.refreshLayout = null;
  }
}
