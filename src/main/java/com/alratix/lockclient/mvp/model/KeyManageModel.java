/*
 * Loads the keys of one room. The roomId string is passed straight to getRoomKey beside the cookie
 * rather than inside a request body. The RoomKey reply comes back as an Observable after
 * RxSchedulers.io_main().
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.RoomKey;
import com.alratix.lockclient.mvp.contract.KeyManageContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;

import rx.Observable;

public class KeyManageModel implements KeyManageContract.Mode {
    @Override
    public Observable<RoomKey> getRoomKey(String roomId) {
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getRoomKey(cookie,roomId)
                .map(roomKey -> roomKey)
                .compose(RxSchedulers.io_main());

    }
}
