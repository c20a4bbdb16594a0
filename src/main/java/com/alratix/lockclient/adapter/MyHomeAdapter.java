/*
 * Binds each key the user holds into a row showing the room's location and address, the key's
 * validity period and who sent it. Taps on the row go to one listener set through
 * setOnItemClickListener. This adapter uses a plain View.OnClickListener, so repeated taps are not
 * debounced.
 */
package com.alratix.lockclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.Keys;

public class MyHomeAdapter extends CommonRecycleViewAdapter<Keys.DetailEntity> {

    private OnClickListener mListener;

    public MyHomeAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper holder, final Keys.DetailEntity roomInfo) {
        holder.setText(R.id.my_home_item_name, roomInfo.getCity() + roomInfo.getCounty());
        // Without a unit name the address reads park, building, "-", number. With a unit name the
        // unit goes between two dashes, as in "ParkAB3-U2-101".
        holder.setText(R.id.my_home_item_name_1,TextUtils.isEmpty(roomInfo.getUnitName())?
                roomInfo.getParkName()+ roomInfo.getBuildingName()+ "-"+roomInfo.getNumber()
                : roomInfo.getParkName()+ roomInfo.getBuildingName()+ "-"+ roomInfo.getUnitName()+
                "-"+roomInfo.getNumber());
        // "LONG" keys hide the start-time view and show a permanent expiry, while other types show
        // start and end times. Visibility is set in both branches for recycled rows, and a null
        // keyType throws.
        if (roomInfo.getKeyType().equals("LONG")) {
            holder.setVisible(R.id.my_home_item_roomcode_1, false);
            holder.setText(R.id.my_home_item_roomcode, "到期时间：永久");

        } else {
            holder.setVisible(R.id.my_home_item_roomcode_1, true);
            holder.setText(R.id.my_home_item_roomcode_1,"开始时间："+ roomInfo.getStartTime());
            holder.setText(R.id.my_home_item_roomcode, "到期时间："+ roomInfo.getEndTime());
        }

        holder.setOnClickListener(R.id.my_home_item_rl_1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped until a listener is set. The listener captures this bind's
                // record, so it reports the row as currently shown.
                if (mListener != null) {
                    mListener.onClick(roomInfo);
                }
            }
        });
        // The sender's name and phone are joined by one space.
        holder.setText(R.id.my_home_item_phone,"钥匙发送人:"+roomInfo.getName()+" "+roomInfo.getPhone());
    }

    public void setOnItemClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onClick(Keys.DetailEntity roomDetail);
    }

}
