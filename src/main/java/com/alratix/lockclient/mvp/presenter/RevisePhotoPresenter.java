/*
 * Runs the model requests behind changing the mobile number: sending an SMS code, exchanging a
 * code for an IdentityLast4 result, and submitting the edit with an idCheckToken, SMS code and new
 * number. Each result goes to its own view callback, and each subscription goes into mRxManage.
 * Only mobileEdit reports non-401 failures with both the error code and the message, through
 * mobileEditError; the others show just the message.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.IdentityLast4;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.SmsCode;
import com.alratix.lockclient.mvp.contract.RevisePhotoContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class RevisePhotoPresenter extends RevisePhotoContract.Presenter {
    @Override
    public void getPhoneCode(String mobile) {
        mRxManage.add(mModel.getPhoneCode(mobile)
                .subscribe(new RxSubscriber<SmsCode>(mContext, false) {
                    @Override
                    protected void _onNext(SmsCode s) {
                        mView.getSmsCode(s);
                        // stopLoading is reached only on success here.
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                            mView.exitAPP();
                        } else {
                            mView.showErrorTip(message);
                        }
                    }
                })
        );
    }

    @Override
    public void getToken(String code) {
        // code goes to the model unchanged, and the result arrives as IdentityLast4 through
        // mView.getToken.
        mRxManage.add(mModel.getToken(code)
                .subscribe(new RxSubscriber<IdentityLast4>(mContext, false) {
                    @Override
                    protected void _onNext(IdentityLast4 identityLast4) {
                        mView.getToken(identityLast4);
                    }

                    // This code parameter hides getToken's own code argument, so inside this
                    // method code is the error code from the subscriber, not the value that was
                    // sent.
                    @Override
                    protected void _onError(String code, String message) {
                        if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                            mView.exitAPP();
                        } else {
                            mView.showErrorTip(message);
                        }
                    }
                })
        );
    }

    @Override
    public void mobileEdit(String idCheckToken ,String smsCode,String newMobile) {
        // idCheckToken, smsCode and newMobile are passed to the model in this order.
        mRxManage.add(mModel.mobileEdit(idCheckToken,smsCode,newMobile)
                .subscribe(new RxSubscriber<Msg>(mContext, false) {

                    @Override
                    protected void _onNext(Msg msg) {
                        mView.mobileEditSuccess(msg);
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        if (!TextUtils.isEmpty(errorCode) && "401".equals(errorCode)) {
                            mView.exitAPP();
                        } else {
                            // errorCode is passed along so the view receives it together with
                            // message; a null or empty errorCode also lands here unchanged.
                            mView.mobileEditError(errorCode, message);
                        }
                    }
                })
        );
    }

}
