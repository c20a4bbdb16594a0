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
         * The parameter is named keysAll but typed Keys; only getkeysAllSuccess takes KeysAll.
         */
        void getkeysSuccess(Keys keysAll);
        void getkeysError(String message);
        void getkeysAllSuccess(KeysAll keysAll);
        void getkeysAllError(String message);
        void getKeysAllSharedSuccess(Keys keysAll);
        void getKeysAllSharedError(String message);

        void  getKeyTokenSuccess(KeyToken keyToken);

        void getWeatherSuccess(Weather data);

        /**
         * getKeyToken and sendLockHistory have no error callbacks; only the key list calls do.
         */
        void  sendLockHistorySuccess(Msg data);
    }

    public interface Model extends BaseModel{
        Observable<Keys> getKeys();
        Observable<KeysAll> getKeysAll();
        /**
         * Emits Keys, not KeysAll, like getKeysAllShared in GuaranteeaContract.
         */
        Observable<Keys> getKeysAllShared();

        Observable<KeyToken> getKeyToken(int keyId, String action);
        Observable<Msg> sendLockHistory(int keyId, String action);

        /**
         * Four Strings in order: lnt, lng, key, output. A swap compiles, so keep callers in step.
         */
        Observable<Weather> getWeather(String lnt, String lng, String key, String output);
    }

    public static abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getKeys();
        public abstract void getKeysAll();
        public abstract void getKeysAllShared();

        public abstract void getKeyToken(int keyId, String action);
        public abstract void getWeather(String lnt, String lng, String key, String output);
        public abstract void sendLockHistory(int keyId, String action);

    }
}
