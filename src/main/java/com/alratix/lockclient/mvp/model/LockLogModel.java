/*
 * Fetches one page of lock records for a room within a time range. The five arguments go into a
 * Map<String, Object> and are sent with the stored cookie to getLockLog. The LockLog reply comes
 * back as an Observable after an identity map and RxSchedulers.io_main().
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.LockLog;
import com.alratix.lockclient.mvp.contract.LockLogContrace;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class LockLogModel implements LockLogContrace.Model {
    @Override
    public Observable<LockLog> getLockLog(int pageNumber, int pageSize, int roomId, String startTime, String endTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        params.put("roomId", roomId);
        params.put("startDate", startTime);
        params.put("endDate", endTime);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getLockLog(cookie,body)
                .map(log -> log)
                .compose(RxSchedulers.io_main());

    }
}
