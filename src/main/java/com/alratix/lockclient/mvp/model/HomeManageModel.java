/*
 * Deletes several rooms in one request. Unlike the other models, it builds the body itself: the id
 * list becomes a fastjson array sent as application/json to roomsDel, together with the stored
 * cookie.
 */
package com.alratix.lockclient.mvp.model;

import com.alibaba.fastjson.JSON;
import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.HomeManageContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class HomeManageModel implements HomeManageContract.Model {
    @Override
    public Observable<Msg> roomsDel(List<String> roomIds) {
        // Ids keep their list order, so ids "3" and "7" give the body ["3","7"], and an empty list
        // sends [].
        String s = JSON.toJSONString(roomIds);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), s);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return  Api.getDefault(1)
                .roomsDel(cookie,requestBody)
                .map(msg -> msg)
                .compose(RxSchedulers.io_main());
    }
}
