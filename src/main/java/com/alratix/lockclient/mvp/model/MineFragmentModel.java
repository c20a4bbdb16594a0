/*
 * Backs the profile fragment: uploading a new avatar image, checking the active version, logging
 * out and changing the account type. Every request passes the session cookie as its first
 * argument, read from shared preferences when the request is made. Each result comes back as an
 * Observable composed with RxSchedulers.io_main().
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.HeadPhone;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.Version;
import com.alratix.lockclient.mvp.contract.MineFragmentContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public class MineFragmentModel implements MineFragmentContract.Model {

    @Override
    public Observable<HeadPhone> getPhoneEdit(byte[] bytes) {
        // The multipart builder is used only to produce one form-data Part, and the FORM body it
        // builds is not sent.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The raw bytes are sent as they are, under the image/jpg media type; nothing is encoded
        // or resized here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), bytes);
        // The file name is the current time in milliseconds followed by .jpg.
        builder.addFormDataPart("photo ", System.currentTimeMillis() + ".jpg", requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        // parts.get(0) is the photo part, because exactly one part was added to the builder above.
        return Api.getDefault(1).getPhoneEdit(SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE),
                parts.get(0)).map(result -> result).compose(RxSchedulers.io_main());

    }

    @Override
    public Observable<Version> versionActive() {
        Map<String, String> maps = new HashMap<>();
        maps.put("platform", "ANDROID");
        maps.put("clientType", "CUSTOM");
        RequestBody body = Utils.getRequestBody(maps);
        return Api.getDefault(1).versionActive(SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE),
                body).map(httpResult -> httpResult).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ResponseBody> logout() {
        // Logout sends no body; only the cookie identifies the session.
        return Api.getDefault(1).logout(SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE))
                .map(httpResult -> httpResult).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Msg> changeType(String type) {
        Map<String, String> maps = new HashMap<>();
        // The type string is passed on without checking.
        maps.put("type", type);
        RequestBody body = Utils.getRequestBody(maps);
        return Api.getDefault(1).changeType(SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE), body).map(result -> result).compose(RxSchedulers.io_main());
    }
}
