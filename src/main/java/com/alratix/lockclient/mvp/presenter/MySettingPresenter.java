/*
 * Uploads avatar bytes through the model and reports each stage to the settings view: a loading
 * tip when the call starts, the HeadPhone reply on success, and on failure either exitAPP for a
 * "401" code or an error tip. The subscription is registered with mRxManage alongside the
 * presenter's other calls.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.HeadPhone;
import com.alratix.lockclient.mvp.contract.MySettingContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

/**
 * Uploads a new avatar for the personal settings screen.
 */
public class MySettingPresenter extends MySettingContract.Presenter {

    @Override
    public void getPhoneEdit(byte[] bFile) {
        mRxManage.add(mModel.getPhoneEdit(bFile)
                .subscribe(new RxSubscriber<HeadPhone>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("图片上传中");
                    }

                    @Override
                    protected void _onNext(HeadPhone headPhone) {
                        // The view gets the reply before the tip is dropped; the reply's detail
                        // may be null.
                        mView.getPhoneEditSuccess(headPhone);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // A "401" code goes to exitAPP, which on LoginActivity clears the stored
                        // session; any other code, including an empty one, shows the message as a
                        // tip.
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
