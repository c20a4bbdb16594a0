/*
 * Connects the views of the add-room screen to the matching fields of AddRoomActivity and later
 * clears them. A constructor looks up each view by id under a root view and writes it straight
 * into the activity's package-private fields. This class must therefore stay in the activity's
 * package, and each field it touches must stay non-private. unbind() is the paired teardown: it
 * drops the held activity first and then nulls every field, so each binding is meant to be unbound
 * once.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class AddRoomActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null once unbind() has run, which is how a second
   * unbind is detected.
   */
  private AddRoomActivity target;

  /**
   * Binds against the window's decor view, the root of whatever the activity has set as its
   * content, so the layout must already be set when this constructor runs.
   */
  public AddRoomActivity_ViewBinding(AddRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view can be passed here. Each id must resolve to a view under it of the stated class,
   * otherwise ButterKnife's lookup throws an IllegalStateException naming the field from the
   * quoted description. Renaming a field or an id means changing both this class and the layout.
   */
  public AddRoomActivity_ViewBinding(AddRoomActivity target, View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    // The address inputs are EditText while their side icons are ImageView. Changing a widget type
    // in the layout without changing the class argument here makes binding fail at runtime rather
    // than at build time.
    target.activityAddRoomProvince = Utils.findRequiredViewAsType(source, R.id.activity_add_room_province, "field 'activityAddRoomProvince'", EditText.class);
    target.activityAddRoomProvinceImage = Utils.findRequiredViewAsType(source, R.id.activity_add_room_province_image, "field 'activityAddRoomProvinceImage'", ImageView.class);
    target.activityAddRoomCity = Utils.findRequiredViewAsType(source, R.id.activity_add_room_city, "field 'activityAddRoomCity'", EditText.class);
    target.activityAddRoomCityImage = Utils.findRequiredViewAsType(source, R.id.activity_add_room_city_image, "field 'activityAddRoomCityImage'", ImageView.class);
    target.activityAddRoomRegion = Utils.findRequiredViewAsType(source, R.id.activity_add_room_region, "field 'activityAddRoomRegion'", EditText.class);
    target.activityAddRoomRegionImage = Utils.findRequiredViewAsType(source, R.id.activity_add_room_region_image, "field 'activityAddRoomRegionImage'", ImageView.class);
    target.activityAddRoomArea = Utils.findRequiredViewAsType(source, R.id.activity_add_room_area, "field 'activityAddRoomArea'", EditText.class);
    target.activityAddRoomAreaImage = Utils.findRequiredViewAsType(source, R.id.activity_add_room_area_image, "field 'activityAddRoomAreaImage'", ImageView.class);
    target.activityAddRoomBuilding = Utils.findRequiredViewAsType(source, R.id.activity_add_room_building, "field 'activityAddRoomBuilding'", EditText.class);
    target.activityAddRoomUnit = Utils.findRequiredViewAsType(source, R.id.activity_add_room_unit, "field 'activityAddRoomUnit'", EditText.class);
    target.activityAddRoomHouseNumber = Utils.findRequiredViewAsType(source, R.id.activity_add_room_house_number, "field 'activityAddRoomHouseNumber'", EditText.class);
    target.activityAddRoomTv = Utils.findRequiredViewAsType(source, R.id.activity_add_room_tv, "field 'activityAddRoomTv'", TextView.class);
    target.activityAddRoomBut = Utils.findRequiredViewAsType(source, R.id.activity_add_room_but, "field 'activityAddRoomBut'", Button.class);
    target.activityAddRoomPhoto = Utils.findRequiredViewAsType(source, R.id.activity_add_room_photo, "field 'activityAddRoomPhoto'", ImageView.class);
    target.activityAddRoomSurress = Utils.findRequiredViewAsType(source, R.id.activity_add_room_surress, "field 'activityAddRoomSurress'", RelativeLayout.class);
    target.activityAddRoomTv1 = Utils.findRequiredViewAsType(source, R.id.activity_add_room_tv_1, "field 'activityAddRoomTv1'", TextView.class);
    target.activityAddRoomSurressBut = Utils.findRequiredViewAsType(source, R.id.activity_add_room_surress_but, "field 'activityAddRoomSurressBut'", Button.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field before nulling the views, so a repeated
    // call hits the null check and throws instead of running twice.
    AddRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityAddRoomProvince = null;
    target.activityAddRoomProvinceImage = null;
    target.activityAddRoomCity = null;
    target.activityAddRoomCityImage = null;
    target.activityAddRoomRegion = null;
    target.activityAddRoomRegionImage = null;
    target.activityAddRoomArea = null;
    target.activityAddRoomAreaImage = null;
    target.activityAddRoomBuilding = null;
    target.activityAddRoomUnit = null;
    target.activityAddRoomHouseNumber = null;
    target.activityAddRoomTv = null;
    target.activityAddRoomBut = null;
    target.activityAddRoomPhoto = null;
    target.activityAddRoomSurress = null;
    target.activityAddRoomTv1 = null;
    target.activityAddRoomSurressBut = null;
  }
}
