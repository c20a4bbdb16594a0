/*
 * Fetches all repair reports from the model with no arguments and passes the RepairAllReport to
 * the view, adding the subscription to mRxManage. An error with code "401" calls exitAPP; any
 * other code, or none, shows the message through showErrorTip.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.RepairAllReport;
import com.alratix.lockclient.mvp.contract.ServeLogContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class ServeLogPresenter extends ServeLogContract.Presenter   {
    @Override
    public void getRepairAllReport() {
        mRxManage.add(mModel.getRepairAllReport()
                .subscribe(new RxSubscriber<RepairAllReport>(mContext, false) {

                    @Override
                    protected void _onNext(RepairAllReport repairAllReport) {
                        mView.getRepairAllReportSuccess(repairAllReport);
                    }

                    @Override
                    protected void _onError(String code,String message) {
                        // For example, a "500" or an empty code falls to the else branch.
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
