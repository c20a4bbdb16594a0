/*
 * Asks the model for version information and passes the Version to the view, keeping the
 * subscription in mRxManage. An error with code "401" calls exitAPP, and any other error,
 * including one with a null or empty code, shows its message through showErrorTip. Nothing is
 * retried here, so each failed check reaches the view once.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.Version;
import com.alratix.lockclient.mvp.contract.MainContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class MainPresenter extends MainContract.Presenter {

    @Override
    public void versionActive() {
        mRxManage.add(mModel.versionActive()
                .subscribe(new RxSubscriber<Version>(mContext, false) {

                    @Override
                    protected void _onNext(Version version) {
                        mView.versionActive(version);
                    }

                    @Override
                    protected void _onError(String code,String message) {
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
