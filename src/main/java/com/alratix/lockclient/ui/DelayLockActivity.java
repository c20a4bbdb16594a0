/*
 * Runs a room-lock screen around a ten-minute unlock window. A face image captured by
 * FaceDetectExpActivity goes to the presenter, which answers through getKeyTokenSuccess with a
 * key. The key is saved under "lock_key", a 600 s CountDownTimer starts, and its start time is
 * saved under "time" so onResume can rebuild the window after the screen comes back. Meanwhile a
 * Bluetooth scan fills devices, and a 200 ms handler loop sets isConn when a device's name matches
 * the room's blue name. The unlock button needs both a key and isConn before it calls controlLock.
 * Cancelling clears "time" and ends the timer early.
 */
package com.alratix.lockclient.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alratix.lockclient.R;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.KeyToken;
import com.alratix.lockclient.bean.KeysAll;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.DelayLockActivityContract;
import com.alratix.lockclient.mvp.model.DelayLockActivityModel;
import com.alratix.lockclient.mvp.presenter.DelayLockActivityPresenter;
import com.alratix.lockclient.widget.CompletedView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.tamsiree.rxkit.view.RxToast;
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.callback.GetOperationLogCallback;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public class DelayLockActivity extends BaseActivity<DelayLockActivityPresenter, DelayLockActivityModel> implements DelayLockActivityContract.View {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.activity_delay_lock_name)
    TextView activityDelayLockName;
    @BindView(R.id.activity_delay_lock_image)
    CompletedView activityDelayLockImage;
    @BindView(R.id.activity_delay_lock_tv)
    TextView activityDelayLockTv;
    @BindView(R.id.activity_delay_lock_bluetooth)
    TextView activityDelayLockBluetooth;
    @BindView(R.id.activity_delay_lock_power)
    TextView activityDelayLockPower;
    @BindView(R.id.activity_delay_lock_ll)
    LinearLayout activityDelayLockLl;
    @BindView(R.id.activity_delay_lock_but)
    Button activityDelayLockbut;
    /**
     * Non-null only while a countdown runs on this screen. onPause and the cancel dialogs cancel
     * it and set it back to null, and onResume rebuilds it from "time".
     */
    private CountDownTimer countDownTimer;
    /**
     * Room record set once in initView. updateUi uses its blue name for matching, and
     * onActivityResult sends its room id.
     */
    private KeysAll.DetailEntity.Entity mcurrDetailEntity;
    /**
     * Current key. Null means no key, and the unlock button then only warns. It is set from
     * "lock_key" in onResume or from getKeyTokenSuccess, and the timers' onFinish clears it.
     */
    private KeyToken.DetailEntity detail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delay_lock_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Created on the activity's thread, so the polling runnable and its UI updates run there too.
     */
    Handler handler = new Handler();
    /**
     * Scan results are kept once per device name, with the newest entry replacing the older one.
     * Entries older than 15 s are dropped in updateUi, and the list is emptied in onStop.
     */
    List<ExtendedBluetoothDevice> devices = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning and polling restart on every resume because onPause stops both.
        startLockServices();
        // Starts the 200 ms loop that keeps isConn and the Bluetooth label current.
        handler.postDelayed(runnable, 200);
        // Restores the key saved by getKeyTokenSuccess, so the unlock button works again after the
        // screen is recreated.
        detail = JSONObject.parseObject(SPUtils.getSharedStringData(mContext, "lock_key"), KeyToken.DetailEntity.class);
        long beg = SPUtils.getSharedlongData(mContext, "time");
        // Seconds left in the window, counted on the elapsed-realtime clock. Example: with 90.9 s
        // elapsed, the integer division gives 90, so 600 - 90 = 510.
        long remaining = 600 - (SystemClock.elapsedRealtime() - beg) / 1000;
        // A zero beg means no window is stored. elapsedRealtime restarts at zero on reboot, so a
        // beg saved before a reboot gives a negative difference; that case falls to the else
        // branch and the stored time is removed.
        if (beg != 0 && remaining > 0 && SystemClock.elapsedRealtime() - beg > 0) {
            // Progress resumes from the seconds actually left, not from 600.
            second = (int) remaining;
            // Ticks once per second. Each tick lowers second and redraws the progress ring, and
            // disables the ring so no new face capture can start during the window.
            countDownTimer = new CountDownTimer(remaining * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    second--;
                    activityDelayLockImage.setProgress(second);
                    activityDelayLockImage.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    // As when a fresh window ends: the key is discarded.
                    detail = null;
                    SPUtils.remove(mContext, "time");
                    activityDelayLockImage.setEnabled(true);
                }
            }.start();
            // Window still open: show the unlock button and the cancel row, and hide the hint
            // text.
            activityDelayLockbut.setVisibility(View.VISIBLE);
            activityDelayLockLl.setVisibility(View.VISIBLE);
            activityDelayLockTv.setVisibility(View.GONE);
        } else {
            activityDelayLockbut.setVisibility(View.GONE);
            activityDelayLockLl.setVisibility(View.GONE);
            activityDelayLockTv.setVisibility(View.VISIBLE);
            // No valid window: drop any stale start time, so the back and title handlers finish
            // without asking.
            SPUtils.remove(mContext, "time");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the loop, the scan and the timer while the screen is hidden. "time" stays stored,
        // so onResume works out how much of the window has passed meanwhile.
        handler.removeCallbacks(runnable);
        TTLockClient.getDefault().stopScanLock();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Scan results from before the stop are discarded, so a lock seen earlier cannot count as
        // connected after a restart.
        devices.clear();
    }

    @Override
    public void initView() {
        // The room record is read from preferences under "delay_Romm". Its blue name is what
        // updateUi matches scan results against.
        String jsonRoom = SPUtils.getSharedStringData(mContext, "delay_Romm");
        // The screen title is built from park, building and number, with the unit name inserted as
        // an extra "-" segment only when it is non-empty.
        KeysAll.DetailEntity.Entity currDetailEntity = JSONObject.parseObject(jsonRoom, KeysAll.DetailEntity.Entity.class);
        mcurrDetailEntity = currDetailEntity;
        if (TextUtils.isEmpty(currDetailEntity.getUnitName())) {
            activityDelayLockName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getNumber());
        } else {
            activityDelayLockName.setText(mcurrDetailEntity.getParkName() + mcurrDetailEntity.getBuildingName() + "-" + mcurrDetailEntity.getUnitName() + "-" + mcurrDetailEntity.getNumber());
        }

        // Only a false value is handled. The next updateUi tick recomputes isConn from the scan
        // list in any case.
        mRxManager.on("BluetoothAdapter", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean) {
                    isConn = false;
                    activityDelayLockBluetooth.setText("未连接");
                    activityDelayLockBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getDrawable(R.mipmap.no_bluetooth), null, null);
                }
            }
        });
    }

    /**
     * Recomputed by every updateUi pass, and also cleared by the Bluetooth-off event. The unlock
     * button reads it before calling operationLock.
     */
    private boolean isConn;

    @Override
    public void initData() {
        // While a window is stored, asks before leaving; otherwise closes at once.
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                long beg = SPUtils.getSharedlongData(mContext, "time");
                if (beg != 0) {
                    CustomDialog.build(DelayLockActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            TextView tv = v.findViewById(R.id.custom_dialog_tv);
                            tv.setText("确定要取消延时开锁？");
                            TextView nucontinue = v.findViewById(R.id.custom_dialog_nucontinue);
                            TextView continued = v.findViewById(R.id.custom_dialog_continue);
                            nucontinue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                            continued.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                    SPUtils.remove(mContext, "time");
                                    // Calling onFinish directly runs the same cleanup as natural
                                    // expiry: the key is dropped and the ring is enabled. cancel
                                    // then stops further ticks, and nulling the field keeps
                                    // onPause from cancelling it again.
                                    if (countDownTimer != null) {
                                        activityDelayLockImage.setProgress(0);
                                        countDownTimer.onFinish();
                                        countDownTimer.cancel();
                                        countDownTimer = null;
                                    }
                                    finish();
                                }
                            });
                        }
                    }).setAlign(BaseDialog.ALIGN.DEFAULT)
                            .setCancelable(false)
                            .show();
                } else {
                    finish();
                }
            }
        });
        // Starts face capture. The image comes back through onActivityResult under
        // FACE_IMAGE_RESULT.
        activityDelayLockImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivityForResult(FaceDetectExpActivity.class, AppConstant.FACE_IMAGE_RESULT);
            }
        });
        // Same confirm-and-cancel as the title button, but the screen stays open and switches back
        // to the no-window layout.
        activityDelayLockLl.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CustomDialog.build(DelayLockActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tv = v.findViewById(R.id.custom_dialog_tv);
                        tv.setText("确定要取消延时开锁？");
                        TextView nucontinue = v.findViewById(R.id.custom_dialog_nucontinue);
                        TextView continued = v.findViewById(R.id.custom_dialog_continue);
                        nucontinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        continued.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                                SPUtils.remove(mContext, "time");
                                if (countDownTimer != null) {
                                    activityDelayLockImage.setProgress(0);
                                    countDownTimer.onFinish();
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                activityDelayLockbut.setVisibility(View.GONE);
                                activityDelayLockLl.setVisibility(View.GONE);
                                activityDelayLockTv.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                        .setCancelable(false)
                        .show();
            }
        });
        // Checks in order: a key must exist; Bluetooth must be on, otherwise enabling is requested
        // and this click ends; the room's lock must be in the scan list.
        activityDelayLockbut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (detail != null) {
                    if (!TTLockClient.getDefault().isBLEEnabled(mContext)) {
                        TTLockClient.getDefault().requestBleEnable(DelayLockActivity.this);
                        return;
                    }
                    if (isConn) {
                        operationLock(detail);
                    } else {
                        RxToast.warning("蓝牙未连接");
                    }
                } else {
                    RxToast.warning("请获取钥匙");
                }
            }
        });
    }

    /**
     * Enabling Bluetooth is only requested here; the scan is started whether or not the adapter is
     * already on.
     */
    private void startLockServices() {
        if (!TTLockClient.getDefault().isBLEEnabled(mContext)) {
            TTLockClient.getDefault().requestBleEnable(this);
        }
        TTLockClient.getDefault().startScanLock(new ScanLockCallback() {
            @Override
            public void onScanLockSuccess(ExtendedBluetoothDevice device) {
                // 同名设备替换为最新扫描结果，否则加入列表
                if (devices.size() > 0) {
                    boolean isSame = false;
                    int size = devices.size();
                    for (int i = 0; i < size; i++) {
                        if (devices.get(i).getName().equals(device.getName())) {
                            devices.set(i, device);
                            isSame = true;
                            break;
                        }
                    }
                    if (!isSame) {
                        devices.add(device);
                    }
                } else {
                    devices.add(device);
                }
            }

            @Override
            public void onFail(LockError error) {
                //扫描失败的回调(参考LockError类)
                Log.e("xxx", error.getErrorMsg());
                // Scan errors are shown to the user as well as logged.
                RxToast.error(error.getErrorMsg());
            }
        });
    }

    /**
     * Seconds left in the window; it drives the progress ring. Both timers set it to the window
     * length before ticking.
     */
    private int second = 600;
    /**
     * Re-posts itself every 200 ms until onPause removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateUi();
            handler.postDelayed(this, 200);
        }
    };

    /**
     * First prunes entries whose scan date is more than 15 s old. Example: a device last seen 15
     * 001 ms ago is removed, so a lock that goes silent shows as not connected within about 15 s.
     * Then sets isConn if any remaining name equals the room's blue name.
     */
    private void updateUi() {
        Iterator iterator = devices.iterator();
        while (iterator.hasNext()) {
            ExtendedBluetoothDevice bluetoothDevice = (ExtendedBluetoothDevice) iterator.next();
            if (System.currentTimeMillis() - bluetoothDevice.getDate() > 15 * 1000) {
                iterator.remove();
            }
        }
        // Reset before the search so a lock that has dropped out flips the label back to not
        // connected.
        isConn = false;
        for (ExtendedBluetoothDevice device : devices) {
            if (mcurrDetailEntity != null) {
                if (mcurrDetailEntity.getBlueName().equals(device.getName())) {
                    isConn = true;
                    break;
                }
            }
        }
        if (isConn) {
            activityDelayLockBluetooth.setText("已连接");
            activityDelayLockBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getDrawable(R.mipmap.bluetooth), null, null);
        } else {
            activityDelayLockBluetooth.setText("未连接");
            activityDelayLockBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getDrawable(R.mipmap.no_bluetooth), null, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, for example when capture is abandoned, leaves the screen
        // unchanged.
        if (data != null) {
            if (requestCode == AppConstant.FACE_IMAGE_RESULT) {
                if (resultCode == Activity.RESULT_OK) {
                    String imagedata = data.getExtras().getString("iamgedata");
                    if (!TextUtils.isEmpty(imagedata)) {
                        // Sends the room id and captured image to the presenter. A successful
                        // reply arrives in getKeyTokenSuccess and errors arrive in showErrorTip.
                        mPresenter.getKeyToken(mcurrDetailEntity.getRoomId(), imagedata);
                    } else {
                        RxToast.error("图片采集失败！");
                    }
                }
            }
        }
    }

    @Override
    public void getKeyTokenSuccess(KeyToken token) {
        LogUtils.logd("人脸对比成功");
        // The key is kept in memory for the unlock button and in preferences so onResume can
        // restore it.
        detail = token.getDetail();
        SPUtils.setSharedStringData(mContext, "lock_key", JSON.toJSONString(detail));
        // Reads the lock's operation log and then reports "SUC" for this room.
        getRecords(detail, "SUC");
        activityDelayLockbut.setVisibility(View.VISIBLE);
        activityDelayLockLl.setVisibility(View.VISIBLE);
        activityDelayLockTv.setVisibility(View.GONE);
        CustomDialog.build(DelayLockActivity.this, R.layout.layout_custom_warn_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
        // A fresh window always starts from the full 600 s, replacing any progress left from
        // before.
        second = 600;
        countDownTimer = new CountDownTimer(1000 * 600, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("ss", millisUntilFinished + "");
                second--;
                activityDelayLockImage.setProgress(second);
                activityDelayLockImage.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (detail != null) {
                    detail = null;
                }
                SPUtils.remove(mContext, "time");
                activityDelayLockImage.setEnabled(true);
            }
        }.start();
        // The start is stored on the elapsed-realtime clock, which keeps running during sleep, so
        // onResume's subtraction counts the time spent away.
        long start = SystemClock.elapsedRealtime();
        SPUtils.setSharedlongData(mContext, "time", start);
    }

    @Override
    public void sendLockHistorySuccess(Msg msg) {
        LogUtils.logd("日志上传成功!");
    }

    /**
     * Shows a wait dialog, then sends controlLock with the key's lock data and MAC. Success shows
     * the reported battery percentage; failure shows the error and marks the battery as not
     * obtained.
     */
    public void operationLock(KeyToken.DetailEntity mCurrLock) {
        WaitDialog.show(DelayLockActivity.this, "开锁中...").setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                // Back closes only the wait dialog; the lock command itself is not cancelled here.
                WaitDialog.dismiss();
                return false;
            }
        });
        TTLockClient.getDefault().controlLock(3, mCurrLock.getLockData(), mCurrLock.getBlueMac(), new ControlLockCallback() {
            @Override
            public void onControlLockSuccess(int lockAction, int battery, int uniqueId) {
                Toast.makeText(MyApplication.getAppContext(), "开锁成功!", Toast.LENGTH_LONG).show();
                WaitDialog.dismiss();
                activityDelayLockPower.setText(battery + "%");
                activityDelayLockPower.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getDrawable(R.mipmap.power), null, null);
            }

            @Override
            public void onFail(LockError lockError) {
                WaitDialog.dismiss();
                Toast.makeText(MyApplication.getAppContext(), "开锁失败!" + lockError.getDescription(), Toast.LENGTH_LONG).show();
                activityDelayLockPower.setText("未获得");
                activityDelayLockPower.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getDrawable(R.mipmap.no_power), null, null);
            }
        });
    }

    /**
     * The log string returned by the lock is not used. A successful read only triggers the
     * presenter's history upload with the key's room id and the given status.
     */
    public void getRecords(KeyToken.DetailEntity mCurrentLock, String status) {
        TTLockClient.getDefault().getOperationLog(12, mCurrentLock.getLockData(), mCurrentLock.getBlueMac(), new GetOperationLogCallback() {
            @Override
            public void onGetLogSuccess(String s) {
                // Runs only when the log read succeeds. If it fails, nothing is uploaded and only
                // a toast is shown.
                mPresenter.sendLockHistory(mCurrentLock.getRoomId(), status);
            }

            @Override
            public void onFail(LockError lockError) {
                Toast.makeText(MyApplication.getAppContext(), lockError.getErrorMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Left empty, so presenter calls that show or hide loading have no visible effect on this
     * screen.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Presenter errors, such as a failed key request, appear only as a toast.
        RxToast.error(msg);
    }

    /**
     * Wipes all preferences, including "time" and "lock_key", then writes "treaty" back so it
     * survives the wipe. Finishes the main screen and opens login.
     */
    @Override
    public void exitAPP() {
        SPUtils.clear(mContext.getApplicationContext());
        SPUtils.setSharedBooleanData(mContext.getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    /**
     * Back does what the title button does. super.onKeyDown is skipped for the back key, so
     * whether the screen closes is decided only by the dialog or the direct finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long beg = SPUtils.getSharedlongData(mContext, "time");
            if (beg != 0) {
                CustomDialog.build(DelayLockActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tv = v.findViewById(R.id.custom_dialog_tv);
                        tv.setText("确定要取消延时开锁？");
                        TextView nucontinue = v.findViewById(R.id.custom_dialog_nucontinue);
                        TextView continued = v.findViewById(R.id.custom_dialog_continue);
                        nucontinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        continued.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                                SPUtils.remove(mContext, "time");
                                if (countDownTimer != null) {
                                    activityDelayLockImage.setProgress(0);
                                    countDownTimer.onFinish();
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                finish();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                        .setCancelable(false)
                        .show();
                return false;
            } else {
                finish();
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Nothing is released here; timers and scanning are stopped in onPause.
     */
    @Override
    public void onRelease() {

    }
}
