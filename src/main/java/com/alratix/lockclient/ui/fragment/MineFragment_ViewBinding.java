/*
 * Attaches the view fields of a MineFragment to views found in its inflated layout, and clears
 * them again on unbind. The constructor resolves each id under source and assigns it, typed, into
 * the fragment. These include a CircleImageView, several RelativeLayout rows, a button, a
 * SwipeRefreshLayout and a LinearLayout. unbind nulls exactly those fields and can run only once,
 * so the binder is good for one bind and one unbind.
 */
package com.alratix.lockclient.ui.fragment;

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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; its null state is what rejects a repeated unbind.
   */
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The lookup checks the found view against the stated class and throws with the quoted field
    // text when the id is absent or the class differs. Changing a view's type in the layout
    // therefore needs the matching class changed here and in the fragment.
    target.fragmentMineSetting = Utils.findRequiredViewAsType(source, R.id.fragment_mine_setting, "field 'fragmentMineSetting'", ImageView.class);
    target.fragmentMineName = Utils.findRequiredViewAsType(source, R.id.fragment_mine_name, "field 'fragmentMineName'", TextView.class);
    target.fragmentMineAuth = Utils.findRequiredViewAsType(source, R.id.fragment_mine_auth, "field 'fragmentMineAuth'", TextView.class);
    // The type check is against the CircleImageView class from the circleimageview library, so the
    // layout must declare that widget for this id.
    target.fragmentMineCircleimageview = Utils.findRequiredViewAsType(source, R.id.fragment_mine_circleimageview, "field 'fragmentMineCircleimageview'", CircleImageView.class);
    target.fragmentMineSrl = Utils.findRequiredViewAsType(source, R.id.fragment_mine_srl, "field 'fragmentMineSrl'", SwipeRefreshLayout.class);
    target.fragmentMineChange = Utils.findRequiredViewAsType(source, R.id.fragment_mine_change, "field 'fragmentMineChange'", TextView.class);
    target.fragmentMineMyHome = Utils.findRequiredViewAsType(source, R.id.fragment_mine_my_home, "field 'fragmentMineMyHome'", RelativeLayout.class);
    target.fragmentMinePhone = Utils.findRequiredViewAsType(source, R.id.fragment_mine_phone, "field 'fragmentMinePhone'", RelativeLayout.class);
    target.fragmentMineGuaranteea = Utils.findRequiredViewAsType(source, R.id.fragment_mine_guaranteea, "field 'fragmentMineGuaranteea'", RelativeLayout.class);
    target.fragmentMineAfter = Utils.findRequiredViewAsType(source, R.id.fragment_mine_after, "field 'fragmentMineAfter'", RelativeLayout.class);
    target.fragmentMineVersion = Utils.findRequiredViewAsType(source, R.id.fragment_mine_version, "field 'fragmentMineVersion'", RelativeLayout.class);
    target.fragmentMineIdea = Utils.findRequiredViewAsType(source, R.id.fragment_mine_idea, "field 'fragmentMineIdea'", RelativeLayout.class);
    target.fragmentMinerl = Utils.findRequiredViewAsType(source, R.id.fragment_mine_rl, "field 'fragmentMinerl'", RelativeLayout.class);
    target.fragmentMineOut = Utils.findRequiredViewAsType(source, R.id.fragment_mine_out, "field 'fragmentMineOut'", Button.class);
    target.fragmentMineVersionCode = Utils.findRequiredViewAsType(source, R.id.fragment_mine_version_code, "field 'fragmentMineVersionCode'", TextView.class);
    target.fragmentMineLl = Utils.findRequiredViewAsType(source, R.id.fragment_mine_ll, "field 'fragmentMineLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind twice throws, because the earlier call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here. A field added to one list needs adding
    // to the other, or the fragment keeps a view after unbind.
    target.fragmentMineSetting = null;
    target.fragmentMineName = null;
    target.fragmentMineAuth = null;
    target.fragmentMineCircleimageview = null;
    target.fragmentMineSrl = null;
    target.fragmentMineChange = null;
    target.fragmentMineMyHome = null;
    target.fragmentMinePhone = null;
    target.fragmentMineGuaranteea = null;
    target.fragmentMineAfter = null;
    target.fragmentMineVersion = null;
    target.fragmentMineIdea = null;
    target.fragmentMinerl = null;
    target.fragmentMineOut = null;
    target.fragmentMineVersionCode = null;
    target.fragmentMineLl = null;
  }
}
