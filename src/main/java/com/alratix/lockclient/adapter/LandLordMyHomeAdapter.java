/*
 * Binds each owned room into a list row showing its city and county, its address, its room code
 * and an icon for whether a lock is installed. Debounced taps on the row go to one listener set
 * through setOnClickListener.
 */
package com.alratix.lockclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.RoomsOwner;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

public class LandLordMyHomeAdapter extends CommonRecycleViewAdapter<RoomsOwner.DetailEntity> {

    private OnClickListener mListener;

    public LandLordMyHomeAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper holder, RoomsOwner.DetailEntity roomInfo) {
        // City and county are joined with no separator.
        holder.setText(R.id.my_home_item_name, roomInfo.getCity() + roomInfo.getCounty());
        // Without a unit name the line is park, building, "-", number: "ParkA", "B3" and "101"
        // give "ParkAB3-101". With unit "U2" it becomes "ParkAB3-U2-101". A null part appears as
        // "null".
        holder.setText(R.id.my_home_item_name_1,TextUtils.isEmpty(roomInfo.getUnitName())?
                roomInfo.getParkName()+ roomInfo.getBuildingName()+ "-"+roomInfo.getNumber()
                : roomInfo.getParkName()+ roomInfo.getBuildingName()+ "-"+ roomInfo.getUnitName()+
                "-"+roomInfo.getNumber());
        holder.setText(R.id.my_home_item_roomcode, "编号:" + roomInfo.getRoomCode());

        //0房源未安装1房源为已安装
        if (roomInfo.getHasLock().equals("0")) {
            holder.setImageDrawable(R.id.my_home_item_state, mContext.getDrawable(R.mipmap.uninstance_lock));
        } else {
            holder.setImageDrawable(R.id.my_home_item_state, mContext.getDrawable(R.mipmap.instance_lock));
        }
        // Taps are dropped while no listener is set.
        holder.setOnClickListener(R.id.my_home_item_rl_1, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mListener != null) {
                    mListener.onClick(roomInfo);
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onClick(RoomsOwner.DetailEntity roomInfo);
    }

}
