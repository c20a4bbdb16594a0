/*
 * Backs a screen that changes the role type, logs out, uploads a new head photo as bytes and
 * checks the version; each starts a model request whose result goes to a matching view callback.
 * Every subscription is added to mRxManage, and every request handles errors the same way: the
 * code "401" calls exitAPP, anything else shows the message with showErrorTip.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.HeadPhone;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.Version;
import com.alratix.lockclient.mvp.contract.MineFragmentContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

import okhttp3.ResponseBody;

public class MineFragmentPresenter extends MineFragmentContract.Presenter {
    @Override
    public void changeType(String roleType) {
        mRxManage.add(mModel.changeType(roleType)
                .subscribe(new RxSubscriber<Msg>(mContext, false) {

                    @Override
                    protected void _onNext(Msg msg) {
                        mView.changeTypeSuccess(msg);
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
    public void logout() {
        mRxManage.add(mModel.logout()
                .subscribe(new RxSubscriber<ResponseBody>(mContext, false) {

                    @Override
                    protected void _onNext(ResponseBody responseBodyResponse) {
                        // The body's content is never read; any emitted value is enough to call
                        // mView.logout.
                        mView.logout();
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
    public void getPhoneEdit(byte[] bFile) {
        // bFile goes to the model unchanged, and this subscriber is built with true as its second
        // argument, unlike changeType, logout and versionActive.
        mRxManage.add(mModel.getPhoneEdit(bFile)
                .subscribe(new RxSubscriber<HeadPhone>(mContext, true) {
                    @Override
                    public void onStart() {
                        // super.onStart runs first so RxSubscriber's own start handling still
                        // happens before the loading message is shown.
                        super.onStart();
                        mView.showLoading("图片上传中");
                    }

                    @Override
                    protected void _onNext(HeadPhone headPhone) {
                        mView.getPhoneEditSuccess(headPhone);
                        // stopLoading follows success only; on error the message goes to
                        // showErrorTip or the app exits.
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
    public void versionActive() {
        // Same request and error handling as MainPresenter.versionActive, delivered to this view's
        // versionActive.
        mRxManage.add(mModel.versionActive()
                .subscribe(new RxSubscriber<Version>(mContext, false) {

                    @Override
                    protected void _onNext(Version version) {
                        mView.versionActive(version);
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
}
