/*
 * Fills one row per key the user holds with the room's location, its validity window and who sent
 * the key. A tap on the share area goes to the listener, or to a warning toast when the key may
 * not be shared.
 */
package com.alratix.locklandlord.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alratix.locklandlord.R;
import com.alratix.lockclient.bean.Keys;
import com.tamsiree.rxkit.view.RxToast;

public class MyHomeAdapter extends CommonRecycleViewAdapter<Keys.DetailEntity> {
    public MyHomeAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, final Keys.DetailEntity roomInfo) {
        helper.setText(R.id.my_home_item_name, roomInfo.getCity() + roomInfo.getCounty());
        // The unit name is optional: park "P", building "B" and number "101" give "PB-101" without
        // a unit and "PB-U-101" with unit "U".
        helper.setText(R.id.my_home_item_name_1, TextUtils.
                isEmpty(roomInfo.getUnitName()) ? roomInfo.getParkName() + roomInfo.getBuildingName() + "-" + roomInfo.getNumber() :
                roomInfo.getParkName() + roomInfo.getBuildingName() + "-" + roomInfo.getUnitName() + "-" + roomInfo.getNumber());

        // A "LONG" key hides the start line and shows permanent expiry; a null key type throws.
        if (roomInfo.getKeyType().equals("LONG")) {
            helper.setVisible(R.id.my_home_item_roomcode_1, false);
            helper.setText(R.id.my_home_item_roomcode, "到期时间：永久");
        } else {
            helper.setVisible(R.id.my_home_item_roomcode_1, true);
            helper.setText(R.id.my_home_item_roomcode_1, "开始时间：" + roomInfo.getStartTime());
            helper.setText(R.id.my_home_item_roomcode, "到期时间：" + roomInfo.getEndTime());
        }
        // A new click handler is set on every bind, so a recycled row always follows the current
        // key's canSend; only exactly 1 allows sharing.
        if(roomInfo.getCanSend() == 1){
            helper.setOnClickListener(R.id.my_home_item_rl_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(roomInfo);
                    }
                }
            });
        }else{
            helper.setOnClickListener(R.id.my_home_item_rl_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxToast.warning("不可分享");
                }
            });
        }

        helper.setText(R.id.my_home_item_phone, "钥匙发送人:" + roomInfo.getName() + " " + roomInfo.getPhone());

    }

    private OnClickListener mListener;

    public interface OnClickListener {
        void onClick(Keys.DetailEntity roomInfo);
    }

    public void setOnItemClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }
}
