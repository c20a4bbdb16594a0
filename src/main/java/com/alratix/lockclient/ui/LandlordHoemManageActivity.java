/*
 * Shows one house's details to its landlord and routes to the actions on it: edit, delete, share
 * key, key management, lock log, and a notice about changing the manager. The room arrives as JSON
 * in the "info" extra; initView parses it into entity and fills the address fields. The click
 * handlers set up in initData read entity to decide what to open. Delete goes through mPresenter
 * after a confirm dialog and ends in roomsDel, which closes the screen. An edit returns through
 * onActivityResult, which replaces entity and redraws the address, and whether hasLock equals "1"
 * gates the lock-dependent actions and the delete button.
 */
package com.alratix.lockclient.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.RoomsOwner;
import com.alratix.lockclient.mvp.contract.HomeManageContract;
import com.alratix.lockclient.mvp.model.HomeManageModel;
import com.alratix.lockclient.mvp.presenter.HomeManagePresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.tamsiree.rxkit.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class LandlordHoemManageActivity extends BaseActivity<HomeManagePresenter, HomeManageModel> implements HomeManageContract.View {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_home_manage_area)
    TextView activityHomeManageArea;
    @BindView(R.id.activity_home_manage_park)
    TextView activityHomeManagePark;
    @BindView(R.id.activity_home_manage_revise)
    RelativeLayout activityHomeManageRevise;
    @BindView(R.id.activity_home_manage_share_key)
    RelativeLayout activityHomeManageShareKey;
    @BindView(R.id.activity_home_manage_log)
    RelativeLayout activityHomeManagelog;
    @BindView(R.id.activity_home_manage_key_manage)
    RelativeLayout activityHomeManageKeyManage;
    @BindView(R.id.activity_home_manage_auth_revise)
    RelativeLayout activityHomeManageAuthRevise;
    @BindView(R.id.activity_home_manage_tv)
    TextView activityHomeManageTv;
    /**
     * Raw JSON as received in the intent. Unlike entity, it is not replaced after an edit, so key
     * management and the lock log receive the JSON from launch.
     */
    private String info;
    /**
     * The parsed room. It is replaced as a whole when the edit screen returns a result.
     */
    private RoomsOwner.DetailEntity entity;

    @Override
    public void initPresenter() {
        // Connects this view and mModel to the presenter. The mPresenter.roomsDel call in the
        // delete dialog depends on this link.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.landlord_activity_home_manage;
    }

    @Override
    public void initView() {
        // getExtras() must be non-null and carry "info", or this line fails before anything is
        // shown.
        info = getIntent().getExtras().getString("info");
        entity = JSONObject.parseObject(info, RoomsOwner.DetailEntity.class);
        activityHomeManageArea.setText(entity.getCity() + entity.getCounty());
        // Example: park "P", building "B", number "101" gives "PB-101"; with unit "2" it gives
        // "PB-2-101". An empty or null unit name drops that segment.
        if (TextUtils.isEmpty(entity.getUnitName())) {
            activityHomeManagePark.setText(entity.getParkName() + entity.getBuildingName() + "-" + entity.getNumber());
        } else {
            activityHomeManagePark.setText(entity.getParkName() + entity.getBuildingName() + "-" + entity.getUnitName() + "-" + entity.getNumber());
        }
        titleTv.setText("房屋管理");
        titleAdd.setText("删除");
        // When hasLock is "1", the delete action is hidden and the heading shows plain house info.
        // For any other value the heading refers to editing and delete is offered.
        if (entity.getHasLock().equals("1")) {
            activityHomeManageTv.setText("房屋信息");
            titleAdd.setVisibility(View.GONE);
        } else {
            activityHomeManageTv.setText("房屋信息修改");
            titleAdd.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData() {
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Delete asks for confirmation first. setCancelable(false) means the dialog closes only
        // through its two buttons.
        titleAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CustomDialog.build(LandlordHoemManageActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tip = v.findViewById(R.id.custom_dialog_tv);
                        tip.setText("确定要删此房屋吗？");
                        TextView cancel = v.findViewById(R.id.custom_dialog_nucontinue);
                        TextView confirm = v.findViewById(R.id.custom_dialog_continue);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The delete call takes a list, so the single room id is wrapped
                                // in a one-element list.
                                List<String> ids = new ArrayList<>();
                                ids.add(entity.getId());
                                mPresenter.roomsDel(ids);
                                dialog.doDismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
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
        activityHomeManageRevise.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes the current entity re-serialized rather than info, so a second edit
                // starts from the values returned by the first. The request code 0x124 is matched
                // in onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("type", "revise");
                bundle.putString("info", JSON.toJSONString(entity));
                startActivityForResult(AddRoomActivity.class, bundle, 0x124);
            }
        });
        activityHomeManageShareKey.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sharing needs only the room id. Like key management and the log, it is refused
                // with a warning toast while the room has no lock.
                if (entity.getHasLock().equals("1")) {
                    Bundle b = new Bundle();
                    b.putString("roomId", entity.getId());
                    startActivity(LandlordShareKeyActivity.class, b);
                } else {
                    RxToast.warning("房间未上锁!");
                }

            }
        });
        activityHomeManageKeyManage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (entity.getHasLock().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", info);
                    bundle.putString("type", "HOUSE");
                    startActivity(KeyManageActivity.class, bundle);
                } else {
                    RxToast.warning("房间未上锁!");
                }

            }
        });
        activityHomeManageAuthRevise.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Assigns a static style field, so the iOS style also applies to later dialogs
                // built through DialogSettings, not just this one.
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                MessageDialog.show(LandlordHoemManageActivity.this, "提示", "如果您的房屋已经出售或者需要变更管理者,请联系我们的客服进行房屋信息变更.", "确定")
                        .setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // The dismiss listener only logs; closing the notice has no other
                                // effect.
                                Log.e("jsjs", "jsjs");
                            }
                        });
            }
        });
        activityHomeManagelog.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (entity.getHasLock().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", info);
                    bundle.putString("type", "HOUSE");
                    startActivity(LockLogActivity.class, bundle);
                } else {
                    RxToast.warning("房间未上锁!");
                }

            }
        });
    }

    @Override
    public void roomsDel(Msg msg) {
        RxToast.success("房屋信息删除成功!");
        finish();

    }

    @Override
    public void showErrorTip(String msg) {
        RxToast.error(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 0x124 with RESULT_OK is used, and data must then carry
        // "info_result" JSON. The heading and delete visibility set from hasLock in initView are
        // not recomputed here.
        if (requestCode == 0x124 && resultCode == RESULT_OK) {
            String results = data.getStringExtra("info_result");
            entity = JSONObject.parseObject(results, RoomsOwner.DetailEntity.class);
            activityHomeManageArea.setText(entity.getCity() + entity.getCounty());
            if (TextUtils.isEmpty(entity.getUnitName())) {
                activityHomeManagePark.setText(entity.getParkName() + entity.getBuildingName() + "-" + entity.getNumber());
            } else {
                activityHomeManagePark.setText(entity.getParkName() + entity.getBuildingName() + "-" + entity.getUnitName() + "-" + entity.getNumber());
            }

        }

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void exitAPP() {
        // Order matters: the preferences are wiped first, then "treaty" is written back as true so
        // that flag survives the logout.
        SPUtils.clear(getApplicationContext());//清除本地用户信息
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        // Finishes MainActivity through AppManager, opens the login screen, and then closes this
        // screen too.
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }
}
