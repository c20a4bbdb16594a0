/*
 * Lets a user replace the account's phone number. The user enters a new number and requests an SMS
 * code through RevisePhotoPresenter, then submits the code and number together with the token from
 * the launching intent. Results come back through the RevisePhotoContract.View callbacks.
 * getSmsCode starts the countdown on the code button. mobileEditSuccess wipes stored preferences
 * and opens LoginActivity. mobileEditError either shows the message or returns to
 * VerificationIdentityActivity. The click handlers set up in initData call mPresenter, which
 * initPresenter wires to this view and the model.
 */
package com.alratix.lockclient.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.IdentityLast4;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.SmsCode;
import com.alratix.lockclient.mvp.contract.RevisePhotoContract;
import com.alratix.lockclient.mvp.model.RevisePhotoModel;
import com.alratix.lockclient.mvp.presenter.RevisePhotoPresenter;
import com.alratix.lockclient.utils.TimeCountUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.tamsiree.rxkit.RxRegTool;
import com.tamsiree.rxkit.view.RxToast;

public class VerificationPhoneActivity extends BaseActivity<RevisePhotoPresenter, RevisePhotoModel> implements RevisePhotoContract.View{
    @BindView(R.id.activity_verification_phone_image)
    ImageView activityVerificationPhoneImage;
    @BindView(R.id.activity_verification_phone_tv)
    TextView activityVerificationPhoneTv;
    @BindView(R.id.activity_verification_phone_name)
    EditText activityVerificationPhoneName;
    @BindView(R.id.activity_verification_phone_delete)
    ImageView activityVerificationPhoneDelete;
    @BindView(R.id.activity_verification_phone_password)
    EditText activityVerificationPhonePassword;
    @BindView(R.id.activity_verification_phone_delete_1)
    ImageView activityVerificationPhoneDelete1;
    @BindView(R.id.activity_verification_phone_code)
    Button activityVerificationPhoneCode;
    @BindView(R.id.activity_verification_phone_but)
    Button activityVerificationPhoneBut;

    /**
     * Read once in initView and passed unchanged to mobileEdit; nothing else in this class reads
     * it.
     */
    private String token;

    /**
     * Built in initView, started only when the presenter reports a sent SMS code, and cancelled
     * and cleared in onRelease.
     */
    private TimeCountUtil timeCountUtil;
    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_phone;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // getExtras() is dereferenced directly, so the starting intent must carry extras; if the
        // "token" key is absent, token is null and is submitted as null.
        token = getIntent().getExtras().getString("token");

        // The countdown is bound to the code button and given 60000 and 1000; it is only built
        // here, not started.
        timeCountUtil = new TimeCountUtil(60000, 1000, activityVerificationPhoneCode);
    }

    @Override
    public void initData() {
        // The top image leaves for VerificationIdentityActivity and finishes this screen, so going
        // back from there does not return here.
        activityVerificationPhoneImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(VerificationIdentityActivity.class);
                finish();
            }
        });

        activityVerificationPhoneName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("qs_beforeTextChanged", s.toString());
                // s is the text before the edit, so the clear icon is shown unless the old text
                // had exactly one character; typing the first digit into an empty field (old
                // length 0, 0 - 1 = -1) shows it. This watcher never hides the icon; only the
                // clear click does.
                if (s.length() - 1 != 0) {
                    activityVerificationPhoneDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("qs_onTextChanged", s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("qs_afterTextChanged", s.toString());
            }
        });

        activityVerificationPhonePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Same rule as the phone field: the icon becomes visible unless the previous code
                // text had exactly one character.
                if (s.length() - 1 != 0) {
                    activityVerificationPhoneDelete1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        activityVerificationPhoneDelete.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // setText fires the watcher above, which may make the icon visible again, so
                // hiding it has to come after the setText call.
                activityVerificationPhoneName.setText("");
                activityVerificationPhoneDelete.setVisibility(View.INVISIBLE);
            }
        });

        activityVerificationPhoneDelete1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                activityVerificationPhonePassword.setText("");
                activityVerificationPhoneDelete1.setVisibility(View.INVISIBLE);
            }
        });

        activityVerificationPhoneCode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String phone = activityVerificationPhoneName.getText().toString().trim();
                // Both checks must pass: the trimmed input must be exactly 11 characters and pass
                // RxRegTool.isMobileSimple; a 10-digit entry gets the warning toast and no request
                // is sent.
                if (phone.length() == 11 && RxRegTool.isMobileSimple(phone)) {
                    mPresenter.getPhoneCode(phone);
                } else {
                    RxToast.warning("手机号输入错误！");
                }
            }
        });

        activityVerificationPhoneBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String code = activityVerificationPhonePassword.getText().toString().trim();
                String mobile = activityVerificationPhoneName.getText().toString().trim();
                // The non-short-circuit | evaluates both checks but gives the same result as ||: a
                // warning if either trimmed field is empty, otherwise the presenter submits token,
                // code and number.
                if (TextUtils.isEmpty(code) | TextUtils.isEmpty(mobile)) {
                    RxToast.warning("手机号或验证码不能为空!");
                } else {
                    mPresenter.mobileEdit(token, code, mobile);
                }
            }
        });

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
    public void getToken(IdentityLast4 identityLast4) {

    }

    @Override
    public void getSmsCode(SmsCode smsCode) {
        // The countdown starts on the presenter's callback, not on the click itself, so a rejected
        // number never starts it.
        timeCountUtil.start();
    }

    @Override
    public void mobileEditSuccess(Msg msg) {
        RxToast.success("修改成功!");
        // Preferences are wiped, then the "treaty" flag is written back as true so it survives the
        // wipe; MainActivity is closed through AppManager before LoginActivity opens.
        SPUtils.clear(this);
        SPUtils.setSharedBooleanData(this, "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void mobileEditError(String code, String msg) {
        // Any code other than 24003 is shown as an error toast; 24003 instead sends the user back
        // to VerificationIdentityActivity and closes this screen.
        if (!"24003".equals(code)) {
            RxToast.error(msg);
        } else {
            startActivity(VerificationIdentityActivity.class);
            finish();
        }
    }

    @Override
    public void onRelease() {
        // Guarded and nulled so a repeated release does not cancel an already released countdown.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
            timeCountUtil = null;
        }
    }

    @Override
    public void exitAPP() {
        // Same sequence as mobileEditSuccess, without the success toast and using the application
        // context.
        SPUtils.clear(getApplicationContext());
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }
}
