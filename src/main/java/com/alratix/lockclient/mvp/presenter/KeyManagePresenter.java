/*
 * Loads the keys of one room. roomId goes to the model as a String and the RoomKey reply goes to
 * getRoomKeySuccess. Error code "401" calls exitAPP, and any other code shows the message.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.RoomKey;
import com.alratix.lockclient.mvp.contract.KeyManageContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class KeyManagePresenter extends KeyManageContract.Presenter {

    @Override
    public void getRoomKey(String roomId) {
        mRxManage.add(mModel.getRoomKey(roomId).subscribe(new RxSubscriber<RoomKey>(mContext, false) {
            @Override
            protected void _onNext(RoomKey roomKey) {
                mView.getRoomKeySuccess(roomKey);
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
}
