/*
 * Loads the home screen's data: the rooms the user owns and all shared keys. Both calls read the
 * session cookie from shared preferences and pass it as their only argument, and each returns an
 * Observable composed with RxSchedulers.io_main(). The two requests are independent of each other.
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.RoomsOwner;
import com.alratix.lockclient.mvp.contract.MyHomeActivityContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;

import rx.Observable;

public class MyHomeActivityModel implements MyHomeActivityContract.Model {

    @Override
    public Observable<RoomsOwner> getRoomOwner() {
        // The cookie is read again on every call rather than kept in a field.
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1).getRoomOwner(cookie)
                .map(result -> result).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Keys> getKeysAllShared() {
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1).getKeysAllShared(cookie)
                .map(result -> result).compose(RxSchedulers.io_main());
    }
}
