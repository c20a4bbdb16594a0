/*
 * Lets the user send an existing key to another account. initView reads the key details as JSON
 * from the launching intent's "info" extra and parses them into entity, and initData wires up the
 * back arrow and the send button. On send, the recipient and remark fields are trimmed, and an
 * empty recipient is rejected with a toast. Otherwise the presenter's keyShare request is built
 * from entity's room id, key type and time window plus the typed values. Results come back through
 * the contract callbacks: keyShare on success, showErrorTip with a message, or exitAPP to force a
 * new login.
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
public class ShareKeyActivity extends BaseActivity<ShareKeyPresenter, ShareKeyModel> implements ShareKeyContract.View {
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
     * Parsed from the "info" extra in initView. The send handler reads its room, key type and
     * start and end times, so a click relies on initView having set it.
     */
    private Keys.DetailEntity entity;
    /**
     * Raw JSON text of the key as passed in the intent, kept alongside its parsed form.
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
                // trim() runs first, so a recipient made only of spaces counts as empty and no
                // request is sent.
                if (TextUtils.isEmpty(username)) {
                    RxToast.error("接受人不能为空");
                } else {
                    // Only the recipient and remark come from the form; the key's start and end
                    // times are copied unchanged from entity.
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
        // Written after clear() so this one flag survives the wipe; reversing the two calls would
        // erase it.
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void keyShare(Msg msg) {
        // The Msg body is not read; any success callback shows the toast and closes the screen.
        RxToast.success("分享成功!");
        finish();
    }
}
