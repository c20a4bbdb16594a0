/*
 * Sends a key the tenant holds to another user. The key details arrive as a JSON string in the
 * intent's "info" extra, and initView turns them into entity; initData attaches the back and send
 * handlers. Pressing send trims both text fields and refuses an empty recipient with an error
 * toast. Otherwise it asks ShareKeyPresenter to share the key using entity's room id, key type and
 * start and end times, together with the recipient and remark. Results come back through the
 * contract: keyShare closes the screen with a success toast, showErrorTip shows the message, and
 * exitAPP sends the user to login.
 */
package com.alratix.lockclient.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.ShareKeyContract;
import com.alratix.lockclient.mvp.model.ShareKeyModel;
import com.alratix.lockclient.mvp.presenter.ShareKeyPresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.tamsiree.rxkit.view.RxToast;

//发送钥匙
public class TenantShareKeyActivity extends BaseActivity<ShareKeyPresenter, ShareKeyModel> implements ShareKeyContract.View {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.fragment_share_key_tv)
    TextView fragmentShareKeyTv;
    @BindView(R.id.fragment_share_key_contacts)
    ImageView fragmentShareKeyContacts;
    @BindView(R.id.fragment_share_key_et)
    EditText fragmentShareKeyEt;
    @BindView(R.id.fragment_share_key_right_edit)
    EditText fragmentShareKeyRightEdit;
    @BindView(R.id.activity_share_key_but)
    Button activityShareKeyBut;

    /**
     * Filled once in initView from the extra. The send handler reads it for every part of the
     * request except the recipient and remark.
     */
    private Keys.DetailEntity entity;
    /**
     * JSON text of the key exactly as received, before parsing.
     */
    private String info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_key;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initData() {
        titleImage.setOnClickListener(view -> finish());
        activityShareKeyBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String username = fragmentShareKeyEt.getText().toString().trim();
                String remark = fragmentShareKeyRightEdit.getText().toString().trim();
                // The check runs after trim(), so input made only of whitespace is treated as
                // missing.
                if (TextUtils.isEmpty(username)) {
                    RxToast.error("接受人不能为空");
                } else {
                    mPresenter.keyShare(entity.getRoomId(), entity.getKeyType(),
                            username, "TENANT", 0, entity.getStartTime(), entity.getEndTime(), remark);
                }
            }
        });
    }

    @Override
    public void initView() {
        titleAdd.setVisibility(View.GONE);
        titleTv.setText("分享钥匙");
        // Precondition: the launching intent must carry an extras bundle with an "info" JSON
        // string, and its parsed form is what later requests use.
        Bundle extras = getIntent().getExtras();
        info = extras.getString("info");
        entity = com.alibaba.fastjson.JSONObject.parseObject(info, Keys.DetailEntity.class);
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
        // Setting this flag again after clear() keeps it true through the logout wipe; swapping
        // the order would lose it.
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        // Closes MainActivity through AppManager as well as this screen, then shows the login
        // screen.
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void keyShare(Msg msg) {
        RxToast.success("分享成功!");
        finish();
    }
}
