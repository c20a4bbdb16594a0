/*
 * Binds nothing to its rows: the holder-binding override and convert both have empty bodies, so
 * each row shows its inflated layout unchanged.
 */
package com.alratix.locklandlord.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;

public class LockLogAdapter extends CommonRecycleViewAdapter {

    public LockLogAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolderHelper helper, Object item) {

    }
}
