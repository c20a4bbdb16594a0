/*
 * Wires the lock-log screen's title bar, room name label, log list and refresh layout into a
 * LockLogActivity's @BindView fields, and clears them on unbind. The one-argument constructor
 * searches the activity's window decor view. Each lookup fails if its id is missing or the view
 * has another type.
 */
package com.alratix.locklandlord.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.locklandlord.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LockLogActivity_ViewBinding implements Unbinder {
  private LockLogActivity target;

  public LockLogActivity_ViewBinding(LockLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockLogActivity_ViewBinding(LockLogActivity target, View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityLockLogName = Utils.findRequiredViewAsType(source, R.id.activity_lock_log_name, "field 'activityLockLogName'", TextView.class);
    target.activityLockLogRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_lock_log_RecyclerView, "field 'activityLockLogRecyclerView'", RecyclerView.class);
    // Cast to the refresh library's SmartRefreshLayout, so the layout must use that class for this
    // id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LockLogActivity target = this.target;
    // A second unbind finds target already null and throws. The fields below are nulled so the
    // activity no longer holds its views.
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
