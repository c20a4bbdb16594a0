/*
 * Connects the share-key screen's fields to their views. The constructor finds each view by id
 * under a root view, checks its class and stores it in the matching field of
 * LandlordShareKeyActivity_1. Utils.findRequiredViewAsType throws when a view is missing or of the
 * wrong class, naming the quoted field in the message. unbind later sets every one of those fields
 * back to null and clears the binder's own reference, so a binder can be unbound only once.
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

public class LandlordShareKeyActivity_1_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null value here marks the binder as already released.
   */
  private LandlordShareKeyActivity_1 target;

  public LandlordShareKeyActivity_1_ViewBinding(LandlordShareKeyActivity_1 target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LandlordShareKeyActivity_1_ViewBinding(LandlordShareKeyActivity_1 target, View source) {
    this.target = target;

    // Each lookup covers one @BindView field of the activity; the id and class here must agree
    // with the annotation and the layout, or construction fails on that field.
    target.fragmentShareKeyTv = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_tv, "field 'fragmentShareKeyTv'", TextView.class);
    target.fragmentShareKeyContacts = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_contacts, "field 'fragmentShareKeyContacts'", ImageView.class);
    target.fragmentShareKeyEt = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_et, "field 'fragmentShareKeyEt'", EditText.class);
    target.fragmentShareKeyRole = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_role, "field 'fragmentShareKeyRole'", ImageView.class);
    target.fragmentShareKeyRightTv = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_right_tv, "field 'fragmentShareKeyRightTv'", TextView.class);
    target.fragmentShareKeyRightEdit = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_right_edit, "field 'fragmentShareKeyRightEdit'", EditText.class);
    target.activityShareKeySwitch = Utils.findRequiredViewAsType(source, R.id.activity_share_key_switch, "field 'activityShareKeySwitch'", Switch.class);
    target.activityShareKeyRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_share_key_recyclerview, "field 'activityShareKeyRecyclerview'", RecyclerView.class);
    target.activityShareKeyStartTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_share_key_start_time_tv, "field 'activityShareKeyStartTimeTv'", TextView.class);
    target.activityShareKeyStartTime = Utils.findRequiredViewAsType(source, R.id.activity_share_key_start_time, "field 'activityShareKeyStartTime'", ImageView.class);
    target.activityShareKeyStartTime1 = Utils.findRequiredViewAsType(source, R.id.activity_share_key_start_time_1, "field 'activityShareKeyStartTime1'", RelativeLayout.class);
    target.activityShareKeyEndTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_share_key_end_time_tv, "field 'activityShareKeyEndTimeTv'", TextView.class);
    target.activityShareKeyEndTime = Utils.findRequiredViewAsType(source, R.id.activity_share_key_end_time, "field 'activityShareKeyEndTime'", ImageView.class);
    target.activityShareKeyEndTime1 = Utils.findRequiredViewAsType(source, R.id.activity_share_key_end_time_1, "field 'activityShareKeyEndTime1'", RelativeLayout.class);
    target.fragmentShareKeyLl = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_ll, "field 'fragmentShareKeyLl'", LinearLayout.class);
    target.activityShareKeyBut = Utils.findRequiredViewAsType(source, R.id.activity_share_key_but, "field 'activityShareKeyBut'", Button.class);
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    LandlordShareKeyActivity_1 target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, in the same order, so the activity no longer
    // refers to those views.
    target.fragmentShareKeyTv = null;
    target.fragmentShareKeyContacts = null;
    target.fragmentShareKeyEt = null;
    target.fragmentShareKeyRole = null;
    target.fragmentShareKeyRightTv = null;
    target.fragmentShareKeyRightEdit = null;
    target.activityShareKeySwitch = null;
    target.activityShareKeyRecyclerview = null;
    target.activityShareKeyStartTimeTv = null;
    target.activityShareKeyStartTime = null;
    target.activityShareKeyStartTime1 = null;
    target.activityShareKeyEndTimeTv = null;
    target.activityShareKeyEndTime = null;
    target.activityShareKeyEndTime1 = null;
    target.fragmentShareKeyLl = null;
    target.activityShareKeyBut = null;
    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
  }
}
