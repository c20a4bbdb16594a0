/*
 * Fills MyActivity's five view fields by looking each id up in a view tree and casting it to the
 * field's type, and unbind clears them again. Binding happens in the constructor, and unbind may
 * run only once.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

/**
 * Binds MyActivity's title bar, the web-page row and the version text. All ids are required.
 */
public class MyActivity_ViewBinding implements Unbinder {
  private MyActivity target;

  /**
   * Searches the activity's whole window, so its content view must already be set.
   */
  public MyActivity_ViewBinding(MyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyActivity_ViewBinding(MyActivity target, View source) {
    this.target = target;

    // The quoted name only labels the error raised when the id is missing or holds another view
    // type.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityMyRl = Utils.findRequiredViewAsType(source, R.id.activity_my_rl, "field 'activityMyRl'", RelativeLayout.class);
    target.activityMyVersion = Utils.findRequiredViewAsType(source, R.id.activity_my_version, "field 'activityMyVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    MyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityMyRl = null;
    target.activityMyVersion = null;
  }
}
