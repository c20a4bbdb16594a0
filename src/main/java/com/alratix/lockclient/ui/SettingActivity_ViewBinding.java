/*
 * Fills SettingActivity's view fields from its layout and clears them again. The two-argument
 * constructor looks up each of thirteen ids under source with findRequiredViewAsType, so any
 * change to the layout's ids or view types must be matched here and in the activity's fields.
 * unbind sets every one of those fields back to null and works only once per binding. Between the
 * constructor and unbind, the activity may use the fields freely.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

/**
 * Binds SettingActivity's title bar, its rows and the logout button. All ids are required, and a
 * missing or differently typed view throws during binding.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private SettingActivity target;

  /**
   * Uses the decor view as the root, so the activity's layout must be set before binding.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains these ids, not only the decor view, so the lookups can
   * also run on an inflated root.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The string argument names the field in the exception message when the lookup fails, which
    // points straight to the mismatched view.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    // The id "image" has no screen prefix, so the lookup takes whichever view with that id it
    // finds under source.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.activitySettingClear = Utils.findRequiredViewAsType(source, R.id.activity_setting_clear, "field 'activitySettingClear'", RelativeLayout.class);
    target.activitySettingMy = Utils.findRequiredViewAsType(source, R.id.activity_setting_my, "field 'activitySettingMy'", RelativeLayout.class);
    target.activitySettingExplain = Utils.findRequiredViewAsType(source, R.id.activity_setting_explain, "field 'activitySettingExplain'", RelativeLayout.class);
    target.activitySettingContract = Utils.findRequiredViewAsType(source, R.id.activity_setting_contract, "field 'activitySettingContract'", RelativeLayout.class);
    target.activitySettingClause = Utils.findRequiredViewAsType(source, R.id.activity_setting_clause, "field 'activitySettingClause'", RelativeLayout.class);
    target.activitySettingUpdata = Utils.findRequiredViewAsType(source, R.id.activity_setting_updata, "field 'activitySettingUpdata'", RelativeLayout.class);
    target.activitySettingBut = Utils.findRequiredViewAsType(source, R.id.activity_setting_but, "field 'activitySettingBut'", Button.class);
    target.activitySettingScore = Utils.findRequiredViewAsType(source, R.id.activity_setting_score, "field 'activitySettingScore'", RelativeLayout.class);
    target.activitySettingClearText = Utils.findRequiredViewAsType(source, R.id.activity_setting_clear_text, "field 'activitySettingClearText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Unbinding is single-use. The target is cleared first, and a second call throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the views means a repeated call stops at the check above instead
    // of touching the activity again.
    this.target = null;

    // After this point the activity's fields are null, so any listener or callback that still
    // reads them would throw a NullPointerException.
    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.image = null;
    target.activitySettingClear = null;
    target.activitySettingMy = null;
    target.activitySettingExplain = null;
    target.activitySettingContract = null;
    target.activitySettingClause = null;
    target.activitySettingUpdata = null;
    target.activitySettingBut = null;
    target.activitySettingScore = null;
    target.activitySettingClearText = null;
  }
}
