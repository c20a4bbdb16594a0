/*
 * Attaches the views of the key-revise screen to a KeyReviseActivity's fields and later detaches
 * them, through ButterKnife's Unbinder contract. The two-argument constructor looks up each view
 * by resource id under a root view and stores it in the matching activity field. unbind then drops
 * the stored target and sets each of those fields back to null. The target reference is the only
 * state: it is set on construction and cleared by the first unbind, which is why a second unbind
 * fails.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class KeyReviseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
   * call is detected.
   */
  private KeyReviseActivity target;

  /**
   * Convenience form for an activity. It searches the window's decor view, so the activity's
   * content must already be set, or the lookups below find nothing and throw.
   */
  public KeyReviseActivity_ViewBinding(KeyReviseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KeyReviseActivity_ViewBinding(KeyReviseActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent under
    // source or the view is not of the given class. A layout missing any of these ids therefore
    // fails here, not later with a null field.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityKeyReviseRecipient = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_recipient, "field 'activityKeyReviseRecipient'", TextView.class);
    target.activityKeyReviseSharer = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_sharer, "field 'activityKeyReviseSharer'", TextView.class);
    target.activityKeyReviseTime = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_time, "field 'activityKeyReviseTime'", TextView.class);
    target.activityKeyReviseTenant = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_tenant, "field 'activityKeyReviseTenant'", ImageView.class);
    target.activityKeyReviseRole = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_role, "field 'activityKeyReviseRole'", RelativeLayout.class);
    target.activityKeyReviseEdit = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_edit, "field 'activityKeyReviseEdit'", EditText.class);
    target.activityKeyReviseRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_recyclerview, "field 'activityKeyReviseRecyclerview'", RecyclerView.class);
    target.activityKeyReviseStartTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_start_time_tv, "field 'activityKeyReviseStartTimeTv'", TextView.class);
    target.activityKeyReviseStartTime = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_start_time, "field 'activityKeyReviseStartTime'", ImageView.class);
    target.activityKeyReviseEndTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_end_time_tv, "field 'activityKeyReviseEndTimeTv'", TextView.class);
    target.activityKeyReviseRoleTv = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_role_tv, "field 'activityKeyReviseRoleTv'", TextView.class);
    target.activityKeyReviseEndTime = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_end_time, "field 'activityKeyReviseEndTime'", ImageView.class);
    target.activityKeyReviseBut = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_but, "field 'activityKeyReviseBut'", Button.class);
    target.activityKeyReviseSwitch = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_switch, "field 'activityKeyReviseSwitch'", Switch.class);
    target.rl6 = Utils.findRequiredViewAsType(source, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
    target.activityKeyReviseLl = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_ll, "field 'activityKeyReviseLl'", LinearLayout.class);
    // The "_1" fields bind their own RelativeLayout ids, separate from the ImageView fields
    // activityKeyReviseStartTime and activityKeyReviseEndTime. Mixing the ids up would fail the
    // type check above.
    target.activityKeyReviseStartTime1 = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_start_time_1, "field 'activityKeyReviseStartTime1'", RelativeLayout.class);
    target.activityKeyReviseEndTime1 = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_end_time_1, "field 'activityKeyReviseEndTime1'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so this.target can be cleared before the activity's fields are
    // reset.
    KeyReviseActivity target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding the view tree after unbind. Any
    // code that reads these fields afterwards sees null.
    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityKeyReviseRecipient = null;
    target.activityKeyReviseSharer = null;
    target.activityKeyReviseTime = null;
    target.activityKeyReviseTenant = null;
    target.activityKeyReviseRole = null;
    target.activityKeyReviseEdit = null;
    target.activityKeyReviseRecyclerview = null;
    target.activityKeyReviseStartTimeTv = null;
    target.activityKeyReviseStartTime = null;
    target.activityKeyReviseEndTimeTv = null;
    target.activityKeyReviseRoleTv = null;
    target.activityKeyReviseEndTime = null;
    target.activityKeyReviseBut = null;
    target.activityKeyReviseSwitch = null;
    target.rl6 = null;
    target.activityKeyReviseLl = null;
    target.activityKeyReviseStartTime1 = null;
    target.activityKeyReviseEndTime1 = null;
  }
}
