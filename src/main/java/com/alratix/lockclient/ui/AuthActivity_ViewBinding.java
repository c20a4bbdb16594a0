/*
 * Binds the verification screen's views to AuthActivity's package-private fields by id and clears
 * them on unbind().
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  public AuthActivity_ViewBinding(AuthActivity target) {
    // The decor view is the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must find a view of exactly the class given, else an IllegalStateException names
   * the field. Three ids and fields are spelled activitu and must match the layout exactly as
   * spelled.
   */
  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityAuthName = Utils.findRequiredViewAsType(source, R.id.activity_auth_name, "field 'activityAuthName'", EditText.class);
    target.activityAuthId = Utils.findRequiredViewAsType(source, R.id.activity_auth_id, "field 'activityAuthId'", EditText.class);
    target.activituAuthBut = Utils.findRequiredViewAsType(source, R.id.activitu_auth_but, "field 'activituAuthBut'", Button.class);
    target.activituAuthCheckbox = Utils.findRequiredViewAsType(source, R.id.activitu_auth_checkbox, "field 'activituAuthCheckbox'", CheckBox.class);
    target.activituAuthTv = Utils.findRequiredViewAsType(source, R.id.activitu_auth_tv, "field 'activituAuthTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields means a second call fails at the null check rather
    // than nulling again.
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityAuthName = null;
    target.activityAuthId = null;
    target.activituAuthBut = null;
    target.activituAuthCheckbox = null;
    target.activituAuthTv = null;
  }
}
