/*
 * Checks the user's identity using the last six ID-card digits, as the prompt asks. When the
 * PasswordEditText reports that input is complete, the text is stored in m6Data and sent straight
 * to the presenter's getToken. A successful reply arrives in getToken(IdentityLast4), which passes
 * the returned token to VerificationPhoneActivity and closes this screen. The button only reports
 * a missing entry, and the image at the top goes back to RevisePhotoActivity. The other contract
 * callbacks are left empty here, apart from the error toast and the forced logout in exitAPP.
 */
package com.alratix.lockclient.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.IdentityLast4;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.SmsCode;
import com.alratix.lockclient.mvp.contract.RevisePhotoContract;
import com.alratix.lockclient.mvp.model.RevisePhotoModel;
import com.alratix.lockclient.mvp.presenter.RevisePhotoPresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.jaydenxiao.common.widget.PasswordEditText;
import com.tamsiree.rxkit.view.RxToast;

public class VerificationIdentityActivity extends BaseActivity<RevisePhotoPresenter, RevisePhotoModel> implements RevisePhotoContract.View {
    @BindView(R.id.activity_verification_identity_image)
    ImageView activityVerificationIdentityImage;
    @BindView(R.id.activity_verification_identity_PasswordEditText)
    PasswordEditText activityVerificationIdentityPasswordEditText;
    @BindView(R.id.activity_verification_identity_but)
    Button activityVerificationIdentityBut;

    /**
     * Holds the last completed entry from the input. It stays null until onFinish first fires, and
     * that null is what the button checks.
     */
    private String m6Data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_identity;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        activityVerificationIdentityPasswordEditText.initStyle(R.drawable.background_box_one,
                6, 15, 0xFFFFFF, 0xFF333333, 32, R.drawable.backgroud_password_one);
        activityVerificationIdentityPasswordEditText.setShowPwd(true);
    }

    @Override
    public void initData() {
        activityVerificationIdentityImage.setOnClickListener(new OnNoDoubleClickListener(){
            @Override
            protected void onNoDoubleClick(View v) {
                // Leaving this screen goes to RevisePhotoActivity rather than just closing, and
                // finish() removes this screen from the stack.
                startActivity(RevisePhotoActivity.class);
                finish();
            }
        });
        activityVerificationIdentityPasswordEditText.setOnTextFinishListener(new PasswordEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                m6Data = str;
                // The token request is sent as soon as input is complete, without waiting for the
                // button, and each completion sends a new request.
                mPresenter.getToken(m6Data);
            }
        });
        activityVerificationIdentityBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The request is already sent from the finish listener, so this handler only
                // covers the case where no entry has been completed yet.
                if(TextUtils.isEmpty(m6Data)) {
                    //未输入身份证后6位时提示
                    RxToast.warning("请输入身份证后6位");
                }
            }
        });
    }

    @Override
    public void getToken(IdentityLast4 bean) {
        Bundle mBundle = new Bundle();
        // The token from the reply is the only value passed on, under the "token" key.
        mBundle.putString("token",bean.getDetail().getToken());
        startActivity(VerificationPhoneActivity.class, mBundle);
        finish();
    }

    /**
     * Required by RevisePhotoContract.View; this screen does nothing with an SMS code reply.
     */
    @Override
    public void getSmsCode(SmsCode bean) {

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
    }

    @Override
    public void mobileEditSuccess(Msg bean) {

    }

    @Override
    public void mobileEditError(String code,String message) {

    }

    @Override
    public void exitAPP() {
        SPUtils.clear(getApplicationContext());
        // Set after clear() so the flag survives the logout wipe.
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }
}
