/*
 * Uploads a new avatar photo from raw image bytes as a multipart form part with the stored session
 * cookie, and returns the server's HeadPhone reply as an Observable composed with
 * RxSchedulers.io_main().
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.HeadPhone;
import com.alratix.lockclient.mvp.contract.MySettingContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class MySettingModel implements MySettingContract.Model {

    @Override
    public Observable<HeadPhone> getPhoneEdit(byte[] bytes) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //MediaType.parse() 里面是上传的文件类型
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), bytes);
        // The file name is the upload time in milliseconds followed by .jpg.
        builder.addFormDataPart("photo ", System.currentTimeMillis() + ".jpg", body);
        List<MultipartBody.Part> parts = builder.build().parts();
        // get(0) picks the photo part, the only part added to the builder.
        return Api.getDefault(1).getPhoneEdit(SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE),
                parts.get(0)).map(result -> result).compose(RxSchedulers.io_main());
    }
}
