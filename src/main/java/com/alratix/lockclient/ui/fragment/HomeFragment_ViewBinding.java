/*
 * Attaches each view field of a HomeFragment to its view in an inflated layout, and later detaches
 * them. The constructor looks up every id under source, checks the view's class and stores it in
 * the matching fragment field. unbind sets those same fields back to null. The constructor needs
 * the fragment's layout to be already inflated, and unbind works only once per instance.
 */
package com.alratix.lockclient.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Lets unbind reach the fragment; a null here means the bindings are already cleared.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    // The quoted field text only names the field in that error message, so a layout mismatch fails
    // here and not later as a null pointer.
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
    target.fragmentHomeSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fargment_home_swiperefreshlayout, "field 'fragmentHomeSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fargmentHomeTodayWeather = Utils.findRequiredViewAsType(source, R.id.fargment_home_today_weather, "field 'fargmentHomeTodayWeather'", TextView.class);
    target.fargmentHomeTomorrowWeather = Utils.findRequiredViewAsType(source, R.id.fargment_home_tomorrow_weather, "field 'fargmentHomeTomorrowWeather'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call to unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds the
    // fragment. Nulling each field below means the fragment keeps no views after they are
    // released.
    this.target = null;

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
  }
}
