/*
 * Links a View and Mode for listing a room's keys: Mode fetches a RoomKey by roomId, and the
 * Presenter passes it to View.getRoomKeySuccess.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.RoomKey;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class KeyManageContract {


    public interface View extends BaseView {
        void getRoomKeySuccess(RoomKey roomKey);


    }

    public interface Mode extends BaseModel {

        /**
         * roomId is a String here, though RoomKey.DetailEntity stores roomId as an int.
         */
        Observable<RoomKey> getRoomKey(String roomId);
    }

    public static abstract class Presenter extends BasePresenter<View, Mode> {
        public abstract void getRoomKey(String roomId);

    }
}
