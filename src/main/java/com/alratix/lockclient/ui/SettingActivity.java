/*
 * Runs the settings screen: logout with confirmation, showing and clearing the external cache
 * size, opening the profile, score and web-page screens, and checking for an app update. Most
 * actions are click handlers wired in initData. Logout and the version check go through
 * SettingPresenter, and the version result comes back through versionActive, which either starts
 * UpdateManager or shows an up-to-date dialog. Logout clears local preferences on the device right
 * after asking the presenter to log out, without waiting for its reply.
 */
package com.alratix.lockclient.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.idl.face.platform.utils.FileUtils;
import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.Version;
import com.alratix.lockclient.mvp.contract.SettingContract;
import com.alratix.lockclient.mvp.model.SettingMode;
import com.alratix.lockclient.mvp.presenter.SettingPresenter;
import com.alratix.lockclient.utils.CommonUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.open.hule.library.entity.AppUpdate;
import com.open.hule.library.utils.UpdateManager;
import com.tamsiree.rxkit.RxAppTool;

import java.math.BigDecimal;

public class SettingActivity extends BaseActivity<SettingPresenter, SettingMode> implements SettingContract.View {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.activity_setting_clear)
    RelativeLayout activitySettingClear;
    @BindView(R.id.activity_setting_my)
    RelativeLayout activitySettingMy;
    @BindView(R.id.activity_setting_explain)
    RelativeLayout activitySettingExplain;
    @BindView(R.id.activity_setting_contract)
    RelativeLayout activitySettingContract;
    @BindView(R.id.activity_setting_clause)
    RelativeLayout activitySettingClause;
    @BindView(R.id.activity_setting_updata)
    RelativeLayout activitySettingUpdata;
    @BindView(R.id.activity_setting_but)
    Button activitySettingBut;
    @BindView(R.id.activity_setting_score)
    RelativeLayout activitySettingScore;
    @BindView(R.id.activity_setting_clear_text)
    TextView activitySettingClearText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {
        // Unlike the log screens, nothing is requested here; the version check waits for a tap on
        // the update row.
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView() {
        titleAdd.setVisibility(View.GONE);
        titleTv.setText("设置");
    }

    @Override
    public void initData() {
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The confirmation dialog runs the logout only from the OK button; cancel just dismisses
        // it.
        activitySettingBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog style is set before each MessageDialog.show call because
                // DialogSettings.style is a static field that every dialog shares.
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                MessageDialog.show(SettingActivity.this, "提示", "你确定是否退出登录吗?", "确定", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                baseDialog.doDismiss();
                                // The logout request is sent and local state is wiped right away,
                                // without waiting for the presenter's logout callback, which is
                                // empty here.
                                mPresenter.logout();
                                // The clear runs before the agreement flag is written so the flag
                                // survives; in the other order the clear would erase it.
                                SPUtils.clear(SettingActivity.this);// 清空本地登录信息
                                SPUtils.setSharedBooleanData(SettingActivity.this, "treaty", true);// 标记同意条款
                                // MainActivity is closed through AppManager and LoginActivity is
                                // opened before this screen finishes itself.
                                AppManager.getAppManager().finishActivity(MainActivity.class);
                                startActivity(LoginActivity.class);
                                finish();
                                return false;
                            }
                        })
                        .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                baseDialog.doDismiss();
                                return false;
                            }
                        });

            }
        });
        // The size is measured once while the screen is set up, so the label changes only when the
        // clear handler resets it or the activity is created again.
        long size = FileUtils.computeFolderSize(getExternalCacheDir().getAbsoluteFile());
        LogUtils.logd("大小" + size);
        // Bytes become megabytes by dividing by 1048576; for example, 5,767,168 bytes gives 5.5,
        // shown as "5.5MB".
        float sizeMb = (float) size / (float) (1024 * 1024);
        BigDecimal dec = new BigDecimal(sizeMb);
        // ROUND_DOWN truncates to two decimals instead of rounding: 2,097,151 bytes is about
        // 1.999999 MB and shows as "1.99MB", not "2.0MB".
        double fileSize = dec.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        activitySettingClearText.setText(fileSize + "MB");
        activitySettingClear.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FileUtils.cleanDir(getExternalCacheDir().getAbsoluteFile());
                // The label is set straight to a zero value in the form a computed size would
                // print, instead of measuring the folder again.
                activitySettingClearText.setText("0.0MB");
            }
        });
        activitySettingMy.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(MyActivity.class);
            }
        });
        activitySettingExplain.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // The three web-page rows each pass a different address under the same "url" key.
                bundle.putString("url", "http://vendor-home.example/user_tenant.html");
                titleTv.setText("示例家园");
                startActivity(WebActivity.class, bundle);
            }
        });
        activitySettingContract.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.vendor-home.example/user.html");
                startActivity(WebActivity.class, bundle);
            }
        });
        activitySettingClause.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://vendor-home.example/protocol.html");
                startActivity(WebActivity.class, bundle);
            }
        });
        activitySettingScore.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(ScoreActivity.class);
            }
        });
        activitySettingUpdata.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The result arrives later through versionActive.
                mPresenter.versionActive();
            }
        });
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void versionActive(Version version) {
        Version.DetailEntity detailEntity = version.getDetail();
        // A missing detail entry is treated as no newer version and gets the same up-to-date
        // dialog as the inner else branch below.
        if (detailEntity == null) {
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
            MessageDialog.show(this, "提示", "您已是最新版本", "确定").setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        } else {
            // The installed version name is prefixed with "v" before it is compared with the
            // server's name; a negative compareVersion result starts the update, while zero or
            // positive falls through to the up-to-date dialog.
            String versionName = "v" + RxAppTool.getAppVersionName(SettingActivity.this);
            if (CommonUtils.compareVersion(versionName, detailEntity.getName()) < 0) {
                int size = detailEntity.getSize();
                // Uses the same byte-to-megabyte conversion and truncation as the cache size: a
                // 10,485,760-byte package shows as "10.0MB".
                float sizeMb = (float) size / (float) (1024 * 1024);
                BigDecimal dec = new BigDecimal(sizeMb);
                double fileSize = dec.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                // The update dialog is built from the server entry: the download URL, version
                // name, release notes, the formatted size and whether the update is forced, with
                // silent mode off.
                AppUpdate appUpdate = new AppUpdate.Builder()
                        .newVersionUrl(detailEntity.getUrl())
                        .newVersionCode(detailEntity.getName())
                        .updateResourceId(R.layout.dialog_update)
                        .updateTitle(R.string.update_title)
                        .updateContentTitle(R.string.update_content_lb)
                        .updateInfo(detailEntity.getDetail())
                        .fileSize(fileSize + "MB")
                        .isSilentMode(false)
                        .forceUpdate(detailEntity.getIsForce())
                        .build();
                UpdateManager mgr = new UpdateManager();
                mgr.startUpdate(SettingActivity.this, appUpdate);
            } else {
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                MessageDialog.show(this, "提示", "您已是最新版本", "确定").setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });

            }
        }

    }

    @Override
    public void exitAPP() {
        // Same local reset as the logout confirmation: preferences are cleared, the agreement flag
        // is restored after the clear, MainActivity is closed and the login screen is opened.
        SPUtils.clear(getApplicationContext());// 清空本地登录信息
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);// 标记同意条款
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }
}
