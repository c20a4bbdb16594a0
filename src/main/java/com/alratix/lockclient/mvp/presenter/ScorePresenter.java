/*
 * Sends the feedback text through the model and routes the reply to the view. A success goes to
 * setFeedbackSuccess, an error code of "401" goes to exitAPP, and every other error goes to
 * showErrorTip with its message. The subscription is added to mRxManage together with the
 * presenter's other requests.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.ScoreContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

/**
 * Sends the user's feedback text for the feedback screen.
 */
public class ScorePresenter extends ScoreContract.Presenter {

    @Override
    public void setFeedback(String content) {
        // content is passed through as given.
        mRxManage.add(mModel.setFeedback(content)
                .subscribe(new RxSubscriber<Msg>(mContext, false) {

                    // No loading indicator is started or stopped here; the view decides what
                    // follows.
                    @Override
                    protected void _onNext(Msg msg) {
                        mView.setFeedbackSuccess(msg);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // A null or empty code falls through to showErrorTip, as does any code
                        // other than "401".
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
