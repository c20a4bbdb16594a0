/*
 * Loads repair types and key lists and submits a repair report for a room. The four getters send
 * only the stored cookie and no body, while getRepairReport also builds one. Every method returns
 * the reply from Api.getDefault(1) as an Observable, after an identity map and the
 * RxSchedulers.io_main() transformer.
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.KeysAll;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.RepairType;
import com.alratix.lockclient.mvp.contract.GuaranteeaContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class GuaranteeaModel implements GuaranteeaContract.Model {
    @Override
    public Observable<RepairType> getRepairType() {
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getRepairType(cookie)
                .map(repair -> repair)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Keys> getKeys() {
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getKeys(cookie)
                .map(keys -> keys)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Unlike getKeys and getKeysAllShared, this reply is parsed into a KeysAll bean.
     */
    @Override
    public Observable<KeysAll> getKeysAll() {
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getKeysAll(cookie)
                .map(keysAll -> keysAll)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Parameter names differ from the request keys: repairKey goes out as clazz, repair as type
     * and description as msg, while roomId keeps its name and stays an Integer. For example,
     * getRepairReport(5, "k", "r", "d") sends roomId 5, clazz k, type r and msg d.
     */
    @Override
    public Observable<Msg> getRepairReport(int roomId, String repairKey, String repair, String description) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("clazz", repairKey);
        params.put("type", repair);
        params.put("msg", description);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getRepairReport(cookie, body)
                .map(msg -> msg)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The reply is parsed into the same Keys bean that getKeys returns, not the KeysAll of
     * getKeysAll.
     */
    @Override
    public Observable<Keys> getKeysAllShared() {
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getKeysAllShared(cookie)
                .map(keys -> keys)
                .compose(RxSchedulers.io_main());
    }
}
