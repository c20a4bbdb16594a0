package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.KeyReviseContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class KeyRevisePresenter extends KeyReviseContract.Presenter {

    /**
     * Arguments reach mModel.keysEdit in the order they arrive. Swapping the String ones (hexKey,
     * keyName, remarks, id, year) would still compile.
     */
    @Override
    public void keysEdit(int deviceId, String hexKey, int keyId, String keyName, String remarks, String id, String year) {
        mRxManage.add(mModel.keysEdit(deviceId, hexKey, keyId, keyName, remarks,id,year).subscribe(new RxSubscriber<Msg>(mContext, false) {
            @Override
            protected void _onNext(Msg msg) {
                mView.keysEditSuccess(msg);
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

    /**
     * The key is named by deviceId and keyId together with roomId. On success the view gets the
     * Msg unchanged.
     */
    @Override
    public void keyDel(int deviceId, int keyId, String roomId) {
        mRxManage.add(mModel.keyDel(deviceId, keyId,roomId).subscribe(new RxSubscriber<Msg>(mContext, false) {
            @Override
            protected void _onNext(Msg msg) {
                mView.keyDelSuccess(msg);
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
