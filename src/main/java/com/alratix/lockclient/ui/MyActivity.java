/*
 * Shows an about screen. It sets the title, hides the add button, and shows the installed version
 * name after a fixed label. Tapping its row opens a fixed web page in WebActivity.
 */
package com.alratix.lockclient.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alratix.lockclient.R;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.tamsiree.rxkit.RxAppTool;

public class MyActivity extends BaseActivity {


    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_my_rl)
    RelativeLayout activityMyRl;
    @BindView(R.id.activity_my_version)
    TextView activityMyVersion;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my;
    }

    @Override
    public void initPresenter() {
        // This screen declares no presenter or model types, so initPresenter is used to fill in
        // the static text.
        titleAdd.setVisibility(View.GONE);
        titleTv.setText("关于我们");
        activityMyVersion.setText("易安宜居 V"+ RxAppTool.getAppVersionName(this));
    }

    @Override
    public void initView() {
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        activityMyRl.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // WebActivity receives the page address under the "url" key.
                bundle.putString("url", "http://www.vendor.example");
                startActivity(WebActivity.class, bundle);
            }
        });
    }
}
