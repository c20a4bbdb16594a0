/*
 * Wires the three views of one row into the holder's fields and clears them again on unbind. The
 * constructor looks up each view by id and requires it to exist with the stated type, so a layout
 * lacking one fails when the holder is built rather than later.
 */
package com.alratix.locklandlord.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.locklandlord.R;

public class MineFragmentAdapter$InnerHodler_ViewBinding implements Unbinder {
  private MineFragmentAdapter.InnerHodler target;

  public MineFragmentAdapter$InnerHodler_ViewBinding(MineFragmentAdapter.InnerHodler target,
      View source) {
    this.target = target;

    target.fragmentMineItemImage = Utils.<ImageView>findRequiredViewAsType(source, R.id.fragment_mine_item_image, "field 'fragmentMineItemImage'", ImageView.class);
    target.fragmentMineTv = Utils.<TextView>findRequiredViewAsType(source, R.id.fragment_mine_tv, "field 'fragmentMineTv'", TextView.class);
    target.fragmentMineItemRl = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.fragment_mine_item_rl, "field 'fragmentMineItemRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFragmentAdapter.InnerHodler target = this.target;
    // Unbind may run only once: the first call drops the holder reference, so a second call finds
    // it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentMineItemImage = null;
    target.fragmentMineTv = null;
    target.fragmentMineItemRl = null;
  }
}
