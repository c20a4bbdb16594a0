/*
 * Supplies network calls for key lists, a key token from a room and face image, lock-status
 * records and weather for a place. Each method reads the cookie stored under AppConstant.COOKIE on
 * every call and sends it, with any body, to Api.getDefault(1). It then returns the typed reply as
 * an Observable through an identity map and RxSchedulers.io_main(). The key, token and history
 * calls send the same keys as the matching methods in GuaranteeaModel and DelayLockActivityModel.
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.KeyToken;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.KeysAll;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.Weather;
import com.alratix.lockclient.mvp.contract.HomeFragmentContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class HomeFragmentModel implements HomeFragmentContract.Model {

    @Override
    public Observable<Keys> getKeys() {
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getKeys(cookie)
                .map(keys -> keys)
                .compose(RxSchedulers.io_main());

    }

    @Override
    public Observable<KeysAll> getKeysAll() {
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getKeysAll(cookie)
                .map(keysAll -> keysAll)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The argument is named faceBase64 but is sent under faceImage; roomId stays an Integer, which
     * is why the map's value type is Object.
     */
    @Override
    public Observable<KeyToken> getKeyToken(int roomId, String faceBase64) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("faceImage", faceBase64);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getKeyToken(cookie, body)
                .map(keyToken -> keyToken)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Identical in keys and types to DelayLockActivityModel.sendLockHistory, so both build the
     * same request for the same roomId and status.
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

    /**
     * All four location fields are strings and go out exactly as written, so a longitude of 1.5
     * must be passed as "1.5"; a null argument is put into the map as a null value.
     */
    @Override
    public Observable<Weather> getWeather(String city, String county, String longitude, String latitude) {
        Map<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("county", county);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getWeather(cookie,body)
                .map(weather -> weather)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Returns the Keys bean, the same type as getKeys, rather than KeysAll.
     */
    @Override
    public Observable<Keys> getKeysAllShared() {
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getKeysAllShared(cookie)
                .map(keys -> keys)
                .compose(RxSchedulers.io_main());
    }
}
