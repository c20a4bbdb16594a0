/*
 * ButterKnife binding for the repair screen. The constructor looks up each required view by id in
 * a root view and assigns it to the matching activity field. unbind later clears every field and
 * the binder's own reference to the activity. The one-argument constructor uses the window's decor
 * view as the root, and unbind can run only once per binding.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class GuaranteeaActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Once it is null, the binding counts as cleared.
   */
  private GuaranteeaActivity target;

  public GuaranteeaActivity_ViewBinding(GuaranteeaActivity target) {
    // Searches the whole window view tree, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuaranteeaActivity_ViewBinding(GuaranteeaActivity target, View source) {
    this.target = target;

    // Each lookup is required and checked for type. A view missing from the layout or of another
    // class makes the constructor throw, and the quoted text names the field in that error.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    target.activityGuaranteeRl = Utils.findRequiredViewAsType(source, R.id.activity_guarantee_rl, "field 'activityGuaranteeRl'", RelativeLayout.class);
    target.activityGuaranteeSurressBut = Utils.findRequiredViewAsType(source, R.id.activity_guarantee_surress_but, "field 'activityGuaranteeSurressBut'", Button.class);
    target.activityGuaranteeSurress = Utils.findRequiredViewAsType(source, R.id.activity_guarantee_surress, "field 'activityGuaranteeSurress'", RelativeLayout.class);
    target.activityGuaranteeTv = Utils.findRequiredViewAsType(source, R.id.activity_guarantee_tv, "field 'activityGuaranteeTv'", TextView.class);
    target.activityGuaranteeRl1 = Utils.findRequiredViewAsType(source, R.id.activity_guarantee_rl_1, "field 'activityGuaranteeRl1'", RelativeLayout.class);
    target.activityGuaranteeRoomName = Utils.findRequiredViewAsType(source, R.id.activity_guarantee_room_name, "field 'activityGuaranteeRoomName'", TextView.class);
    target.activityGuaranteeBut = Utils.findRequiredViewAsType(source, R.id.activity_guarantee_but, "field 'activityGuaranteeBut'", Button.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GuaranteeaActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Every bound field is set to null, so the activity must not use these views after unbinding.
    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityGuaranteeRl = null;
    target.activityGuaranteeSurressBut = null;
    target.activityGuaranteeSurress = null;
    target.activityGuaranteeTv = null;
    target.activityGuaranteeRl1 = null;
    target.activityGuaranteeRoomName = null;
    target.activityGuaranteeBut = null;
    target.swiperefreshlayout = null;
  }
}
