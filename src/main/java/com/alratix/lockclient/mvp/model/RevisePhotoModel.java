/*
 * Drives the change of mobile number. getPhoneCode asks for an SMS code without a cookie. getToken
 * posts a code, with the session cookie, to the identityLast4 endpoint. mobileEdit sends an
 * idCheckToken, the SMS code and the new number together, also with the cookie. Every result is
 * returned as an Observable composed with RxSchedulers.io_main().
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.IdentityLast4;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.SmsCode;
import com.alratix.lockclient.mvp.contract.RevisePhotoContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class RevisePhotoModel implements RevisePhotoContract.Model {
    @Override
    public Observable<SmsCode> getPhoneCode(String mobile) {
        // The phone number is sent without the session cookie, the same request the login screen
        // makes.
        Map<String, String> maps = new HashMap<>();
        maps.put("phone", mobile);
        RequestBody body = Utils.getRequestBody(maps);
        return Api.getDefault(1).getPhoneCode(body).map(httpResult -> httpResult).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<IdentityLast4> getToken(String code) {
        Map<String, String> maps = new HashMap<>();
        maps.put("code", code);
        RequestBody body = Utils.getRequestBody(maps);
        // Despite the method name, this call goes to the identityLast4 endpoint.
        return Api.getDefault(1).identityLast4(SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE)
                , body).map(httpResult -> httpResult).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Msg> mobileEdit(String idCheckToken, String smsCode, String newMobile) {
        // All three fields go into one body, and none of them is checked for null or empty here.
        Map<String, String> maps = new HashMap<>();
        maps.put("idCheckToken", idCheckToken);
        maps.put("smsCode", smsCode);
        maps.put("newMobile", newMobile);
        RequestBody body = Utils.getRequestBody(maps);
        return Api.getDefault(1).mobileEdit(SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE), body)
                .map(httpResult -> httpResult).compose(RxSchedulers.io_main());
    }
}
