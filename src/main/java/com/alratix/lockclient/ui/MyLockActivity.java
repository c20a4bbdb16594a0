/*
 * Shows the signed-in user's door locks and opens the selected one over Bluetooth after a face
 * check, alongside the current location and a two-day weather forecast. Key entries come from the
 * presenter into detail and keysString, and mcurrDetailEntity holds the selected entry; the room
 * menu, the Bluetooth check and the unlock all read it. onStart starts location and the Bluetooth
 * service, and onResume starts the lock scan and a 200 ms loop that drops stale devices and sets
 * isConn. The open button checks login flags, keys and isConn, launches face capture, sends the
 * image for a token, then operationLock drives the lock. locationService is assigned only in
 * onStart, so onStop depends on onStart having run first.
 */
package com.alratix.lockclient.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.alratix.lockclient.utils.LocationService;
import com.alratix.lockclient.utils.TTLockUtil;
import com.jaydenxiao.common.base.BaseActivity;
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
 * 我的门锁
 */
public class MyLockActivity extends BaseActivity<HomeFragmentPresenter, HomeFragmentModel> implements HomeFragmentContract.View {

    @BindView(R.id.fragment_home_tv)
    TextView fragmentHomeTv;
    @BindView(R.id.fragment_home_key)
    Button fragmentHomeKey;
    @BindView(R.id.fragment_home_room_name)
    TextView fragmentHomeRoomName;
    @BindView(R.id.fragment_home_key_time)
    TextView fragmentHomeKeyTime;
    @BindView(R.id.fragment_home_bluetooth)
    TextView fragmentHomeBluetooth;
    @BindView(R.id.fragment_home_power)
    TextView fragmentHomePower;
    @BindView(R.id.fragment_home_delay_lock)
    TextView fragmentHomeDelayLock;
    @BindView(R.id.fargment_home_swiperefreshlayout)
    SwipeRefreshLayout fragmentHomeSwipeRefreshLayout;
    @BindView(R.id.fargment_home_today)
    TextView fargmentHomeToday;
    @BindView(R.id.fargment_home_today_weather)
    TextView fargmentHomeTodayWeather;
    @BindView(R.id.fargment_home_tomorrow)
    TextView fargmentHomeTomorrow;
    @BindView(R.id.fargment_home_tomorrow_weather)
    TextView fargmentHomeTomorrowWeather;
    @BindView(R.id.fargment_home_location)
    TextView fargmentHomeLocation;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Key entries from the latest key response; null until the first response arrives, which is
     * why the click handlers check it first.
     */
    private List<Keys.DetailEntity> detail;
    private boolean isConn, isTag;
    private LoginInfo loginInfo;
    private Observable<Object> rxBus;
    /**
     * Nearby lock devices from the scan, with at most one entry per device name; the scan callback
     * adds or replaces entries and updateUi removes stale ones.
     */
    List<ExtendedBluetoothDevice> devices = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * Self-rescheduling task: each run refreshes the Bluetooth label and posts itself again 200 ms
     * later, so it loops until onPause removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateUi();
            handler.postDelayed(this, 200);
        }
    };
    protected static final int REQUEST_PERMISSION_REQ_CODE = 11;
    /**
     * Selected key entry. Each key load resets it to the first entry, and the room menu changes
     * it; updateUi matches its Bluetooth name and the face result uses its room id.
     */
    private Keys.DetailEntity mcurrDetailEntity;
    /**
     * 定位
     */
    private BDLocation mLocation;
    private LocationService locationService;

    /**
     * One listener instance serves the whole activity, so its isWeather flag persists across
     * restarts and weather is requested automatically at most once; later updates come only from
     * pull-to-refresh.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        boolean isWeather = false;

        @Override
        /**
         * 定位请求回调函数
         * @param location 定位结果
         */
        public void onReceiveLocation(BDLocation location) {

            // A fix counts only if it is non-null, is not a server-error type and has a city;
            // anything else shows a fixed failure text instead of the place.
            if (null != location && location.getLocType() != BDLocation.TypeServerError && !TextUtils.isEmpty(location.getCity())){

                // Kept so pull-to-refresh can ask for weather again without a new fix.
                mLocation = location;
                String city = location.getCity();
                String district = location.getDistrict();
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // City and district are joined with no separator, e.g. city "C" and district "D"
                // show "CD".
                fargmentHomeLocation.setText(city + district);
                //天气
                if (!isWeather) {
                    isWeather = true;
                    mPresenter.getWeather(city, district, String.valueOf(longitude), String.valueOf(latitude));
                }

                // After the first usable fix the listener detaches and location stops, so the
                // label is not overwritten; onStart registers it and starts location again on the
                // next start.
                locationService.unregisterListener(this); //注销掉监听
                locationService.stop(); //停止定位服务

            } else {
                fargmentHomeLocation.setText("\u5b9a\u4f4d\u5931\u8d25");
            }

        }


        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        /**
         * 定位SDK的诊断信息，写入日志后重新启动定位
         * @param diagnosticType   诊断类型（定位结果类型）
         * @param diagnosticCode   诊断码
         * @param description      诊断说明
         */
        @Override
        public void onLocDiagnosticMessage(int diagnosticType, int diagnosticCode, String description) {
            super.onLocDiagnosticMessage(diagnosticType, diagnosticCode, description);

            // Builds one log line: a fixed prefix, then a message chosen by diagnostic type and
            // code, then the SDK's description. A type and code pair with no branch here logs only
            // the prefix.
            StringBuffer sb = new StringBuffer(256);
            sb.append("\u8bca\u65ad\u7ed3\u679c: ");

            // Network-location results: code 1 and code 2 each add their own advice text.
            if (diagnosticType == BDLocation.TypeNetWorkLocation) {

                //网络定位结果
                if (diagnosticCode == 1) {

                    sb.append("\u7f51\u7edc\u5b9a\u4f4d\u6210\u529f\uff0c\u6ca1\u6709\u5f00\u542fGPS\uff0c\u5efa\u8bae\u6253\u5f00GPS\u4f1a\u66f4\u597d");
                    sb.append("\n" + description);

                } else if (diagnosticCode == 2) {

                    sb.append("\u7f51\u7edc\u5b9a\u4f4d\u6210\u529f\uff0c\u6ca1\u6709\u5f00\u542fWi-Fi\uff0c\u5efa\u8bae\u6253\u5f00Wi-Fi\u4f1a\u66f4\u597d");
                    sb.append("\n" + description);


                }

            } else if (diagnosticType == BDLocation.TypeOffLineLocationFail) {

                //离线定位结果
                if (diagnosticCode == 3) {
                    sb.append("\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u60a8\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u72b6\u6001");
                    sb.append("\n" + description);

                }

            } else if (diagnosticType == BDLocation.TypeCriteriaException) {

                // Criteria-exception results carry codes 4, 5, 6, 7 and 9, each with its own
                // message; other codes add nothing.
                if (diagnosticCode == 4) {

                    sb.append("\u5b9a\u4f4d\u5931\u8d25\uff0c\u65e0\u6cd5\u83b7\u53d6\u4efb\u4f55\u6709\u6548\u5b9a\u4f4d\u4f9d\u636e");
                    sb.append("\n" + description);

                } else if (diagnosticCode == 5) {

                    sb.append("\u5b9a\u4f4d\u5931\u8d25\uff0c\u65e0\u6cd5\u83b7\u53d6\u6709\u6548\u5b9a\u4f4d\u4f9d\u636e\uff0c\u8bf7\u68c0\u67e5\u8fd0\u8425\u5546\u7f51\u7edc\u6216\u8005Wi-Fi\u7f51\u7edc\u662f\u5426\u6b63\u5e38\u5f00\u542f\uff0c\u5c1d\u8bd5\u91cd\u65b0\u8bf7\u6c42\u5b9a\u4f4d");
                    sb.append(description);

                } else if (diagnosticCode == 6) {

                    sb.append("\u5b9a\u4f4d\u5931\u8d25\uff0c\u65e0\u6cd5\u83b7\u53d6\u6709\u6548\u5b9a\u4f4d\u4f9d\u636e\uff0c\u8bf7\u5c1d\u8bd5\u63d2\u5165\u4e00\u5f20sim\u5361\u6216\u6253\u5f00Wi-Fi\u91cd\u8bd5");
                    sb.append("\n" + description);

                } else if (diagnosticCode == 7) {

                    sb.append("\u5b9a\u4f4d\u5931\u8d25\uff0c\u98de\u884c\u6a21\u5f0f\u4e0b\u65e0\u6cd5\u83b7\u53d6\u6709\u6548\u5b9a\u4f4d\u4f9d\u636e\uff0c\u8bf7\u5173\u95ed\u98de\u884c\u6a21\u5f0f\u91cd\u8bd5");
                    sb.append("\n" + description);

                } else if (diagnosticCode == 9) {

                    sb.append("\u5b9a\u4f4d\u5931\u8d25\uff0c\u65e0\u6cd5\u83b7\u53d6\u4efb\u4f55\u6709\u6548\u5b9a\u4f4d\u4f9d\u636e");
                    sb.append("\n" + description);

                }

            } else if (diagnosticType == BDLocation.TypeServerError) {
                // Server-error results add text only for code 8.
                if (diagnosticCode == 8) {
                    sb.append("\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4\u60a8\u5b9a\u4f4d\u7684\u5f00\u5173\u6253\u5f00\u72b6\u6001\uff0c\u662f\u5426\u8d4b\u4e88APP\u5b9a\u4f4d\u6743\u9650");
                    sb.append("\n" + description);

                }
            }

            // Location restarts after every diagnostic, whatever its type or code, so the SDK
            // keeps trying for a fix.
            locationService.stop(); //停止定位服务
            locationService.start();

            Log.e("weather",sb.toString());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.my_lock_home;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model; every mPresenter request made below goes
        // through this wiring.
        mPresenter.setVM(this, mModel);
    }

    /**
     * Menu labels for the room picker, built in the same order as detail, so a menu index picks
     * the matching detail entry.
     */
    List<String> keysString = new ArrayList<>();

    @Override
    public void initView() {
        //获取钥匙
        mPresenter.getKeys();
        // The screen title and a disabled-looking delay-lock icon are shown until keys load.
        tv3.setText("\u6211\u7684\u95e8\u9501");
        fragmentHomeDelayLock.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.no_delay_lock), null, null);
        // Listens on the app's event bus under the "BluetoothAdapter" tag; a false value marks the
        // lock as not connected at once instead of waiting for the next updateUi pass.
        mRxManager.on("BluetoothAdapter", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean) {
                    isConn = false;
                    fragmentHomeBluetooth.setText("\u672a\u8fde\u63a5");
                    fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.no_bluetooth), null, null);
                }
            }
        });

    }

    @Override
    public void onStop() {
        // Clearing the device list means a later start begins with no device in range, so isConn
        // stays false until a new scan result arrives.
        devices.clear();
        // Detaches the listener in case no usable fix arrived yet; it was registered in onStart.
        locationService.unregisterListener(mListener);
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

        //定位必要条件
        if (PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // DialogSettings.style is a static setting, so it is set again before each dialog
            // shown here.
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
            // Shown when coarse location permission is missing; closing the dialog opens the app's
            // settings page so the user can grant it.
            MessageDialog.show(this, "\u63d0\u793a", "\u8bf7\u60a8\u5f00\u542f\u5fc5\u8981\u7684\u5b9a\u4f4d\u6743\u9650\u4fdd\u8bc1\u7a0b\u5e8f\u6b63\u5e38\u8fd0\u884c", "\u786e\u5b9a")
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            DialogPermissionUtil.startSettingIntent(mContext);
                        }
                    });
        }

        // Independent of the permission check, so both dialogs can appear on the same start;
        // closing this one opens the system location settings.
        if (!RxLocationTool.isGpsEnabled(getApplicationContext())) {
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
            MessageDialog.show(this, "\u63d0\u793a", "\u662f\u5426\u5f00\u542f\u5b9a\u4f4d", "\u786e\u5b9a")
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            RxLocationTool.openGpsSettings(mContext);
                        }
                    });
        }

        //开启加载蓝牙服务
        TTLockClient.getDefault().prepareBTService(mContext);

        //获取数据
        loginInfo = AppConstant.getmInfo();

        //获取定位服务
        locationService = ((MyApplication) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        //设置定位参数
        LocationService.setLocationOption(locationService.getDefaultLocationClientOption());
        //启动定位
        locationService.start();

    }

    @Override
    public void onResume() {
        super.onResume();

        //开启定时器查找
        startLockServices();

        // Starts the UI refresh loop 200 ms after resume; onPause removes it, so it runs only
        // while the screen is in the foreground.
        handler.postDelayed(runnable, 200);
    }


    /**
     * 暂停
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh loop and the lock scan together, so devices stop changing while the
        // screen is in the background.
        handler.removeCallbacks(runnable);
        TTLockClient.getDefault().stopScanLock();
    }


    /**
     * Scans for locks and records each result by device name. If Bluetooth is off it asks the user
     * to turn it on, but it still starts the scan.
     */
    private void startLockServices() {
        //蓝牙不可用时请求开启
        if (!TTLockClient.getDefault().isBLEEnabled(mContext)) {
            // Asks the user to turn Bluetooth on; the scan below starts either way.
            TTLockClient.getDefault().requestBleEnable(MyLockActivity.this);
        }
        //扫描蓝牙门锁
        TTLockClient.getDefault().startScanLock(new ScanLockCallback() {
            @Override
            public void onScanLockSuccess(ExtendedBluetoothDevice device) {
                //封装蓝牙设备
                if (devices.size() <= 0) {
                    // Deduplicates by device name: a name already in the list is replaced so its
                    // timestamp refreshes, and a new name is appended. For example, results A, B,
                    // A leave [A (latest), B].
                    devices.add(device);
                } else {
                    int size = devices.size();
                    boolean issame = false;
                    for (int i = 0; i < size; i++) {
                        if (devices.get(i).getName().equals(device.getName())) {
                            devices.set(i, device);
                            issame = true;
                            break;
                        }
                    }
                    if (!issame) devices.add(device);
                }
            }

            @Override
            public void onFail(LockError error) {
                // Scan failures are only logged; the list keeps its entries until updateUi ages
                // them out.
                Log.e("xxx", error.getErrorMsg());
            }
        });

    }

    /**
     * Called every 200 ms by runnable. It first drops devices last seen more than 15 seconds ago,
     * then sets isConn when one remaining device has the selected entry's Bluetooth name, and
     * redraws the label and icon to match.
     */
    private void updateUi() {

        //蓝牙是否连接
        Iterator<ExtendedBluetoothDevice> iterator = devices.iterator();
        while (iterator.hasNext()) {
            ExtendedBluetoothDevice device = iterator.next();
            long reduce = System.currentTimeMillis() - device.getDate();
            // The age is measured from the device's own timestamp. For example, a device stamped
            // at 0 ms is kept at 15,000 ms and removed at 15,001 ms, because the test is strictly
            // greater.
            if (reduce > 15 * 1000) {
                iterator.remove();
            }
        }

        // Recomputed from scratch each pass, so the button check always sees the latest scan. With
        // no selected entry it stays false.
        isConn = false;
        for (ExtendedBluetoothDevice extendedBluetoothDevice : devices) {
            if (mcurrDetailEntity != null && mcurrDetailEntity.getBlueName().equals(extendedBluetoothDevice.getName())) {
                isConn = true;
                break;
            }
        }

        if (isConn) {
            fragmentHomeBluetooth.setText("\u5df2\u8fde\u63a5");
            fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.bluetooth), null, null);
        } else {
            fragmentHomeBluetooth.setText("\u672a\u8fde\u63a5");
            fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.no_bluetooth), null, null);
        }

    }


    @Override
    public void initData() {
        // OnNoDoubleClickListener wraps every click handler here so that a rapid second tap does
        // not repeat the action.
        back.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Pull-to-refresh reloads keys, and reloads weather only once a location fix exists; the
        // spinner is stopped in the key and error callbacks.
        fragmentHomeSwipeRefreshLayout.setOnRefreshListener(() -> {
            mPresenter.getKeys();
            if (mLocation != null)
                mPresenter.getWeather(mLocation.getCity(), mLocation.getDistrict(), String.valueOf(mLocation.getLongitude()), String.valueOf(mLocation.getLatitude()));
        });

        //选择房间
        fragmentHomeRoomName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Nothing to pick before the first key response; an empty list still opens the
                // menu with no items.
                if (detail == null) {
                    return;
                }
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                BottomMenu.build(MyLockActivity.this)
                        .setTitle("\u8bf7\u9009\u62e9\u623f\u5c4b")
                        .setMenuTextList(keysString)
                        .setItemLayout(R.layout.item_bottom_menu_miui_1)
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // The menu index maps straight into detail because keysString was
                                // built in the same order.
                                mcurrDetailEntity = detail.get(index);
                                fragmentHomeRoomName.setText(text);
                                // Long-term keys show a fixed expiry text in place of an end time;
                                // other keys show getEndTime().
                                if (mcurrDetailEntity.getKeyType().equals("LONG")) {
                                    fragmentHomeKeyTime.setText("\u5230\u671f\u65f6\u95f4\uff1a\u6c38\u4e45");
                                } else {
                                    fragmentHomeKeyTime.setText("\u5230\u671f\u65f6\u95f4\uff1a" + mcurrDetailEntity.getEndTime());
                                }
                                // Saves the chosen entry as JSON under "delay_Romm"; the
                                // delay-lock button saves it again before opening its screen.
                                SPUtils.setSharedStringData(getApplicationContext(), "delay_Romm", JSON.toJSONString(mcurrDetailEntity));
                            }
                        })
                        .show();
            }
        });

        fragmentHomeKey.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order and each fails with a warning: real-name status must be
                // nonzero, the phone password flag must be exactly 1, and at least one key must
                // exist.
                if (loginInfo.getIsReal() == 0) {
                    RxToast.warning("\u8bf7\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1!");
                    return;
                }
                if (loginInfo.getSetPhonePwd() != 1) {
                    RxToast.warning("\u8bf7\u8fdb\u884c\u7535\u8bdd\u670d\u52a1\u5bc6\u7801\u8bbe\u7f6e!");
                    return;
                }
                if (detail == null || detail.size() <= 0) {
                    RxToast.warning("\u8bf7\u6dfb\u52a0\u623f\u5c4b");
                    return;
                }

                //开门
                if (!isConn) {
                    // Opening needs the selected lock to be seen by the scan within the last 15
                    // seconds, as tracked by updateUi.
                    RxToast.warning("\u84dd\u7259\u672a\u8fde\u63a5");
                    return;
                }
                // If Bluetooth is off, this asks to turn it on and stops; the user must tap again
                // once it is on.
                if (!TTLockClient.getDefault().isBLEEnabled(mContext)) {
                    TTLockClient.getDefault().requestBleEnable(MyLockActivity.this);
                    return;
                }

                // Face capture comes back through onActivityResult with
                // AppConstant.FACE_IMAGE_RESULT as the request code.
                startActivityForResult(FaceDetectExpActivity.class, AppConstant.FACE_IMAGE_RESULT);
            }
        });

        fragmentHomeDelayLock.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Same first three checks as the open button; Bluetooth state is not checked here.
                if (loginInfo.getIsReal() == 0) {
                    RxToast.warning("\u8bf7\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1!");
                    return;
                }
                if (loginInfo.getSetPhonePwd() != 1) {
                    RxToast.warning("\u8bf7\u8fdb\u884c\u7535\u8bdd\u670d\u52a1\u5bc6\u7801\u8bbe\u7f6e!");
                    return;
                }
                if (detail == null || detail.size() <= 0) {
                    RxToast.warning("\u8bf7\u6dfb\u52a0\u623f\u5c4b");
                    return;
                }

                // Stores the selected entry as JSON under "delay_Romm" right before opening
                // DelayLockActivity.
                SPUtils.setSharedStringData(getApplicationContext(), "delay_Romm", JSON.toJSONString(mcurrDetailEntity));
                startActivity(DelayLockActivity.class);

            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on a successful face capture; a cancelled capture does nothing.
        if (requestCode == AppConstant.FACE_IMAGE_RESULT && resultCode == RESULT_OK) {
            //验活
            String imagedata = data.getExtras().getString("iamgedata");
            // The image arrives under the extra key "iamgedata", spelled as here; an empty value
            // shows an error instead of asking for a token.
            if (!TextUtils.isEmpty(imagedata)) {
                // Sends the selected room's id with the image; a successful reply comes back in
                // getKeyTokenSuccess.
                mPresenter.getKeyToken(mcurrDetailEntity.getRoomId(), imagedata);
            } else {
                RxToast.error("\u56fe\u7247\u91c7\u96c6\u5931\u8d25\uff01");
            }
        }

    }

    @Override
    public void getkeysSuccess(Keys keys) {
        // Each key load stops the refresh spinner if it was started by a pull.
        if (fragmentHomeSwipeRefreshLayout.isRefreshing()) {
            fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        }
        // The expiry line stays hidden after this load, even when keys exist; only the room menu
        // and getKeysAllSharedSuccess show it.
        fragmentHomeKeyTime.setVisibility(View.GONE);
        keysString.clear();
        // Replaces the list and resets the selection to the first entry, so a refresh drops any
        // earlier menu choice.
        detail = keys.getDetail();
        if (detail != null && detail.size() > 0) {
            mcurrDetailEntity = detail.get(0);
            for (int i = 0; i < detail.size(); i++) {
                Keys.DetailEntity detailEntity = detail.get(i);
                // Label format: park and building joined, then "-" and unit when the unit is
                // non-empty, then "-" and number. For example, P, B1, no unit and 101 give
                // "PB1-101"; with unit U2 they give "PB1-U2-101".
                if (TextUtils.isEmpty(detailEntity.getUnitName())) {
                    keysString.add(detailEntity.getParkName() + detailEntity.getBuildingName() + "-" + detailEntity.getNumber());
                } else {
                    keysString.add(detailEntity.getParkName() + detailEntity.getBuildingName() + "-" + detailEntity.getUnitName() + "-" + detailEntity.getNumber());
                }
            }
            // The header uses the same label rule for the selected first entry.
            fragmentHomeRoomName.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mcurrDetailEntity.getUnitName())) {
                fragmentHomeRoomName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getNumber());
            } else {
                fragmentHomeRoomName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getUnitName() + "-" + mcurrDetailEntity.getNumber());
            }
            fragmentHomeBluetooth.setTextColor(getResources().getColor(R.color.color_ff298eff));
            fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.bluetooth), null, null);
            fragmentHomeDelayLock.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.delay_lock), null, null);
            fragmentHomeTv.setText("\u70b9\u51fb\u7acb\u5373\u5f00\u9501");
        } else {
            // No keys: the room label is hidden and the Bluetooth and delay-lock icons switch to
            // their inactive images.
            fragmentHomeRoomName.setVisibility(View.GONE);
            fragmentHomeBluetooth.setTextColor(getResources().getColor(R.color.login_edit_bg));
            fragmentHomeBluetooth.setTextColor(getResources().getColor(R.color.login_edit_bg));
            fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.no_bluetooth), null, null);
            fragmentHomeDelayLock.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.no_delay_lock), null, null);
            fragmentHomeTv.setText("\u60a8\u73b0\u5728\u8fd8\u6ca1\u6709\u94a5\u5319");
        }
        // Battery level is unknown until an unlock reports it.
        fragmentHomePower.setText("\u672a\u83b7\u53d6");
    }

    @Override
    public void getkeysError(String error) {
        if (fragmentHomeSwipeRefreshLayout.isRefreshing()) {
            fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        }
        // On failure the view resets to the no-key state, but detail and the selection keep their
        // earlier values, so the click handlers still see the previous list.
        RxToast.error(error);
        fragmentHomeKey.setBackground(getDrawable(R.mipmap.lock_no_bg));
        fragmentHomeRoomName.setVisibility(View.GONE);
        fragmentHomeKeyTime.setVisibility(View.GONE);
        fragmentHomeBluetooth.setTextColor(getResources().getColor(R.color.login_edit_bg));
        fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.no_bluetooth), null, null);
        fragmentHomeTv.setText("\u60a8\u73b0\u5728\u8fd8\u6ca1\u6709\u94a5\u5319");
        fragmentHomePower.setText("\u672a\u83b7\u53d6");
        fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.no_power), null, null);
    }

    /**
     * The full key list response is not used on this screen.
     */
    @Override
    public void getkeysAllSuccess(KeysAll keysAll) {

    }

    @Override
    public void getkeysAllError(String error) {

    }

    @Override
    public void getKeysAllSharedSuccess(Keys keys) {
        if (fragmentHomeSwipeRefreshLayout.isRefreshing()) {
            fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        }
        // Same flow as getkeysSuccess, but the expiry line is also shown and the open button
        // background is set for the key state.
        keysString.clear();
        detail = keys.getDetail();
        if (detail != null && detail.size() > 0) {
            mcurrDetailEntity = detail.get(0);
            for (int i = 0; i < detail.size(); i++) {
                Keys.DetailEntity detailEntity = detail.get(i);
                // Menu labels here always include the unit segment, even when it is empty, while
                // the header below leaves it out when empty.
                keysString.add(detailEntity.getParkName() + detailEntity.getBuildingName() + "-" + detailEntity.getUnitName() + "-" + detailEntity.getNumber());
            }
            fragmentHomeRoomName.setVisibility(View.VISIBLE);
            fragmentHomeKeyTime.setVisibility(View.VISIBLE);
            fragmentHomeKey.setBackground(getDrawable(R.mipmap.lock_bg));
            if (TextUtils.isEmpty(mcurrDetailEntity.getUnitName())) {
                fragmentHomeRoomName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getNumber());
            } else {
                fragmentHomeRoomName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getUnitName() + "-" + mcurrDetailEntity.getNumber());
            }
            fragmentHomeBluetooth.setTextColor(getResources().getColor(R.color.color_ff298eff));
            fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.bluetooth), null, null);
            fragmentHomeDelayLock.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.delay_lock), null, null);
            fragmentHomeTv.setText("\u70b9\u51fb\u7acb\u5373\u5f00\u9501");
            // Long-term keys show a fixed expiry text; other keys show getEndTime().
            if (mcurrDetailEntity.getKeyType().equals("LONG")) {
                fragmentHomeKeyTime.setText("\u5230\u671f\u65f6\u95f4\uff1a\u6c38\u4e45");
            } else {
                fragmentHomeKeyTime.setText("\u5230\u671f\u65f6\u95f4\uff1a" + mcurrDetailEntity.getEndTime());
            }
        } else {
            // No shared keys: everything returns to the no-key look and the expiry text is
            // cleared.
            fragmentHomeKey.setBackground(getDrawable(R.mipmap.lock_no_bg));
            fragmentHomeRoomName.setVisibility(View.GONE);
            fragmentHomeKeyTime.setVisibility(View.GONE);
            fragmentHomeBluetooth.setTextColor(getResources().getColor(R.color.login_edit_bg));
            fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.no_bluetooth), null, null);
            fragmentHomeDelayLock.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.no_delay_lock), null, null);
            fragmentHomeTv.setText("\u60a8\u73b0\u5728\u8fd8\u6ca1\u6709\u94a5\u5319");
            fragmentHomeKeyTime.setText("");
        }
        fragmentHomePower.setText("\u672a\u83b7\u53d6");
        fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.no_power), null, null);
    }

    @Override
    public void getKeysAllSharedError(String error) {
        if (fragmentHomeSwipeRefreshLayout.isRefreshing()) {
            fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        }
        // Shows the error and resets to the no-key look; detail and the selection are not changed.
        RxToast.error(error);
        fragmentHomeKey.setBackground(getDrawable(R.mipmap.lock_no_bg));
        fragmentHomeRoomName.setVisibility(View.GONE);
        fragmentHomeBluetooth.setTextColor(getResources().getColor(R.color.login_edit_bg));
        fragmentHomeBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.no_bluetooth), null, null);
        fragmentHomeDelayLock.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.no_delay_lock), null, null);
        fragmentHomeTv.setText("\u60a8\u73b0\u5728\u8fd8\u6ca1\u6709\u94a5\u5319");
        fragmentHomePower.setText("\u672a\u83b7\u53d6");
        fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.no_power), null, null);
    }

    @Override
    public void getKeyTokenSuccess(KeyToken keyToken) {
        LogUtils.logd("\u4eba\u8138\u5bf9\u6bd4\u6210\u529f");
        // The token detail carries the lock data and the Bluetooth MAC address that operationLock
        // needs.
        operationLock(keyToken.getDetail());
    }

    long unlockStartTime;

    /**
     * unlockStartTime records when the unlock began, so callbacks can measure the elapsed time.
     */
    public void operationLock(KeyToken.DetailEntity detailEntity) {
        // The wait dialog stays up until the lock reports success or failure, or the user presses
        // back.
        unlockStartTime = System.currentTimeMillis();
        //开始开锁
        WaitDialog.show(this, "\u5f00\u9501\u4e2d...")
                .setOnBackClickListener(new OnBackClickListener() {
                    @Override
                    public boolean onBackClick() {
                        // Back closes only the dialog; the lock command already sent is not
                        // cancelled here.
                        WaitDialog.dismiss();
                        return false;
                    }
                });
        // 3: 开锁
        TTLockClient.getDefault().controlLock(3, detailEntity.getLockData(), detailEntity.getBlueMac(),
                new ControlLockCallback() {
                    @Override
                    public void onControlLockSuccess(int lockAction, int power, int newLockTime) {
                        long elapsed = System.currentTimeMillis() - unlockStartTime;
                        //开始进行修改开锁记录
                        Toast.makeText(MyApplication.getAppContext(), "\u5f00\u9501\u6210\u529f!", Toast.LENGTH_LONG).show();
                        WaitDialog.dismiss();
                        // Sends an unlock record marked "SUC" through the presenter; its reply
                        // arrives in sendLockHistorySuccess.
                        TTLockUtil.getRecords(detailEntity, mPresenter, "SUC");
                        // The lock reports battery as a number shown with a percent sign, e.g.
                        // power 85 shows "85%".
                        fragmentHomePower.setText(power + "%");
                        fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.power), null, null);
                    }

                    @Override
                    public void onFail(LockError error) {
                        WaitDialog.dismiss();
                        Toast.makeText(MyApplication.getAppContext(), "\u5f00\u9501\u5931\u8d25!" + error.getDescription(), Toast.LENGTH_LONG).show();
                        // Failures are recorded with "FAIL", and the battery label goes back to
                        // its unknown state.
                        TTLockUtil.getRecords(detailEntity, mPresenter, "FAIL");
                        fragmentHomePower.setText("\u672a\u83b7\u5f97");
                        fragmentHomePower.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.no_power), null, null);
                    }
                });
    }

    @Override
    public void sendLockHistorySuccess(Msg msg) {
        LogUtils.logd("\u65e5\u5fd7\u4e0a\u4f20\u6210\u529f!");
    }

    @Override
    public void getWeatherSuccess(Weather weather) {

        // Entry 0 is today and entry 1 is tomorrow; an empty list leaves both rows as they were.
        if (weather.getDetail().size() > 0) {
            Weather.DetailEntity today = weather.getDetail().get(0);
            fargmentHomeToday.setText(today.getTempMin() + "\u2103 ~ " + today.getTempMax() + "\u2103");
            // The icon is found by resource name: "m" plus the icon code, so an icon code of 3
            // looks up the drawable "m3".
            int todayIconId = getResources().getIdentifier("m" + today.getIconDay(), "drawable", getPackageName());
            fargmentHomeToday.setCompoundDrawablesWithIntrinsicBounds(getDrawable(todayIconId), null, null, null);
            fargmentHomeTodayWeather.setText("\u4eca\u5929 " + today.getTextDay());

            // Tomorrow is filled only when a second entry exists.
            if (weather.getDetail().size() > 1) {
                Weather.DetailEntity tomorrow = weather.getDetail().get(1);
                int tomorrowIconId = getResources().getIdentifier("m" + tomorrow.getIconDay(), "drawable", getPackageName());
                fargmentHomeTomorrow.setCompoundDrawablesWithIntrinsicBounds(getDrawable(tomorrowIconId), null, null, null);
                fargmentHomeTomorrow.setText(tomorrow.getTempMin() + "\u2103 ~ " + tomorrow.getTempMax() + "\u2103");
                fargmentHomeTomorrowWeather.setText("\u660e\u5929 " + tomorrow.getTextDay());
            }
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // Generic errors also stop the refresh spinner, so a failed pull does not leave it
        // spinning.
        if (fragmentHomeSwipeRefreshLayout.isRefreshing()) {
            fragmentHomeSwipeRefreshLayout.setRefreshing(false);
        }
        RxToast.error(msg);
    }

    /**
     * No loading indicator is used here; progress shows through the refresh spinner and the unlock
     * wait dialog.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void exitAPP() {
        // Clears every shared preference, then writes "treaty" back as true so that one flag
        // survives the logout.
        SPUtils.clear(getApplicationContext());
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        // Closes the main screen through the app's activity stack, opens login and finishes this
        // screen, so back does not return to a logged-out view.
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void onRelease() {
        // Stops the Bluetooth service that onStart prepares on each start.
        TTLockClient.getDefault().stopBTService();
    }
}
