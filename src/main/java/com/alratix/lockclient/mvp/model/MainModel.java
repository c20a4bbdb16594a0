/*
 * Asks the server for the active app version of the Android CUSTOM client, sends the stored
 * session cookie with the request, and returns the Version result as an Observable composed with
 * RxSchedulers.io_main().
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.Version;
import com.alratix.lockclient.mvp.contract.MainContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class MainModel implements MainContract.Model {

    @Override
    public Observable<Version> versionActive() {
        Map<String, String> maps = new HashMap<>();
        maps.put("platform", "ANDROID");
        maps.put("clientType", "CUSTOM");
        RequestBody body = Utils.getRequestBody(maps);
        // The cookie is read from shared preferences on each call, so a cookie saved after this
        // model was created is still used.
        return Api.getDefault(1).versionActive(SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE),
                body).map(httpResult -> httpResult).compose(RxSchedulers.io_main());
    }
}
