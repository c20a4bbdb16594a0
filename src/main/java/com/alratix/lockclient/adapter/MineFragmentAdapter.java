/*
 * Shows a menu of icon-and-name rows from two parallel lists filled by setData. Each row is
 * inflated from one layout, and ButterKnife binds its views through the generated binding class. A
 * debounced tap reports the row's icon resource id, not its position, to the single listener.
 */
package com.alratix.lockclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alratix.lockclient.R;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class MineFragmentAdapter extends RecyclerView.Adapter<MineFragmentAdapter.InnerHodler> {

    private OnClickListener mListener;
    /**
     * Index i of this list and of mIconList together describe row i. The item count comes from
     * this list alone.
     */
    List<String> mNameList = new ArrayList<>();
    List<Integer> mIconList = new ArrayList<>();

    @Override
    public InnerHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_mine_adapter_item,parent,false);
        return new InnerHodler(view);
    }

    @Override
    public void onBindViewHolder(InnerHodler holder, int position) {

        // If the icons list is shorter than the names list, binding the extra rows throws
        // IndexOutOfBoundsException here.
        holder.setData(mIconList.get(position),mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mNameList.size();
    }

    /**
     * Copies both lists, so later changes to the caller's lists don't reach the adapter until
     * setData is called again. A null list throws on addAll.
     */
    public void setData(List<String> names, List<Integer> icons){
        mNameList.clear();
        mIconList.clear();
        mNameList.addAll(names);
        mIconList.addAll(icons);
        notifyDataSetChanged();
    }

    public class InnerHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_mine_item_image)
        ImageView fragmentMineItemImage;
        @BindView(R.id.fragment_mine_tv)
        TextView fragmentMineTv;
        @BindView(R.id.fragment_mine_item_rl)
        RelativeLayout fragmentMineItemRl;

        public InnerHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(Integer icon, String name, int position) {

            // The icon is unboxed to a resource id, so a null entry throws.
            fragmentMineItemImage.setImageDrawable(itemView.getResources().getDrawable(icon));
            fragmentMineTv.setText(name);
            // Rows at positions 0 to 3 are visible. From position 4 on, the row keeps its space
            // but is INVISIBLE, so six entries leave positions 4 and 5 as blank gaps. Both
            // branches set visibility because holders are reused.
            if(position>3){
                fragmentMineItemRl.setVisibility(View.INVISIBLE);
            }else {
                fragmentMineItemRl.setVisibility(View.VISIBLE);
            }
            fragmentMineItemRl.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (mListener != null) {
                        // The listener receives the icon id, so callers tell menu entries apart by
                        // their icon.
                        mListener.OnClick(icon);
                    }
                }
            });
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void OnClick(Integer icon);
    }
}
