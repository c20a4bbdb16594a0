/*
 * Drives a home screen that loads the user's room keys, shows the selected room and its key
 * expiry, and tracks whether that room's Bluetooth lock is nearby. It also shows local weather.
 * onStart checks location permission and GPS, prepares the lock SDK's Bluetooth service and starts
 * a location fix; the first good fix requests weather. onResume starts a lock scan plus a 200 ms
 * loop that drops stale scan results and recomputes isConn. The key button runs account and range
 * checks and then opens face capture; the captured image is sent through the presenter to request
 * a key token, whose lock data and MAC feed operationLock. The room labels, room list and current
 * room are mirrored into shared preferences as JSON under "rooms_name", "rooms" and "currRomm".
 */
package com.alratix.locklandlord.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.alratix.locklandlord.R;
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

/**
 * mPresenter and mModel are not declared here, so they come from BaseFragment, and the
 * HomeFragmentContract.View methods below are the callbacks the presenter uses to hand results
 * back.
 */
public class HomeFragment extends BaseFragment<HomeFragmentPresenter, HomeFragmentModel> implements HomeFragmentContract.View {
    protected static final int REQUEST_PERMISSION_REQ_CODE = 11;

    @BindView(R.id.fragment_home_room_name)
    TextView fragmentHomeRoomName;
    @BindView(R.id.fragment_home_key_time)
    TextView fragmentHomeKeyTime;
    @BindView(R.id.fragment_home_tv)
    TextView fragmentHomeTv;
    @BindView(R.id.fragment_home_key)
    Button fragmentHomeKey;

    @BindView(R.id.fargment_home_location)
    TextView fargmentHomeLocation;
    @BindView(R.id.fragment_home_bluetooth)
    TextView fragmentHomeBluetooth;
    @BindView(R.id.fargment_home_today)
    TextView fargmentHomeToday;
    @BindView(R.id.fargment_home_today_weather)
    TextView fargmentHomeTodayWeather;
    @BindView(R.id.fargment_home_tomorrow)
    TextView fargmentHomeTomorrow;
    @BindView(R.id.fargment_home_tomorrow_weather)
    TextView fargmentHomeTomorrowWeather;
    @BindView(R.id.fargment_home_swiperefreshlayout)
    SwipeRefreshLayout fragmentHomeSwipeRefreshLayout;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.fragment_home_power)
    TextView fragmentHomePower;


    /**
     * Rooms from the last successful key response, or null before the first one; keysString holds
     * one label per entry in the same order, which is what lets a menu index select a room.
     */
    private List<Keys.DetailEntity> detail;
    private LocationService locationService;
    private LoginInfo loginInfo;
    /**
     * Currently selected room; null until a non-empty key list arrives, and used by updateUi for
     * the Bluetooth-name match and by onActivityResult for the room id.
     */
    private Keys.DetailEntity mcurrDetailEntity;
    // 蓝牙门锁设备
    List<ExtendedBluetoothDevice> devices = new ArrayList<>();

    Handler handler = new Handler();
    // 刷新列表
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateUi();
            // Reposting itself makes this a loop that runs every 200 ms until onPause removes it
            // with removeCallbacks.
            handler.postDelayed(this, 200);
        }
    };
    // 当前蓝牙是否连接
    private boolean isConn;

    private Observable<Object> rxBus;
    private boolean isTag;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Stored room data is wiped before fetching because the success handlers write these keys
        // only when the list is non-empty, so an empty or failed fetch would otherwise leave older
        // rooms in storage.
        SPUtils.remove(mContent,"rooms_name");
        SPUtils.remove(mContent,"rooms");
        SPUtils.remove(mContent,"currRomm");

        // Same fetch that pull-to-refresh triggers in initData.
        mPresenter.getKeysAllShared();
        tv3.setText("示例家园");
        //监听蓝牙状态
        mRxManager.on("BluetoothAdapter", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Only a "Bluetooth off" event changes the label; "connected" is set solely by
                // updateUi from fresh scan results, which overwrites this text on its next 200 ms
                // tick anyway.
                if (!aBoolean){
                    fragmentHomeBluetooth.setText("未连接");
                }
            }
        });
    }

    @Override
    public void onStop() {

        // Clearing the scan list means a lock seen before the fragment stopped is not counted as
        // in range when it comes back; onStart registers the listener and starts the service
        // again.
        devices.clear();
        // locationService is assigned in onStart, which always runs before onStop, so it is
        // non-null here even if the listener already unregistered itself after a good fix.
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 判断是否有权限
        int access_coarse_location = PermissionChecker.checkSelfPermission(mContent, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Dismissing the dialog in any way opens the app settings screen, but nothing waits for
        // it: the code below still prepares Bluetooth and starts location.
        if (access_coarse_location != PackageManager.PERMISSION_GRANTED) {
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
            MessageDialog.show(mContent, "提示", "请您开启必要的定位权限保证程序正常运行", "确定").setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    DialogPermissionUtil.startSettingIntent(mContent);
                }
            });
        }

        // Same pattern for the GPS switch: the dialog only leads to the system location settings
        // and does not block the rest of onStart.
        if (!RxLocationTool.isGpsEnabled(mContent)) {
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
            MessageDialog.show(mContent, "提示", "是否开启定位", "确定").setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    RxLocationTool.openGpsSettings(mContent);
                }
            });
        }

        //使用SDK功能，在使用前需先调用此接口进行预处理
        TTLockClient.getDefault().prepareBTService(mContent);
        // Read on every start, so the real-name and phone-password checks on the key button use
        // whatever login info AppConstant holds at that moment.
        loginInfo = AppConstant.getmInfo();
        // The location service belongs to the application object, so this fragment only adds and
        // removes its own listener.
        locationService = ((MyApplication) mContent.getApplication()).locationService;
        // 注册监听
        locationService.registerListener(mListener);
        // Options are reset to the service defaults before every start.
        LocationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning runs only between onResume and onPause, because onPause stops it.
        startLockServices();
        // The first updateUi tick happens 200 ms after resume, not immediately.
        handler.postDelayed(runnable, 200);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both the refresh loop and the scan; the devices list itself is cleared only in
        // onStop.
        handler.removeCallbacks(runnable);
        TTLockClient.getDefault().stopScanLock();
    }

    /**
     * Asks for Bluetooth if it is off and then starts a scan whose results accumulate in devices;
     * entries are aged out by updateUi, not here.
     */
    private void startLockServices() {

        // requestBleEnable only asks the user; the scan below starts whether or not Bluetooth is
        // on yet.
        if (!TTLockClient.getDefault().isBLEEnabled(mContent)) {
            //打开app蓝牙，该功能必须使用
            TTLockClient.getDefault().requestBleEnable(mContent);
        }

        // 扫描蓝牙设备
        TTLockClient.getDefault().startScanLock(new ScanLockCallback() {
            @Override
            public void onScanLockSuccess(ExtendedBluetoothDevice device) {

                // Devices are de-duplicated by name. A repeat report replaces the stored entry so
                // its getDate() is refreshed, which keeps it from expiring in updateUi.
                Log.e("xxx_0", device.getName());
                // Empty-list shortcut: the first reported device is stored without the name
                // search.
                if (devices.size() <= 0) {
                    devices.add(device);
                    return;
                }

                boolean isSame = false;
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i).getName().equals(device.getName())) {
                        isSame = true;
                        devices.set(i, device);
                        break;
                    }
                }

                if (!isSame) {
                    devices.add(device);
                }
            }

            @Override
            public void onFail(LockError error) {
                //扫描错误信息会返回到该方法中
                Log.e("xxx", error.getErrorMsg());
            }
        });
    }

    /**
     * Runs every 200 ms. It first removes devices not reported in the last 15 seconds, then sets
     * isConn if any remaining device's name equals the current room's Bluetooth name, and writes
     * the matching label.
     */
    private void updateUi() {

        for (Iterator<ExtendedBluetoothDevice> iterator = devices.iterator(); iterator.hasNext(); ) {

            ExtendedBluetoothDevice value = iterator.next();
            // Uses the timestamp of the last report, which the scan callback refreshes. Example: a
            // device stamped at 100000 ms is kept at 115000 ms (difference 15000) and removed at
            // 115001 ms (difference 15001).
            if (System.currentTimeMillis() - value.getDate() > 15 * 1000) {
                // Removing through the iterator is required; removing from the list inside this
                // loop would throw ConcurrentModificationException.
                iterator.remove();
            }
        }

        // Recomputed from scratch on every tick, so isConn is false whenever no room is selected
        // or the room's lock has aged out.
        isConn = false;
        for (ExtendedBluetoothDevice device : devices) {
            if (null != mcurrDetailEntity && mcurrDetailEntity.getBlueName().equals(device.getName())) {
                isConn = true;
                break;
            }
        }

        if (isConn) {
            fragmentHomeBluetooth.setText("已连接");
        } else {
            fragmentHomeBluetooth.setText("未连接");
        }
    }


    @Override
    protected void initData() {

        fragmentHomeSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getKeysAllShared();
                // mLocation stays null until the listener accepts a fix, so before that a refresh
                // reloads keys only and weather is left as it was.
                if (mLocation != null) {
                    mPresenter.getWeather(mLocation.getCity(), mLocation.getDistrict(), String.valueOf(mLocation.getLongitude()), String.valueOf(mLocation.getLatitude()));
                }
            }
        });

        fragmentHomeRoomName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Before the first key response there is nothing to choose from, so the menu is
                // not shown.
                if (detail == null){
                    return;
                }
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                BottomMenu.build(mContent)
                        .setTitle("请选择房屋")
                        .setMenuTextList(keysString)
                        .setItemLayout(R.layout.item_bottom_menu_miui_1)
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String item, int index) {
                                // The menu index lines up with detail because keysString is
                                // rebuilt from detail in the same order in both key success
                                // handlers.
                                mcurrDetailEntity = detail.get(index);
                                fragmentHomeRoomName.setText(item);
                                // Only a key type of exactly "LONG" shows as permanent; any other
                                // type shows getEndTime() as returned.
                                if (mcurrDetailEntity.getKeyType().equals("LONG")) {
                                    fragmentHomeKeyTime.setText("到期时间：" + "永久");
                                } else {
                                    fragmentHomeKeyTime.setText("到期时间：" + mcurrDetailEntity.getEndTime());
                                }

                                //保存当前点击的
                                SPUtils.setSharedStringData(mContent,"currRomm", JSON.toJSONString(mcurrDetailEntity));
                            }
                        })
                        .show();
            }
        });

        fragmentHomeKey.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This first Bluetooth request does not return, so the account checks below still
                // run; the second request, inside the room branch, does return.
                if (!TTLockClient.getDefault().isBLEEnabled(mContent)) {
                    TTLockClient.getDefault().requestBleEnable(mContent);
                }

                // Checks run in a fixed order: real-name status (0 blocks), phone password
                // (anything but 1 blocks), at least one room, lock in range, Bluetooth on. Only
                // then does face capture open.
                if (loginInfo.getIsReal() == 0) {
                    RxToast.warning("请进行实名认证!");
                    return;
                }
                if (loginInfo.getSetPhonePwd() != 1) {
                    RxToast.warning("请进行电话服务密码设置!");
                    return;
                }

                if (detail != null && detail.size() > 0) {
                    // isConn comes from the last updateUi tick, so it can be up to one 200 ms
                    // interval old.
                    if (!isConn) {
                        RxToast.warning("蓝牙未连接");
                        return;
                    }
                    //蓝牙未打开则提醒用户打开
                    if (!TTLockClient.getDefault().isBLEEnabled(mContent)) {
                        TTLockClient.getDefault().requestBleEnable(mContent);
                        return;
                    }
                    // The captured result comes back to onActivityResult under
                    // AppConstant.FACE_IMAGE_RESULT.
                    startActivityForResult(FaceDetectExpActivity.class, AppConstant.FACE_IMAGE_RESULT);
                } else {
                    RxToast.warning("请添加房屋");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK is the static Activity constant, read here through the instance.
        if (requestCode == AppConstant.FACE_IMAGE_RESULT && resultCode == mContent.RESULT_OK) {
            // The extra key has to match, character for character, the key the face capture screen
            // writes.
            String image = data.getExtras().getString("iamgedata");
            if (!TextUtils.isEmpty(image)) {
                // Requests a token for the room selected at this moment; the reply arrives in
                // getKeyTokenSuccess.
                mPresenter.getKeyToken(mcurrDetailEntity.getRoomId(), image);
            } else {
                RxToast.error("图片采集失败！");
            }
        }
    }

    @Override
    public void getkeysSuccess(Keys keys) {

        if (fragmentHomeSwipeRefreshLayout.isRefreshing()) {
            fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        }
        fragmentHomeKeyTime.setVisibility(View.GONE);
        // keysString is shared with the room menu, so it is cleared before refilling to keep it
        // the same length and order as the new detail.
        keysString.clear();
        detail = keys.getDetail();

        if (detail != null && detail.size() > 0) {
            //取第0条默认展示
            mcurrDetailEntity = detail.get(0);
            for (int i = 0; i < detail.size(); i++) {
                Keys.DetailEntity item = detail.get(i);
                if (TextUtils.isEmpty(item.getUnitName())) {
                    keysString.add(item.getParkName() + item.getBuildingName() + "-" + item.getNumber());
                } else {
                    keysString.add(item.getParkName() + item.getBuildingName() + "-" + item.getUnitName() + "-" + item.getNumber());
                }
            }

            SPUtils.setSharedStringData(mContent,"rooms_name", JSON.toJSONString(keysString));
            SPUtils.setSharedStringData(mContent,"rooms", JSON.toJSONString(detail));
            SPUtils.setSharedStringData(mContent,"currRomm", JSON.toJSONString(mcurrDetailEntity));

            fragmentHomeRoomName.setVisibility(View.VISIBLE);
            fragmentHomeKey.setBackground(mContent.getDrawable(R.mipmap.lock_bg));

            if (TextUtils.isEmpty(mcurrDetailEntity.getUnitName())) {
                fragmentHomeRoomName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getNumber());
            } else {
                fragmentHomeRoomName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getUnitName() + "-" + mcurrDetailEntity.getNumber());
            }
            fragmentHomeBluetooth.setTextColor(mContent.getResources().getColor(R.color.color_ff298eff));
            fragmentHomeTv.setText("点击开锁进入人脸识别验证");

            // Battery level is unknown until a lock operation reports it, so each key reload
            // resets the label.
            fragmentHomePower.setText("未获取");
        } else {
            fragmentHomeKey.setBackground(mContent.getDrawable(R.mipmap.lock_no_bg));
            fragmentHomeRoomName.setVisibility(View.GONE);
            fragmentHomeBluetooth.setTextColor(mContent.getResources().getColor(R.color.login_edit_bg));
            fragmentHomeTv.setText("您现在还没有钥匙");

            fragmentHomePower.setText("未获取");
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
        fragmentHomeTv.setText("您现在还没有钥匙");

        fragmentHomePower.setText("未获取");
    }

    /**
     * Room labels in the same order as detail; index i is the text for detail.get(i) and is what
     * the bottom menu shows.
     */
    List<String> keysString = new ArrayList<>();

    @Override
    public void getKeysAllSharedSuccess(Keys keys) {

        if (fragmentHomeSwipeRefreshLayout.isRefreshing()) {
            fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        }
        keysString.clear();
        detail = keys.getDetail();

        if (detail != null && detail.size() > 0) {
            //取第0条默认展示
            mcurrDetailEntity = detail.get(0);
            for (int i = 0; i < detail.size(); i++) {
                Keys.DetailEntity item = detail.get(i);
                // Menu labels here always put the unit between dashes, so an empty unit gives
                // "ParkB3--101" in the menu while the title set below drops it and reads
                // "ParkB3-101".
                keysString.add(item.getParkName() + item.getBuildingName() + "-" + item.getUnitName() + "-" + item.getNumber());
            }

            SPUtils.setSharedStringData(mContent,"rooms_name", JSON.toJSONString(keysString));
            SPUtils.setSharedStringData(mContent,"rooms", JSON.toJSONString(detail));
            SPUtils.setSharedStringData(mContent,"currRomm", JSON.toJSONString(mcurrDetailEntity));

            fragmentHomeRoomName.setVisibility(View.VISIBLE);
            fragmentHomeKeyTime.setVisibility(View.VISIBLE);
            fragmentHomeKey.setBackground(mContent.getDrawable(R.mipmap.lock_bg));

            if (TextUtils.isEmpty(mcurrDetailEntity.getUnitName())) {
                fragmentHomeRoomName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getNumber());
            } else {
                fragmentHomeRoomName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getUnitName() + "-" + mcurrDetailEntity.getNumber());
            }
            fragmentHomeBluetooth.setTextColor(mContent.getResources().getColor(R.color.color_ff298eff));
            fragmentHomeTv.setText("点击开锁进入人脸识别验证");

            if (mcurrDetailEntity.getKeyType().equals("LONG")) {
                fragmentHomeKeyTime.setText("到期时间：" + "永久");
            } else {
                fragmentHomeKeyTime.setText("到期时间：" + mcurrDetailEntity.getEndTime());
            }

        } else {
            fragmentHomeKey.setBackground(mContent.getDrawable(R.mipmap.lock_no_bg));
            fragmentHomeRoomName.setVisibility(View.GONE);
            fragmentHomeKeyTime.setVisibility(View.GONE);
            fragmentHomeBluetooth.setTextColor(mContent.getResources().getColor(R.color.login_edit_bg));
            fragmentHomeTv.setText("您现在还没有钥匙");
            // The expiry text is cleared as well as hidden, so showing the view again later does
            // not bring back an old date.
            fragmentHomeKeyTime.setText("");
        }

        // Runs in both branches, so any reload resets the battery label.
        fragmentHomePower.setText("未获取");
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
        fragmentHomeTv.setText("您现在还没有钥匙");
        fragmentHomePower.setText("未获取");
    }

    @Override
    public void getKeyTokenSuccess(KeyToken keyToken) {
        LogUtils.logd("人脸对比成功");
        KeyToken.DetailEntity detailEntity = keyToken.getDetail();
        operationLock(mContent, detailEntity);
    }


    /**
     * One-shot location listener: the first accepted fix updates the location label, may request
     * weather, and then unregisters the listener and stops the service.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        // Belongs to this listener object, which lives as long as the fragment, so weather is
        // requested from a fix at most once per fragment instance; after that, only
        // pull-to-refresh asks for weather again.
        boolean isWeather = false;

        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            if (location != null && location.getLocType() != BDLocation.TypeServerError && !TextUtils.isEmpty(location.getCity())) {
                // Kept for pull-to-refresh, which reuses its city, district and coordinates.
                mLocation = location;
                //获取城市
                String city = location.getCity();
                //获取区县
                String district = location.getDistrict();
                //获取经度
                double longitude = location.getLongitude();
                //获取纬度
                double latitude = location.getLatitude();

                fargmentHomeLocation.setText(city + district);

                if (!isWeather) {
                    isWeather = true;
                    mPresenter.getWeather(city, district, String.valueOf(longitude), String.valueOf(latitude));
                }

                // Stopping here means a later onStart updates the location label again, but
                // because isWeather is already set it does not trigger a new weather request.
                locationService.unregisterListener(this); //注销掉监听
                locationService.stop(); //停止定位服务
            } else {
                fargmentHomeLocation.setText("定位失败,请开启定位权限");
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            // Only logs. Each listed pair of location type and diagnostic code adds its own
            // message; any other pair logs just the prefix.
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);

            StringBuffer sb = new StringBuffer(256);
            sb.append("诊断结果: ");
            if (locType == BDLocation.TypeNetWorkLocation) {
                if (diagnosticType == 1) {
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 2) {
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeOffLineLocationFail) {
                if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeCriteriaException) {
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
            } else if (locType == BDLocation.TypeServerError) {
                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }
            }
            LogUtils.logd(sb.toString());
        }
    };

    /**
     * Last accepted fix; null until the listener accepts one.
     */
    private BDLocation mLocation;

    @Override
    public void getWeatherSuccess(Weather weather) {

        if (weather.getDetail().size() > 0) {
            // Entry 0 is today and entry 1, when it arrives, is tomorrow.
            Weather.DetailEntity todayDetailEntity = weather.getDetail().get(0);
            fargmentHomeToday.setText(todayDetailEntity.getTempMin() + "℃ ~ " + todayDetailEntity.getTempMax() + "℃");
            int todayIconId = mContent.getResources().getIdentifier("m" + todayDetailEntity.getIconDay(), "drawable", mContent.getPackageName());
            fargmentHomeToday.setCompoundDrawablesWithIntrinsicBounds(mContent.getDrawable(todayIconId), null, null, null);
            fargmentHomeTodayWeather.setText("今天 " + todayDetailEntity.getTextDay());

            if (weather.getDetail().size() > 1) {
                Weather.DetailEntity tomorrowDetailEntity = weather.getDetail().get(1);
                int tomorrowIconId = mContent.getResources().getIdentifier("m" + tomorrowDetailEntity.getIconDay(), "drawable", mContent.getPackageName());
                fargmentHomeTomorrow.setCompoundDrawablesWithIntrinsicBounds(mContent.getDrawable(tomorrowIconId), null, null, null);
                fargmentHomeTomorrow.setText(tomorrowDetailEntity.getTempMin() + "℃ ~ " + tomorrowDetailEntity.getTempMax() + "℃");
                fargmentHomeTomorrowWeather.setText("明天 " + tomorrowDetailEntity.getTextDay());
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
    public void showErrorTip(String msg) {
        if (fragmentHomeSwipeRefreshLayout.isRefreshing()) {
            fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        }
        RxToast.error(msg);
    }

    @Override
    public void exitAPP() {
        SPUtils.clear(mContent.getApplicationContext());
        SPUtils.setSharedBooleanData(mContent.getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        mContent.finish();
    }

    // 开锁开始时间
    long unlockStartTime;

    /**
     * 开锁
     *
     * @param context
     * @param keyTokenDetail
     */
    public void operationLock(Context context, KeyToken.DetailEntity keyTokenDetail) {

        // Used for the elapsed time in the success toast; for example, a start at 1000 ms and a
        // success at 3400 ms shows 2400.
        unlockStartTime = System.currentTimeMillis();
        // The cast needs the context to be an AppCompatActivity. Back only closes the dialog, and
        // nothing here cancels the lock call below.
        WaitDialog.show((AppCompatActivity) context, "开锁中...").setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                WaitDialog.dismiss();
                return false;
            }
        });


        // The action code, lock data and Bluetooth MAC are passed to the SDK as given; the success
        // callback also reports the lock's battery level.
        TTLockClient.getDefault().controlLock(3, keyTokenDetail.getLockData(), keyTokenDetail.getBlueMac(), new ControlLockCallback() {
            @Override
            public void onControlLockSuccess(int lockAction, int battery, int uniqueId) {
                long elapsed = System.currentTimeMillis() - unlockStartTime;
                Toast.makeText(MyApplication.getAppContext(), "开锁成功!" + elapsed, Toast.LENGTH_LONG).show();

                WaitDialog.dismiss();
                //上传流水
                TTLockUtil.getRecords(keyTokenDetail, mPresenter, "SUC");
                // Battery is shown only after a successful operation; failure replaces it with a
                // placeholder.
                fragmentHomePower.setText(battery + "%");
            }

            @Override
            public void onFail(LockError error) {
                WaitDialog.dismiss();
                Toast.makeText(MyApplication.getAppContext(), "开锁失败!" + error.getDescription(), Toast.LENGTH_LONG).show();
                //上传流水
                TTLockUtil.getRecords(keyTokenDetail, mPresenter, "FAIL");
                // On failure the dialog is closed first, then the error is shown and the record is
                // uploaded with "FAIL".
                fragmentHomePower.setText("未获得");
            }
        });
    }


    @Override
    public void sendLockHistorySuccess(Msg msg) {
        // Only logs; nothing on screen changes.
        LogUtils.logd("日志上传成功!");
    }

    @Override
    protected void onRelease() {
        //反初始化SettingManager
        TTLockClient.getDefault().stopBTService();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fargment_home;
    }

    @Override
    public void getkeysAllSuccess(KeysAll data) {

    }

    @Override
    public void getkeysAllError(String message) {
        RxToast.error(message);
    }
}
