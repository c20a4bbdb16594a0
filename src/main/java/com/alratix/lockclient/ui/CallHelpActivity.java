/*
 * Lets the user set, change or reset a phone service password through four panels in one layout: a
 * status panel, a change-password panel, a face-check panel and a set-password panel. Every step
 * that switches panels shows exactly one of them. A first password, or one reset through the
 * forget link, needs a face check: the face-check panel opens FaceDetectExpActivity, the captured
 * image goes to the presenter, and on success the comparison time is stored and the set-password
 * panel appears. The set-password submit is accepted only shortly after that comparison, while a
 * change needs the old password instead. The presenter answers through the success callbacks,
 * showErrorTip and exitAPP.
 */
package com.alratix.lockclient.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alratix.lockclient.R;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.bean.LoginInfo;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.PhotoCompare;
import com.alratix.lockclient.mvp.contract.CallHelpContract;
import com.alratix.lockclient.mvp.model.CallHelpMode;
import com.alratix.lockclient.mvp.presenter.CallHelpPresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.tamsiree.rxkit.view.RxToast;

import java.util.Date;

/**
 * mPresenter and mModel used below come from BaseActivity; this class is the view side of
 * CallHelpContract and gets the presenter's results through the overridden callbacks.
 */
public class CallHelpActivity extends BaseActivity<CallHelpPresenter, CallHelpMode> implements CallHelpContract.View {

    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.activity_call_help_tv)
    TextView activityCallHelpTv;
    @BindView(R.id.change_password_image)
    ImageView changePasswordImage;
    @BindView(R.id.change_password_tv)
    TextView changePasswordTv;
    @BindView(R.id.change_password_original)
    EditText changePasswordOriginal;
    @BindView(R.id.change_password_new)
    EditText changePasswordNew;
    @BindView(R.id.change_password_confirm)
    EditText changePasswordConfirm;
    @BindView(R.id.change_password_but)
    Button changePasswordBut;

    @BindView(R.id.status_auth_image)
    ImageView statusAuthImage;
    @BindView(R.id.status_auth_tv)
    TextView statusAuthTv;
    @BindView(R.id.status_auth_rl)
    RelativeLayout statusAuthRl;
    @BindView(R.id.seting_password_image)
    ImageView setingPasswordImage;
    @BindView(R.id.seting_password_tv)
    TextView setingPasswordTv;
    @BindView(R.id.seting_password_new)
    EditText setingPasswordNew;
    @BindView(R.id.seting_password_confirm)
    EditText setingPasswordConfirm;
    @BindView(R.id.seting_password_but)
    Button setingPasswordBut;

    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_call_help_but)
    Button activityCallHelpBut;
    @BindView(R.id.activity_call_help_rl)
    RelativeLayout activityCallHelpRl;
    @BindView(R.id.include_change_password_include)
    RelativeLayout includeChangePasswordInclude;
    @BindView(R.id.include_status_auth_include)
    RelativeLayout includeStatusAuthInclude;
    @BindView(R.id.include_setting_password_include)
    RelativeLayout includeSettingPasswordInclude;
    @BindView(R.id.change_password_forget)
    TextView changePasswordForget;

    /**
     * Read once in initView and not refreshed while the activity is open; its getSetPhonePwd value
     * decides the status text, the button image and which panel the main button opens.
     */
    private LoginInfo loginInfo;
    /**
     * Comparison time from the latest successful face check, parsed later as yyyy-MM-dd HH:mm:ss;
     * only getPhotoCompareSuccess assigns it, and the set-password submit measures its timeout
     * from it.
     */
    private String compareTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_help;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter so its network calls can report back
        // through the callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The add action in the shared title bar has no use on this screen.
        titleAdd.setVisibility(View.GONE);
        titleTv.setText("电话服务密码");
        //获取登录本地信息 判断是否设置密码
        loginInfo = AppConstant.getmInfo();
        // Only the value 1 counts as set; any other value shows the not-set text and makes the
        // main button lead to the face check.
        if (loginInfo.getSetPhonePwd() == 1) {
            activityCallHelpTv.setText("您的电话服务密码已设置");
            activityCallHelpBut.setBackgroundResource(R.mipmap.pass_revise);
        } else {
            activityCallHelpTv.setText("您的电话服务密码未设置");
            activityCallHelpBut.setBackgroundResource(R.mipmap.shezhe_passpng);
        }
        // Start state: only the status panel is visible.
        activityCallHelpRl.setVisibility(View.VISIBLE);
        includeChangePasswordInclude.setVisibility(View.GONE);
        includeStatusAuthInclude.setVisibility(View.GONE);
        includeSettingPasswordInclude.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        //返回
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        //点击修改密码界面的返回
        changePasswordImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Each inner back button restores the same start state that initView sets, without
                // finishing the activity.
                activityCallHelpRl.setVisibility(View.VISIBLE);
                includeChangePasswordInclude.setVisibility(View.GONE);
                includeStatusAuthInclude.setVisibility(View.GONE);
                includeSettingPasswordInclude.setVisibility(View.GONE);
            }
        });

        //设置密码界面的返回
        setingPasswordImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                activityCallHelpRl.setVisibility(View.VISIBLE);
                includeChangePasswordInclude.setVisibility(View.GONE);
                includeStatusAuthInclude.setVisibility(View.GONE);
                includeSettingPasswordInclude.setVisibility(View.GONE);
            }
        });

        //进行人脸比对的返回
        statusAuthImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                activityCallHelpRl.setVisibility(View.VISIBLE);
                includeChangePasswordInclude.setVisibility(View.GONE);
                includeStatusAuthInclude.setVisibility(View.GONE);
                includeSettingPasswordInclude.setVisibility(View.GONE);
            }
        });

        //通过按钮显示不同界面
        activityCallHelpBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Uses the cached flag: with a password set the user goes straight to changing it,
                // otherwise a face check must come first before a new password can be entered.
                if (loginInfo.getSetPhonePwd() == 1) {
                    activityCallHelpRl.setVisibility(View.GONE);
                    includeChangePasswordInclude.setVisibility(View.VISIBLE);
                    includeStatusAuthInclude.setVisibility(View.GONE);
                    includeSettingPasswordInclude.setVisibility(View.GONE);
                } else {
                    activityCallHelpRl.setVisibility(View.GONE);
                    includeChangePasswordInclude.setVisibility(View.GONE);
                    includeStatusAuthInclude.setVisibility(View.VISIBLE);
                    includeSettingPasswordInclude.setVisibility(View.GONE);
                }
            }
        });

        //人脸比对
        statusAuthRl.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // onActivityResult only handles a reply carrying this same request code.
                startActivityForResult(FaceDetectExpActivity.class, 0x123);
            }
        });

        //进行首次密码设置
        setingPasswordBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Both inputs are trimmed, so spaces around a password are dropped and a field of
                // only spaces counts as empty.
                String settingPwd = setingPasswordNew.getText().toString().trim();
                String confirmPwd = setingPasswordConfirm.getText().toString().trim();
                //验证密码
                if (!TextUtils.isEmpty(settingPwd) && !TextUtils.isEmpty(confirmPwd)) {
                    //判断是否一致
                    if (settingPwd.equals(confirmPwd)) {
                        //判断 比对时间是否超时
                        Date compareDate = TimeUtil.getDateByFormat(compareTime, "yyyy-MM-dd HH:mm:ss");
                        // Epoch milliseconds of the face check; diffTime below is measured against
                        // this device's clock.
                        long time = compareDate.getTime();
                        long diffTime = System.currentTimeMillis() - time;
                        // The password is sent only within five minutes of compareTime, the
                        // time of the comparison. Otherwise the screen returns to the status panel
                        // and a new face check is needed. For example, with compareTime 12:00:00
                        // and now 12:05:01, diffTime is 301,000 ms and counts as timed out.
                        if (diffTime > 5 * 60 * 1000) {
                            // The typed passwords stay in their fields, but the user is back on
                            // the start panel and has to pass the face check again before
                            // submitting.
                            activityCallHelpRl.setVisibility(View.VISIBLE);
                            includeChangePasswordInclude.setVisibility(View.GONE);
                            includeStatusAuthInclude.setVisibility(View.GONE);
                            includeSettingPasswordInclude.setVisibility(View.GONE);
                            RxToast.warning("人脸确认超时");
                        } else {
                            //联网进行设置密码
                            mPresenter.setPhonePwd(settingPwd);
                        }
                    } else {
                        RxToast.warning("密码输入不一致");
                    }
                } else {
                    RxToast.warning("请输入密码");
                }
            }
        });

        //进行修改密码
        changePasswordBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The original password is not compared locally; it is passed to the presenter
                // together with the new one once all three fields are filled and the new entries
                // match.
                String original = changePasswordOriginal.getText().toString().trim();
                String changeNew = changePasswordNew.getText().toString().trim();
                String changeConfirm = changePasswordConfirm.getText().toString().trim();
                //验证密码
                if (!TextUtils.isEmpty(original) && !TextUtils.isEmpty(changeNew) && !TextUtils.isEmpty(changeConfirm)) {
                    //判断是否一致
                    if (changeNew.equals(changeConfirm)) {
                        //联网进行修改密码
                        mPresenter.setPhonePwdUpdate(original, changeNew);
                    } else {
                        RxToast.warning("密码输入不一致");
                    }
                } else {
                    RxToast.warning("请输入密码");
                }
            }
        });

        //忘记密码
        changePasswordForget.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // A forgotten password goes through the face check, so a successful check leads to
                // the set-password panel rather than the change panel.
                activityCallHelpRl.setVisibility(View.GONE);
                includeChangePasswordInclude.setVisibility(View.GONE);
                includeStatusAuthInclude.setVisibility(View.VISIBLE);
                includeSettingPasswordInclude.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to the face-detection request is handled; any other result leaves
        // the current panel as it was.
        super.onActivityResult(requestCode, resultCode, data);

        // 从人脸验证页面回调回来
        if (requestCode == 0x123 && resultCode == RESULT_OK) {
            // The captured image arrives as a string extra under the key "iamgedata"; a missing or
            // empty value is reported as a capture failure and nothing is sent to the presenter.
            Bundle bundle = data.getExtras();
            String mImage = bundle.getString("iamgedata");
            if (!TextUtils.isEmpty(mImage)) {
                mPresenter.getPhotoCompare(mImage);
            } else {
                RxToast.error("图片采集失败！");
            }
        }
    }

    /**
     * 人脸比对成功
     */
    @Override
    public void getPhotoCompareSuccess(PhotoCompare photoCompare) {
        // Storing the comparison time opens the window the set-password submit checks; each new
        // successful check replaces it.
        compareTime = photoCompare.getDetail().getCompareTime();
        activityCallHelpRl.setVisibility(View.GONE);
        includeChangePasswordInclude.setVisibility(View.GONE);
        includeStatusAuthInclude.setVisibility(View.GONE);
        includeSettingPasswordInclude.setVisibility(View.VISIBLE);
    }

    /**
     * 设置密码成功
     *
     * @param msg
     */
    @Override
    public void setPhonePwdSuccess(Msg msg) {
        RxToast.success("设置成功!");
        // The stored login JSON under "info" is read, its set flag changed to 1 and written back,
        // so later reads of the stored info report the password as set. The local loginInfo
        // shadows the field, which keeps its old value, and the activity finishes right after.
        String info = SPUtils.getSharedStringData(this, "info");
        //更新密码字段
        LoginInfo loginInfo = JsonUtils.fromJson(info, LoginInfo.class);
        loginInfo.setSetPhonePwd(1);
        String userStr = JSON.toJSONString(loginInfo, SerializerFeature.WRITE_MAP_NULL_FEATURES);
        SPUtils.setSharedStringData(this, "info", userStr);
        //返回
        finish();
    }

    /**
     * 密码修改成功
     *
     * @param msg
     */
    @Override
    public void setPhonePwdUpdateSuccess(Msg msg) {
        // No stored flag changes here, because a password was already set before a change is
        // possible.
        RxToast.success("密码修改成功!");
        finish();
    }

    @Override
    public void showErrorTip(String msg) {
        // Presenter errors are only toasted; the visible panel does not change.
        RxToast.error(msg);
    }

    @Override
    public void showLoading(String title) {
        //不需要 不再写了
    }

    @Override
    public void stopLoading() {
        //不需要 不再写了
    }

    @Override
    public void exitAPP() {
        // Preferences are cleared first and "treaty" is written after, so that flag survives the
        // clear; MainActivity is closed and the login screen opened before this activity finishes.
        SPUtils.clear(getApplicationContext());//退出登陆清空用户数据
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

}
