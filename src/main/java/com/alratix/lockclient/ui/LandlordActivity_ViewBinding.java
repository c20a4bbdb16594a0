/*
 * Binds the views of a LandlordActivity screen, whose layout ids carry the fragment_mine prefix,
 * into that activity's fields and clears them again on unbind. It follows ButterKnife's Unbinder
 * pattern: each view is looked up by id under a root and assigned. On unbind, the target reference
 * is nulled before every field is nulled. The one piece of state is target, which is non-null from
 * construction until the first unbind.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LandlordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private LandlordActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * in place.
   */
  public LandlordActivity_ViewBinding(LandlordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LandlordActivity_ViewBinding(LandlordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException mentioning the quoted field name when
    // the id is missing under source or the view has another class.
    target.fragmentMineChange = Utils.findRequiredViewAsType(source, R.id.fragment_mine_change, "field 'fragmentMineChange'", TextView.class);
    target.fragmentMineSetting = Utils.findRequiredViewAsType(source, R.id.fragment_mine_setting, "field 'fragmentMineSetting'", ImageView.class);
    // The layout element for this id must be a CircleImageView from the hdodenhof library, or a
    // subclass of it, for the type check to pass.
    target.fragmentMineCircleimageview = Utils.findRequiredViewAsType(source, R.id.fragment_mine_circleimageview, "field 'fragmentMineCircleimageview'", CircleImageView.class);
    target.fragmentMineLl = Utils.findRequiredViewAsType(source, R.id.fragment_mine_ll, "field 'fragmentMineLl'", LinearLayout.class);
    target.fragmentMineName = Utils.findRequiredViewAsType(source, R.id.fragment_mine_name, "field 'fragmentMineName'", TextView.class);
    target.fragmentMineAuth = Utils.findRequiredViewAsType(source, R.id.fragment_mine_auth, "field 'fragmentMineAuth'", TextView.class);
    target.fragmentMineRl = Utils.findRequiredViewAsType(source, R.id.fragment_mine_rl, "field 'fragmentMineRl'", RelativeLayout.class);
    target.fragmentMineMyHome = Utils.findRequiredViewAsType(source, R.id.fragment_mine_my_home, "field 'fragmentMineMyHome'", RelativeLayout.class);
    target.fragmentMineLock = Utils.findRequiredViewAsType(source, R.id.fragment_mine_lock, "field 'fragmentMineLock'", RelativeLayout.class);
    target.fragmentMinePhone = Utils.findRequiredViewAsType(source, R.id.fragment_mine_phone, "field 'fragmentMinePhone'", RelativeLayout.class);
    target.fragmentMineGuaranteea = Utils.findRequiredViewAsType(source, R.id.fragment_mine_guaranteea, "field 'fragmentMineGuaranteea'", RelativeLayout.class);
    target.fragmentMineAfter = Utils.findRequiredViewAsType(source, R.id.fragment_mine_after, "field 'fragmentMineAfter'", RelativeLayout.class);
    target.fragmentMineVersionCode = Utils.findRequiredViewAsType(source, R.id.fragment_mine_version_code, "field 'fragmentMineVersionCode'", TextView.class);
    target.fragmentMineVersion = Utils.findRequiredViewAsType(source, R.id.fragment_mine_version, "field 'fragmentMineVersion'", RelativeLayout.class);
    target.fragmentMineIdea = Utils.findRequiredViewAsType(source, R.id.fragment_mine_idea, "field 'fragmentMineIdea'", RelativeLayout.class);
    target.fragmentMineOut = Utils.findRequiredViewAsType(source, R.id.fragment_mine_out, "field 'fragmentMineOut'", Button.class);
    target.fragmentMineSrl = Utils.findRequiredViewAsType(source, R.id.fragment_mine_srl, "field 'fragmentMineSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LandlordActivity target = this.target;
    // Throws on a repeated unbind, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views from the activity. After unbind these fields read as
    // null.
    target.fragmentMineChange = null;
    target.fragmentMineSetting = null;
    target.fragmentMineCircleimageview = null;
    target.fragmentMineLl = null;
    target.fragmentMineName = null;
    target.fragmentMineAuth = null;
    target.fragmentMineRl = null;
    target.fragmentMineMyHome = null;
    target.fragmentMineLock = null;
    target.fragmentMinePhone = null;
    target.fragmentMineGuaranteea = null;
    target.fragmentMineAfter = null;
    target.fragmentMineVersionCode = null;
    target.fragmentMineVersion = null;
    target.fragmentMineIdea = null;
    target.fragmentMineOut = null;
    target.fragmentMineSrl = null;
  }
}
