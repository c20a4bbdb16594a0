/*
 * Shares a room key with another user. The room, key type, recipient, role, sharing flag, validity
 * window and remark go into one request body, which is sent with the session cookie. The server's
 * Msg reply comes back as an Observable composed with RxSchedulers.io_main().
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.ShareKeyContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ShareKeyModel implements ShareKeyContract.Model {
    @Override
    public Observable<Msg> keyShare(int roomId, String keyType, String username, String role,
                                    int canShare, String startTime, String endTime, String remark) {
        // Unlike the other models, this map holds Object values, so roomId and canShare are stored
        // as Integer objects instead of being turned into strings here.
        Map<String, Object> maps = new HashMap<>();
        maps.put("roomId", roomId);
        maps.put("keyType", keyType);
        maps.put("username", username);
        maps.put("role", role);
        maps.put("canShare", canShare);
        // startTime and endTime are passed as strings exactly as the caller formatted them, with
        // no parsing or check that the start comes before the end.
        maps.put("startTime", startTime);
        maps.put("endTime", endTime);
        maps.put("remark", remark);

        RequestBody body = Utils.getRequestBody(maps);
        return Api.getDefault(1).keyShare(SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE),
                body).map(result -> result).compose(RxSchedulers.io_main());

    }
}
