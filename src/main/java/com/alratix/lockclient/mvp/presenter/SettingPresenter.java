/*
 * Runs two independent requests for the settings screen: logout and the manual version check. Each
 * one is subscribed through an RxSubscriber and added to mRxManage. A logout success carries no
 * data to the view, while the version reply goes to mView.versionActive. Both requests route
 * errors the same way: "401" calls exitAPP, and anything else shows the message.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.Version;
import com.alratix.lockclient.mvp.contract.SettingContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

import okhttp3.ResponseBody;

/**
 * Handles logout and the manual version check for the settings screen.
 */
public class SettingPresenter extends SettingContract.Presenter {

    @Override
    public void logout() {
        mRxManage.add(mModel.logout()
                .subscribe(new RxSubscriber<ResponseBody>(mContext, false) {

                    @Override
                    protected void _onNext(ResponseBody responseBodyResponse) {
                        // The response body is never read; any successful reply counts as logged
                        // out.
                        mView.logout();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // Null or empty codes go to showErrorTip, like any code other than "401".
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
    public void versionActive() {
        // This is the same request as MainPresenter.versionActive; the result goes to this
        // screen's view.
        mRxManage.add(mModel.versionActive()
                .subscribe(new RxSubscriber<Version>(mContext, false) {

                    @Override
                    protected void _onNext(Version version) {
                        mView.versionActive(version);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // A rejected session during the version check also ends in exitAPP rather
                        // than an error message.
                        if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                            mView.exitAPP();
                        } else {
                            mView.showErrorTip(message);
                        }

                    }
                })
        );
    }
}
