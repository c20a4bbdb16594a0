/*
 * Attaches the list and swipe-refresh view fields of a ServerLogFragment to views found under an
 * inflated layout. unbind nulls both fields and can be called only once.
 */
package com.alratix.lockclient.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class ServerLogFragment_ViewBinding implements Unbinder {
  private ServerLogFragment target;

  public ServerLogFragment_ViewBinding(ServerLogFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a RecyclerView, naming the field
    // in the error.
    target.fragmentServerLogRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_server_log_recyclerview, "field 'fragmentServerLogRecyclerview'", RecyclerView.class);
    target.fragmentServerLogSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.fragment_server_log_swiperefreshlayout, "field 'fragmentServerLogSwiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ServerLogFragment target = this.target;
    // A repeated unbind throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentServerLogRecyclerview = null;
    target.fragmentServerLogSwiperefreshlayout = null;
  }
}
