/*
 * Lists the keys of one room and opens a key's edit screen on tap. The room comes as JSON in the
 * "info" extra. initView parses it, shows its area and address, and asks the presenter for the
 * room's keys by room id. The answer arrives in getRoomKeySuccess and is handed to the adapter.
 * onRestart asks again, so the list is reloaded when the user comes back from another screen, such
 * as the key edit screen.
 */
package com.alratix.locklandlord.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alratix.locklandlord.R;
import com.alratix.locklandlord.adapter.KeyManageAdapter;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.RoomKey;
import com.alratix.lockclient.bean.RoomsOwner;
import com.alratix.lockclient.mvp.contract.KeyManageContract;
import com.alratix.lockclient.mvp.model.KeyManageModel;
import com.alratix.lockclient.mvp.presenter.KeyManagePresenter;
import com.alratix.lockclient.ui.KeyReviseActivity;
import com.alratix.lockclient.ui.LoginActivity;
import com.alratix.lockclient.ui.MainActivity;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.tamsiree.rxkit.view.RxToast;

import java.util.List;

public class KeyManageActivity extends BaseActivity<KeyManagePresenter, KeyManageModel> implements KeyManageContract.View {
    @BindView(R.id.activity_key_manage_area)
    TextView     activityKeyManageArea;
    @BindView(R.id.activity_key_manage_park)
    TextView     activityKeyManagePark;
    @BindView(R.id.activity_key_manage_recyclerview)
    RecyclerView activityKeyManageRecyclerview;
    private KeyManageAdapter    keyManageAdapter;
    /**
     * Room parsed in initView and read again in onRestart, so it is set before any restart can
     * happen.
     */
    private Keys.DetailEntity   detailEntity;
    private String info;
    private RoomsOwner.DetailEntity entity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_key_manage;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The room id is turned into a string by concatenation, so 15 is sent as "15".
        mPresenter.getRoomKey(detailEntity.getRoomId()+"");
    }

    @Override
    public void initView() {
        info = getIntent().getExtras().getString("info");
        detailEntity = JSONObject.parseObject(info, Keys.DetailEntity.class);
        titleAdd.setVisibility(View.GONE);
        titleAdd.setText("删除");
        titleTv.setText("钥匙管理");
        // The adapter is set up here, before initData, because initData attaches the item click
        // listener to it.
        activityKeyManageRecyclerview.setLayoutManager(new LinearLayoutManager(KeyManageActivity.this));
        keyManageAdapter = new KeyManageAdapter(mContext, R.layout.key_manage_adapter_item);
        activityKeyManageRecyclerview.setAdapter(keyManageAdapter);
        // City and county are joined with no separator.
        activityKeyManageArea.setText(detailEntity.getCity() + detailEntity.getCounty());
        // Park "A", building "3", unit "2" and number "101" give "A3-2-101"; an empty unit name
        // gives "A3-101".
        if (TextUtils.isEmpty(detailEntity.getUnitName())) {
            activityKeyManagePark.setText(detailEntity.getParkName() + detailEntity.getBuildingName() + "-" + detailEntity.getNumber());
        } else {
            activityKeyManagePark.setText(detailEntity.getParkName() + detailEntity.getBuildingName() + "-" + detailEntity.getUnitName() + "-" + detailEntity.getNumber());
        }
        mPresenter.getRoomKey(detailEntity.getRoomId() + "");
    }

    @Override
    public void initData() {
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        keyManageAdapter.setOnClickListener(new KeyManageAdapter.OnClickListener() {
            @Override
            public void onClick(RoomKey.DetailEntity rentDetailEntity) {
                Bundle bundle = new Bundle();
                // The tapped key is passed as JSON under "info", the same extra name this screen
                // reads its own room from.
                bundle.putString("info", JSON.toJSONString(rentDetailEntity));
                startActivity(KeyReviseActivity.class, bundle);
            }
        });

    }

    @Override
    public void getRoomKeySuccess(RoomKey roomKey) {
        List<RoomKey.DetailEntity> detailEntities = roomKey.getDetail();
        // Each answer is handed to the adapter in full rather than added to what it already shows.
        keyManageAdapter.replaceAll(detailEntities);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        RxToast.error(msg);
    }

    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView  titleTv;
    @BindView(R.id.title_add)
    TextView  titleAdd;

    @Override
    public void exitAPP() {
        // Preferences are cleared before the "treaty" flag is written, so the flag is kept. The
        // main screen is finished and login started before this screen closes.
        SPUtils.clear(getApplicationContext());
        // 退出账号
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }
}
