/*
 * Turns each add-room request into a network call and returns the server's reply as an Observable.
 * Every method follows the same order. It collects the arguments into a string map, or into a
 * multipart part for the photo. It then reads the stored cookie with SPUtils under
 * AppConstant.COOKIE and calls the matching endpoint on Api.getDefault(1). Finally, it passes each
 * item through an identity map and applies RxSchedulers.io_main(). Nothing is kept between calls,
 * and the cookie is read again for each request.
 */
package com.alratix.lockclient.mvp.model;

import com.alratix.lockclient.api.Api;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.AreaInfo;
import com.alratix.lockclient.bean.EstateInfo;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.PhotoInfo;
import com.alratix.lockclient.bean.RoomAdd;
import com.alratix.lockclient.mvp.contract.AddRoomActivityContract;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class AddRoomActivityModel implements AddRoomActivityContract.Model {
    /**
     * Sends type and parentId as string fields under the same names, with no check; a null
     * argument is stored in the HashMap as a null value.
     */
    @Override
    public Observable<AreaInfo> getAreasList(String type, String parentId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("parentId", parentId);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getAreasList(cookie, body)
                .map(areaInfo -> areaInfo)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Sends all three place names as strings under their own keys, so the caller supplies whatever
     * combination the park list should be filtered by.
     */
    @Override
    public Observable<EstateInfo> getParks(String province, String city, String county) {
        Map<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getParks(cookie, body)
                .map(estateInfo -> estateInfo)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<PhotoInfo> getFilePictureUpload(byte[] photo) {
        // The file name is the current time in milliseconds plus .jpg, so a clock reading of 1234
        // gives 1234.jpg, and two uploads in the same millisecond get the same name.
        String filesName = System.currentTimeMillis() + ".jpg";
        // Builds a one-part form only to obtain a Part that carries the form-data name picture and
        // the file name; part(0) is that single part, and only it is sent.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), photo);
        builder.addFormDataPart("picture", filesName, requestBody);
        MultipartBody multipartBody = builder.build();
        MultipartBody.Part filePart = multipartBody.part(0);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .getFilePictureUpload(cookie, filePart)
                .map(photoInfo -> photoInfo)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Parameter names and request keys differ: buildingNumber is sent as buildingName, unitNumber
     * as unitName and room as number, while the three identity fields keep their names, so rename
     * parameters freely but keep the keys.
     */
    @Override
    public Observable<RoomAdd> setRoomAdd(String parkId, String buildingNumber, String unitNumber, String room, String identity, String identityType, String identitySize) {
        Map<String, String> params = new HashMap<>();
        params.put("parkId", parkId);
        params.put("buildingName", buildingNumber);
        params.put("unitName", unitNumber);
        params.put("number", room);
        params.put("identity", identity);
        params.put("identityType", identityType);
        params.put("identitySize", identitySize);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .setRoomAdd(cookie, body)
                .map(roomAdd -> roomAdd)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Sends the same fields and key mapping as setRoomAdd plus roomId, which picks the room to
     * change; the reply is a plain Msg rather than a RoomAdd.
     */
    @Override
    public Observable<Msg> roomsEdit(String roomId, String parkId, String buildingNumber, String unitNumber, String room, String identity, String identityType, String identitySize) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("parkId", parkId);
        params.put("buildingName", buildingNumber);
        params.put("unitName", unitNumber);
        params.put("number", room);
        params.put("identity", identity);
        params.put("identityType", identityType);
        params.put("identitySize", identitySize);
        RequestBody body = Utils.getRequestBody(params);
        String cookie = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        return Api.getDefault(1)
                .roomsEdit(cookie, body)
                .map(msg -> msg)
                .compose(RxSchedulers.io_main());
    }
}
