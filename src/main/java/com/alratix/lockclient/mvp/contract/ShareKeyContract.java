package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.Msg;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class ShareKeyContract {

    public interface View extends BaseView {
        void  keyShare(Msg msg);
    }

    public interface Model extends BaseModel {

        /**
         * The argument order matches the presenter's keyShare exactly. roomId and canShare are
         * ints, and every other field is a string.
         */
        Observable<Msg> keyShare(int roomId, String keyType, String username, String role, int canShare, String startTime, String endTime, String remark);
    }


    public static abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void keyShare(int roomId, String keyType, String username, String role, int canShare, String startTime, String endTime, String remark);

    }
}
