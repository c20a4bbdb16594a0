/*
 * Connects the six @BindView fields of KeyManageActivity, including the key RecyclerView, to views
 * in its layout and clears them again. Each field is looked up by id under a root view and cast to
 * its declared type. unbind may run only once.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class KeyManageActivity_ViewBinding implements Unbinder {
  private KeyManageActivity target;

  @UiThread
  public KeyManageActivity_ViewBinding(KeyManageActivity target) {
    // With no root given, the lookup searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyManageActivity_ViewBinding(KeyManageActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes Butterknife throw, naming the field in the
    // quoted string.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityKeyManageArea = Utils.findRequiredViewAsType(source, R.id.activity_key_manage_area, "field 'activityKeyManageArea'", TextView.class);
    target.activityKeyManagePark = Utils.findRequiredViewAsType(source, R.id.activity_key_manage_park, "field 'activityKeyManagePark'", TextView.class);
    target.activityKeyManageRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_key_manage_recyclerview, "field 'activityKeyManageRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyManageActivity target = this.target;
    // target doubles as the bound flag: null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, including the RecyclerView.
    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityKeyManageArea = null;
    target.activityKeyManagePark = null;
    target.activityKeyManageRecyclerview = null;
  }
}
