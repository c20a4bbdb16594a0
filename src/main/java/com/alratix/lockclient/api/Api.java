/*
 * Declares the backend endpoints as a Retrofit service and builds the one instance the app uses.
 * Each method maps a relative path to a call whose reply Gson parses into a bean. Each returns an
 * RxJava Observable that sends the request only when subscribed, so a call that is never
 * subscribed sends nothing. getDefault builds the service on its first call and hands the same
 * object to every later caller. getPhoneCode and login send no Cookie header, since they run
 * before a session exists.
 */
package com.alratix.lockclient.api;

import com.alratix.lockclient.bean.AreaInfo;
import com.alratix.lockclient.bean.EstateInfo;
import com.alratix.lockclient.bean.FacesRecognition;
import com.alratix.lockclient.bean.FacesToken;
import com.alratix.lockclient.bean.HeadPhone;
import com.alratix.lockclient.bean.IdentityLast4;
import com.alratix.lockclient.bean.KeyToken;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.KeysAll;
import com.alratix.lockclient.bean.LockLog;
import com.alratix.lockclient.bean.LoginInfo;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.PhotoCompare;
import com.alratix.lockclient.bean.PhotoInfo;
import com.alratix.lockclient.bean.RepairAllReport;
import com.alratix.lockclient.bean.RepairType;
import com.alratix.lockclient.bean.RoomAdd;
import com.alratix.lockclient.bean.RoomKey;
import com.alratix.lockclient.bean.RoomsOwner;
import com.alratix.lockclient.bean.SmsCode;
import com.alratix.lockclient.bean.Version;
import com.alratix.lockclient.bean.Weather;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The backend's REST calls. The first argument of every call after login is the stored session
 * cookie, sent as the Cookie header; bodies are JSON made by Utils.getRequestBody.
 */
public interface Api {

    /**
     * The service, built once on ApiConstants.getHost. There is one backend, so every host type
     * shares it.
     */
    static Api getDefault(int hostType) {
        // Locking Holder.class makes the null check and the build one step, so two threads making
        // the first call at once cannot each build a service and overwrite each other's.
        synchronized (Holder.class) {
            // Only the first call's hostType reaches getHost; once api is set, later hostType
            // values are ignored.
            if (Holder.api == null) {
                // Retrofit resolves paths like "api/login" against the base URL, which must end in
                // "/" or baseUrl throws. The call adapter lets methods return Observable, and the
                // Gson converter fills beans by field name. The plain OkHttpClient adds no
                // headers, which is why each method takes the cookie as an argument.
                Holder.api = new Retrofit.Builder()
                        .baseUrl(ApiConstants.getHost(hostType))
                        .client(new OkHttpClient())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(Api.class);
            }
            return Holder.api;
        }
    }

    /** Keeps the built service. */
    class Holder {
        /**
         * Written only by getDefault under the lock on Holder.class; null until the first call.
         */
        static Api api;
    }

    @POST("api/sms/code")
    Observable<SmsCode> getPhoneCode(@Body RequestBody body);

    /**
     * Wrapped in Response so the caller can read the status code and the headers, where the
     * session cookie arrives as Set-Cookie, as well as the parsed LoginInfo.
     */
    @POST("api/login")
    Observable<Response<LoginInfo>> login(@Body RequestBody body);

    /**
     * The reply is left as a raw ResponseBody because nothing in it is parsed.
     */
    @POST("api/logout")
    Observable<ResponseBody> logout(@Header("Cookie") String cookie);

    @POST("api/user/type")
    Observable<Msg> changeType(@Header("Cookie") String cookie, @Body RequestBody body);

    /**
     * The Part carries its own form field name and file name, so the caller decides how the upload
     * is labelled; the reply gives the new avatar's file id.
     */
    @Multipart
    @POST("api/user/photo")
    Observable<HeadPhone> getPhoneEdit(@Header("Cookie") String cookie, @Part MultipartBody.Part photo);

    @POST("api/user/identity/check")
    Observable<IdentityLast4> identityLast4(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/user/mobile")
    Observable<Msg> mobileEdit(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/user/phonePwd")
    Observable<Msg> setPhonePwd(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/user/phonePwd/update")
    Observable<Msg> setPhonePwdUpdate(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/faces/token")
    Observable<FacesToken> getFacesToken(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/faces/recognition")
    Observable<FacesRecognition> getFacesRecognition(@Header("Cookie") String cookie);

    @POST("api/faces/compare")
    Observable<PhotoCompare> getPhotoCompare(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/version/active")
    Observable<Version> versionActive(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/feedback")
    Observable<Msg> setFeedback(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/weather")
    Observable<Weather> getWeather(@Header("Cookie") String cookie, @Body RequestBody body);

    @GET("api/keys")
    Observable<Keys> getKeys(@Header("Cookie") String cookie);

    @GET("api/keys/all")
    Observable<KeysAll> getKeysAll(@Header("Cookie") String cookie);

    /**
     * Replies in the same Keys shape as getKeys.
     */
    @GET("api/keys/shared")
    Observable<Keys> getKeysAllShared(@Header("Cookie") String cookie);

    @POST("api/keys/share")
    Observable<Msg> keyShare(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/keys/edit")
    Observable<Msg> keysEdit(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/keys/delete")
    Observable<Msg> keysDel(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/keys/token")
    Observable<KeyToken> getKeyToken(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/lock/history")
    Observable<Msg> sendLockHistory(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/lock/log")
    Observable<LockLog> getLockLog(@Header("Cookie") String cookie, @Body RequestBody body);

    @GET("api/rooms/owner")
    Observable<RoomsOwner> getRoomOwner(@Header("Cookie") String cookie);

    @GET("api/rooms/keys")
    Observable<RoomKey> getRoomKey(@Header("Cookie") String cookie, @Query("roomId") String roomId);

    @POST("api/rooms/add")
    Observable<RoomAdd> setRoomAdd(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/rooms/edit")
    Observable<Msg> roomsEdit(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/rooms/delete")
    Observable<Msg> roomsDel(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/area/list")
    Observable<AreaInfo> getAreasList(@Header("Cookie") String cookie, @Body RequestBody body);

    @POST("api/park/list")
    Observable<EstateInfo> getParks(@Header("Cookie") String cookie, @Body RequestBody body);

    @Multipart
    @POST("api/file/picture/upload")
    Observable<PhotoInfo> getFilePictureUpload(@Header("Cookie") String cookie, @Part MultipartBody.Part picture);

    @GET("api/repair/types")
    Observable<RepairType> getRepairType(@Header("Cookie") String cookie);

    /**
     * Despite the get prefix, this posts a new report, and the reply is only a Msg.
     */
    @POST("api/repair/report")
    Observable<Msg> getRepairReport(@Header("Cookie") String cookie, @Body RequestBody body);

    @GET("api/repair/records")
    Observable<RepairAllReport> getRepairAllReport(@Header("Cookie") String cookie);
}
