/*
 * Binds the views of a MyLockActivity layout to that activity's fields, and clears them again, as
 * a ButterKnife Unbinder. The one-argument constructor searches the activity window's decor view;
 * the two-argument constructor searches any given root view. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when an id is missing or its view has another type,
 * and names the quoted field in the error. unbind may run only once, since a second call throws
 * IllegalStateException.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class MyLockActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private MyLockActivity target;

  public MyLockActivity_ViewBinding(MyLockActivity target) {
    // The decor view holds the whole window content, so every id set by the activity's content
    // view can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MyLockActivity_ViewBinding(MyLockActivity target, View source) {
    this.target = target;

    target.fargmentHomeLocation = Utils.findRequiredViewAsType(source, R.id.fargment_home_location, "field 'fargmentHomeLocation'", TextView.class);
    target.fargmentHomeToday = Utils.findRequiredViewAsType(source, R.id.fargment_home_today, "field 'fargmentHomeToday'", TextView.class);
    target.fargmentHomeTomorrow = Utils.findRequiredViewAsType(source, R.id.fargment_home_tomorrow, "field 'fargmentHomeTomorrow'", TextView.class);
    target.fragmentHomeRoomName = Utils.findRequiredViewAsType(source, R.id.fragment_home_room_name, "field 'fragmentHomeRoomName'", TextView.class);
    target.fragmentHomeKeyTime = Utils.findRequiredViewAsType(source, R.id.fragment_home_key_time, "field 'fragmentHomeKeyTime'", TextView.class);
    target.fragmentHomeKey = Utils.findRequiredViewAsType(source, R.id.fragment_home_key, "field 'fragmentHomeKey'", Button.class);
    target.fragmentHomeBluetooth = Utils.findRequiredViewAsType(source, R.id.fragment_home_bluetooth, "field 'fragmentHomeBluetooth'", TextView.class);
    target.fragmentHomeDelayLock = Utils.findRequiredViewAsType(source, R.id.fragment_home_delay_lock, "field 'fragmentHomeDelayLock'", TextView.class);
    target.fragmentHomePower = Utils.findRequiredViewAsType(source, R.id.fragment_home_power, "field 'fragmentHomePower'", TextView.class);
    target.fragmentHomeTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv, "field 'fragmentHomeTv'", TextView.class);
    // The resource id is spelled fargment_home_swiperefreshlayout while the field is
    // fragmentHome...; a layout change must keep the id, not the field name, in step.
    target.fragmentHomeSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fargment_home_swiperefreshlayout, "field 'fragmentHomeSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fargmentHomeTodayWeather = Utils.findRequiredViewAsType(source, R.id.fargment_home_today_weather, "field 'fargmentHomeTodayWeather'", TextView.class);
    target.fargmentHomeTomorrowWeather = Utils.findRequiredViewAsType(source, R.id.fargment_home_tomorrow_weather, "field 'fargmentHomeTomorrowWeather'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyLockActivity target = this.target;
    // The first unbind leaves target null, so this is the case it rejects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, through a local copy, so the nulling below still reaches the
    // activity.
    this.target = null;

    // Dropping every view reference lets the old layout be released; code that reads these fields
    // after unbind gets null.
    target.fargmentHomeLocation = null;
    target.fargmentHomeToday = null;
    target.fargmentHomeTomorrow = null;
    target.fragmentHomeRoomName = null;
    target.fragmentHomeKeyTime = null;
    target.fragmentHomeKey = null;
    target.fragmentHomeBluetooth = null;
    target.fragmentHomeDelayLock = null;
    target.fragmentHomePower = null;
    target.fragmentHomeTv = null;
    target.fragmentHomeSwipeRefreshLayout = null;
    target.fargmentHomeTodayWeather = null;
    target.fargmentHomeTomorrowWeather = null;
    target.tv3 = null;
    target.back = null;
  }
}
