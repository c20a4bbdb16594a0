/*
 * Fills LoginActivity's four view fields by looking each id up under a source view, and clears
 * them again in unbind. A binding can be unbound only once: unbind sets target to null, and a
 * second call throws IllegalStateException.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

/**
 * Binds LoginActivity's phone and code fields and its two buttons. All ids are required, and a
 * missing or differently typed view throws during binding.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * With no explicit source, the lookups search the activity's whole window, so the layout must
   * already be set or the required lookups throw.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the id is absent or the view has
    // another type.
    target.activityLoginPhone = Utils.findRequiredViewAsType(source, R.id.activity_login_phone, "field 'activityLoginPhone'", EditText.class);
    target.activityLoginCode = Utils.findRequiredViewAsType(source, R.id.activity_login_code, "field 'activityLoginCode'", EditText.class);
    target.activityLoginGetCode = Utils.findRequiredViewAsType(source, R.id.activity_login_get_code, "field 'activityLoginGetCode'", Button.class);
    target.activityLoginBut = Utils.findRequiredViewAsType(source, R.id.activity_login_but, "field 'activityLoginBut'", Button.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.activityLoginPhone = null;
    target.activityLoginCode = null;
    target.activityLoginGetCode = null;
    target.activityLoginBut = null;
  }
}
