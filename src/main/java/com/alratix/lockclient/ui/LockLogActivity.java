/*
 * Shows the paged lock log of one room, grouped into sections by the first seven characters of
 * each entry's operator time. initView reads the room from the intent's "info" JSON and asks the
 * presenter for page 0. If "type" is "CUSTOM" the JSON is parsed as a Keys entity, and otherwise
 * as a RoomsOwner entity. Each pull-up asks for the next page. getLockLogSuccess merges the
 * entries into a shared group list and stops paging after a short page. showErrorTip steps the
 * page number back.
 */
package com.alratix.lockclient.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.LockLog;
import com.alratix.lockclient.bean.RoomsOwner;
import com.alratix.lockclient.mvp.contract.LockLogContrace;
import com.alratix.lockclient.mvp.model.LockLogModel;
import com.alratix.lockclient.mvp.presenter.LockLogPresenter;
import com.alratix.lockclient.widget.adapter.GroupEntity;
import com.alratix.lockclient.widget.adapter.NoFooterAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tamsiree.rxkit.view.RxToast;

import java.util.ArrayList;

public class LockLogActivity extends BaseActivity<LockLogPresenter, LockLogModel> implements LockLogContrace.View {

    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_lock_log_name)
    TextView activityLockLogName;
    @BindView(R.id.activity_lock_log_RecyclerView)
    RecyclerView activityLockLogRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private NoFooterAdapter noFooterAdapter;
    /**
     * Only one of detailEntity and mcurrDetailEntity is filled, chosen by type; the other stays
     * null.
     */
    private RoomsOwner.DetailEntity detailEntity;
    private String type;

    /**
     * Zero-based index of the last page requested. onLoadMore raises it before the call, and
     * showErrorTip lowers it again on failure.
     */
    int pageNumber = 0;//当前页码
    int pageSize = 10;//每页条数

    /**
     * Groups collected across all loaded pages. The adapter gets this same list after each page,
     * so entries pile up instead of being replaced.
     */
    ArrayList<GroupEntity> list = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_log;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    private Keys.DetailEntity mcurrDetailEntity;

    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();
        String info = bundle.getString("info");
        type = bundle.getString("type");
        // "CUSTOM" selects the Keys shape. Any other value, including a missing one, selects the
        // RoomsOwner shape. The same test picks the room id below and in onLoadMore.
        if ("CUSTOM".equals(type)) {
            mcurrDetailEntity = JSONObject.parseObject(info, Keys.DetailEntity.class);
        } else {
            detailEntity = JSONObject.parseObject(info, RoomsOwner.DetailEntity.class);
        }

        titleTv.setText("门锁日志");
        titleAdd.setVisibility(View.GONE);
        activityLockLogRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noFooterAdapter = new NoFooterAdapter(this);
        activityLockLogRecyclerView.setAdapter(noFooterAdapter);
        if ("CUSTOM".equals(type)) {
            if (mcurrDetailEntity != null) {//非空
                activityLockLogName.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(true);//开启上拉加载功能
                // The park and building are joined directly, and the other parts follow after "-".
                // For example, park "A", building "B1" and number "101" give "AB1-101", and unit
                // "2" gives "AB1-2-101".
                if (TextUtils.isEmpty(mcurrDetailEntity.getUnitName())) {
                    activityLockLogName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getNumber());
                } else {
                    activityLockLogName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getUnitName() + "-" + mcurrDetailEntity.getNumber());
                }
                mPresenter.getLockLog(pageNumber, pageSize, mcurrDetailEntity.getRoomId(), "", "");
            } else {
                activityLockLogName.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(false);//禁用上啦加载功能
            }
        } else {
            if (detailEntity != null) {//非空
                activityLockLogName.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(true);//开启上拉加载功能
                if (TextUtils.isEmpty(detailEntity.getUnitName())) {
                    activityLockLogName.setText(detailEntity.getParkName() + detailEntity.getBuildingName() + "-" + detailEntity.getNumber());
                } else {
                    activityLockLogName.setText(detailEntity.getParkName() + detailEntity.getBuildingName() + "-" + detailEntity.getUnitName() + "-" + detailEntity.getNumber());
                }
                // Integer.decode turns the string id into the int the presenter takes. It throws
                // NumberFormatException for text that is not a number.
                mPresenter.getLockLog(pageNumber, pageSize, Integer.decode(detailEntity.getId()), "", "");
            } else {
                activityLockLogName.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(false);//禁用上啦加载功能
            }
        }
    }

    @Override
    public void initData() {
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        refreshLayout.setEnableRefresh(false);//禁用下拉刷新
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if ("CUSTOM".equals(type)) {
                    // The pre-increment means the first pull asks for page 1, after initView
                    // loaded page 0.
                    mPresenter.getLockLog(++pageNumber, pageSize, mcurrDetailEntity.getRoomId(), "", "");
                } else {
                    mPresenter.getLockLog(++pageNumber, pageSize, Integer.decode(detailEntity.getId()), "", "");
                }
            }
        });
    }

    /**
     * Puts each entry into the group whose header equals its first seven operator-time characters,
     * and adds a new group at the end when none matches. Groups stay in order of first appearance.
     * For example, prefixes P, P, Q give [P(2), Q(1)], and a P entry on a later page joins the
     * existing P group. A time shorter than seven characters makes substring throw.
     */
    private void getGroup(LockLog lockLog){
        for (int i = 0; i < lockLog.getDetail().size(); i++) {
            LockLog.DetailEntity entity = lockLog.getDetail().get(i);
            String s = entity.getOperatorTime().substring(0, 7);
            boolean isGroup = false;
            for (int j = 0; j < list.size(); j++) {
                GroupEntity group = list.get(j);
                String header = group.getHeader();
                if (s.equals(header)) {
                    group.getChildren().add(entity);
                    group.setHeader(s);
                    isGroup = true;
                    break;
                }
            }
            if (!isGroup) {
                GroupEntity group = new GroupEntity();
                group.getChildren().add(entity);
                group.setHeader(s);
                list.add(group);
            }
        }
    }

    @Override
    public void getLockLogSuccess(LockLog lockLog) {
        getGroup(lockLog);
        noFooterAdapter.setGroups(list);
        // 10 equals pageSize. A page with fewer entries, including an empty page, counts as the
        // last and ends loading more.
        if (lockLog.getDetail().size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        RxToast.error(msg);
        // A failed load-more ends, and the next one asks for the same page again.
        if (pageNumber > 0) {
            pageNumber--;
            // Only a load-more request (page above 0) has a footer to close. An error on the first
            // page just shows the toast.
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void exitAPP() {
        // Preferences are wiped first, then "treaty" is written back as true so it survives the
        // wipe. In the reverse order the flag would be lost.
        SPUtils.clear(getApplicationContext());
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }
}
