/*
 * Loads two independent sets of data, the rooms returned by getRoomOwner and all shared keys, each
 * through its own model request and its own subscription in mRxManage. Neither request waits for
 * the other, so the view's two success callbacks may arrive in either order. Errors share one
 * rule: code "401" calls exitAPP, while any other or missing code shows the message.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.RoomsOwner;
import com.alratix.lockclient.mvp.contract.MyHomeActivityContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class MyHomeActivityPresenter extends MyHomeActivityContract.Presenter {
    @Override
    public void getRoomOwner() {
        mRxManage.add(mModel.getRoomOwner()
                .subscribe(new RxSubscriber<RoomsOwner>(mContext, false) {

                    @Override
                    protected void _onNext(RoomsOwner roomsOwner) {
                        mView.getRoomOwnerSuccess(roomsOwner);
                    }

                    @Override
                    protected void _onError(String code,String message) {
                        // For a code that is null, empty or, say, "403", the else branch shows
                        // message; only "401" exits.
                        if (!TextUtils.isEmpty(code) && "401".equals(code)){
                            mView.exitAPP();
                        }else {
                            mView.showErrorTip(message);
                        }
                    }
                })
        );
    }

    @Override
    public void getKeysAllShared() {
        mRxManage.add(mModel.getKeysAllShared()
                .subscribe(new RxSubscriber<Keys>(mContext, false) {

                    @Override
                    protected void _onNext(Keys keys) {
                        mView.getKeysAllSharedSuccess(keys);
                    }

                    @Override
                    protected void _onError(String code,String message) {
                        // Handled exactly like getRoomOwner's errors, so a failure here does not
                        // affect the room-owner result.
                        if (!TextUtils.isEmpty(code) && "401".equals(code)){
                            mView.exitAPP();
                        }else {
                            mView.showErrorTip(message);
                        }
                    }
                })
        );
    }
}
