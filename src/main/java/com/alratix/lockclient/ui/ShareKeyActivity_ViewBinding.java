/*
 * Connects ShareKeyActivity's annotated view fields to the views in its layout and later detaches
 * them. The constructor looks up each id under a root view and assigns the result to the matching
 * field. unbind drops the reference to the activity and sets every field to null, and it can be
 * called only once.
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

public class ShareKeyActivity_ViewBinding implements Unbinder {
  private ShareKeyActivity target;

  public ShareKeyActivity_ViewBinding(ShareKeyActivity target) {
    // With no root given, lookups search the activity window's decor view, which holds the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShareKeyActivity_ViewBinding(ShareKeyActivity target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws IllegalStateException if the id is absent or the
    // view is not of the stated class, and quotes the given field description in the message.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.fragmentShareKeyTv = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_tv, "field 'fragmentShareKeyTv'", TextView.class);
    target.fragmentShareKeyContacts = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_contacts, "field 'fragmentShareKeyContacts'", ImageView.class);
    target.fragmentShareKeyEt = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_et, "field 'fragmentShareKeyEt'", EditText.class);
    target.fragmentShareKeyRightEdit = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_right_edit, "field 'fragmentShareKeyRightEdit'", EditText.class);
    target.activityShareKeyBut = Utils.findRequiredViewAsType(source, R.id.activity_share_key_but, "field 'activityShareKeyBut'", Button.class);
  }

  @Override
  public void unbind() {
    ShareKeyActivity target = this.target;
    // The target is cleared before the fields are. A second call therefore fails here instead of
    // touching an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.fragmentShareKeyTv = null;
    target.fragmentShareKeyContacts = null;
    target.fragmentShareKeyEt = null;
    target.fragmentShareKeyRightEdit = null;
    target.activityShareKeyBut = null;
  }
}
