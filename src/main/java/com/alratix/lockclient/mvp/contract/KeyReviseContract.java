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
         * canSend is an int like RoomKey's, but canOpen is a String. startTime precedes endTime,
         * and both are free Strings.
         */
        Observable<Msg> keysEdit(int roomId, String userName, int canSend, String startTime, String endTime, String canOpen, String reason);

        /**
         * type is an int passed alongside keyId; remark is free text.
         */
        Observable<Msg> keyDel(int keyId, int type, String remark);
    }

    public static abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void keysEdit(int roomId, String userName, int canSend, String startTime, String endTime, String canOpen, String reason);
        public abstract void keyDel(int keyId, int type, String remark);
    }
}
