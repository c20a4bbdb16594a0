/*
 * Binds the service-log screen's title bar, RecyclerView and SwipeRefreshLayout into the
 * activity's fields and nulls them on unbind. Each lookup is required, so a missing id or a
 * mismatched view type in the layout fails at bind time rather than later as a null field.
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

public class ServeLogActivity_ViewBinding implements Unbinder {
  private ServeLogActivity target;

  public ServeLogActivity_ViewBinding(ServeLogActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to have
    // been set already.
    this(target, target.getWindow().getDecorView());
  }

  public ServeLogActivity_ViewBinding(ServeLogActivity target, View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityLockLogRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_lock_log_RecyclerView, "field 'activityLockLogRecyclerView'", RecyclerView.class);
    target.activityLockLogSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.activity_lock_log_swiperefreshlayout, "field 'activityLockLogSwiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ServeLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind throws instead of running a second
    // time.
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityLockLogRecyclerView = null;
    target.activityLockLogSwiperefreshlayout = null;
  }
}
