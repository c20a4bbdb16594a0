/*
 * Fills one row per room key with the holder's name, whether the key may be shared onward, its
 * validity window and a tag icon, and forwards row taps to one registered listener. Each branch
 * below sets every view it touches, so a recycled row never shows the previous key's values.
 */
package com.alratix.locklandlord.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alratix.locklandlord.R;
import com.alratix.lockclient.bean.RoomKey;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

public class KeyManageAdapter extends CommonRecycleViewAdapter<RoomKey.DetailEntity> {

    public KeyManageAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, final RoomKey.DetailEntity roomKey) {
        // With no remark the row shows just the user name; otherwise the remark and user name are
        // joined by a dash, e.g. remark "A" and user "B" give "A-B".
        if(TextUtils.isEmpty(roomKey.getRemark())){
            helper.setText(R.id.key_manage_adapter_item_name,roomKey.getUserName());
        }else{
            helper.setText(R.id.key_manage_adapter_item_name,roomKey.getRemark()+"-"+roomKey.getUserName());
        }
        // Only a canSend of exactly 1 reads as shareable; 0 or any other value reads as not
        // shareable.
        if(roomKey.getCanSend() == 1){
            helper.setText(R.id.key_manage_adapter_item_permissions,"可分享钥匙");
        }else{
            helper.setText(R.id.key_manage_adapter_item_permissions,"不可分享钥匙");
        }
        // A "LONG" key has no window, so the start line is hidden and expiry reads as permanent;
        // any other type shows start and end times as received. A null type throws here.
        if (roomKey.getKeyType().equals("LONG")) {
            helper.setVisible(R.id.key_manage_adapter_item_time_start, false);
            helper.setText(R.id.key_manage_adapter_item_time, "到期时间：永久");
        } else {
            helper.setVisible(R.id.key_manage_adapter_item_time_start, true);
            helper.setText(R.id.key_manage_adapter_item_time_start, "开始时间：" + roomKey.getStartTime());
            helper.setText(R.id.key_manage_adapter_item_time, "到期时间：" + roomKey.getEndTime());
        }
        // A null flag throws. An unknown flag shows no icon, so a recycled row does not keep the
        // previous row's icon.
        switch (roomKey.getTagFlag()) {
            case "TENANT":
                helper.setImageDrawable(R.id.key_manage_adapter_item_image,mContext.getDrawable(R.mipmap.tenant));
                break;
            case "FRIEND":
                helper.setImageDrawable(R.id.key_manage_adapter_item_image, mContext.getDrawable(R.mipmap.friend));
                break;
            case "AGENT":
                helper.setImageDrawable(R.id.key_manage_adapter_item_image, mContext.getDrawable(R.mipmap.intermediary));
                break;
            default:
                helper.setImageDrawable(R.id.key_manage_adapter_item_image, null);
                break;
        }
        // The double-click guard stops a fast second tap from firing twice; the listener is read
        // at tap time, so one set after binding still gets taps.
        helper.setOnClickListener(R.id.key_manage_adapter_item_rl, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mListener != null) {
                    mListener.onClick(roomKey);
                }
            }
        });
    }

    private OnClickListener mListener;

    public interface OnClickListener {
        void onClick(RoomKey.DetailEntity roomKey);
    }

    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }
}
