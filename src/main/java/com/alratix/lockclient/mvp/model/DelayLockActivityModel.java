/*
 * Fetches a key token for a room from a face image and records a lock status for that room. Both
 * methods put roomId into a Map<String, Object> as an Integer beside one string field. They send
 * it with the stored cookie to Api.getDefault(1) and return the typed reply as an Observable.
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.KeyToken;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.DelayLockActivityContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class DelayLockActivityModel implements DelayLockActivityContract.Model {
    /**
     * faceImage is sent under its own name; HomeFragmentModel.getKeyToken calls the same endpoint
     * with the same two keys, so a change to this request format applies to both.
     */
    @Override
    public Observable<KeyToken> getKeyToken(int roomId, String faceImage) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("faceImage", faceImage);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getKeyToken(cookie, body)
                .map(keyToken -> keyToken)
                .compose(RxSchedulers.io_main());
    }

    /**
     * status is sent as given with no check on its value, and roomId ties the record to one room.
     */
    @Override
    public Observable<Msg> sendLockHistory(int roomId, String status) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("status", status);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .sendLockHistory(cookie, body)
                .map(msg -> msg)
                .compose(RxSchedulers.io_main());
    }
}
