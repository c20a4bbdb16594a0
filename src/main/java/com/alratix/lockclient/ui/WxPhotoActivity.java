/*
 * Shows the activity_wx_phone layout without a presenter or model; its only behavior is that
 * tapping the top image closes the screen.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alratix.lockclient.R;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

public class WxPhotoActivity extends BaseActivity {
    @BindView(R.id.activity_after_image)
    ImageView activityAfterImage;
    @BindView(R.id.activity_after_rl_2)
    RelativeLayout activityAfterRl2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_phone;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        activityAfterImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}
