package com.alratix.lockclient.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;

/**
 * Inflates rows from the given layout and leaves them as inflated. Both binding hooks have empty
 * bodies, and onBindViewHolder does not call super.
 */
public class LockLogAdapter extends CommonRecycleViewAdapter {

    public LockLogAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolderHelper holder, Object item) {

    }
}
