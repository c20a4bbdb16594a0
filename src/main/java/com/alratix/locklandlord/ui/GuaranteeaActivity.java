/*
 * Lets the user file an emergency repair report for a room. initView restores the current room and
 * the saved room list from shared preferences and shows the room's label. initData wires the taps:
 * the room row opens a bottom menu of saved room names, and the fault row asks the presenter for
 * repair types, whose answer in getRepairTypeSuccess opens a second menu. Submitting needs both a
 * room and a fault type and sends them through the presenter. A success answer in getRepairReport
 * reveals a panel whose button closes the screen.
 */
package com.alratix.locklandlord.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alratix.locklandlord.R;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.KeysAll;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.RepairType;
import com.alratix.lockclient.mvp.contract.GuaranteeaContract;
import com.alratix.lockclient.mvp.model.GuaranteeaModel;
import com.alratix.lockclient.mvp.presenter.GuaranteeaPresenter;
import com.alratix.lockclient.ui.LoginActivity;
import com.alratix.lockclient.ui.MainActivity;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.tamsiree.rxkit.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class GuaranteeaActivity extends BaseActivity<GuaranteeaPresenter, GuaranteeaModel> implements GuaranteeaContract.View {

    @BindView(R.id.activity_guarantee_tv)
    TextView activityGuaranteeTv;
    @BindView(R.id.activity_guarantee_rl_1)
    RelativeLayout activityGuaranteeRl1;
    @BindView(R.id.activity_guarantee_room_name)
    TextView activityGuaranteeRoomName;
    @BindView(R.id.activity_guarantee_rl)
    RelativeLayout activityGuaranteeRl;
    @BindView(R.id.activity_guarantee_but)
    Button activityGuaranteeBut;
    @BindView(R.id.activity_guarantee_surress_but)
    Button activityGuaranteeSurressBut;
    @BindView(R.id.activity_guarantee_surress)
    RelativeLayout activityGuaranteeSurress;

    /**
     * Repair types from the latest getRepairTypeSuccess answer. Menu indexes point straight into
     * this list, so it is replaced together with the menu labels on each answer.
     */
    private List<RepairType.DetailEntity> entities;
    /**
     * Rooms parsed from the "rooms" preference. The room menu shows labels from stringList but
     * reads the picked room from this list by index.
     */
    private List<Keys.DetailEntity> detailEntities;
    private List<String> stringList;
    /**
     * Room the report will be filed for. It starts as the "currRomm" preference and changes on
     * each menu pick; null blocks submission.
     */
    private Keys.DetailEntity mcurrDetailEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guarantee;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;

    @Override
    public void initView() {

        // 读取当前房间及房间列表
        String currRomm = SPUtils.getSharedStringData(mContext, "currRomm");
        String rooms_name = SPUtils.getSharedStringData(mContext, "rooms_name");
        String rooms = SPUtils.getSharedStringData(mContext, "rooms");
        mcurrDetailEntity = JSONObject.parseObject(currRomm, Keys.DetailEntity.class);
        stringList = JSONArray.parseArray(rooms_name, String.class);
        detailEntities = JSONArray.parseArray(rooms, Keys.DetailEntity.class);
        // Without a stored current room the label keeps its layout text, and the user must pick a
        // room before submitting.
        if (mcurrDetailEntity != null) {
            if (!TextUtils.isEmpty(mcurrDetailEntity.getUnitName())) {
                // Park and building are joined with no separator. Park "A", building "3", unit "2"
                // and number "101" give "A3-2-101"; with an empty unit name the else branch gives
                // "A3-101".
                activityGuaranteeRoomName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getUnitName() + "-" + mcurrDetailEntity.getNumber());
            } else
                activityGuaranteeRoomName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getNumber());

        }
        titleAdd.setVisibility(View.GONE);
        titleTv.setText("紧急报修");
    }

    @Override
    public void initData() {
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        activityGuaranteeRl.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //选择房间
                if (stringList != null && stringList.size() > 0) {
                    DialogSettings.style = DialogSettings.STYLE.STYLE_IOS; //设定全局主题（在 show 前调用）

                    BottomMenu.build(GuaranteeaActivity.this)
                            .setTitle("请选择房间")
                            .setMenuTextList(stringList)
                            .setItemLayout(R.layout.item_bottom_menu_miui_1)
                            .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    // Picking index 2 selects the third parsed room. The label
                                    // takes the menu text as saved, rather than being rebuilt from
                                    // the entity.
                                    mcurrDetailEntity = detailEntities.get(index);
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
            protected void onNoDoubleClick(View v) {
                //选择故障类型
                mPresenter.getRepairType();
            }
        });
        activityGuaranteeBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The room is checked first and the fault type second, so only one warning shows
                // per tap. The request carries the room id and the chosen type's clazz, type and
                // msg values.
                if (mcurrDetailEntity == null) {
                    RxToast.warning("请选择房屋!");
                } else if (mCurrEntity == null) {
                    RxToast.warning("请选择故障类型!");
                } else {
                    mPresenter.getRepairReport(mcurrDetailEntity.getRoomId(), mCurrEntity.getClazz(), mCurrEntity.getType(), mCurrEntity.getMsg());
                }
            }
        });
        activityGuaranteeSurressBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getRepairTypeSuccess(RepairType repairType) {
        // Labels are built in the same order as entities, so the index picked below points at the
        // matching type. An empty list gives a menu with no items.
        entities = repairType.getDetail();
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            strings.add(entities.get(i).getMsg());
        }
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS; //设定全局主题（在 show 前调用）
        BottomMenu.build(GuaranteeaActivity.this)
                .setMenuTextList(strings)
                .setItemLayout(R.layout.item_bottom_menu_miui_1)
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        activityGuaranteeTv.setText(text);
                        // Storing the pick here is what lets the submit button pass its second
                        // check.
                        mCurrEntity = entities.get(index);
                    }
                })
                .show();
    }

    /**
     * Fault type to report. It stays null until a pick is made in the repair type menu.
     */
    RepairType.DetailEntity mCurrEntity;

    @Override
    public void getRepairReport(Msg msg) {
        // The chosen room and type stay set; the panel's button is the only way on from here
        // besides the back image.
        activityGuaranteeSurress.setVisibility(View.VISIBLE);
    }

    /**
     * Requests from this screen show no loading indicator.
     */
    @Override
    public void showLoading(String message) {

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
        // Preferences are cleared before the "treaty" flag is written, so the flag survives the
        // wipe. The main screen is finished and the login screen started before this one closes.
        SPUtils.clear(getApplicationContext());
        // 退出账号
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    /**
     * Key results are not used on this screen; only the key error callbacks show a toast.
     */
    @Override
    public void getkeysSuccess(Keys data) {

    }

    @Override
    public void getkeysError(String errorCode) {
        RxToast.error(errorCode);
    }

    @Override
    public void getkeysALLSuccess(KeysAll data) {

    }

    @Override
    public void getKeysAllError(String errorCode) {
        RxToast.error(errorCode);
    }

    @Override
    public void getKeysAllSharedSuccess(Keys data) {

    }

    @Override
    public void getKeysAllSharedError(String errorCode) {
        RxToast.error(errorCode);
    }

    /**
     * A fixed message is shown rather than any text from the answer.
     */
    @Override
    public void getRepairReportError() {
        // The server answers "22004" when this room has already been reported.
        RxToast.error("该房屋门锁已经报修，客服马上会与您联系，您也可以直接拨打我们的客服热线。");
    }
}
