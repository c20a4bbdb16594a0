/*
 * Requests face-verification data: a token for a given name and ID card number, and a recognition
 * result. Both calls send the stored cookie to Api.getDefault(1) and return the parsed bean as an
 * Observable, after an identity map and the RxSchedulers.io_main() transformer.
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.FacesRecognition;
import com.alratix.lockclient.bean.FacesToken;
import com.alratix.lockclient.mvp.contract.AuthActivityContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class AuthActivityModel implements AuthActivityContract.Model {
    /**
     * Both values go into the body as strings under their own names; no format or length check is
     * made here.
     */
    @Override
    public Observable<FacesToken> getFacesToken(String name, String idCardNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("idCardNumber", idCardNumber);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getFacesToken(cookie, body)
                .map(facesToken -> facesToken)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Sends no body, so the cookie is the only input to this request.
     */
    @Override
    public Observable<FacesRecognition> getFacesRecognition() {
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getFacesRecognition(cookie)
                .map(facesRecognition -> facesRecognition)
                .compose(RxSchedulers.io_main());
    }

}
