/*
 * Shows the hosting screen's repair reports in a list, filtered by which tab the fragment was
 * created for. newInstance stores the tab title in the arguments, and initView reads it back into
 * type. initView also builds the list adapter and sends pull-to-refresh requests to the host
 * activity. The activity then passes the full report list to setRepairAllReport. That method stops
 * the refresh spinner, splits the reports by status, and puts only this tab's share into the
 * adapter.
 */
package com.alratix.lockclient.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.alratix.lockclient.R;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.bean.RepairAllReport;
import com.alratix.lockclient.ui.ServePointsLogActivity;
import com.jaydenxiao.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ServerLogFragment extends BaseFragment {
    @BindView(R.id.fragment_server_log_recyclerview)
    RecyclerView fragmentServerLogRecyclerview;
    @BindView(R.id.fragment_server_log_swiperefreshlayout)
    SwipeRefreshLayout fragmentServerLogSwiperefreshlayout;
    private CommonRecycleViewAdapter<RepairAllReport.DetailEntity> commonRecycleViewAdapter;
    /**
     * Bundle key shared by newInstance when writing the title and initView when reading it.
     */
    private static final String KEY = "title";
    /**
     * Holds the tab title and selects both which reports are shown and how each row is drawn. It
     * stays null until initView runs.
     */
    private String type;

    /**
     * Needs initView to have run first, since it uses the bound views, the adapter and type. A
     * null list throws.
     */
    public void setRepairAllReport(List<RepairAllReport.DetailEntity> repairAllReport) {
        if (fragmentServerLogSwiperefreshlayout.isRefreshing()) {
            fragmentServerLogSwiperefreshlayout.setRefreshing(false);
        }

        List<RepairAllReport.DetailEntity> repairsUnDone = new ArrayList<>();
        List<RepairAllReport.DetailEntity> repairsDone = new ArrayList<>();

        for (RepairAllReport.DetailEntity detailEntity : repairAllReport) {
            // Any status other than "UNDONE" counts as done. For example, statuses UNDONE, DONE,
            // UNDONE give two undone items and one done item. A null status throws here.
            if (detailEntity.getStatus().equals("UNDONE")) {
                repairsUnDone.add(detailEntity);
            } else {
                repairsDone.add(detailEntity);
            }
        }

        // If type matches neither tab title, the adapter keeps its earlier contents.
        if (type.equals(AppConstant.Tabs[0])) {
            commonRecycleViewAdapter.replaceAll(repairsUnDone);
        } else if (type.equals(AppConstant.Tabs[1])) {
            commonRecycleViewAdapter.replaceAll(repairsDone);
        }

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_server_log;
    }

    @Override
    protected void initView() {
        // Throws if the fragment was not made through newInstance, since there are then no
        // arguments to read.
        type = getArguments().getString(KEY);
        fragmentServerLogRecyclerview.setLayoutManager(new LinearLayoutManager(mContent));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<RepairAllReport.DetailEntity>(mContent, R.layout.serve_log_adapter_item) {
            @Override
            public void convert(ViewHolderHelper helper, RepairAllReport.DetailEntity item) {
                // Park and room names are joined with no separator.
                helper.setText(R.id.serve_log_item_name, item.getParkName() + item.getRoomName());
                helper.setText(R.id.serve_log_item_cause, "上报原因：" + item.getReportTypeMsg());
                helper.setText(R.id.serve_log_item_time, "上报时间：" + item.getReportTime());
                // The first tab marks rows as not handled and hides the completion-time line. The
                // second tab shows a serviced icon and that line. The text is set in both tabs, so
                // only the visibility differs.
                if (ServerLogFragment.this.type.equals(AppConstant.Tabs[0])) {
                    helper.setImageDrawable(R.id.serve_log_item_state, mContext.getDrawable(R.mipmap.undispose));
                    helper.setText(R.id.serve_log_item_time_1, "完成维修时间：" + item.getLastUpdateTime());
                    helper.setVisible(R.id.serve_log_item_time_1, false);
                } else if (ServerLogFragment.this.type.equals(AppConstant.Tabs[1])) {
                    helper.setImageDrawable(R.id.serve_log_item_state, mContext.getDrawable(R.mipmap.service));
                    helper.setText(R.id.serve_log_item_time_1, "完成维修时间：" + item.getLastUpdateTime());
                    helper.setVisible(R.id.serve_log_item_time_1, true);
                }
            }
        };
        fragmentServerLogRecyclerview.setAdapter(commonRecycleViewAdapter);

        // Refresh is delegated by casting the host to ServePointsLogActivity, so hosting this
        // fragment in any other activity throws on the first pull. The activity is expected to
        // answer through setRepairAllReport, which turns the spinner off.
        fragmentServerLogSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ServePointsLogActivity) getActivity()).setOnRefresh();
            }
        });

    }

    /**
     * The title given here must equal one of the tab titles for any rows to appear.
     */
    public static ServerLogFragment newInstance(String title) {
        ServerLogFragment serverLogFragment = new ServerLogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        serverLogFragment.setArguments(bundle);
        return serverLogFragment;
    }
}
