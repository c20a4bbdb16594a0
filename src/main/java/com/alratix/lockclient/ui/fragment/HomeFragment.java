/*
 * Home screen of a Bluetooth door-lock client: it loads the user's rooms and keys through the
 * presenter, shows the city and a two-day forecast from a Baidu location fix, tracks which TTLock
 * locks are advertising nearby, and opens the selected room's lock after a face check. Key lists
 * arrive in the presenter callbacks, which fill entities, keysString and mCurrentity and switch
 * the page between its "has keys" and "no keys" looks. onStart registers the location listener,
 * and the first accepted fix requests the weather. Between onResume and onPause a BLE scan fills
 * devices, while a 200 ms loop prunes stale entries and sets isConn when the current room's
 * Bluetooth name is among them. Unlocking runs in this order: button checks, face capture for
 * result, key token request, then controlLock and a record upload.
 */
package com.alratix.lockclient.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.PermissionChecker;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.alratix.lockclient.R;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.KeyToken;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.KeysAll;
import com.alratix.lockclient.bean.LoginInfo;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.Weather;
import com.alratix.lockclient.mvp.contract.HomeFragmentContract;
import com.alratix.lockclient.mvp.model.HomeFragmentModel;
import com.alratix.lockclient.mvp.presenter.HomeFragmentPresenter;
import com.alratix.lockclient.ui.DelayLockActivity;
import com.alratix.lockclient.ui.FaceDetectExpActivity;
import com.alratix.lockclient.ui.LoginActivity;
import com.alratix.lockclient.ui.MainActivity;
import com.alratix.lockclient.utils.LocationService;
import com.alratix.lockclient.utils.TTLockUtil;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.DialogPermissionUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.tamsiree.rxkit.RxLocationTool;
import com.tamsiree.rxkit.view.RxToast;
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class HomeFragment extends BaseFragment<HomeFragmentPresenter, HomeFragmentModel> implements HomeFragmentContract.View {

    /**
     * Views bound by ButterKnife from the layout that getLayoutResource returns; the ids must
     * match that layout.
     */
    @BindView(R.id.fargment_home_location)
    TextView fargmentHomeLocation;
    @BindView(R.id.fargment_home_today)
    TextView fargmentHomeToday;
    @BindView(R.id.fargment_home_today_weather)
    TextView fargmentHomeTodayWeather;
    @BindView(R.id.fargment_home_tomorrow)
    TextView fargmentHomeTomorrow;
    @BindView(R.id.fargment_home_tomorrow_weather)
    TextView fargmentHomeTomorrowWeather;
    @BindView(R.id.fragment_home_room_name)
    TextView fragmentHomeRoomName;
    @BindView(R.id.fragment_home_bluetooth)
    TextView fragmentHomeBluetooth;
    @BindView(R.id.fragment_home_power)
    TextView fragmentHomePower;
    @BindView(R.id.fragment_home_key_time)
    TextView fragmentHomeKeyTime;
    @BindView(R.id.fragment_home_tv)
    TextView fragmentHomeTv;
    @BindView(R.id.fragment_home_key)
    Button fragmentHomeKey;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.fragment_home_delay_lock)
    TextView fragmentHomeDelayLock;
    @BindView(R.id.fargment_home_swiperefreshlayout)
    SwipeRefreshLayout fragmentHomeSwipeRefreshLayout;
    /**
     * Wall-clock time in milliseconds, set each time operationLock begins an unlock attempt.
     */
    long unlockStartTime;
    /**
     * Room list from the Keys responses (getkeysSuccess and getKeysAllSharedSuccess); its first
     * entry becomes mcurrDetailEntity.
     */
    private List<Keys.DetailEntity> detail;

    private Observable<Object> rxBus;
    protected static final int REQUEST_PERMISSION_REQ_CODE = 11;
    private boolean isTag;
    /**
     * First room of the latest Keys response, used only for the labels those two callbacks set.
     */
    private Keys.DetailEntity mcurrDetailEntity;

    // 蓝牙锁相关的服务
    List<ExtendedBluetoothDevice> devices = new ArrayList<>();
    /**
     * Handler that drives the runnable loop below; onPause removes the posted callbacks.
     */
    Handler handler = new Handler();
    /**
     * True only while some entry in devices has the same name as mCurrentity's Bluetooth name; the
     * unlock button refuses to start without it.
     */
    private boolean isConn;
    /**
     * Login state read from AppConstant in each onStart; both button handlers check its
     * verification and phone-password flags.
     */
    private LoginInfo loginInfo;
    //获取定位经纬度
    private LocationService locationService;
    /**
     * Last accepted location fix; swipe refresh reuses it for the weather request instead of
     * restarting the location service.
     */
    private BDLocation mLocation;

    /**
     * Reposts itself every 200 ms from onResume until onPause removes it, so Bluetooth status is
     * recomputed about five times a second.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 刷新蓝牙连接状态
            updateUi();
            // 循环调用
            handler.postDelayed(this,200);
        }
    };
    /**
     * CUSTOM keys followed by HOUSE keys; index i here matches label i in keysString as built by
     * getkeysAllSuccess, which is how the room menu picks an entity.
     */
    private List<KeysAll.DetailEntity.Entity> entities;
    /**
     * Selected room: the first entity after each full key load, replaced by a room-menu choice; it
     * supplies the Bluetooth name for isConn, the room id for the key token and the JSON stored
     * for delay lock.
     */
    private KeysAll.DetailEntity.Entity mCurrentity;

    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter; every later mPresenter call depends on
        // this having run.
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void initView() {
        // Full key load; the result comes back through getkeysAllSuccess or getkeysAllError.
        mPresenter.getKeysAll();
        tv3.setText("示例家园");
        // Delay lock starts with the disabled icon; getkeysAllSuccess switches it on once at least
        // one key exists.
        fragmentHomeDelayLock.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_delay_lock), null,null);

        // Only a false event is acted on: it clears isConn and shows the disconnected icon at
        // once. A true event does nothing here, and the next updateUi tick sets the connected
        // state if the room's lock is in range.
        mRxManager.on("BluetoothAdapter", new Action1<Boolean>() {
            @Override
            public void call(Boolean connect) {
                if (!connect) {
                    isConn = false;
                    fragmentHomeBluetooth.setText("未连接");
                    fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_bluetooth), null, null);
                }
            }
        });
    }

    @Override
    public void onStop() {
        // Clearing the list means that after a restart isConn stays false until the lock is seen
        // again by a new scan.
        devices.clear();
        // Undoes the registration made in onStart so the listener does not stack up across
        // start/stop cycles.
        locationService.unregisterListener(mListener);
        locationService.stop();
        super.onStop();
    }
    @Override
    public void onStart() {
        super.onStart();
        // If coarse location is not granted, a dialog is shown and dismissing it opens the app's
        // settings; the rest of onStart still runs either way.
        if (PermissionChecker.checkSelfPermission(mContent, "android.permission.ACCESS_COARSE_LOCATION")!= PermissionChecker.PERMISSION_GRANTED) {
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
            MessageDialog.show(mContent, "提示", "请您开启必要的定位权限保证程序正常运行", "确定")
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            DialogPermissionUtil.startSettingIntent(mContent);
                        }
                    });
        }
        // Same pattern for GPS: when it is off, dismissing the dialog opens the system location
        // settings.
        if (!RxLocationTool.isGpsEnabled(mContent)){//判断是否开启GPS
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
            MessageDialog.show(mContent, "提示", "是否开启定位", "确定")
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                         RxLocationTool.openGpsSettings(mContent);
                        }
                    });
        }

        // The TTLock Bluetooth service is prepared here before onResume starts scanning; onRelease
        // stops it.
        TTLockClient.getDefault().prepareBTService(mContent);
        // Reread on every start so verification or password flags changed elsewhere are used by
        // the buttons.
        loginInfo = AppConstant.getmInfo();
        //获取locationservice实例
        locationService = ((MyApplication) mContent.getApplication()).locationService;

        //注册监听函数
        locationService.registerListener(mListener);
        // The option must be set before start() for the request to use it.
        LocationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
     }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning starts before the first tick is posted so devices can begin filling before
        // updateUi first reads it.
        startLockServices();
        // First tick runs 200 ms after resume; the runnable then keeps reposting itself.
        handler.postDelayed(runnable,200);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh loop and the scan together, so nothing adds to devices while the
        // fragment is paused.
        handler.removeCallbacks(runnable);
        TTLockClient.getDefault().stopScanLock();
    }
    /**
     * Asks the user to enable Bluetooth when it is off, but starts the scan in every case.
     */
    private void startLockServices() {
        // 判断蓝牙是否开启
        if (!TTLockClient.getDefault().isBLEEnabled(mContent)) {
            // 如果未开启可以提示用户开启
            TTLockClient.getDefault().requestBleEnable(mContent);
        }
        // 开始搜索蓝牙
        TTLockClient.getDefault().startScanLock(new ScanLockCallback() {
            @Override
            public void onScanLockSuccess(ExtendedBluetoothDevice device) {
                // The list is keyed by device name, and a repeated name replaces the old entry.
                // That replacement is what refreshes the timestamp that updateUi checks against
                // the 15 s limit. Without it, a lock that keeps advertising would still be pruned.
                if (devices.size() <= 0) {
                    // An empty list takes the first result directly, with no name check needed.
                    devices.add(device);
                } else {
                    boolean isNew = true;
                    // 更新所有的蓝牙锁集合
                    for (int i = 0, length = devices.size(); i < length; i++) {
                        // Match by advertised name; for example, a second result named "L1"
                        // replaces the stored "L1" entry instead of adding a duplicate.
                        if (devices.get(i).getName().equals(device.getName())) {
                            isNew = false;
                            devices.set(i, device);
                            break;
                        }
                    }
                    if (isNew) {
                        devices.add(device);
                    }
                }
            }

            @Override
            public void onFail(LockError error) {
                // Scan errors are only logged; devices is left as it is and updateUi keeps pruning
                // it.
                Log.e("xxx", error.getErrorMsg());

            }
        });
    }

    /**
     * Runs each tick: it removes stale locks, then decides isConn from what remains and sets the
     * Bluetooth label and icon.
     */
    private void updateUi() {
        // 实时过滤超过15s没更新广播的蓝牙锁
        Iterator<ExtendedBluetoothDevice> iterator = devices.iterator();
        while (iterator.hasNext()) {
            ExtendedBluetoothDevice extendedBluetoothDevice = iterator.next();
            // getDate is compared with the current time in milliseconds; for example, a device
            // last seen at 10 000 is dropped at 26 000 (16 000 > 15 000), while exactly 15 000 ms
            // old is kept.
            if ((System.currentTimeMillis() - extendedBluetoothDevice.getDate()) > 1000 * 15) {
                // Removal goes through the iterator because removing from the list while iterating
                // it would throw.
                iterator.remove();
            }
        }
        // Reset each tick, so a value set by the BluetoothAdapter event lasts only until the next
        // recomputation.
        isConn = false;
        for (ExtendedBluetoothDevice device : devices) {
            // With no room selected (mCurrentity null) nothing can match, so the label stays
            // disconnected.
            if (mCurrentity!= null && mCurrentity.getBlueName().equals(device.getName())) {
                isConn = true;
                break;
            }
        }

        if (isConn){
            fragmentHomeBluetooth.setText("已连接");
            fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.bluetooth), null, null);
        }else {
            fragmentHomeBluetooth.setText("未连接");
            fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_bluetooth), null, null);

        }

    }

    @Override
    protected void initData() {

        // Swipe refresh reloads keys; if no location fix has been accepted yet it restarts the
        // location service, otherwise it asks for the weather from the saved fix.
        fragmentHomeSwipeRefreshLayout.setOnRefreshListener(() -> {
            mPresenter.getKeysAll();
            if (mLocation == null) {
                locationService.start();
            }else {
                mPresenter.getWeather(mLocation.getCity(),  mLocation.getDistrict(),String.valueOf(mLocation.getLongitude()),String.valueOf(mLocation.getLatitude()));
            }
        });

        fragmentHomeRoomName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // entities is null until the first full key load succeeds, so the menu cannot open
                // before that.
                if (entities == null) return;
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                BottomMenu.build(mContent )
                        .setTitle("请选择房屋")
                        .setMenuTextList(keysString)
                        .setItemLayout(R.layout.item_bottom_menu_miui_1)
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                              // The choice becomes the current room, which changes the lock that
                              // updateUi matches against on the next tick.
                              mCurrentity = entities.get(index);
                              fragmentHomeRoomName.setText(text);
                                if (!TextUtils.isEmpty(mCurrentity.getKeyType())) {
                                    fragmentHomeKeyTime.setVisibility(View.VISIBLE);
                                    // Key type "LONG" shows a permanent expiry; any other
                                    // non-empty type shows the start and end times, and an empty
                                    // type hides the row.
                                    if (mCurrentity.getKeyType().equals("LONG")) {
                                        fragmentHomeKeyTime.setText("到期时间：永久");
                                    } else {
                                        fragmentHomeKeyTime.setText("有效期："+mCurrentity.getStartTime() + "-" + mCurrentity.getEndTime());
                                    }
                                } else {
                                    fragmentHomeKeyTime.setVisibility(View.GONE);
                                }
                                // The selection is saved as JSON under the same "delay_Romm" key
                                // that the delay-lock button writes.
                                SPUtils.setSharedStringData(getContext(), "delay_Romm", JSON.toJSONString(mCurrentity));

                            }
                        }).show();


            }
        });
        fragmentHomeKey.setOnClickListener(new OnNoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in a fixed order: real-name verification, phone service password, at
                // least one room, lock in range, Bluetooth on. The first one that fails shows a
                // warning and stops.
                if (loginInfo.getIsReal()==0){
                    RxToast.warning("请进行实名认证!");
                    return;
                }
                if (loginInfo.getSetPhonePwd()!=1){
                    RxToast.warning("请进行电话服务密码设置!");
                    return;
                }
                if (entities == null || entities.size()<=0) {
                    RxToast.warning("请添加房屋");
                    return;
                }
                if (!isConn) {
                    RxToast.warning("蓝牙未连接");
                    return;
                }

                if (!TTLockClient.getDefault().isBLEEnabled(mContent)) {
                    // 如果未开启可以提示用户开启
                    TTLockClient.getDefault().requestBleEnable(mContent);
                    return;
                }
                // Face capture is opened for a result; onActivityResult picks it up with the
                // FACE_IMAGE_RESULT request code.
                startActivityForResult(FaceDetectExpActivity.class, AppConstant.FACE_IMAGE_RESULT);
            }
        });



        fragmentHomeDelayLock.setOnClickListener(new OnNoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                // Same first three checks as the unlock button; no Bluetooth check, because this
                // path only opens another screen.
                if (loginInfo.getIsReal()==0){
                    RxToast.warning("请进行实名认证!");
                    return;
                }
                if (loginInfo.getSetPhonePwd()!=1){
                    RxToast.warning("请进行电话服务密码设置!");
                    return;
                }

                if (entities == null || entities.size()<=0) {
                    RxToast.warning("请添加房屋");
                    return;
                }
                // The current room is written as JSON before DelayLockActivity starts.
                SPUtils.setSharedStringData(mContent, "delay_Romm", JSON.toJSONString(mCurrentity));
                startActivity(DelayLockActivity.class);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful face capture result is handled; other request codes and a cancelled
        // capture are ignored.
        if (requestCode == AppConstant.FACE_IMAGE_RESULT && resultCode == mContent.RESULT_OK) {

            // The captured image comes back as a string extra named "iamgedata"; an empty or
            // missing value shows an error toast instead of a token request.
            String imagedata = data.getExtras().getString("iamgedata");
            if (!TextUtils.isEmpty(imagedata)) {
                // Sends the current room id with the image; a match comes back through
                // getKeyTokenSuccess.
                mPresenter.getKeyToken(mCurrentity.getRoomId(), imagedata);
            } else {
                RxToast.error("图片采集失败！");
            }
        }

    }
    /**
     * Room labels for the bottom menu; each key-list success callback clears and rebuilds it.
     */
    List<String> keysString =new ArrayList<>();
    @Override
    public void getkeysSuccess(Keys keysEntity) {
        // Every result callback stops the refresh spinner, so a swipe refresh always ends here or
        // in an error callback.
        if (fragmentHomeSwipeRefreshLayout.isRefreshing()) {
            fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        }
        fragmentHomeKeyTime.setVisibility(View.GONE);
         keysString.clear();
        detail = keysEntity.getDetail();
        if (detail!=null && detail.size()>0){
            // Before the loop, the first room is taken as the one shown in the room-name label.
            mcurrDetailEntity = detail.get(0);
            for (int i = 0; i<detail.size();i++){
                Keys.DetailEntity mDetailEntity =  detail.get(i);
                if (TextUtils.isEmpty(mDetailEntity.getUnitName())) {
                    keysString.add(mDetailEntity.getParkName()+mDetailEntity.getBuildingName()+"-"+mDetailEntity.getNumber());
                }else {
                    keysString.add(mDetailEntity.getParkName()+mDetailEntity.getBuildingName()+"-"+mDetailEntity.getUnitName()+"-"+mDetailEntity.getNumber());
                }
            }
            fragmentHomeRoomName.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mcurrDetailEntity.getUnitName())) {
                fragmentHomeRoomName.setText(mcurrDetailEntity.getParkName()+mcurrDetailEntity.getBuildingName()+"-"+mcurrDetailEntity.getNumber());
            }else {
                fragmentHomeRoomName.setText(mcurrDetailEntity.getParkName()+mcurrDetailEntity.getBuildingName()+"-"+mcurrDetailEntity.getUnitName()+"-"+mcurrDetailEntity.getNumber());
            }

            // With keys present, the Bluetooth label gets the active color and icon, and battery
            // stays "not obtained" until an unlock reports it.
            fragmentHomeBluetooth.setTextColor(mContent.getResources().getColor(R.color.color_ff298eff));
            fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.bluetooth), null, null);
            fragmentHomeTv.setText("点击立即开锁");
            fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_power), null, null);
            fragmentHomePower.setText("未获取");
        }else {
            fragmentHomeRoomName.setVisibility(View.GONE);
            fragmentHomeBluetooth.setTextColor(mContent.getResources().getColor(R.color.login_edit_bg));
            fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_bluetooth), null, null);
            fragmentHomeTv.setText("您现在还没有钥匙");
            fragmentHomePower.setText("未获取");
            fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_power), null, null);
        }

    }

    @Override
    public void getkeysError(String message) {
        if (fragmentHomeSwipeRefreshLayout.isRefreshing()) {
            fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        }
        RxToast.error(message);
        fragmentHomeKey.setBackground(mContent.getDrawable(R.mipmap.lock_no_bg));
        fragmentHomeRoomName.setVisibility(View.GONE);
        fragmentHomeKeyTime.setVisibility(View.GONE);
        fragmentHomeBluetooth.setTextColor(mContent.getResources().getColor(R.color.login_edit_bg));
        fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_bluetooth), null, null);
        fragmentHomeTv.setText("您现在还没有钥匙");
        fragmentHomePower.setText("未获取");
        fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_power), null, null);
    }

    @Override
    public void getkeysAllSuccess(KeysAll keysAllEntity) {
        if (fragmentHomeSwipeRefreshLayout.isRefreshing()) {
            fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        }
        fragmentHomeKeyTime.setVisibility(View.GONE);
        keysString.clear();
        KeysAll.DetailEntity keysDetailEntity = keysAllEntity.getDetail();
        List<KeysAll.DetailEntity.Entity> mcustom= keysDetailEntity.getCUSTOM();
        List<KeysAll.DetailEntity.Entity> mhouse = keysDetailEntity.getHOUSE();
        // A new list each load, so the menu's indexes always refer to the latest response.
        entities = new ArrayList<>();
        entities.addAll(mcustom);
        entities.addAll(mhouse);
        if (entities!=null && entities.size()>0){
             // Each reload resets the selection to the first room, replacing any earlier menu
             // choice.
             mCurrentity = entities.get(0);
            for (int i = 0; i<entities.size();i++){
                KeysAll.DetailEntity.Entity mDetailEntity =  entities.get(i);
                if (TextUtils.isEmpty(mDetailEntity.getUnitName())) {
                    keysString.add(mDetailEntity.getParkName()+mDetailEntity.getBuildingName()+"-"+mDetailEntity.getNumber());
                }else {
                    keysString.add(mDetailEntity.getParkName()+mDetailEntity.getBuildingName()+"-"+mDetailEntity.getUnitName()+"-"+mDetailEntity.getNumber());
                }
            }
            fragmentHomeRoomName.setVisibility(View.VISIBLE);
            // The lock button background and the delay-lock icon switch to their enabled images
            // only in this branch.
            fragmentHomeKey.setBackground(mContent.getDrawable(R.mipmap.lock_bg));

            if (!TextUtils.isEmpty(mCurrentity.getKeyType())) {
                fragmentHomeKeyTime.setVisibility(View.VISIBLE);
                if (mCurrentity.getKeyType().equals("LONG")) {
                    fragmentHomeKeyTime.setText("到期时间：永久");
                } else {
                    fragmentHomeKeyTime.setText("有效期："+mCurrentity.getStartTime() + "-" + mCurrentity.getEndTime());
                }
            } else {
                fragmentHomeKeyTime.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(mCurrentity.getUnitName())) {
                fragmentHomeRoomName.setText(mCurrentity.getParkName()+mCurrentity.getBuildingName()+"-"+mCurrentity.getNumber());
            }else {
                fragmentHomeRoomName.setText(mCurrentity.getParkName()+mCurrentity.getBuildingName()+"-"+mCurrentity.getUnitName()+"-"+mCurrentity.getNumber());
            }

            fragmentHomeBluetooth.setTextColor(mContent.getResources().getColor(R.color.color_ff298eff));
            fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.bluetooth), null, null);
            fragmentHomeTv.setText("点击立即开锁");
            fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_power), null, null);
            fragmentHomePower.setText("未获取");
            fragmentHomeDelayLock.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.delay_lock), null, null);

        }else {
            // No keys at all: everything goes to the disabled look and the key-time text is
            // emptied.
            fragmentHomeKey.setBackground(mContent.getDrawable(R.mipmap.lock_no_bg));
            fragmentHomeRoomName.setVisibility(View.GONE);
            fragmentHomeKeyTime.setVisibility(View.GONE);
            fragmentHomeBluetooth.setTextColor(mContent.getResources().getColor(R.color.login_edit_bg));
            fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_bluetooth), null, null);
            fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_power), null, null);
            fragmentHomeDelayLock.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_delay_lock), null, null);
            fragmentHomeTv.setText("您现在还没有钥匙");
            fragmentHomePower.setText("未获取");
            fragmentHomeKeyTime.setText("");
        }

    }

    @Override
    public void getkeysAllError(String message) {
        if (fragmentHomeSwipeRefreshLayout.isRefreshing()) {
            fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        }
        RxToast.error(message);
        fragmentHomeKey.setBackground(mContent.getDrawable(R.mipmap.lock_no_bg));
        fragmentHomeRoomName.setVisibility(View.GONE);
        fragmentHomeKeyTime.setVisibility(View.GONE);
        fragmentHomeBluetooth.setTextColor(mContent.getResources().getColor(R.color.login_edit_bg));
        fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_bluetooth), null, null);
        fragmentHomeTv.setText("您现在还没有钥匙");
        fragmentHomePower.setText("未获取");
        fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_power), null, null);
        fragmentHomeDelayLock.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_delay_lock), null, null);
    }

    @Override
    public void getKeysAllSharedSuccess(Keys keysAllEntity) {
        if (fragmentHomeSwipeRefreshLayout.isRefreshing()) {
            fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        }
        keysString.clear();
        detail = keysAllEntity.getDetail();
        if (detail!=null && detail.size()>0){
            mcurrDetailEntity = detail.get(0);
            for (int i = 0; i<detail.size();i++){
                Keys.DetailEntity mDetailEntity =  detail.get(i);
                keysString.add(mDetailEntity.getParkName()+mDetailEntity.getBuildingName()+"-"+mDetailEntity.getUnitName()+"-"+mDetailEntity.getNumber());
            }
            fragmentHomeRoomName.setVisibility(View.VISIBLE);
            fragmentHomeKeyTime.setVisibility(View.VISIBLE);
            fragmentHomeKey.setBackground(mContent.getDrawable(R.mipmap.lock_bg));
            if (TextUtils.isEmpty(mcurrDetailEntity.getUnitName())) {
                fragmentHomeRoomName.setText(mcurrDetailEntity.getParkName()+mcurrDetailEntity.getBuildingName()+"-"+mcurrDetailEntity.getNumber());
            }else {
                fragmentHomeRoomName.setText(mcurrDetailEntity.getParkName()+mcurrDetailEntity.getBuildingName()+"-"+mcurrDetailEntity.getUnitName()+"-"+mcurrDetailEntity.getNumber());
            }
            fragmentHomeBluetooth.setTextColor(mContent.getResources().getColor(R.color.color_ff298eff));
            fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.bluetooth), null, null);
            fragmentHomeDelayLock.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.delay_lock), null, null);
            fragmentHomeTv.setText("点击立即开锁");
            // This path shows only the end time for a non-"LONG" key, where getkeysAllSuccess
            // shows start and end.
            if (mcurrDetailEntity.getKeyType().equals("LONG")){
                fragmentHomeKeyTime.setText("到期时间：永久");
            }else {
                fragmentHomeKeyTime.setText("到期时间："+mcurrDetailEntity.getEndTime());
            }
        }else {
            fragmentHomeKey.setBackground(mContent.getDrawable(R.mipmap.lock_no_bg));
            fragmentHomeRoomName.setVisibility(View.GONE);
            fragmentHomeKeyTime.setVisibility(View.GONE);
            fragmentHomeBluetooth.setTextColor(mContent.getResources().getColor(R.color.login_edit_bg));
            fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_bluetooth), null, null);
            fragmentHomeDelayLock.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_delay_lock), null, null);
            fragmentHomeTv.setText("您现在还没有钥匙");
            fragmentHomeKeyTime.setText("");
        }
        // Battery is reset to "not obtained" in both branches.
        fragmentHomePower.setText("未获取");
        fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_power), null, null);

    }

    @Override
    public void getKeysAllSharedError(String message) {
        if (fragmentHomeSwipeRefreshLayout.isRefreshing()) {
            fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        }
        RxToast.error(message);
        fragmentHomeKey.setBackground(mContent.getDrawable(R.mipmap.lock_no_bg));
        fragmentHomeRoomName.setVisibility(View.GONE);
        fragmentHomeBluetooth.setTextColor(mContent.getResources().getColor(R.color.login_edit_bg));
        fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_bluetooth), null, null);
        fragmentHomeDelayLock.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_delay_lock), null, null);
        fragmentHomeTv.setText("您现在还没有钥匙");
        fragmentHomePower.setText("未获取");
        fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_power), null, null);
    }

    @Override
    public void getKeyTokenSuccess(KeyToken keyToken) {
        LogUtils.logd("人脸对比成功");
        operationLock(mContent, keyToken.getDetail());
    }

    /**
     * Shows a wait dialog and sends the unlock command; context is cast to AppCompatActivity for
     * the dialog, so it must be one.
     */
    public void operationLock(Context context, KeyToken.DetailEntity keyTokenDetail) {
         unlockStartTime = System.currentTimeMillis();
        WaitDialog.show((AppCompatActivity) context, "开锁中...")
                .setOnBackClickListener(new OnBackClickListener() {
                    @Override
                    public boolean onBackClick() {
                        WaitDialog.dismiss();
                        return false;
                    }
                });
        // 3：开锁
        TTLockClient.getDefault().controlLock(3,keyTokenDetail.getLockData(), keyTokenDetail.getBlueMac(), new ControlLockCallback() {
            @Override
            public void onControlLockSuccess(int lockAction, int battery, int uniqueId) {
                Toast.makeText(MyApplication.getAppContext(), "开锁成功!", Toast.LENGTH_LONG).show();
                WaitDialog.dismiss();
                // Records the outcome as "SUC" through TTLockUtil with this presenter; an upload
                // that succeeds lands in sendLockHistorySuccess.
                TTLockUtil.getRecords(keyTokenDetail, mPresenter, "SUC");
                // Battery is shown as a percentage, e.g. 85 becomes "85%".
                fragmentHomePower.setText(battery+"%");
                fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.power), null, null);
            }

            @Override
            public void onFail(LockError error) {
                WaitDialog.dismiss();
                Toast.makeText(MyApplication.getAppContext(), "开锁失败!" + error.getDescription(), Toast.LENGTH_LONG).show();
                // Failure is recorded as "FAIL", and the battery label returns to the not-obtained
                // state.
                TTLockUtil.getRecords(keyTokenDetail, mPresenter, "FAIL");
                fragmentHomePower.setText("未获得");
                fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, mContent.getDrawable(R.mipmap.no_power), null, null);
            }
        });
    }

    @Override
    public void sendLockHistorySuccess(Msg msg) {
        LogUtils.logd("日志上传成功!");
    }

    @Override
    public void getWeatherSuccess(Weather weather) {

        if (weather.getDetail().size()>0) {
            Weather.DetailEntity detail = weather.getDetail().get(0);
            fargmentHomeToday.setText("今天 " + detail.getTempMin() + "℃ ~ " + detail.getTempMax()+"℃");
            int todayIconId = mContent.getResources().getIdentifier("m" + detail.getIconDay(), "drawable", mContent.getPackageName());
            fargmentHomeTodayWeather.setCompoundDrawablesWithIntrinsicBounds(mContent.getDrawable(todayIconId), null, null, null);
            fargmentHomeTodayWeather.setText(detail.getTextDay());

            // Tomorrow is filled only when the response has at least two entries.
            if (weather.getDetail().size()>1) {
                Weather.DetailEntity detailEntity = weather.getDetail().get(1);
                int tomorrowIconId = mContent.getResources().getIdentifier("m"+detailEntity.getIconDay(),"drawable", mContent.getPackageName());
                fargmentHomeTomorrowWeather.setCompoundDrawablesWithIntrinsicBounds( mContent.getDrawable(tomorrowIconId), null, null, null);
                fargmentHomeTomorrow.setText("明天 " + detailEntity.getTempMin() + "℃ ~ " + detailEntity.getTempMax()+"℃");
                fargmentHomeTomorrowWeather.setText(detailEntity.getTextDay());
            }

        }

    }
    /**
     * Location listener shared by onStart, onStop and swipe refresh. isWeather belongs to this one
     * instance, so only the first accepted fix requests weather, and later fixes only update the
     * place label.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        boolean isWeather;

        @Override

        public void onReceiveLocation(BDLocation location){
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的结果

            if (location != null && (location.getLocType() != BDLocation.TypeServerError) && !TextUtils.isEmpty(location.getCity())) {
                // Kept so swipe refresh can request weather without a new fix.
                mLocation = location;

                String city= location.getCity();    //获取城市
                String district= location.getDistrict();    //获取区县
                double longitude= location.getLongitude();
                double latitude= location.getLatitude();
                // The label joins city and district without a separator.
                fargmentHomeLocation.setText(city + district);
                if (!isWeather) {
                    isWeather = true;
                    mPresenter.getWeather(city,  district,String.valueOf(longitude),String.valueOf(latitude));

                }

                // After one good fix, listening stops; a rejected fix leaves the service running
                // so it can try again.
                locationService.unregisterListener(mListener); //注销掉监听
                locationService.stop(); //停止定位服务
            }else {
                // The failure label is shown, but the service keeps running for another fix.
                fargmentHomeLocation.setText("定位失败");
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i){
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            //以下只列举部分失败建议和诊断信息
            StringBuffer sb = new StringBuffer(256);
            sb.append("诊断结果: ");
            if (locType == BDLocation.TypeNetWorkLocation) {  // 161： 网络定位结果

                if (diagnosticType == 1) {
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 2) {
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeOffLineLocationFail) {  // 67： 网络异常

                if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeCriteriaException) { // 62： 无法获取有效定位依据

                if (diagnosticType == 4) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 5) {
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append(diagnosticMessage);
                } else if (diagnosticType == 6) {
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 7) {
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 9) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeServerError) { // 167： 定位失败

                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }
            }
            //重新启动定位
            locationService.stop();
            locationService.start();
            Log.e("weather",sb.toString());
        }
    };

    @Override
    public void showErrorTip(String msg) {
        if (fragmentHomeSwipeRefreshLayout.isRefreshing())fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        RxToast.error(msg);
    }

    /**
     * No loading indicator here; the swipe spinner is handled by the result callbacks.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void exitAPP() {
        SPUtils.clear(mContent.getApplicationContext());
        SPUtils.setSharedBooleanData(mContent.getApplicationContext(),"treaty",true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        mContent.finish();
    }

    @Override
    protected void onRelease() {
        TTLockClient.getDefault().stopBTService();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fargment_home;
    }
}
