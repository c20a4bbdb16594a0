/*
 * Makes three calls: one compares a face image, and two set or change a phone password. Each
 * builds a string map and wraps it with Utils.getRequestBody. It then attaches the cookie stored
 * under AppConstant.COOKIE and returns the reply from Api.getDefault(1) as an Observable, after an
 * identity map and RxSchedulers.io_main().
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.PhotoCompare;
import com.alratix.lockclient.mvp.contract.CallHelpContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class CallHelpMode implements CallHelpContract.Mode {
    /**
     * The image travels as one string field, so the caller must pass it already Base64-encoded,
     * and its full length goes into the request body.
     */
    @Override
    public Observable<PhotoCompare> getPhotoCompare(String faceBase64) {
        Map<String, String> params = new HashMap<>();
        params.put("faceBase64", faceBase64);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getPhotoCompare(cookie, body)
                .map(photoCompare -> photoCompare)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The password is sent as given under phonePwd, with no length or format check in this method.
     */
    @Override
    public Observable<Msg> setPhonePwd(String phonePwd) {
        Map<String, String> params = new HashMap<>();
        params.put("phonePwd", phonePwd);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .setPhonePwd(cookie,body)
                .map(msg -> msg)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Both passwords go in one body under oldPhonePwd and newPhonePwd; the argument order is old
     * then new, and swapped arguments would be sent under the wrong keys with no error here.
     */
    @Override
    public Observable<Msg> setPhonePwdUpdate(String oldPhonePwd, String newPhonePwd) {
        Map<String, String> params = new HashMap<>();
        params.put("newPhonePwd", newPhonePwd);
        params.put("oldPhonePwd", oldPhonePwd);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .setPhonePwdUpdate(cookie,body)
                .map(msg -> msg)
                .compose(RxSchedulers.io_main());
    }
}
