/*
 * Ties VerificationIdentityActivity's image, PasswordEditText and button fields to their layout
 * ids, and clears them on unbind. The lookups happen once, in the constructor, against a root
 * view. unbind sets the activity reference to null first, then each field, and it can run only
 * once.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;
import com.jaydenxiao.common.widget.PasswordEditText;

public class VerificationIdentityActivity_ViewBinding implements Unbinder {
  private VerificationIdentityActivity target;

  public VerificationIdentityActivity_ViewBinding(VerificationIdentityActivity target) {
    // Uses the window decor view as the root, so the whole content layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationIdentityActivity_ViewBinding(VerificationIdentityActivity target, View source) {
    this.target = target;

    target.activityVerificationIdentityImage = Utils.findRequiredViewAsType(source, R.id.activity_verification_identity_image, "field 'activityVerificationIdentityImage'", ImageView.class);
    // The view in the layout must be of the custom PasswordEditText class; otherwise Butterknife
    // throws IllegalStateException naming this field.
    target.activityVerificationIdentityPasswordEditText = Utils.findRequiredViewAsType(source, R.id.activity_verification_identity_PasswordEditText, "field 'activityVerificationIdentityPasswordEditText'", PasswordEditText.class);
    target.activityVerificationIdentityBut = Utils.findRequiredViewAsType(source, R.id.activity_verification_identity_but, "field 'activityVerificationIdentityBut'", Button.class);
  }

  @Override
  public void unbind() {
    VerificationIdentityActivity target = this.target;
    // Stops a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityVerificationIdentityImage = null;
    target.activityVerificationIdentityPasswordEditText = null;
    target.activityVerificationIdentityBut = null;
  }
}
