/*
 * Binds the views of the key-revise screen into the fields of a LandlordKeyReviseActivity and
 * clears them again on unbind. The activity's whole window is searched for each id, and each match
 * is cast to the type of its field, so the activity's fields can be used only between construction
 * of this object and unbind(). The object holds the activity reference only until unbind() runs; a
 * second unbind() fails.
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

/**
 * Unbinder that pairs one activity with its looked-up views; target is the only state and is
 * nulled on unbind to mark the bindings as cleared.
 */
public class LandlordKeyReviseActivity_ViewBinding implements Unbinder {
  private LandlordKeyReviseActivity target;

  /**
   * Convenience form that searches the activity's decor view, so every view in the window,
   * including title bar views, can be found; it therefore needs the content view to be set
   * already.
   */
  public LandlordKeyReviseActivity_ViewBinding(LandlordKeyReviseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source and assigns it straight into the activity's package-visible
   * fields; a missing id or a view of another type throws at once, naming the field in the
   * message, so a layout change here breaks the screen on open rather than later.
   */
  public LandlordKeyReviseActivity_ViewBinding(LandlordKeyReviseActivity target, View source) {
    this.target = target;

    // The three title views come first; they use the same ids as the other landlord screens, so
    // the layout must include that shared title bar.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityKeyReviseRecipient = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_recipient, "field 'activityKeyReviseRecipient'", TextView.class);
    target.activityKeyReviseSharer = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_sharer, "field 'activityKeyReviseSharer'", TextView.class);
    target.activityKeyReviseTime = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_time, "field 'activityKeyReviseTime'", TextView.class);
    target.activityKeyReviseTenant = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_tenant, "field 'activityKeyReviseTenant'", ImageView.class);
    // The role row is bound as a RelativeLayout while its label text is bound separately further
    // down as activityKeyReviseRoleTv.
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
    // Apart from rl6, these rows are bound as layouts rather than as text, so the activity can
    // show, hide or attach clicks to whole rows.
    target.rl6 = Utils.findRequiredViewAsType(source, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
    target.activityKeyReviseLl = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_ll, "field 'activityKeyReviseLl'", LinearLayout.class);
    // The "1" fields are the RelativeLayout rows that hold the start and end time views bound
    // above, distinct from the ImageView fields of almost the same name.
    target.activityKeyReviseStartTime1 = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_start_time_1, "field 'activityKeyReviseStartTime1'", RelativeLayout.class);
    target.activityKeyReviseEndTime1 = Utils.findRequiredViewAsType(source, R.id.activity_key_revise_end_time_1, "field 'activityKeyReviseEndTime1'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LandlordKeyReviseActivity target = this.target;
    // Reading target once and failing on null makes unbind callable exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // activity reachable.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order; a field added above
    // must also be cleared here.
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
