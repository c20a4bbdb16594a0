/*
 * Looks up the repair screen's views and stores them in GuaranteeaActivity's fields, then releases
 * them again. The one-argument constructor searches the window's decor view. The two-argument one
 * finds each id under the given root and casts it to the field's type. unbind empties the same
 * fields and works only once per binding.
 */
package com.alratix.locklandlord.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.locklandlord.R;

public class GuaranteeaActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which marks the bindings as cleared.
   */
  private GuaranteeaActivity target;

  public GuaranteeaActivity_ViewBinding(GuaranteeaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuaranteeaActivity_ViewBinding(GuaranteeaActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws while the screen is
    // being built, so layout and field types must match.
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
  }

  @Override
  public void unbind() {
    GuaranteeaActivity target = this.target;
    // A second call throws, because the target is dropped before its fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields reset here are exactly the ten set in the constructor.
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
  }
}
