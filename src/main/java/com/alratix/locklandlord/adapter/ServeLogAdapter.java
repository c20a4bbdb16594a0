/*
 * Lists repair reports, each row showing the park and room name together with a state icon picked
 * from the report's status.
 */
package com.alratix.locklandlord.adapter;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alratix.locklandlord.R;
import com.alratix.lockclient.bean.RepairAllReport;

public class ServeLogAdapter extends CommonRecycleViewAdapter<RepairAllReport.DetailEntity> {
    public ServeLogAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, RepairAllReport.DetailEntity entity) {
        helper.setText(R.id.serve_log_item_name,entity.getParkName() + entity.getRoomName());
        // Only the exact status "UNDONE" gets the undispose icon; any other value gets the service
        // icon, and a null status throws.
        if(entity.getStatus().equals("UNDONE")){
            helper.setImageDrawable(R.id.serve_log_item_state, mContext.getDrawable(R.mipmap.undispose));
        }else{
            helper.setImageDrawable(R.id.serve_log_item_state, mContext.getDrawable(R.mipmap.service));
        }
    }
}
