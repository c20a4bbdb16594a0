/*
 * Shows a customer-service screen with three rows. Two rows open a one-item bottom menu that dials
 * a fixed number, and the third opens WxPhotoActivity. initView sets up the title bar (hides the
 * add button, sets the title, makes the back arrow finish). initData attaches the row listeners,
 * so the rows react to taps only after initData has run.
 */
package com.alratix.lockclient.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alratix.lockclient.R;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;

public class AfterActivity extends BaseActivity {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_after_weixin)
    RelativeLayout activityAfterWeixin;
    @BindView(R.id.activity_after_photo)
    RelativeLayout activityAfterPhoto;
    @BindView(R.id.activity_after_phone)
    RelativeLayout activityAfterPhone;
    @BindView(R.id.activity_after_code)
    ImageView activityAfterCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_after;
    }

    /**
     * No presenter or model is wired; the screen works only with its own views and intents.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleAdd.setVisibility(View.GONE);
        titleTv.setText("联系客服");
        titleImage.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        activityAfterPhone.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // DialogSettings.style is a static setting of the dialog library, so switching it
                // to the iOS style here also applies to dialogs built later anywhere in the app.
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                BottomMenu.build(AfterActivity.this)
                        .setMenuTextList(new String[]{"400-000-0000"})
                        .setItemLayout(R.layout.item_bottom_menu_miui_1)
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            // The tapped text and index are ignored, and the number is written
                            // without dashes for the tel: URI. ACTION_DIAL only opens the dialer
                            // with the number filled in, so no call permission is needed.
                            @Override
                            public void onClick(String text, int index) {
                                Uri uri = Uri.parse("tel:" + "4000000000");
                                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                startActivity(intent);
                            }
                        })

                .show();
            }
        });
        // Same menu and dialing as the phone row, attached with a plain lambda rather than
        // OnNoDoubleClickListener.
        activityAfterPhoto.setOnClickListener(v -> {
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
            BottomMenu.build(AfterActivity.this)
                    .setMenuTextList(new String[]{"400-000-0000"})
                    .setItemLayout(R.layout.item_bottom_menu_miui_1)
                    .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            Uri uri = Uri.parse("tel:" + "4000000000");
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intent);
                        }
                    })

                    .show();
        });

        activityAfterWeixin.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(WxPhotoActivity.class);
            }
        });
    }
}
