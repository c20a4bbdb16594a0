/*
 * Edits or deletes a single key. Both methods build a Map<String, Object> so that ids and canShare
 * stay integers, and wrap it with Utils.getRequestBody. They send it with the stored cookie to
 * Api.getDefault(1) and return the Msg reply as an Observable.
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.KeyReviseContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class KeyReviseMode implements KeyReviseContract.Model {
    /**
     * expiredStart and expiredEnd are sent as startTime and endTime, and the other parameters keep
     * their names as keys. The argument order differs from ShareKeyContract's keyShare, where
     * keyType comes second, so positional calls cannot be copied between them.
     */
    @Override
    public Observable<Msg> keysEdit(int keyId, String role,  int canShare, String expiredStart, String expiredEnd, String remark, String keyType) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyId);
        params.put("role", role);
        params.put("canShare", canShare);
        params.put("startTime", expiredStart);
        params.put("endTime", expiredEnd);
        params.put("remark", remark);
        params.put("keyType", keyType);
        RequestBody requestBody = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .keysEdit(cookie,requestBody)
                .map(msg -> msg)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Posts to the keysDel endpoint. keyId, roomId and username all go into one body, so the
     * request names the key, its room and a user together.
     */
    @Override
    public Observable<Msg> keyDel(int keyId,int roomId, String username) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyId);
        params.put("roomId", roomId);
        params.put("username", username);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .keysDel(cookie,body)
                .map(msg -> msg)
                .compose(RxSchedulers.io_main());
    }
}
