/*
 * Lists the rooms returned by the presenter's getKeysAllShared and opens the room management
 * screen for the tapped room. The list is requested when the presenter is set up, again on every
 * onResume, and on each swipe-to-refresh. Each result goes to the adapter's replaceAll. Both
 * success and error stop the refresh spinner. A tap passes the room on as JSON under "info".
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
import com.alratix.lockclient.adapter.MyHomeAdapter;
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

public class MyHomeActivity extends BaseActivity<MyHomeActivityPresenter, MyHomeActivityModel> implements MyHomeAdapter.OnClickListener,MyHomeActivityContract.View {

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


    private MyHomeAdapter myHomeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myhome;
    }

    @Override
    public void initPresenter() {
        // The view and model are attached first because the request on the next line reports back
        // through them.
        mPresenter.setVM(this, mModel);
        mPresenter.getKeysAllShared();
    }

    @Override
    public void initView() {
        titleAdd.setVisibility(View.GONE);
        activityMyhomeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        myHomeAdapter = new MyHomeAdapter(this, R.layout.myhome_adapter_item);
        activityMyhomeRecyclerview.setAdapter(myHomeAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume reloads the list after the user returns from the screen opened
        // by onClick.
        mPresenter.getKeysAllShared();
    }

    @Override
    public void initData() {
        myHomeAdapter.setOnItemClickListener(this);
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // A pull sends the same request as resume. The spinner stays until getKeysAllSuccess or
        // showErrorTip turns it off.
        activityMyhomeSwipeRefreshLayout.setOnRefreshListener(
                () -> mPresenter.getKeysAllShared()
        );
    }

    @Override
    public void getRoomOwnerSuccess(RoomsOwner roomsOwner) {

    }

    @Override
    public void getKeysAllSharedSuccess(Keys keys) {
        // The spinner is cleared only if a pull started it. Loads from initPresenter and onResume
        // skip this step.
        if (activityMyhomeSwipeRefreshLayout.isRefreshing()) {
            activityMyhomeSwipeRefreshLayout.setRefreshing(false);
        }
        List<Keys.DetailEntity> list = keys.getDetail();
        myHomeAdapter.replaceAll(list);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        if (activityMyhomeSwipeRefreshLayout.isRefreshing()) {
            activityMyhomeSwipeRefreshLayout.setRefreshing(false);
        }
        RxToast.error(msg);
    }

    @Override
    public void onClick(Keys.DetailEntity detailEntity) {
        Bundle bundle = new Bundle();
        // The whole room entity is serialized with fastjson so the next screen can parse it back
        // from "info".
        bundle.putString("info", JSON.toJSONString(detailEntity));
        startActivity(HoemManageActivity.class, bundle);
    }

    @Override
    public void exitAPP() {
        // "treaty" is written after the clear, so it stays true once the user is sent to login.
        SPUtils.clear(getApplicationContext());
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }
}
