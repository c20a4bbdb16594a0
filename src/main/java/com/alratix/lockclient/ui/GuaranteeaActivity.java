/*
 * Emergency repair screen: it loads the user's rooms, lets the user pick a room and a fault type,
 * and submits a repair report. Rooms come in one of two shapes. getkeysALLSuccess fills entities
 * and mcurrDetailEntity from KeysAll. getkeysSuccess and getKeysAllSharedSuccess fill
 * detailEntities and mCurrKeyDetail from Keys and set entities to null. Whether entities is null
 * decides which pair the picker and the submit check use. Submitting calls the presenter's
 * getRepairReport. A success callback shows the success panel, and an error callback shows a
 * dialog.
 */
package com.alratix.lockclient.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.KeysAll;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.RepairType;
import com.alratix.lockclient.mvp.contract.GuaranteeaContract;
import com.alratix.lockclient.mvp.model.GuaranteeaModel;
import com.alratix.lockclient.mvp.presenter.GuaranteeaPresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.tamsiree.rxkit.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class GuaranteeaActivity extends BaseActivity<GuaranteeaPresenter, GuaranteeaModel> implements GuaranteeaContract.View {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_guarantee_rl)
    RelativeLayout activityGuaranteeRl;
    @BindView(R.id.activity_guarantee_surress_but)
    Button activityGuaranteeSurressBut;
    @BindView(R.id.activity_guarantee_surress)
    RelativeLayout activityGuaranteeSurress;
    @BindView(R.id.activity_guarantee_tv)
    TextView activityGuaranteeTv;
    @BindView(R.id.activity_guarantee_rl_1)
    RelativeLayout activityGuaranteeRl1;
    @BindView(R.id.activity_guarantee_room_name)
    TextView activityGuaranteeRoomName;
    @BindView(R.id.activity_guarantee_but)
    Button activityGuaranteeBut;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Role taken from the intent extras. The value "landlord" selects HOUSE rooms and any other
     * value selects CUSTOM rooms. It must be non-null by the time getkeysALLSuccess calls equals
     * on it.
     */
    private String guaranteea;
    /**
     * The selected room while the KeysAll path is active. It starts at the first room of a
     * non-empty list.
     */
    private KeysAll.DetailEntity.Entity mcurrDetailEntity;
    /**
     * Non-null only after getkeysALLSuccess. The Keys callbacks set it back to null, which sends
     * later room picks and checks to detailEntities.
     */
    private List<KeysAll.DetailEntity.Entity> entities;
    /**
     * Labels for the room menu. Each room callback clears and rebuilds them in the same order as
     * its source list.
     */
    List<String> keysString = new ArrayList<>();
    private List<RepairType.DetailEntity> repairTypes;
    /**
     * The chosen fault type. It stays null until the user picks from the fault menu, and while it
     * is null submission is blocked.
     */
    RepairType.DetailEntity mCurrEntity;
    /**
     * The selected room while the Keys path is active. It is set to the first room whenever a
     * non-empty Keys list arrives.
     */
    private Keys.DetailEntity mCurrKeyDetail;
    private List<Keys.DetailEntity> detailEntities;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        titleAdd.setText("服务记录");
        titleAdd.setTextColor(0xffff9a1c);
        titleTv.setText("紧急报修");
        // A missing extras bundle throws here. A missing key leaves guaranteea null.
        guaranteea = getIntent().getExtras().getString("guaranteea");
        mPresenter.getKeysAll();
    }

    @Override
    public void initData() {
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        activityGuaranteeRl.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The menu opens only after some room callback has produced labels. Otherwise the
                // user gets a warning instead of an empty menu.
                if (keysString != null && keysString.size() > 0) {
                    // The dialog style is a static setting, so it is set again before each menu is
                    // built.
                    DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                    BottomMenu.build(GuaranteeaActivity.this)
                            .setTitle("请选择房间")
                            .setMenuTextList(keysString)
                            .setItemLayout(R.layout.item_bottom_menu_miui_1)
                            .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    // The index maps into the list keysString was last built
                                    // from: entities in getkeysALLSuccess, detailEntities (with
                                    // entities cleared) in getkeysSuccess and
                                    // getKeysAllSharedSuccess.
                                    if (entities != null) {
                                        mcurrDetailEntity = entities.get(index);
                                    } else {
                                        mCurrKeyDetail = detailEntities.get(index);
                                    }
                                    activityGuaranteeRoomName.setText(text);
                                }
                            })
                            .show();
                } else {
                    RxToast.warning("房间列表不能为空");
                }
            }
        });
        activityGuaranteeRl1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Each tap fetches the fault types again. The menu itself is built in
                // getRepairTypeSuccess once they arrive.
                mPresenter.getRepairType();
            }
        });
        activityGuaranteeBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The active room path decides which selection must be present. For example, after
                // getkeysSuccess, entities is null, so mCurrKeyDetail is the one checked.
                if (entities != null ? mcurrDetailEntity == null : mCurrKeyDetail == null) {
                    RxToast.warning("请选择房屋!");
                } else if (mCurrEntity == null) {
                    RxToast.warning("请选择故障类型!");
                } else {
                    // Sends the room id of the active selection together with the chosen type's
                    // clazz, type and msg values.
                    mPresenter.getRepairReport(entities != null ? mcurrDetailEntity.getRoomId() : mCurrKeyDetail.getRoomId(), mCurrEntity.getClazz(), mCurrEntity.getType(), mCurrEntity.getMsg());
                }
            }
        });
        activityGuaranteeSurressBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        titleAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startActivity(ServePointsLogActivity.class);
            }
        });
    }

    @Override
    public void getRepairTypeSuccess(RepairType repairType) {
        // The detail list must be non-null for the loop below. An empty list opens a menu with no
        // items.
        repairTypes = repairType.getDetail();
        List<String> s = new ArrayList<>();
        // Labels are added in list order, one per type, using each type's msg.
        for (int i = 0; i < repairTypes.size(); i++) {
            s.add(repairTypes.get(i).getMsg());
        }
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        BottomMenu.build(this)
                .setMenuTextList(s)
                .setItemLayout(R.layout.item_bottom_menu_miui_1)
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        activityGuaranteeTv.setText(text);
                        // Menu items are built from repairTypes in the same order, so the index
                        // selects the matching entity.
                        mCurrEntity = repairTypes.get(index);
                    }
                })
                .show();
    }


    @Override
    public void exitAPP() {
        // Clears every stored preference, then writes "treaty" back as true so that this one flag
        // survives logout. The main screen is closed before login opens.
        SPUtils.clear(getApplicationContext());
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guarantee;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Presenter errors are shown to the user as an error toast.
        RxToast.error(msg);
    }


    @Override
    public void getRepairReport(Msg data) {
        // Shows the success panel. Its button closes this screen.
        activityGuaranteeSurress.setVisibility(View.VISIBLE);
    }

    @Override
    public void getRepairReportError() {
        // A dialog that cannot be cancelled. The secondary button is hidden, so the only way out
        // is the confirm button, which just dismisses it.
        CustomDialog.build(GuaranteeaActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView custom_tv = v.findViewById(R.id.custom_dialog_tv);
                custom_tv.setText("该房屋门锁已经报修，客服马上会与您联系，您也可以直接拨打我们的客服热线。");
                TextView nucontinue = v.findViewById(R.id.custom_dialog_nucontinue);
                TextView continues = v.findViewById(R.id.custom_dialog_continue);
                nucontinue.setVisibility(View.GONE);
                nucontinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        dialog.doDismiss();
                    }
                });
                continues.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        Log.e("ssss", Thread.currentThread().toString());
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }


    @Override
    public void getKeysAllSharedSuccess(Keys data) {
        // Stops the pull-to-refresh spinner if one is running.
        if (swiperefreshlayout.isRefreshing()) {
            swiperefreshlayout.setRefreshing(false);
        }
        // Switches to the Keys path: the labels are rebuilt from detailEntities and entities is
        // cleared.
        keysString.clear();
        detailEntities = data.getDetail();
        entities = null;
        if (detailEntities != null && detailEntities.size() > 0) {
            mCurrKeyDetail = detailEntities.get(0);
            for (int i = 0; i < detailEntities.size(); i++) {
                Keys.DetailEntity detail = detailEntities.get(i);
                // Unlike getkeysSuccess, these labels always include the unit segment. For
                // example, park "A", building "1", unit "" and number "101" give the label
                // "A1--101", while the room text below shows "A1-101".
                keysString.add(detail.getParkName() + detail.getBuildingName() + "-" + detail.getUnitName() + "-" + detail.getNumber());
            }
        }
        // An empty list leaves mCurrKeyDetail at its earlier value, so an older selection can
        // still be shown and submitted.
        if (mCurrKeyDetail == null) {
            return;
        }
        // The unit part is left out when it is empty or null. For example, park "A", building "1",
        // number "101" displays as "A1-101".
        if (TextUtils.isEmpty(mCurrKeyDetail.getUnitName())) {
            activityGuaranteeRoomName.setText(mCurrKeyDetail.getParkName() + mCurrKeyDetail.getBuildingName() + "-" + mCurrKeyDetail.getNumber());
        } else {
            activityGuaranteeRoomName.setText(mCurrKeyDetail.getParkName() + mCurrKeyDetail.getBuildingName() + "-" + mCurrKeyDetail.getUnitName() + "-" + mCurrKeyDetail.getNumber());
        }
    }

    @Override
    public void getKeysAllSharedError(String msg) {
        RxToast.error("房间获取失败");
    }

    /**
     * No toast and no reset: the room labels and selection stay as they were.
     */
    @Override
    public void getKeysAllError(String msg) {

    }


    @Override
    public void getkeysSuccess(Keys data) {
        // Same flow as getKeysAllSharedSuccess, except that labels here also leave out an empty
        // unit.
        if (swiperefreshlayout.isRefreshing()) {
            swiperefreshlayout.setRefreshing(false);
        }
        keysString.clear();
        detailEntities = data.getDetail();
        entities = null;
        if (detailEntities != null && detailEntities.size() > 0) {
            mCurrKeyDetail = detailEntities.get(0);
            for (int i = 0; i < detailEntities.size(); i++) {
                Keys.DetailEntity detail = detailEntities.get(i);
                // Labels match the room text format, so the menu and the display agree for every
                // room.
                if (TextUtils.isEmpty(detail.getUnitName())) {
                    keysString.add(detail.getParkName() + detail.getBuildingName() + "-" + detail.getNumber());
                } else {
                    keysString.add(detail.getParkName() + detail.getBuildingName() + "-" + detail.getUnitName() + "-" + detail.getNumber());
                }
            }
        }
        if (mCurrKeyDetail == null) {
            return;
        }
        if (TextUtils.isEmpty(mCurrKeyDetail.getUnitName())) {
            activityGuaranteeRoomName.setText(mCurrKeyDetail.getParkName() + mCurrKeyDetail.getBuildingName() + "-" + mCurrKeyDetail.getNumber());
        } else {
            activityGuaranteeRoomName.setText(mCurrKeyDetail.getParkName() + mCurrKeyDetail.getBuildingName() + "-" + mCurrKeyDetail.getUnitName() + "-" + mCurrKeyDetail.getNumber());
        }
    }

    @Override
    public void getkeysError(String msg) {
        RxToast.error("房间获取失败");
    }


    @Override
    public void getkeysALLSuccess(KeysAll data) {
        keysString.clear();
        // Both lists are read before the role check. Only the selected one is passed to addAll, so
        // that one must be non-null.
        List<KeysAll.DetailEntity.Entity> customRooms = data.getDetail().getCUSTOM();
        List<KeysAll.DetailEntity.Entity> houseRooms = data.getDetail().getHOUSE();
        // A new list is created on every call, which makes entities non-null and switches the
        // picker and submit check to the KeysAll path.
        entities = new ArrayList<>();
        if (guaranteea.equals("landlord")) {
            entities.addAll(houseRooms);
        } else {
            entities.addAll(customRooms);
        }
        // entities cannot be null at this point, so only its size matters. An empty list keeps any
        // earlier mcurrDetailEntity.
        if (entities != null && entities.size() > 0) {
            mcurrDetailEntity = entities.get(0);
            for (int i = 0; i < entities.size(); i++) {
                KeysAll.DetailEntity.Entity detail = entities.get(i);
                if (TextUtils.isEmpty(detail.getUnitName())) {
                    keysString.add(detail.getParkName() + detail.getBuildingName() + "-" + detail.getNumber());
                } else {
                    keysString.add(detail.getParkName() + detail.getBuildingName() + "-" + detail.getUnitName() + "-" + detail.getNumber());
                }
            }
        }
        // 没有房间时不显示
        if (mcurrDetailEntity == null) {
            return;
        }
        // Same display rule as the Keys callbacks: the unit segment is dropped when it is empty or
        // null.
        if (TextUtils.isEmpty(mcurrDetailEntity.getUnitName())) {
            activityGuaranteeRoomName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getNumber());
        } else {
            activityGuaranteeRoomName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getUnitName() + "-" + mcurrDetailEntity.getNumber());
        }


    }
}
