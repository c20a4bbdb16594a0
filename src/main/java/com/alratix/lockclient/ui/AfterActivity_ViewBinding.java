/*
 * Fills the views of AfterActivity from its layout by id and clears them again on unbind(),
 * writing directly into the activity's package-private fields.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class AfterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which marks the binding as cleared.
   */
  private AfterActivity target;

  /**
   * Uses the window's decor view as the root, so the content layout must be set before this
   * constructor runs.
   */
  public AfterActivity_ViewBinding(AfterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another class, throws an
   * IllegalStateException that names the field.
   */
  public AfterActivity_ViewBinding(AfterActivity target, View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityAfterWeixin = Utils.findRequiredViewAsType(source, R.id.activity_after_weixin, "field 'activityAfterWeixin'", RelativeLayout.class);
    target.activityAfterPhoto = Utils.findRequiredViewAsType(source, R.id.activity_after_photo, "field 'activityAfterPhoto'", RelativeLayout.class);
    target.activityAfterPhone = Utils.findRequiredViewAsType(source, R.id.activity_after_phone, "field 'activityAfterPhone'", RelativeLayout.class);
    target.activityAfterCode = Utils.findRequiredViewAsType(source, R.id.activity_after_code, "field 'activityAfterCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before the fields makes a second unbind() fail at the null check.
    AfterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityAfterWeixin = null;
    target.activityAfterPhoto = null;
    target.activityAfterPhone = null;
    target.activityAfterCode = null;
  }
}
