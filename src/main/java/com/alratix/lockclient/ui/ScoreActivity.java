/*
 * Feedback screen backed by ScorePresenter and ScoreModel. The send button reads the trimmed text,
 * warns when it is empty and otherwise passes it to setFeedback. The presenter answers through
 * setFeedbackSuccess, which thanks the user and closes the screen, or through showErrorTip or
 * exitAPP. exitAPP clears the stored preferences but keeps the terms acceptance, then closes
 * MainActivity and opens LoginActivity.
 */
package com.alratix.lockclient.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.ScoreContract;
import com.alratix.lockclient.mvp.model.ScoreModel;
import com.alratix.lockclient.mvp.presenter.ScorePresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.tamsiree.rxkit.view.RxToast;

/**
 * Feedback screen: the user writes a text and sends it; the screen closes once it was received.
 */
public class ScoreActivity extends BaseActivity<ScorePresenter, ScoreModel> implements ScoreContract.View {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_score_et)
    EditText activityScoreEt;
    @BindView(R.id.activity_score_but)
    Button activityScoreBut;

    @Override
    public int getLayoutId() {
        return R.layout.activity_score;
    }

    @Override
    public void initPresenter() {
        // setVM hands the presenter this view and the model its requests go through.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        titleAdd.setVisibility(View.GONE);
        titleTv.setText("意见反馈");
        // The back arrow closes the screen without sending anything.
        titleImage.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        activityScoreBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Trimming means a text of only spaces counts as empty and is not sent.
                String content = activityScoreEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    RxToast.warning("请输入反馈内容!");
                } else {
                    mPresenter.setFeedback(content);
                }
            }
        });
    }

    @Override
    public void setFeedbackSuccess(Msg data) {
        RxToast.success("感谢您的反馈!");
        finish();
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
        SPUtils.clear(getApplicationContext());
        // SPUtils.clear also drops the "treaty" flag, so it is set again here; without it
        // LoginActivity would show the terms dialog once more.
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        // MainActivity is finished through AppManager so it does not stay open behind the login
        // screen.
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }
}
