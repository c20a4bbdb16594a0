/*
 * Shows repair report entries in a pull-to-refresh list. initPresenter binds the presenter and
 * asks it for the report, and the result comes back through getRepairAllReportSuccess, which hands
 * the detail list to the adapter and stops the refresh spinner. A pull gesture reruns the same
 * request, and a failure shows a toast and also stops the spinner. exitAPP resets local login
 * state and returns to the login screen.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alratix.lockclient.R;
import com.alratix.lockclient.adapter.ServeLogAdapter;
import com.alratix.lockclient.bean.RepairAllReport;
import com.alratix.lockclient.mvp.contract.ServeLogContract;
import com.alratix.lockclient.mvp.model.ServeLogModel;
import com.alratix.lockclient.mvp.presenter.ServeLogPresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.tamsiree.rxkit.view.RxToast;

import java.util.List;

public class ServeLogActivity extends BaseActivity<ServeLogPresenter, ServeLogModel> implements ServeLogContract.View {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_lock_log_RecyclerView)
    RecyclerView activityLockLogRecyclerView;
    @BindView(R.id.activity_lock_log_swiperefreshlayout)
    SwipeRefreshLayout activityLockLogSwiperefreshlayout;
    private ServeLogAdapter serveLogAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_serves_log;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
        // getRepairAllReportSuccess writes into serveLogAdapter, so the adapter created in
        // initView must exist before this request completes.
        mPresenter.getRepairAllReport();
    }

    @Override
    public void initView() {
        titleTv.setText("服务记录");
        titleAdd.setVisibility(View.GONE);
        activityLockLogRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        serveLogAdapter=new ServeLogAdapter(mContext,R.layout.serve_log_adapter_item);
        activityLockLogRecyclerView.setAdapter(serveLogAdapter);
    }

    @Override
    public void initData() {
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        activityLockLogSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getRepairAllReport();
            }
        });
    }

    @Override
    public void getRepairAllReportSuccess(RepairAllReport repairAllReport) {
        List<RepairAllReport.DetailEntity> detailEntities=repairAllReport.getDetail();
        // Each load hands the adapter the full detail list from the latest report.
        serveLogAdapter.replaceAll(detailEntities);
        // The check leaves the spinner alone for a load that a pull gesture didn't start.
        if (activityLockLogSwiperefreshlayout.isRefreshing()){
            activityLockLogSwiperefreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        RxToast.error(msg);
        // Without this, a failed pull-to-refresh would leave the spinner running, since no success
        // callback follows.
        activityLockLogSwiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void exitAPP() {
        // The preferences are cleared first and the agreement flag is written afterwards, so the
        // user's earlier acceptance survives the wipe; swapping the two lines would lose it.
        SPUtils.clear(getApplicationContext());// 清空本地登录信息
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);// 标记同意条款
        // Closes MainActivity through the app's activity manager before opening the login screen,
        // and this screen finishes itself last.
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }
}
