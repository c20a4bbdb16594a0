/*
 * Screen for changing the account phone number. It shows the user name, masked by
 * DesensitizationUtil.around with 3 and 4, and a button that opens VerificationIdentityActivity
 * and closes this screen. It uses no presenter or model.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alratix.lockclient.R;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.bean.LoginInfo;
import com.alratix.lockclient.utils.DesensitizationUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

/*
  *   描述：更换手机号
  */
public class RevisePhotoActivity extends BaseActivity {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_revise_photo_rl)
    RelativeLayout activityRevisePhotoRl;
    @BindView(R.id.activity_revise_photo_tv)
    TextView activityRevisePhotoTv;
    @BindView(R.id.activity_revise_photo_but)
    Button activityRevisePhotoBut;

    /**
     * Taken from AppConstant.getmInfo() in initView; initData reads its user name, so it must be
     * set first.
     */
    private LoginInfo loginInfo;
    /**
     * Empty because this screen declares a raw BaseActivity and does no presenter work.
     */
    @Override
    public void initPresenter() {

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_revise_photo;
    }

    @Override
    public void initView() {
        loginInfo= AppConstant.getmInfo();
        titleAdd.setVisibility(View.GONE);
        titleImage.setOnClickListener(view -> {
            finish();
        });
        titleTv.setText("更换手机号");
    }

    @Override
    public void initData() {
        activityRevisePhotoTv.setText(DesensitizationUtil.around(loginInfo.getUsername(),3,4));
        activityRevisePhotoBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(VerificationIdentityActivity.class);
                // Finishing here removes this screen, so back from the verification screen skips
                // it.
                finish();
            }
        });
    }
}
