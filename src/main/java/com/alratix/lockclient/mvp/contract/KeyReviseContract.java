package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.Msg;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class KeyReviseContract {

    public interface View extends BaseView{

        void keysEditSuccess(Msg data);
        void keyDelSuccess(Msg data);
    }

    public interface Model extends BaseModel{

        /**
         * canShare is an int like RoomKey's canSend. startTime precedes endTime, and both are free
         * Strings.
         */
        Observable<Msg> keysEdit(int keyId, String role, int canShare, String startTime, String endTime, String remark, String keyType);

        /**
         * roomId is an int passed alongside keyId; username is free text.
         */
        Observable<Msg> keyDel(int keyId, int roomId, String username);
    }

    public static abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void keysEdit(int keyId, String role, int canShare, String startTime, String endTime, String remark, String keyType);
        public abstract void keyDel(int keyId, int roomId, String username);
    }
}
