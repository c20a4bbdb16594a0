/*
 * Binds the eight view fields of VerificationPhoneActivity by resource id and releases them again.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup throws if the id is missing or the view has a different
 * type. unbind nulls the stored target before the fields, so a second call finds no target and
 * throws IllegalStateException.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class VerificationPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state is what marks the binding as
   * cleared.
   */
  private VerificationPhoneActivity target;

  public VerificationPhoneActivity_ViewBinding(VerificationPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationPhoneActivity_ViewBinding(VerificationPhoneActivity target, View source) {
    this.target = target;

    // Fields are assigned directly, so they must stay non-private in VerificationPhoneActivity;
    // the quoted string names the field in the error raised for a missing view.
    target.activityVerificationPhoneImage = Utils.findRequiredViewAsType(source, R.id.activity_verification_phone_image, "field 'activityVerificationPhoneImage'", ImageView.class);
    target.activityVerificationPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_verification_phone_tv, "field 'activityVerificationPhoneTv'", TextView.class);
    target.activityVerificationPhoneName = Utils.findRequiredViewAsType(source, R.id.activity_verification_phone_name, "field 'activityVerificationPhoneName'", EditText.class);
    target.activityVerificationPhoneDelete = Utils.findRequiredViewAsType(source, R.id.activity_verification_phone_delete, "field 'activityVerificationPhoneDelete'", ImageView.class);
    target.activityVerificationPhonePassword = Utils.findRequiredViewAsType(source, R.id.activity_verification_phone_password, "field 'activityVerificationPhonePassword'", EditText.class);
    target.activityVerificationPhoneDelete1 = Utils.findRequiredViewAsType(source, R.id.activity_verification_phone_delete_1, "field 'activityVerificationPhoneDelete1'", ImageView.class);
    target.activityVerificationPhoneCode = Utils.findRequiredViewAsType(source, R.id.activity_verification_phone_code, "field 'activityVerificationPhoneCode'", Button.class);
    target.activityVerificationPhoneBut = Utils.findRequiredViewAsType(source, R.id.activity_verification_phone_but, "field 'activityVerificationPhoneBut'", Button.class);
  }

  @Override
  public void unbind() {
    VerificationPhoneActivity target = this.target;
    // A second unbind fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the activity's view fields are null, so activity code that runs afterwards and
    // reads them sees null.
    target.activityVerificationPhoneImage = null;
    target.activityVerificationPhoneTv = null;
    target.activityVerificationPhoneName = null;
    target.activityVerificationPhoneDelete = null;
    target.activityVerificationPhonePassword = null;
    target.activityVerificationPhoneDelete1 = null;
    target.activityVerificationPhoneCode = null;
    target.activityVerificationPhoneBut = null;
  }
}
