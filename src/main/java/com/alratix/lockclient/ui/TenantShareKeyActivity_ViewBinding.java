/*
 * Binds TenantShareKeyActivity's eight view fields to their layout ids and releases them again.
 * Construction resolves every id under one root view. unbind forgets the activity and sets each
 * field to null, so any later access to those fields sees null. A binding can be unbound only
 * once.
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

public class TenantShareKeyActivity_ViewBinding implements Unbinder {
  private TenantShareKeyActivity target;

  public TenantShareKeyActivity_ViewBinding(TenantShareKeyActivity target) {
    // Defaults the search root to the window decor view, which contains the activity's entire
    // content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing view or one of the wrong type stops construction with IllegalStateException carrying
   * the quoted field name, so the layout must hold all eight ids.
   */
  public TenantShareKeyActivity_ViewBinding(TenantShareKeyActivity target, View source) {
    this.target = target;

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
    TenantShareKeyActivity target = this.target;
    // A second unbind fails at once, because the first call already set target to null.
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
