// Stand-in for the IRecyclerView library's universal adapter (com.aspsine.irecyclerview):
// CommonRecycleViewAdapter, a RecyclerView adapter over a list with one row layout.
package com.aspsine.irecyclerview.universaladapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row inflates {@code layoutId} into a {@link ViewHolderHelper}, and
 * {@link #convert(ViewHolderHelper, Object)} binds the row's item to it.
 */
public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private final int layoutId;

    public CommonRecycleViewAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        this.layoutId = layoutId;
        mDatas = new ArrayList<>(datas);
    }

    public abstract void convert(ViewHolderHelper helper, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderHelper(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        convert((ViewHolderHelper) holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /** Shows the given items instead of the current ones; null (no data from the server) clears the list. */
    public void replaceAll(List<T> elements) {
        mDatas.clear();
        if (elements != null) {
            mDatas.addAll(elements);
        }
        notifyDataSetChanged();
    }
}
