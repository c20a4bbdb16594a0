/*
 * Sends one key-share request built from the caller's eight arguments to the model and passes the
 * returned Msg to the view's keyShare; the subscription is added to mRxManage.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.ShareKeyContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class ShareKeyPresenter extends ShareKeyContract.Presenter {
    @Override
    public void keyShare(int roomId, String keyType, String username, String role, int canShare, String startTime,String endTime,String remark) {
        // All eight arguments go to the model in the order received, and roomId and canShare stay
        // ints.
        mRxManage.add(mModel.keyShare(roomId, keyType, username, role, canShare, startTime,endTime, remark )
                .subscribe(new RxSubscriber<Msg>(mContext, false) {
                    @Override
                    protected void _onNext(Msg msg) {
                        mView.keyShare(msg);
                    }

                    @Override
                    protected void _onError(String errCode,String message) {
                        // Only "401" calls exitAPP; every other failure, whatever errCode holds,
                        // shows message through showErrorTip, and the view's keyShare is not
                        // called.
                        if (!TextUtils.isEmpty(errCode) && "401".equals(errCode)){
                            mView.exitAPP();
                        }else {
                            mView.showErrorTip(message);
                        }
                    }
                })
        );
    }
}
