/*
 * Shows one house's address and links to screens for sharing its key, managing its keys and
 * viewing its lock log. initView reads the "info" JSON extra, parses it into entity and fills the
 * two address labels. initData wires the back arrow and the three rows. Each row forwards the raw
 * info string unchanged, so the next screen parses it itself. This screen uses no presenter.
 */
package com.alratix.lockclient.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.Keys;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.tamsiree.rxkit.view.RxToast;

public class HoemManageActivity extends BaseActivity {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_home_manage_area)
    TextView activityHomeManageArea;
    @BindView(R.id.activity_home_manage_park)
    TextView activityHomeManagePark;
    @BindView(R.id.activity_home_manage_share_key)
    RelativeLayout activityHomeManageShareKey;
    @BindView(R.id.activity_home_manage_key_manage)
    RelativeLayout activityHomeManageKeyManage;
    @BindView(R.id.activity_home_manage_key_log)
    RelativeLayout activityHomeManageKeyLog;
    /**
     * Parsed form of info, read for the address labels and for the canSend check on the key-manage
     * row.
     */
    private Keys.DetailEntity entity;
    /**
     * Raw JSON kept so it can be handed on to the next screens exactly as received.
     */
    private String info;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // The starting intent must carry an "info" extra, since entity is read right after
        // parsing.
        info = bundle.getString("info");
        entity = JSONObject.parseObject(info, Keys.DetailEntity.class);
        // City and county are joined with no separator.
        activityHomeManageArea.setText(entity.getCity() + entity.getCounty());
        // The unit part is added only when present, e.g. park "Sun", building "B3", unit "U2",
        // number "101" gives "SunB3-U2-101", and with no unit "SunB3-101".
        if (TextUtils.isEmpty(entity.getUnitName())) {
            activityHomeManagePark.setText(entity.getParkName() + entity.getBuildingName() + "-" + entity.getNumber());
        } else {
            activityHomeManagePark.setText(entity.getParkName() + entity.getBuildingName() + "-" + entity.getUnitName() + "-" + entity.getNumber());
        }
        titleTv.setText("房屋管理");
        // The title bar's add button has no use on this screen.
        titleAdd.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        activityHomeManageShareKey.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("info", info);
                // Unlike the key-manage row, sharing passes no "type" and is not gated by canSend.
                startActivity(ShareKeyActivity.class, bundle);
            }
        });
        activityHomeManageKeyManage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only canSend equal to 1 opens key management; any other value shows a warning
                // toast instead.
                if (entity.getCanSend() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", info);
                    // "CUSTOM" makes KeyManageActivity parse info as a Keys.DetailEntity, the same
                    // type parsed here.
                    bundle.putString("type", "CUSTOM");
                    startActivity(KeyManageActivity.class, bundle);
                } else {
                    RxToast.warning("您不可分享钥匙");
                }
            }
        });
        activityHomeManageKeyLog.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "CUSTOM");
                bundle.putString("info", info);
                startActivity(LockLogActivity.class, bundle);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_manage;
    }

}
