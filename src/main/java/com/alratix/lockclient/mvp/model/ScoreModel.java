/*
 * Sends the user's feedback text to the server as a single describe field, with the session cookie
 * read from shared preferences, and returns the server's Msg reply as an Observable composed with
 * RxSchedulers.io_main().
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.ScoreContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ScoreModel implements ScoreContract.Model {
    @Override
    public Observable<Msg> setFeedback(String describe) {
        Map<String, String> maps = new HashMap<>();
        // The text is passed on as given; empty or null text is not filtered out here.
        maps.put("describe", describe);
        RequestBody body = Utils.getRequestBody(maps);
        return Api.getDefault(1).setFeedback(SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE),
                body).map(httpResult -> httpResult).compose(RxSchedulers.io_main());
    }
}
