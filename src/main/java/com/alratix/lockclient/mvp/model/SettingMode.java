/*
 * Serves the settings screen with two requests: the active-version check for the Android CUSTOM
 * client, and logout. Both pass the session cookie from shared preferences, and logout sends
 * nothing else. Each result is returned as an Observable composed with RxSchedulers.io_main().
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.Version;
import com.alratix.lockclient.mvp.contract.SettingContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public class SettingMode implements SettingContract.Model {
    @Override
    public Observable<Version> versionActive() {
        Map<String, String> maps = new HashMap<>();
        // This is the same platform and clientType pair that MainModel and MineFragmentModel send,
        // so the server receives the same version request from each screen.
        maps.put("platform", "ANDROID");
        maps.put("clientType", "CUSTOM");
        RequestBody body = Utils.getRequestBody(maps);
        return Api.getDefault(1).versionActive(SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE),
                body).map(httpResult -> httpResult).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ResponseBody> logout() {
        return Api.getDefault(1).logout(SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE))
                .map(httpResult -> httpResult).compose(RxSchedulers.io_main());
    }
}
