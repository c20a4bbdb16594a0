/*
 * Looks up the key list screen's views and stores them in KeyManageActivity's fields, then
 * releases them again. The one-argument constructor searches the window's decor view, and the
 * other finds each id under the given root and casts it. unbind empties the same six fields and
 * works only once.
 */
package com.alratix.locklandlord.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.locklandlord.R;

public class KeyManageActivity_ViewBinding implements Unbinder {
  private KeyManageActivity target;

  public KeyManageActivity_ViewBinding(KeyManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KeyManageActivity_ViewBinding(KeyManageActivity target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain every id with a matching view type.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityKeyManageArea = Utils.findRequiredViewAsType(source, R.id.activity_key_manage_area, "field 'activityKeyManageArea'", TextView.class);
    target.activityKeyManagePark = Utils.findRequiredViewAsType(source, R.id.activity_key_manage_park, "field 'activityKeyManagePark'", TextView.class);
    target.activityKeyManageRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_key_manage_recyclerview, "field 'activityKeyManageRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KeyManageActivity target = this.target;
    // A second call throws, because the target is dropped before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityKeyManageArea = null;
    target.activityKeyManagePark = null;
    target.activityKeyManageRecyclerview = null;
  }
}
