/*
 * Shows the lock event log for one room, grouped by month, and pages through it with load-more.
 * initView reads the current room, the room name list and the room detail list from shared
 * preferences as JSON, shows the room's name and asks the presenter for page 0. The presenter
 * reports back through getLockLogSuccess or showErrorTip. Each successful page is merged into the
 * shared list of groups and handed to the adapter, and pageNumber moves forward on each load-more
 * and back on a failure. Tapping the room name opens a bottom menu that switches rooms and
 * restarts paging from page 0.
 */
package com.alratix.locklandlord.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alratix.locklandlord.R;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.LockLog;
import com.alratix.lockclient.mvp.contract.LockLogContrace;
import com.alratix.lockclient.mvp.model.LockLogModel;
import com.alratix.lockclient.mvp.presenter.LockLogPresenter;
import com.alratix.lockclient.widget.adapter.GroupEntity;
import com.alratix.lockclient.widget.adapter.NoFooterAdapter;
import com.alratix.lockclient.ui.LoginActivity;
import com.alratix.lockclient.ui.MainActivity;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tamsiree.rxkit.view.RxToast;

import java.util.ArrayList;
import java.util.List;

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
     * Room whose log is shown; when it is null no request is made, which is why load-more is
     * switched off in that case.
     */
    private Keys.DetailEntity mcurrDetailEntity;
    /**
     * Rooms in the same order as stringList; the bottom menu's index selects from this list, so
     * both lists must line up entry for entry.
     */
    private List<Keys.DetailEntity> detailEntities;
    private List<String> stringList;
    /**
     * Zero-based page last requested; it is incremented before each load-more request and
     * decremented by showErrorTip when a later page fails.
     */
    int pageNumber = 0;
    int pageSize = 10;
    /**
     * Month groups built up across all loaded pages; cleared only when the room changes.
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

    @Override
    public void initView() {

        String currRoom = SPUtils.getSharedStringData(mContext, "currRomm");
        String room_name = SPUtils.getSharedStringData(mContext, "rooms_name");
        String room_details = SPUtils.getSharedStringData(mContext, "rooms");

        // The parsed current room decides below whether anything is loaded: a null result hides
        // the name label and disables load-more.
        mcurrDetailEntity = JSONObject.parseObject(currRoom, Keys.DetailEntity.class);

        stringList = JSONArray.parseArray(room_name, String.class);
        detailEntities = JSONArray.parseArray(room_details, Keys.DetailEntity.class);

        titleTv.setText("门锁日志");
        titleAdd.setVisibility(View.GONE);
        activityLockLogRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noFooterAdapter = new NoFooterAdapter(this);
        activityLockLogRecyclerView.setAdapter(noFooterAdapter);
        if (mcurrDetailEntity != null) {
            activityLockLogName.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadMore(true);
            // Without a unit name the label is park and building joined to the room number by one
            // dash. With a unit name, the unit sits between two dashes: park P, building B, unit
            // 2, number 301 gives PB-2-301.
            if (TextUtils.isEmpty(mcurrDetailEntity.getUnitName())) {
                activityLockLogName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getNumber());

            } else {
                activityLockLogName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getUnitName() + "-" + mcurrDetailEntity.getNumber());

            }
            // Requests page 0 with ten entries per page for this room, leaving the last two
            // arguments empty.
            mPresenter.getLockLog(pageNumber, pageSize, mcurrDetailEntity.getRoomId(), "", "");
        } else {
            activityLockLogName.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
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
        activityLockLogName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sets the dialog library's style globally before the menu is built, so the
                // setting also holds for dialogs built later.
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                BottomMenu.build(LockLogActivity.this)
                        .setTitle("请选择房间")
                        .setMenuTextList(stringList)
                        .setItemLayout(R.layout.item_bottom_menu_miui_1)
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // Switching rooms restarts paging: old groups are dropped, the
                                // page goes back to 0, and setNoMoreData(false) lets load-more
                                // fire again after the previous room reached its last page.
                                list.clear();
                                pageNumber = 0;
                                refreshLayout.setNoMoreData(false);
                                // index is a position in stringList and is used directly on
                                // detailEntities.
                                mcurrDetailEntity = detailEntities.get(index);
                                activityLockLogName.setText(text);
                                mPresenter.getLockLog(pageNumber, pageSize, mcurrDetailEntity.getRoomId(), "", "");
                            }
                        }).show();
            }
        });
        // Pull-to-refresh is off, so page 0 only comes from initView or a room switch; later pages
        // come from load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pre-increment: the first load-more asks for page 1, after page 0 from initView.
                mPresenter.getLockLog(++pageNumber, pageSize, mcurrDetailEntity.getRoomId(), "", "");
            }
        });
    }

    // Groups log entries by month, using the "yyyy-MM" prefix of the operator time as header
    private void getGroup(LockLog lockLog) {
        // Each entry joins the first existing group whose header equals the first seven characters
        // of its operator time; otherwise a new group is appended. Because list keeps groups from
        // earlier pages, a month split across two pages still ends up in one group. Groups stay in
        // the order their first entry arrived. An operator time shorter than seven characters
        // makes substring throw.
        for (int i = 0; i < lockLog.getDetail().size(); i++) {
            LockLog.DetailEntity temp = lockLog.getDetail().get(i);
            boolean isGroup = false;
            for (int j = 0; j < list.size(); j++) {
                GroupEntity groupEntity = list.get(j);
                if (temp.getOperatorTime().substring(0, 7).equals(groupEntity.getHeader())) {
                    groupEntity.getChildren().add(temp);
                    groupEntity.setHeader(temp.getOperatorTime().substring(0, 7));
                    isGroup = true;
                    break;

                }
            }
            if (!isGroup) {
                GroupEntity groupEntity = new GroupEntity();
                groupEntity.getChildren().add(temp);
                groupEntity.setHeader(temp.getOperatorTime().substring(0, 7));
                list.add(groupEntity);
            }
        }
    }

    @Override
    public void getLockLogSuccess(LockLog data) {
        // The page is merged into list before the whole list goes to the adapter, so the adapter
        // gets every group loaded so far.
        getGroup(data);
        noFooterAdapter.setGroups(list);
        // A page with fewer than ten entries is taken as the last. For example, 7 entries end
        // paging, while exactly 10 keep load-more on even if the next page turns out empty.
        if (data.getDetail().size() < 10) {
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
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void exitAPP() {
        // clear wipes every stored value, so the treaty flag is written back as true right after
        // it. MainActivity is closed before the login screen starts and this activity finishes.
        SPUtils.clear(getApplicationContext());
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }
}
