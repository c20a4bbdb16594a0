/*
 * Shows the landlord's rooms in a pull-to-refresh list and opens the room's manage screen when one
 * is tapped. The room list is requested through the presenter, which calls back
 * getRoomOwnerSuccess or showErrorTip; both end any refresh spinner, and success replaces the
 * whole list. The title bar's add button opens AddRoomActivity in "add" mode, and exitAPP signs
 * the user out and returns to the login screen.
 */
package com.alratix.lockclient.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alratix.lockclient.R;
import com.alratix.lockclient.adapter.LandLordMyHomeAdapter;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.RoomsOwner;
import com.alratix.lockclient.mvp.contract.MyHomeActivityContract;
import com.alratix.lockclient.mvp.model.MyHomeActivityModel;
import com.alratix.lockclient.mvp.presenter.MyHomeActivityPresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.tamsiree.rxkit.view.RxToast;

import java.util.List;

/**
 * Acts both as the adapter's item-click listener and as the view side of the my-home MVP contract.
 */
public class LandlordMyHomeActivity extends BaseActivity<MyHomeActivityPresenter, MyHomeActivityModel> implements LandLordMyHomeAdapter.OnClickListener, MyHomeActivityContract.View {

    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_myhome_recyclerview)
    RecyclerView activityMyhomeRecyclerview;
    @BindView(R.id.activity_myhome_swiperefreshlayout)
    SwipeRefreshLayout activityMyhomeSwipeRefreshLayout;

    private LandLordMyHomeAdapter myHomeAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getRoomOwner();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myhome;
    }

    @Override
    public void initPresenter() {
        // The view and model must be handed to the presenter before any request, since its
        // callbacks go to this activity.
        mPresenter.setVM(this, mModel);
        mPresenter.getRoomOwner();
    }

    @Override
    public void initView() {
        activityMyhomeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built in initView and its click listener is only set in initData, so a
        // click can reach onClick only after initData has run.
        myHomeAdapter = new LandLordMyHomeAdapter(this, R.layout.landlord_home_adapter_item);
        activityMyhomeRecyclerview.setAdapter(myHomeAdapter);
    }

    @Override
    public void initData() {
        myHomeAdapter.setOnClickListener(this);
        titleAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // AddRoomActivity reads "type" to tell adding a room from other uses.
                bundle.putString("type", "add");
                startActivity(AddRoomActivity.class, bundle);
            }
        });
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // A pull-down repeats the same request; the spinner it starts is stopped in both the
        // success and the error callbacks.
        activityMyhomeSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.getRoomOwner());
    }

    /**
     * Loading and shared-keys callbacks are left empty; the swipe spinner is the only progress
     * shown here.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void getRoomOwnerSuccess(RoomsOwner roomsOwner) {
        if (activityMyhomeSwipeRefreshLayout.isRefreshing()) {
            activityMyhomeSwipeRefreshLayout.setRefreshing(false);
        }
        List<RoomsOwner.DetailEntity> detail = roomsOwner.getDetail();
        // replaceAll swaps in the server's full list, so rooms removed on the server also
        // disappear here.
        myHomeAdapter.replaceAll(detail);
    }

    @Override
    public void getKeysAllSharedSuccess(Keys keys) {

    }

    @Override
    public void showErrorTip(String msg) {
        if (activityMyhomeSwipeRefreshLayout.isRefreshing()) {
            activityMyhomeSwipeRefreshLayout.setRefreshing(false);
        }
        RxToast.error(msg);
    }

    /**
     * The tapped room is handed on as a JSON string under "info", and the manage screen must read
     * it back from that key.
     */
    @Override
    public void onClick(RoomsOwner.DetailEntity detailEntity) {
        Bundle bundle = new Bundle();
        bundle.putString("info",JSON.toJSONString(detailEntity));
        startActivity(LandlordHoemManageActivity.class,bundle);
    }

    @Override
    public void exitAPP() {
        //清除sp
        SPUtils.clear(getApplicationContext());
        // Clearing all preferences would also reset "treaty", so it is set back to true right
        // after.
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        //结束MainActivity
        AppManager.getAppManager().finishActivity(MainActivity.class);
        //跳转登录界面
        startActivity(LoginActivity.class);
        // This screen is finished last, after the login screen is started.
        finish();
    }
}
