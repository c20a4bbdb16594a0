/*
 * Backs a repair-report screen that also loads keys. It fetches repair types, submits a report for
 * a room, and reads the own, all and shared key lists. Each subscription goes to mRxManage and
 * each reply to a view callback. Every method calls exitAPP on "401". Apart from that, the report
 * treats code "22004" separately, and the three key requests send failures to per-list error
 * callbacks instead of showErrorTip.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.KeysAll;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.RepairType;
import com.alratix.lockclient.mvp.contract.GuaranteeaContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class GuaranteeaPresenter extends GuaranteeaContract.Presenter {

    @Override
    public void getRepairType() {
        mRxManage.add(mModel.getRepairType().subscribe(new RxSubscriber<RepairType>(mContext, false) {
            @Override
            protected void _onNext(RepairType repairType) {
                mView.getRepairTypeSuccess(repairType);
            }

            @Override
            protected void _onError(String code, String message) {
                if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                    mView.exitAPP();
                    return;
                }
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getRepairReport(int roomId, String repairKey, String repair, String description) {
        // roomId is the only int. The Strings repairKey, repair and description are forwarded in
        // that order.
        mRxManage.add(mModel.getRepairReport(roomId, repairKey, repair, description).subscribe(new RxSubscriber<Msg>(mContext, false) {
            @Override
            protected void _onNext(Msg msg) {
                mView.getRepairReport(msg);
            }

            // There are three branches. "401" calls exitAPP, "22004" calls getRepairReportError
            // without passing the message, and any other code, null included, shows the message.
            // For example, code "22004" with message "x" never displays "x".
            @Override
            protected void _onError(String code, String message) {
                if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                    mView.exitAPP();
                    return;
                } else if ("22004".equals(code)) {
                    mView.getRepairReportError();
                } else {
                    mView.showErrorTip(message);
                }
            }
        }));
    }

    @Override
    public void getKeysAllShared() {
        // The reply type is Keys, not KeysAll, even though the method speaks of all shared keys.
        // The view callback takes the same Keys type.
        mRxManage.add(mModel.getKeysAllShared().subscribe(new RxSubscriber<Keys>(mContext, false) {
            @Override
            protected void _onNext(Keys keysList) {
                mView.getKeysAllSharedSuccess(keysList);
            }

            @Override
            protected void _onError(String code, String message) {
                if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                    mView.exitAPP();
                    return;
                }
                // A non-401 failure goes to a list-specific callback with the message, not to the
                // generic tip, so each key list can report its own failure.
                mView.getKeysAllSharedError(message);
            }
        }));
    }


    @Override
    public void getKeys() {
        mRxManage.add(mModel.getKeys().subscribe(new RxSubscriber<Keys>(mContext, false) {
            @Override
            protected void _onNext(Keys keysList) {
                mView.getkeysSuccess(keysList);
            }

            @Override
            protected void _onError(String code, String message) {
                if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                    mView.exitAPP();
                    return;
                }
                mView.getkeysError(message);
            }
        }));
    }

    @Override
    public void getKeysAll() {
        mRxManage.add(mModel.getKeysAll().subscribe(new RxSubscriber<KeysAll>(mContext, false) {
            @Override
            protected void _onNext(KeysAll keysList) {
                // The callback here is spelled getkeysALLSuccess, unlike getkeysAllSuccess in
                // HomeFragmentPresenter, so the two must not be confused when editing.
                mView.getkeysALLSuccess(keysList);
            }

            @Override
            protected void _onError(String code, String message) {
                if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                    mView.exitAPP();
                    return;
                }
                mView.getKeysAllError(message);
            }
        }));
    }
}
