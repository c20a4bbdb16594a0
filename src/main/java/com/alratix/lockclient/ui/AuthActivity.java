/*
 * Runs real-name verification. The user enters a name and an 18-character ID number, the presenter
 * fetches a verification token, and the Alibaba Cloud real-person SDK runs with that token. On a
 * pass, the presenter is asked for the recognition result. Results come back through the
 * AuthActivityContract.View callbacks; the last one marks the stored login info as verified and
 * closes the screen. RPVerify.init in initView has to have run before RPVerify.start is reached
 * from the token callback.
 */
package com.alratix.lockclient.ui;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.FacesRecognition;
import com.alratix.lockclient.bean.FacesToken;
import com.alratix.lockclient.bean.LoginInfo;
import com.alratix.lockclient.mvp.contract.AuthActivityContract;
import com.alratix.lockclient.mvp.model.AuthActivityModel;
import com.alratix.lockclient.mvp.presenter.AuthActivityPresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.tamsiree.rxkit.view.RxToast;

public class AuthActivity extends BaseActivity<AuthActivityPresenter, AuthActivityModel> implements AuthActivityContract.View {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_auth_name)
    EditText activityAuthName;
    @BindView(R.id.activity_auth_id)
    EditText activityAuthId;
    @BindView(R.id.activitu_auth_but)
    Button activituAuthBut;
    @BindView(R.id.activitu_auth_checkbox)
    CheckBox activituAuthCheckbox;
    @BindView(R.id.activitu_auth_tv)
    TextView activituAuthTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void initPresenter() {
        // Passes this view and the model to the presenter, which reports back through the
        // callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        //初始化阿里云实人认证SDK
        RPVerify.init(getApplicationContext());
        titleAdd.setVisibility(View.GONE);
        titleTv.setText("实名认证");
    }

    @Override
    public void initData() {
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        activituAuthBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String name = activityAuthName.getText().toString().trim();
                String id = activityAuthId.getText().toString().trim();
                // Both inputs are trimmed first, so a name made only of spaces counts as empty.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
                    RxToast.warning("姓名或身份证不能为空!");
                    return;
                }

                // Only the length is checked here, because the input filter already limits
                // characters to digits and X. An ID of 17 characters, for example, gets a warning
                // and no request is made.
                if (id.length() != 18) {
                    RxToast.warning("身份证填写错误!");
                    return;
                }
                // The fields are cleared as soon as the request is started, not when it succeeds,
                // so a failed verification needs the data entered again.
                mPresenter.getFacesToken(name, id);
                activityAuthName.setText("");
                activityAuthId.setText("");
            }
        });

        //身份证号输入过滤
        InputFilter inputFilter = new InputFilter() {
            // Returning null keeps the input as typed. Each typed or pasted character is checked
            // on its own: digits and X are kept, and a deletion has an empty source, so it passes.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // start to end covers only the inserted text, not the whole field.
                String input = source.subSequence(start, end).toString();
                //当输入小写x时，输出大写的X；输入其他多余的字符不显示
                String kept = input.replace('x', 'X').replaceAll("[^0-9X]", "");
                // Example: typing x gives input "x" and kept "X", so X is inserted instead;
                // pasting "12a4" gives kept "124".
                return kept.equals(input) ? null : kept;
            }
        };

        // Filters run in array order, so characters are cleaned first and the 18-character cap
        // then applies to the cleaned text.
        activityAuthId.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(18)});
    }

    @Override
    public void getFacesTokenSuccess(FacesToken facesToken) {

        //使用获取的token启动认证
        String token = facesToken.getDetail().getToken();
        RPVerify
                .start(getApplicationContext(), token, new RPEventListener() {
                    @Override
                    public void onFinish(RPResult auditResult, String code, String msg) {
                        // Only AUDIT_PASS leads further, by asking the presenter for the
                        // recognition result. The fail and not-verified outcomes leave the screen
                        // open with nothing shown.
                        if (auditResult == RPResult.AUDIT_PASS) {
                            //认证通过，获取结果
                            mPresenter.getFacesRecognition();
                        } else if (auditResult == RPResult.AUDIT_FAIL) {
                            //认证不通过
                        } else if (auditResult == RPResult.AUDIT_NOT) {
                            //未认证（未进行认证或认证中途退出）
                        }
                    }
                });

    }

    @Override
    public void getFacesRecognitionSuccess(FacesRecognition facesRecognition) {
        RxToast.success("认证成功!");
        // Expects the "info" entry to hold the login profile as JSON. The profile is read, its
        // real-name flag is set to 1 and it is written back, so later reads of "info" see the
        // account as verified.
        String info = SPUtils.getSharedStringData(this, "info");
        LoginInfo loginInfo = JsonUtils.fromJson(info, LoginInfo.class);
        loginInfo.setIsReal(1);
        SPUtils.setSharedStringData(this,"info",JSON.toJSONString(loginInfo, SerializerFeature.WRITE_MAP_NULL_FEATURES));
        finish();
    }

    @Override
    public void showErrorTip(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void exitAPP() {
        // Clearing every preference first and then writing treaty back keeps only that flag; the
        // reverse order would wipe it too.
        SPUtils.clear(getApplicationContext());
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        // MainActivity is closed through AppManager before LoginActivity is started and this
        // screen finishes.
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
