/*
 * Binds each repair report into a row with the park and room name, a status icon, the report
 * reason and time, and a completion time that shows only when the report is finished.
 */
package com.alratix.lockclient.adapter;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.RepairAllReport;

public class ServeLogAdapter extends CommonRecycleViewAdapter<RepairAllReport.DetailEntity> {
    public ServeLogAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper holder, RepairAllReport.DetailEntity report) {
        // Park and room names are joined with no separator.
        holder.setText(R.id.serve_log_item_name, report.getParkName() + report.getRoomName());
        // Only a status of exactly "UNDONE" counts as pending. The completion-time text is still
        // filled from lastUpdateTime but hidden. Any other status shows the done icon and a
        // visible completion time, and a null status throws.
        if(report.getStatus().equals("UNDONE")){
            holder.setImageDrawable(R.id.serve_log_item_state, mContext.getDrawable(R.mipmap.undispose));
            holder.setText(R.id.serve_log_item_time_1,"完成维修时间：" + report.getLastUpdateTime());
            holder.setVisible(R.id.serve_log_item_time_1,false);
        } else{
            holder.setImageDrawable(R.id.serve_log_item_state, mContext.getDrawable(R.mipmap.service));
            holder.setText(R.id.serve_log_item_time_1,"完成维修时间：" + report.getLastUpdateTime());
            holder.setVisible(R.id.serve_log_item_time_1,true);
        }

        holder.setText(R.id.serve_log_item_cause, "上报原因：" + report.getReportTypeMsg());
        holder.setText(R.id.serve_log_item_time, "上报时间：" + report.getReportTime());

    }

}
