/*
 * Wraps three requests: comparing an image given as a String, setting a phone password, and
 * changing that password from an old value to a new one. Each reply goes unchanged to its own view
 * success callback, and each subscription is registered with mRxManage. Errors follow one rule:
 * code "401" calls exitAPP and returns, and any other code shows the message through showErrorTip.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.PhotoCompare;
import com.alratix.lockclient.mvp.contract.CallHelpContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class CallHelpPresenter extends CallHelpContract.Presenter {
    @Override
    public void getPhotoCompare(String image) {
        // The image already arrives as a String and is forwarded unchanged. No encoding or size
        // check happens here.
        mRxManage.add(mModel.getPhotoCompare(image).subscribe(new RxSubscriber<PhotoCompare>(mContext, false) {
            @Override
            protected void _onNext(PhotoCompare photoCompare) {
                mView.getPhotoCompareSuccess(photoCompare);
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
    public void setPhonePwd(String pwd) {
        mRxManage.add(mModel.setPhonePwd(pwd).subscribe(new RxSubscriber<Msg>(mContext, false) {
            @Override
            protected void _onNext(Msg msg) {
                mView.setPhonePwdSuccess(msg);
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
    public void setPhonePwdUpdate(String oldPhonePwd, String newPhonePwd) {
        // Order matters. The old password goes first and the new one second. Both are Strings, so
        // swapping them at a call site would still compile.
        mRxManage.add(mModel.setPhonePwdUpdate(oldPhonePwd, newPhonePwd).subscribe(new RxSubscriber<Msg>(mContext, false) {
            @Override
            protected void _onNext(Msg msg) {
                mView.setPhonePwdUpdateSuccess(msg);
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
