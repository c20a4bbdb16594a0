/*
 * Links a View and Model that fetch a key token for a room and record lock history, with results
 * returned through View callbacks. Both Model calls take an int roomId first and then a String.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.KeyToken;
import com.alratix.lockclient.bean.Msg;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class DelayLockActivityContract {

    public interface View extends BaseView{

        void getKeyTokenSuccess(KeyToken data);
        /**
         * Both callbacks report success only. No error callback is declared in this View, so
         * failures are not reported through this interface.
         */
        void  sendLockHistorySuccess(Msg data);
    }

    public interface Model extends BaseModel{

        /**
         * Same (int roomId, String) shape as sendLockHistory; the String is passed on unchecked.
         */
        Observable<KeyToken> getKeyToken(int roomId, String faceImage);

        Observable<Msg> sendLockHistory(int roomId, String status);

    }

    /**
     * Each abstract method mirrors a Model signature and returns void.
     */
    public static abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void getKeyToken(int roomId, String faceImage);
        public abstract void sendLockHistory(int roomId, String status);

    }
}
