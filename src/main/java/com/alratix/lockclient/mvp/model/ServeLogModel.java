/*
 * Fetches the repair report list through getRepairAllReport, sending only the stored session
 * cookie, and returns the result as an Observable composed with RxSchedulers.io_main().
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.RepairAllReport;
import com.alratix.lockclient.mvp.contract.ServeLogContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;

import rx.Observable;

public class ServeLogModel implements ServeLogContract.Model {
    @Override
    public Observable<RepairAllReport> getRepairAllReport() {
        // The cookie is read when the call is made, not cached in the model.
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1).getRepairAllReport(cookie)
                .map(result -> result).compose(RxSchedulers.io_main());
    }
}
