/*
 * Requests a key token for a room from a face image string, and records lock events as a roomId
 * plus a status string. Both replies go to view success callbacks. The two error handlers treat
 * "401" differently.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.KeyToken;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.DelayLockActivityContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class DelayLockActivityPresenter extends DelayLockActivityContract.Presenter {
    @Override
    public void getKeyToken(int roomId, String faceImage) {
        mRxManage.add(mModel.getKeyToken(roomId, faceImage).subscribe(new RxSubscriber<KeyToken>(mContext, false) {
            @Override
            protected void _onNext(KeyToken keyToken) {
                mView.getKeyTokenSuccess(keyToken);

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
    public void sendLockHistory(int roomId, String status) {
        mRxManage.add(mModel.sendLockHistory(roomId, status).subscribe(new RxSubscriber<Msg>(mContext, false) {
            @Override
            protected void _onNext(Msg msg) {
                mView.sendLockHistorySuccess(msg);

            }

            // Unlike getKeyToken, a "401" here returns without calling exitAPP and without showing
            // a tip, so a failed history post never ends the session. A null or "500" code still
            // shows the message.
            @Override
            protected void _onError(String code, String message) {
                if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                    return;
                }
                mView.showErrorTip(message);
            }
        }));
    }

}
