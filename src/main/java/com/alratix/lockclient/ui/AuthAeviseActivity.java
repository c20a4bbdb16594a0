/*
 * Lets the user enter an 11-character phone number to hand over management rights and asks for
 * confirmation in a custom dialog. initView sets the title and attaches the submit handler, which
 * checks the number and then shows a non-cancelable dialog that repeats it. initData attaches the
 * back arrow.
 */
package com.alratix.lockclient.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alratix.lockclient.R;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.tamsiree.rxkit.view.RxToast;

public class AuthAeviseActivity extends BaseActivity {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_auth_aevise_rl)
    RelativeLayout activityAuthAeviseRl;
    @BindView(R.id.activity_auth_aevise_et)
    EditText activityAuthAeviseEt;
    @BindView(R.id.activity_auth_aevise_but)
    Button activityAuthAeviseBut;
    /**
     * Bound to activity_add_room_surress, the same id name used by the add-room layout, so
     * activity_auth_aevise must also hold a RelativeLayout with that id.
     */
    @BindView(R.id.activity_add_room_surress)
    RelativeLayout activityAddRoomSurress;
    @BindView(R.id.activity_auth_aevise_surress_but)
    Button activityAuthAeviseSurressBut;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_aevise;
    }

    /**
     * No presenter or model is wired; the screen works only with its own views.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleAdd.setVisibility(View.GONE);
        titleTv.setText("管理权变更");

        activityAuthAeviseBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String phone = activityAuthAeviseEt.getText().toString().trim();
                // Only the length is checked: "1234567" (7 characters) is rejected, while any 11
                // characters pass. An empty field already fails the length test.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    RxToast.warning("手机号填写错误");
                    return;
                }

                // phone is read inside the dialog callback, so it must stay effectively final. The
                // dialog is not cancelable, so only its two buttons close it.
                CustomDialog.build(AuthAeviseActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        TextView tv = v.findViewById(R.id.custom_dialog_tv);
                        // The prompt repeats the entered number and says that confirming leads to
                        // face verification.
                        tv.setText("您是否要将管理权变更给" + phone +"，点击确定进入人脸认证？");
                        TextView noContinue = v.findViewById(R.id.custom_dialog_nucontinue);
                        TextView continues = v.findViewById(R.id.custom_dialog_continue);
                        // The dialog instance comes into onBind as final, so the inner click
                        // listeners can dismiss it.
                        continues.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        noContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                        .setCancelable(false)
                        .show();

            }
        });
    }

    @Override
    public void initData() {
        // Finishing discards any typed number; nothing is saved.
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}
