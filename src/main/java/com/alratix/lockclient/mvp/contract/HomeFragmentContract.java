/*
 * Links a View and Model that list keys in three forms, request a key token for a room, record
 * lock history and fetch weather. The Model returns one Observable per request, and the
 * Presenter's void methods deliver each result to the View. The three key lists each have a
 * success and an error callback; token, weather and history report success only.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.KeyToken;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.KeysAll;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.Weather;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class HomeFragmentContract {

    public interface View extends BaseView{
        /**
         * Only getkeysAllSuccess takes KeysAll; the other key list callbacks take Keys.
         */
        void getkeysSuccess(Keys keys);
        /**
         * Errors arrive as a single message String.
         */
        void getkeysError(String message);
        void getkeysAllSuccess(KeysAll keysAll);
        void getkeysAllError(String message);
        void getKeysAllSharedSuccess(Keys keys);
        void getKeysAllSharedError(String message);

        /**
         * Paired with Model.getKeyToken, which takes an int roomId and a faceImage String.
         */
        void  getKeyTokenSuccess(KeyToken keyToken);

        void getWeatherSuccess(Weather data);

        void  sendLockHistorySuccess(Msg data);
    }

    public interface Model extends BaseModel{
        Observable<Keys> getKeys();
        Observable<KeysAll> getKeysAll();
        Observable<Keys> getKeysAllShared();

        /**
         * Same (int, String) signature as getKeyToken in DelayLockActivityContract's Model.
         */
        Observable<KeyToken> getKeyToken(int roomId, String faceImage);
        Observable<Msg> sendLockHistory(int roomId, String status);

        /**
         * Four Strings in order: city, county, longitude, latitude. A swap compiles, so keep
         * callers in step.
         */
        Observable<Weather> getWeather(String city, String county, String longitude, String latitude);
    }

    /**
     * Each abstract method matches a Model call by name and arguments and returns nothing.
     */
    public static abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getKeys();
        public abstract void getKeysAll();
        public abstract void getKeysAllShared();

        public abstract void getKeyToken(int roomId, String faceImage);
        public abstract void getWeather(String city, String county, String longitude, String latitude);
        public abstract void sendLockHistory(int roomId, String status);

    }
}
