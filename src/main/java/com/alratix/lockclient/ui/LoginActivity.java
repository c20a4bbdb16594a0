package com.alratix.lockclient.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.alratix.lockclient.R;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.bean.LoginInfo;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.SmsCode;
import com.alratix.lockclient.mvp.contract.LoginActivityContract;
import com.alratix.lockclient.mvp.model.LoginActivityMode;
import com.alratix.lockclient.mvp.presenter.LoginActivityPresenter;
import com.alratix.lockclient.utils.AlertDialogUtils;
import com.alratix.lockclient.utils.TimeCountUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.tamsiree.rxkit.RxRegTool;
import com.tamsiree.rxkit.view.RxToast;

/**
 * The launcher: login with phone number and SMS code. A stored session goes straight on to
 * MainActivity; otherwise the terms dialog is shown until the user has accepted it once.
 */
public class LoginActivity extends BaseActivity<LoginActivityPresenter, LoginActivityMode> implements LoginActivityContract.View {
    @BindView(R.id.activity_login_phone)
    EditText activityLoginPhone;
    @BindView(R.id.activity_login_code)
    EditText activityLoginCode;
    @BindView(R.id.activity_login_get_code)
    Button activityLoginGetCode;
    @BindView(R.id.activity_login_but)
    Button activityLoginBut;

    private TimeCountUtil timeCountUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // 60 one-second steps before a new code can be requested.
        timeCountUtil = new TimeCountUtil(60000, 1000, activityLoginGetCode);
    }

    @Override
    public void initData() {
        activityLoginGetCode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String phone = activityLoginPhone.getText().toString().trim();
                if (phone.length() == 11 && RxRegTool.isMobileSimple(phone)) {
                    mPresenter.getPhoneCode(phone);
                } else {
                    RxToast.warning("手机号输入错误！");
                }
            }
        });

        activityLoginBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String phone = activityLoginPhone.getText().toString().trim();
                String code = activityLoginCode.getText().toString().trim();
                if (!(phone.length() == 11 && RxRegTool.isMobileSimple(phone))) {
                    RxToast.warning("手机号输入错误！");
                } else if (TextUtils.isEmpty(code)) {
                    RxToast.warning("验证码不能为空!");
                } else {
                    // The result comes back through loginSuccess or loginError.
                    mPresenter.login(phone, code);
                }
            }
        });

        // A stored cookie and user mean an open session: no new login is needed.
        if (!TextUtils.isEmpty(SPUtils.getSharedStringData(this, AppConstant.COOKIE))
                && !TextUtils.isEmpty(SPUtils.getSharedStringData(this, "info"))) {
            startActivity(MainActivity.class);
            finish();
        } else if (!SPUtils.getSharedBooleanData(this, "treaty")) {
            AlertDialogUtils.showTreatyAlertDialog(this, new AlertDialogUtils.OnClickListener() {
                @Override
                public void onButClick() {
                    SPUtils.setSharedBooleanData(LoginActivity.this, "treaty", true);
                }

                @Override
                public void onButNoClick() {
                    // Declining the terms leaves the app.
                    finish();
                }
            });
        }
    }

    @Override
    public void getPhoneCodeSuccess(SmsCode data) {
        // The countdown starts only after the code was sent.
        timeCountUtil.start();
    }

    @Override
    public void loginSuccess(LoginInfo data) {
        // The cookie is already stored by the presenter; every later screen reads the user from
        // "info".
        SPUtils.setSharedStringData(this, "info", JsonUtils.toJson(data));
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void loginError(Msg data) {
        // The presenter passes null when the error body is empty.
        RxToast.error(data == null ? "登录失败" : data.getError());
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
    public void exitAPP() {
        // Already on the login screen: only the stored session is dropped.
        SPUtils.clear(getApplicationContext());
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
    }

    @Override
    public void onRelease() {
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
            timeCountUtil = null;
        }
    }
}
