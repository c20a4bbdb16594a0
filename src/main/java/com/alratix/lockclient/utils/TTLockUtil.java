/*
 * Wraps TTLockClient Bluetooth calls for the app's screens and turns numeric operation-record
 * codes into Chinese labels. operationLock shows a kongzue WaitDialog, sends a control command
 * with a fixed lock-data string and device identifier, and closes the dialog from the success or
 * failure callback. getRecords reads a lock's operation log and, on success, asks the presenter to
 * send lock history for that room; getDevices prepares the Bluetooth service, starts a scan that
 * only logs results, then stops the service. None of the methods return a lock result; outcomes
 * surface as toasts, log lines or the presenter call.
 */
package com.alratix.lockclient.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.KeyToken;
import com.alratix.lockclient.mvp.presenter.HomeFragmentPresenter;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.WaitDialog;
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.callback.GetOperationLogCallback;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

public class TTLockUtil {
    /**
     * context must be an AppCompatActivity because WaitDialog is shown on it; any other Context
     * makes the cast throw ClassCastException. The dialog is shown before either branch, so each
     * path has to dismiss it.
     */
    public static void operationLock(Context context, boolean unlock) {
        WaitDialog.show((AppCompatActivity) context, "开锁中...")
            .setOnBackClickListener(new OnBackClickListener() {
                // Pressing back closes the wait dialog but does not cancel a command already sent
                // to the lock.
                @Override public boolean onBackClick() {
                    //按下物理返回按钮后的逻辑
                    WaitDialog.dismiss();
                    return false;
                }
            });
        if (unlock) {
            // The lock data and Bluetooth identifier are fixed literals here, so every call
            // addresses the same lock whichever screen calls it.
            TTLockClient.getDefault()
                .controlLock(3, "UdC5/X2gkgnj7mLRVfntVfnFxQzfwN4dcr3yLPRtY+umoUpbc92Egy1u3fylhP7unrk2UN7ckHcOr5eP6Q8DCcXtJKUmvL/9HgPbW+SbuA5Z8xe2Dk2WPRuY8ShjbTMiYcBC+9nctZfKKRKNlgvjUPb5cxDuMBJCXAK6saRNewYsnznEEDdvf7DjQAK+DkRYLGLxwY69Qt2Z3srfvCSUSBkW71H69WZ4CdQDIOR2r4J/tPpcwFs6LE6/GwgHKkleqwpv/pFGwJOfCm4HALj9Mj8gTZUN9ixcQbhVgKld9p2LkALnSxTDUOWU2eBXNp0lb9taoR1SAENc1l086XUZ7cikFKi4f6gcLUCdwXqCiotj/Otfl+3fYP0eMpnks7JZz8KjOnNMPf05Q48KKZ+2l84EZPCzwLn0yZ4ZHWlgHU1d4trSWOIjud2gtV0vBLVTdaUBlWeJUvK9II9+IPRERe7NtYHnFsCo2svGObjR6GvplXlvTUW3MCKi7Lsh6FeSi5luWnHyxqsOP2Hhg83TzmYqdDeqJOPZUAetbQrL1cj7HqL3/FF0WVLy1B/t13P4YzpAs0eoJ/ooQDQt/5K8fOmh1AziQMoydT4dDSmf3kH9QCGGnBco0S4NEPehYltw7LKCySMXjzdT7hcBDByoWz62WND64pn7KK3OH9JsbSMEtYU92dj1I8w0ilVesoSh7q0UyqyVMGFfhJfypSTHF9NT16SrEL0WV35Y+uYv5o3PPvDEw6FPY8lfDKc+skxEOAn7M7OqZNIbkMb5K/IJmgKcjcSsnnn5racu7qEgLcOefTnLb0qO7ZP87wn/5TuUmYSzgYCvxAcJAaZVSWG3/2vomd+Q44349vu4S4VTegDKNskk888gzBWFNmB39HX/Xe4TAU208K565R4xDm5+EbJjSBjD3jDOyieSAnUfNVD5toPaTjdWxyLFSSipzsxJqTWDPX1yvzGlV/wbr1zYQom6XPXMmBCMVoRH+f3uuqtDffd/RR/r2Uk1Is24BziYTDhtGYkkD8UzjWTJ4lnABb4y/y03N9dzHIqB/0x0fSnLyd5lrHpV54jEyX6DDf9DykPpxDD6mMHD34/OD4ZaPxuhjlQSCvHTRBC/2O5sWjbXn2SP9l3kpvsv7KKnfTMXL2UkOTToCq/uaUYl439V56CBlxkaZL93cNOWkfthzxtQ+q3wqKeMxQk6o56bv6yqC1MYCIVA2QmC/kW8Byph5BjZpnhaZOQNU0aMumzg/oIEFy9X3+f/ubOWT+wdbYYB+7r1fteT9x1IOkOw/8wS1r/ekGnzCLC+NVrNsL3Dy7S1/O0fJ8HoekUoD0ZX3bSYRlw8CbmrqA5H1RvnXOqUeiME2k/miIQHO/EDkkVPopol4HRphIDkYp2m7sRtw3yv5cKbEXjaWFLOAg8rpoAOrsaXY8h08FhLXf3RGYFUrO3aoV0Rwni+NWS02mTzHR98CsKpJ2nYMrPG++5ILUb8qmgKT98d1XLGeg0I5vz8dsTr3xZBnIiiRoihVIYmQZ/KYm1Ziqeu5PILxTTSl+NguA/WyoQo4CtVpn6LP2qyT7q2RDty21IV4onXVqsGpbZuvjA3Xg+krrCwWB7OLzp+GA4Ajy68JRC0/cNC3vApROJJb04TR/uBIX07oeDZGbaSrsDXwjjZoAUaiTVcC3DhP1gMHZZLLHRY5g1Cveydh2CZAU8OV+t3E8CB5yPpE7LBqABsHx70Q6Hs8L+s3uA5WrrScbVWT3eUPyiKDBl+VH4z1jCl1Nt990f7CoEdJISTs02QWAw3bibAZ3CgMWA47T0j9XT5XdzeUegzZa9C4bkhsyjUitFq3ghCke59ayrOCV9RSN4I6EKQV3X2apOaSiAI9bXpca16zcg06hwYgnDix985wd95dK8vL3xR7mFVU+QeD+gX68bf/vmddRgxkcRqQNCsFA==",
                    "C4:6A:40:D0:AC:14", new ControlLockCallback() {
                // Success is reported only by toast; the returned action, battery level and unique
                // id are not used.
                @Override public void onControlLockSuccess(int lockAction, int battery, int uniqueid) {
                    Toast.makeText(MyApplication.getAppContext(), "开锁成功!", Toast.LENGTH_LONG).show();
                    WaitDialog.dismiss();
                }

                @Override public void onFail(LockError error) {
                    WaitDialog.dismiss();
                    // The failure toast shows fixed text; error is not read.
                    Toast.makeText(MyApplication.getAppContext(), "开锁失败:", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // No command is sent, so no callback would close the wait dialog.
            WaitDialog.dismiss();
        }
    }

    /**
     * Needs a lock carrying lock data and a Bluetooth MAC; the log string read from the lock is
     * not forwarded, only the room id and the caller's status go to the presenter, from inside the
     * SDK callback.
     */
    public static void getRecords(final KeyToken.DetailEntity mCurrentLock,
        final HomeFragmentPresenter mainPresenter, final String status) {
        TTLockClient.getDefault()
            .getOperationLog(12, mCurrentLock.getLockData(),
                mCurrentLock.getBlueMac(), new GetOperationLogCallback() {
                    @Override public void onGetLogSuccess(String log) {
                        mainPresenter.sendLockHistory(mCurrentLock.getRoomId(), status);
                    }

                    @Override public void onFail(LockError error) {
                        // On failure the SDK's error message is shown and the presenter is not
                        // called, so no history is sent.
                        Toast.makeText(MyApplication.getAppContext(), error.getErrorMsg(), Toast.LENGTH_LONG)
                            .show();
                    }
                });
    }

    /**
     * prepareBTService comes before startScanLock so the scan has a service to run on; each found
     * device name and each failure is only written to the error log under tag "taga", and nothing
     * is returned.
     */
    public static void getDevices(Context context) {
        TTLockClient.getDefault().prepareBTService(context);
        TTLockClient.getDefault().startScanLock(new ScanLockCallback() {
            @Override public void onScanLockSuccess(ExtendedBluetoothDevice device) {
                Log.e("taga", device.getName());
            }

            @Override public void onFail(LockError error) {
                Log.e("taga", error.getErrorMsg());
            }
        });
        TTLockClient.getDefault().stopBTService();
    }

    /**
     * Maps an operation-record type to its Chinese label; codes 1 to 12, 29 to 37 and 42 to 48
     * have labels, and any other code, such as 20, gives an empty string rather than null.
     */
    public static String getRecordType(int recordType) {
        String type;
        switch (recordType) {
            case 1:
                type = "手机开锁";
                break;
            case 2:
                type = "无人情况下动车位锁";
                break;
            case 3:
                type = "插座开锁";
                break;
            case 4:
                type = "键盘密码开锁";
                break;
            case 5:
                type = "车位锁升";
                break;
            case 6:
                type = "车位锁降";
                break;
            case 7:
                type = "IC卡开锁";
                break;
            case 8:
                type = "指纹开锁";
                break;
            case 9:
                type = "手环开锁";
                break;
            case 10:
                type = "机械钥匙开锁";
                break;
            case 11:
                type = "蓝牙闭锁";
                break;
            case 12:
                type = "网关开锁";
                break;
            case 29:
                type = "非法开锁";
                break;
            case 30:
                type = "门磁合上";
                break;
            case 31:
                type = "门磁打开";
                break;
            case 32:
                type = "出门（从里面开门）";
                break;
            case 33:
                type = "指纹关锁";
                break;
            case 34:
                type = "密码关锁";
                break;
            case 35:
                type = "IC卡关锁";
                break;
            case 36:
                type = "机械钥匙关锁";
                break;
            case 37:
                type = "遥控按键";
                break;
            case 42:
                type = "邮局本地邮件";
                break;
            case 43:
                type = "邮局外地邮件";
                break;
            case 44:
                type = "防撬报警";
                break;
            case 45:
                type = "自动闭锁";
                break;
            case 46:
                type = "开锁按键开锁";
                break;
            case 47:
                type = "闭锁按键闭锁";
                break;
            case 48:
                type = "系统被锁定";
                break;
            default:
                type = "";
                break;
        }
        return type;
    }
}
