/*
 * Drives identity verification. getFacesToken sends a name and an ID card number and returns a
 * FacesToken, while getFacesRecognition sends nothing and returns the recognition result. Each
 * success goes to its own view callback. An error code of "401" calls exitAPP, and any other code
 * shows the message.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.FacesRecognition;
import com.alratix.lockclient.bean.FacesToken;
import com.alratix.lockclient.mvp.contract.AuthActivityContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class AuthActivityPresenter extends AuthActivityContract.Presenter {
    @Override
    public void getFacesToken(String name, String idCardNumber) {
        mRxManage.add(mModel.getFacesToken(name, idCardNumber).subscribe(new RxSubscriber<FacesToken>(mContext, false) {
            @Override
            protected void _onNext(FacesToken facesToken) {
                mView.getFacesTokenSuccess(facesToken);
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
    public void getFacesRecognition() {
        // This request takes no input here. Its subscriber is built with a message text and true,
        // where getFacesToken passes only false, so the two requests use different RxSubscriber
        // constructors.
        mRxManage.add(mModel.getFacesRecognition().subscribe(new RxSubscriber<FacesRecognition>(mContext, "认证中...", true) {
            @Override
            protected void _onNext(FacesRecognition facesRecognition) {
                mView.getFacesRecognitionSuccess(facesRecognition);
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
