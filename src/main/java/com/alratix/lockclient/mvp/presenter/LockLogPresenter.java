/*
 * Requests one page of lock log records for a room and time range from the model. It hands the
 * LockLog result to the view, or the error message to the view, and the subscription is added to
 * mRxManage.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.LockLog;
import com.alratix.lockclient.mvp.contract.LockLogContrace;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class LockLogPresenter extends LockLogContrace.Presenter {

    @Override
    public void getLockLog(int pageNumber, int pageSize, int roomId, String startTime, String endTime) {
        // pageNumber, pageSize, roomId and the time range go to the model unchanged; nothing is
        // checked here.
        mRxManage.add(mModel.getLockLog(pageNumber,pageSize,roomId,startTime,endTime)
                .subscribe(new RxSubscriber<LockLog>(mContext, false) {

                    @Override
                    protected void _onNext(LockLog lockLog) {
                        mView.getLockLogSuccess(lockLog);
                    }

                    @Override
                    protected void _onError(String code,String message) {
                        // Only the exact code "401" calls exitAPP; a null, empty or any other
                        // code, such as "500", shows message through showErrorTip instead.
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
