/*
 * Binds the revise-photo screen's title bar, text, button and layout views from an inflated view
 * tree into fields of the activity, and clears them again on unbind. Construction must come after
 * the layout is set, because every lookup is required and fails if an id is absent or has the
 * wrong view type.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class RevisePhotoActivity_ViewBinding implements Unbinder {
  private RevisePhotoActivity target;

  public RevisePhotoActivity_ViewBinding(RevisePhotoActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RevisePhotoActivity_ViewBinding(RevisePhotoActivity target, View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityRevisePhotoTv = Utils.findRequiredViewAsType(source, R.id.activity_revise_photo_tv, "field 'activityRevisePhotoTv'", TextView.class);
    target.activityRevisePhotoBut = Utils.findRequiredViewAsType(source, R.id.activity_revise_photo_but, "field 'activityRevisePhotoBut'", Button.class);
    target.activityRevisePhotoRl = Utils.findRequiredViewAsType(source, R.id.activity_revise_photo_rl, "field 'activityRevisePhotoRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RevisePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above and throw.
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityRevisePhotoTv = null;
    target.activityRevisePhotoBut = null;
    target.activityRevisePhotoRl = null;
  }
}
