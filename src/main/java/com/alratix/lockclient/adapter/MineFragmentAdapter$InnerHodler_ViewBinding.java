package com.alratix.lockclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

/**
 * Connects an InnerHodler's three view fields to the views found in a row, and releases them on
 * unbind. The constructor looks each view up by id and type, and fails if a view is missing or of
 * another type. unbind nulls the fields and can run only once.
 */
public class MineFragmentAdapter$InnerHodler_ViewBinding implements Unbinder {
  private MineFragmentAdapter.InnerHodler target;

  public MineFragmentAdapter$InnerHodler_ViewBinding(MineFragmentAdapter.InnerHodler target,
      View source) {
    this.target = target;

    target.fragmentMineItemImage = Utils.findRequiredViewAsType(source, R.id.fragment_mine_item_image, "field 'fragmentMineItemImage'", ImageView.class);
    target.fragmentMineTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv, "field 'fragmentMineTv'", TextView.class);
    target.fragmentMineItemRl = Utils.findRequiredViewAsType(source, R.id.fragment_mine_item_rl, "field 'fragmentMineItemRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFragmentAdapter.InnerHodler target = this.target;
    // Clearing the target first marks the binding as released, which makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentMineItemImage = null;
    target.fragmentMineTv = null;
    target.fragmentMineItemRl = null;
  }
}
