/*
 * Fills the eight view fields of DelayLockActivity from a root view, each looked up by id and cast
 * to the field's type, and clears them again on unbind. The one-argument constructor uses the
 * activity's decor view as that root.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;
import com.alratix.lockclient.widget.CompletedView;

public class DelayLockActivity_ViewBinding implements Unbinder {
  private DelayLockActivity target;

  public DelayLockActivity_ViewBinding(DelayLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the view to exist with the given type; the text names the field if it
   * does not.
   */
  public DelayLockActivity_ViewBinding(DelayLockActivity target, View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.activityDelayLockName = Utils.findRequiredViewAsType(source, R.id.activity_delay_lock_name, "field 'activityDelayLockName'", TextView.class);
    target.activityDelayLockImage = Utils.findRequiredViewAsType(source, R.id.activity_delay_lock_image, "field 'activityDelayLockImage'", CompletedView.class);
    target.activityDelayLockTv = Utils.findRequiredViewAsType(source, R.id.activity_delay_lock_tv, "field 'activityDelayLockTv'", TextView.class);
    target.activityDelayLockBluetooth = Utils.findRequiredViewAsType(source, R.id.activity_delay_lock_bluetooth, "field 'activityDelayLockBluetooth'", TextView.class);
    target.activityDelayLockPower = Utils.findRequiredViewAsType(source, R.id.activity_delay_lock_power, "field 'activityDelayLockPower'", TextView.class);
    target.activityDelayLockLl = Utils.findRequiredViewAsType(source, R.id.activity_delay_lock_ll, "field 'activityDelayLockLl'", LinearLayout.class);
    target.activityDelayLockbut = Utils.findRequiredViewAsType(source, R.id.activity_delay_lock_but, "field 'activityDelayLockbut'", Button.class);
  }

  @Override
  public void unbind() {
    DelayLockActivity target = this.target;
    // A second unbind throws, because the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbinding.
    target.titleImage = null;
    target.activityDelayLockName = null;
    target.activityDelayLockImage = null;
    target.activityDelayLockTv = null;
    target.activityDelayLockBluetooth = null;
    target.activityDelayLockPower = null;
    target.activityDelayLockLl = null;
    target.activityDelayLockbut = null;
  }
}
