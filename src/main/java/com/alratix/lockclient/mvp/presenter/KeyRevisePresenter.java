package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.KeyReviseContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class KeyRevisePresenter extends KeyReviseContract.Presenter {

    /**
     * Arguments reach mModel.keysEdit in the order they arrive. Swapping the String ones (role,
     * startTime, endTime, remark, keyType) would still compile.
     */
    @Override
    public void keysEdit(int keyId, String role, int canShare, String startTime, String endTime, String remark, String keyType) {
        mRxManage.add(mModel.keysEdit(keyId, role, canShare, startTime, endTime,remark,keyType).subscribe(new RxSubscriber<Msg>(mContext, false) {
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
     * The key is named by keyId together with roomId and username. On success the view gets the
     * Msg unchanged.
     */
    @Override
    public void keyDel(int keyId, int roomId, String username) {
        mRxManage.add(mModel.keyDel(keyId, roomId,username).subscribe(new RxSubscriber<Msg>(mContext, false) {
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
