/*
 * Fills the eight view fields of MineFragment by looking up each id in the inflated source view
 * and casting it to the declared type, then clears them again on unbind. Construction must happen
 * after inflation, and unbind can run only once per binding.
 */
package com.alratix.locklandlord.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.locklandlord.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has a
    // different type.
    target.fragmentMineRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_mine_recyclerview, "field 'fragmentMineRecyclerview'", RecyclerView.class);
    target.fragmentMineSetting = Utils.findRequiredViewAsType(source, R.id.fragment_mine_setting, "field 'fragmentMineSetting'", ImageView.class);
    target.fragmentMineName = Utils.findRequiredViewAsType(source, R.id.fragment_mine_name, "field 'fragmentMineName'", TextView.class);
    target.fragmentMineAuth = Utils.findRequiredViewAsType(source, R.id.fragment_mine_auth, "field 'fragmentMineAuth'", TextView.class);
    target.fragmentMineCircleimageview = Utils.findRequiredViewAsType(source, R.id.fragment_mine_circleimageview, "field 'fragmentMineCircleimageview'", CircleImageView.class);
    target.fragmentMineTv1 = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv_1, "field 'fragmentMineTv1'", TextView.class);
    target.fragmentMineRecyclerview1 = Utils.findRequiredViewAsType(source, R.id.fragment_mine_recyclerview_1, "field 'fragmentMineRecyclerview1'", RecyclerView.class);
    target.fragmentMineSrl = Utils.findRequiredViewAsType(source, R.id.fragment_mine_srl, "field 'fragmentMineSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; reading any of them after unbind yields null.
    target.fragmentMineRecyclerview = null;
    target.fragmentMineSetting = null;
    target.fragmentMineName = null;
    target.fragmentMineAuth = null;
    target.fragmentMineCircleimageview = null;
    target.fragmentMineTv1 = null;
    target.fragmentMineRecyclerview1 = null;
    target.fragmentMineSrl = null;
  }
}
