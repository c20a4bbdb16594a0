/*
 * Lists the keys of one room, fetched through KeyManagePresenter, and opens screens to edit a key
 * or share a new one. initView parses info by type, fills the header and address, builds the
 * adapter and asks the presenter for the keys. getRoomKeySuccess then swaps the adapter's contents
 * for the result. onRestart asks again with the same room id, so the list is fetched anew on
 * return from a screen opened here. exitAPP wipes the stored preferences and goes back to the
 * login screen.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alratix.lockclient.R;
import com.alratix.lockclient.adapter.KeyManageAdapter;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.RoomKey;
import com.alratix.lockclient.bean.RoomsOwner;
import com.alratix.lockclient.mvp.contract.KeyManageContract;
import com.alratix.lockclient.mvp.model.KeyManageModel;
import com.alratix.lockclient.mvp.presenter.KeyManagePresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.tamsiree.rxkit.view.RxToast;

import java.util.List;

/**
 * Lists the keys of one room. "type" decides whether info is a key entry ("CUSTOM") or a
 * room-owner entry. Only the matching one of detailEntity and roomOwnerEntity is ever set.
 */
public class KeyManageActivity extends BaseActivity<KeyManagePresenter, KeyManageModel> implements KeyManageContract.View {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_key_manage_area)
    TextView activityKeyManageArea;
    @BindView(R.id.activity_key_manage_park)
    TextView activityKeyManagePark;
    @BindView(R.id.activity_key_manage_recyclerview)
    RecyclerView activityKeyManageRecyclerview;
    /**
     * Created in initView; initData registers a listener on it, so initData needs initView to have
     * run first.
     */
    private KeyManageAdapter keyManageAdapter;
    /**
     * Raw JSON from the intent, forwarded unchanged to ShareKeyActivity in "CUSTOM" mode.
     */
    private String info;
    /**
     * Any value other than "CUSTOM", including a missing extra (null), selects room-owner mode;
     * "CUSTOM".equals keeps the null case from throwing.
     */
    private String type;
    private Keys.DetailEntity detailEntity;
    private RoomsOwner.DetailEntity roomOwnerEntity;

    @Override
    public void initPresenter() {
        // Hands this view and mModel to the presenter that the getRoomKey calls use.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Same id choice as in initView: the key entry's roomId in "CUSTOM" mode, otherwise the
        // owner entry's id.
        if ("CUSTOM".equals(type)) {
            // Appending "" turns the id into the string getRoomKey takes, e.g. roomId 42 becomes
            // "42".
            mPresenter.getRoomKey(detailEntity.getRoomId() + "");
        } else {
            mPresenter.getRoomKey(roomOwnerEntity.getId() + "");
        }
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        info = bundle.getString("info");
        type = bundle.getString("type");
        if ("CUSTOM".equals(type)) {
            detailEntity = JSONObject.parseObject(info, Keys.DetailEntity.class);
        } else {
            roomOwnerEntity = JSONObject.parseObject(info, RoomsOwner.DetailEntity.class);
        }
        titleAdd.setText("分享钥匙");
        // An ARGB value whose alpha byte 0xFF makes the text fully opaque.
        titleAdd.setTextColor(0xFFFF9A1C);
        titleTv.setText("钥匙管理");
        // A vertical list, one key_manage_adapter_item row per key.
        activityKeyManageRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        keyManageAdapter = new KeyManageAdapter(mContext, R.layout.key_manage_adapter_item);
        activityKeyManageRecyclerview.setAdapter(keyManageAdapter);
        if ("CUSTOM".equals(type)) {
            activityKeyManageArea.setText(detailEntity.getCity() + detailEntity.getCounty());
            if (TextUtils.isEmpty(detailEntity.getUnitName())) {
                activityKeyManagePark.setText(detailEntity.getParkName() + detailEntity.getBuildingName() + "-" + detailEntity.getNumber());
            } else {
                activityKeyManagePark.setText(detailEntity.getParkName() + detailEntity.getBuildingName() + "-" + detailEntity.getUnitName() + "-" + detailEntity.getNumber());
            }
            mPresenter.getRoomKey(detailEntity.getRoomId() + "");
        } else {
            activityKeyManageArea.setText(roomOwnerEntity.getCity() + roomOwnerEntity.getCounty());
            if (TextUtils.isEmpty(roomOwnerEntity.getUnitName())) {
                activityKeyManagePark.setText(roomOwnerEntity.getParkName() + roomOwnerEntity.getBuildingName() + "-" + roomOwnerEntity.getNumber());
            } else {
                activityKeyManagePark.setText(roomOwnerEntity.getParkName() + roomOwnerEntity.getBuildingName() + "-" + roomOwnerEntity.getUnitName() + "-" + roomOwnerEntity.getNumber());
            }
            mPresenter.getRoomKey(roomOwnerEntity.getId() + "");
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
        keyManageAdapter.setOnClickListener(new KeyManageAdapter.OnClickListener() {
            @Override
            public void onClick(RoomKey.DetailEntity detailEntity) {
                Bundle bundle = new Bundle();
                if ("CUSTOM".equals(type)) {
                    // Both branches send the same JSON; only the target screen differs by mode.
                    bundle.putString("info", JSON.toJSONString(detailEntity));
                    startActivity(KeyReviseActivity.class, bundle);
                } else {
                    bundle.putString("info", JSON.toJSONString(detailEntity));
                    startActivity(LandlordKeyReviseActivity.class, bundle);
                }
            }

        });
        titleAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                if ("CUSTOM".equals(type)) {
                    bundle.putString("info", info);
                    startActivity(ShareKeyActivity.class, bundle);
                } else {
                    // Owner mode forwards only the room id under "roomId" rather than the whole
                    // info string.
                    bundle.putString("roomId", roomOwnerEntity.getId());
                    startActivity(LandlordShareKeyActivity_1.class, bundle);
                }
            }
        });
    }

    @Override
    public void getRoomKeySuccess(RoomKey data) {
        List<RoomKey.DetailEntity> detail = data.getDetail();
        // The whole list is replaced with the new result each time, so repeated fetches do not
        // stack entries.
        keyManageAdapter.replaceAll(detail);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Fetch errors appear only as an error toast; the list keeps its previous contents.
        RxToast.error(msg);
    }

    @Override
    public void exitAPP() {
        // All stored preferences are cleared first, then "treaty" is written back as true so that
        // flag survives the logout.
        SPUtils.clear(getApplicationContext());
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        // Closes MainActivity if it is open, opens the login screen, then closes this screen.
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_key_manage;
    }

}
