package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.KeyToken;
import com.alratix.lockclient.bean.Msg;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

/**
 * Declares the same getKeyToken and sendLockHistory signatures as HomeFragmentContract.
 */
public class DelayLockActivityContract {

    public interface View extends BaseView{

        void getKeyTokenSuccess(KeyToken data);
        void  sendLockHistorySuccess(Msg data);
    }

    public interface Model extends BaseModel{

        /**
         * Same keyId and action pair as sendLockHistory; keyId is an int, action a free String.
         */
        Observable<KeyToken> getKeyToken(int keyId, String action);

        Observable<Msg> sendLockHistory(int keyId, String action);

    }

    public static abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void getKeyToken(int keyId, String action);
        public abstract void sendLockHistory(int keyId, String action);

    }
}
