/*
 * Builds the requests behind the login screen: asking for an SMS code for a phone number, and
 * signing in with an account and password plus device identifiers. Each method puts its fields
 * into a string map, turns it into a RequestBody with Utils.getRequestBody, and returns the Api
 * call as an Observable composed with RxSchedulers.io_main(). Neither method sends the stored
 * session cookie.
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.LoginInfo;
import com.alratix.lockclient.bean.SmsCode;
import com.alratix.lockclient.mvp.contract.LoginActivityContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.utils.Utils;
import com.tamsiree.rxkit.RxDataTool;
import com.tamsiree.rxkit.RxDeviceTool;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;

public class LoginActivityMode implements LoginActivityContract.Model {

    @Override
    public Observable<SmsCode> getPhoneCode(String mobile) {
        Map<String, String> maps = new HashMap<>();
        maps.put("phone", mobile);
        RequestBody body = Utils.getRequestBody(maps);
        return Api.getDefault(1).getPhoneCode(body).map(httpResult -> httpResult).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Response<LoginInfo>> login(String account, String password) {
        // IMEI, IMSI and manufacturer are read from the application context on every login call,
        // so they reflect the device at the moment of sign-in.
        String imei = RxDeviceTool.getIMEI(MyApplication.getAppContext());
        // a non-numeric IMEI is sent as missing
        if(!RxDataTool.isNumber(imei)) imei = null;
        String imsi = RxDeviceTool.getIMSI(MyApplication.getAppContext());
        String device = RxDeviceTool.getBuildMANUFACTURER();
        LogUtils.logd("imsi-->"+imsi+"---imei-->>"+imei+"---device-->"+device);
        Map<String, String> maps = new HashMap<>();
        maps.put("account", account);
        maps.put("password", password);
        // The type is fixed to CUSTOM, the same value the version checks in the other models send
        // as clientType.
        maps.put("type", "CUSTOM");
        maps.put("imsi", imsi);
        maps.put("imei", imei);
        maps.put("model", device);
        RequestBody body = Utils.getRequestBody(maps);
        return Api.getDefault(1).login(body).map(result -> result).compose(RxSchedulers.io_main());
    }
}
