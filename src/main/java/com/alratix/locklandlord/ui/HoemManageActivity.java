/*
 * Shows one room's area and address and offers two actions on it. The room arrives as a JSON
 * string in the "info" extra and is parsed once in initView, only to build the labels. Both
 * actions pass that same string on unchanged under "info", one to the share-key screen and one to
 * the key-management screen. No presenter is used.
 */
package com.alratix.locklandlord.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alratix.locklandlord.R;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.ui.ShareKeyActivity;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

public class HoemManageActivity extends BaseActivity {
    @BindView(R.id.activity_home_manage_area)
    TextView   activityHomeManageArea;
    @BindView(R.id.activity_home_manage_park)
    TextView   activityHomeManagePark;
    @BindView(R.id.activity_home_manage_share_key)
    RelativeLayout activityHomeManageShareKey;
    @BindView(R.id.activity_home_manage_key_manage)
    RelativeLayout activityHomeManageKeyManage;

    /**
     * Parsed copy of the room, read only to build the two labels.
     */
    private Keys.DetailEntity entity;
    /**
     * Raw JSON of the room as received. It is forwarded as is, so later screens parse exactly the
     * data this one got.
     */
    private String info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_manage;
    }

    /**
     * Left empty because this screen makes no requests.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Needs an "info" extra holding a room as JSON. initView runs before any tap can forward
        // it.
        info =getIntent().getExtras().getString("info");
        entity=JSONObject.parseObject(info,Keys.DetailEntity.class);
        // City and county are joined with no separator.
        activityHomeManageArea.setText(entity.getCity()+entity.getCounty());
        // Park "A", building "3", unit "2" and number "101" give "A3-2-101"; an empty unit name
        // drops that part, giving "A3-101".
        if (TextUtils.isEmpty(entity.getUnitName())){
            activityHomeManagePark.setText(entity.getParkName()+entity.getBuildingName()+"-"+entity.getNumber());
        } else {
            activityHomeManagePark.setText(entity.getParkName()+entity.getBuildingName()+"-"+entity.getUnitName()+"-"+entity.getNumber());
        }
        titleTv.setText("房屋管理");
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
                startActivity(ShareKeyActivity.class, bundle);
            }
        });
        activityHomeManageKeyManage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("info", info);
                startActivity(KeyManageActivity.class, bundle);
            }
        });
    }

    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView  titleTv;
    @BindView(R.id.title_add)
    TextView  titleAdd;

}
