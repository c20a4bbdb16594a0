/*
 * Shows icon-and-label rows from two parallel lists and reports taps by the tapped row's icon
 * resource id. setData replaces both lists' contents and refreshes; the row count comes from the
 * name list, so a shorter icon list makes binding throw.
 */
package com.alratix.locklandlord.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alratix.locklandlord.R;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class MineFragmentAdapter  extends RecyclerView.Adapter<MineFragmentAdapter.InnerHodler> {
    /**
     * setData copies callers' lists into these, so later changes to the caller's lists don't reach
     * the adapter.
     */
    List<String> mNameList = new ArrayList();
    List<Integer> mIconList = new ArrayList();

    @Override
    public InnerHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_mine_adapter_item, parent, false);
        return new InnerHodler(view);
    }

    @Override
    public void onBindViewHolder(InnerHodler holder, int position) {
        // One position indexes both lists, so names and icons must be given in the same order.
        holder.setData(mIconList.get(position), mNameList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mNameList.size();
    }

    public void setData(List<String> names,List<Integer> icons){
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
            ButterKnife.bind(this, itemView);
        }

        public void setData(final Integer icon, String name,int position) {
            fragmentMineItemImage.setImageDrawable(itemView.getResources().getDrawable(icon));
            fragmentMineTv.setText(name);
            // Rows at index 4 and beyond keep their space but are hidden, so only rows 0 to 3 can
            // be seen; the visible branch stops a recycled row from staying hidden.
            if(position > 3){
                fragmentMineItemRl.setVisibility(View.INVISIBLE);
            }else{
                fragmentMineItemRl.setVisibility(View.VISIBLE);
            }
            fragmentMineItemRl.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if(mListener != null){
                        // The icon id, not the position, tells the listener which row was tapped,
                        // so two rows with the same icon can't be told apart.
                        mListener.OnClick(icon);
                    }
                }
            });
        }
    }

    private OnClickListener mListener;

    public interface OnClickListener {
        void OnClick(Integer icon);
    }

    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }
}
