/*
 * Links a View and Model for a version check, a type change, a photo upload as bytes and logout.
 * Each is an Observable from the Model with a matching View callback.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.HeadPhone;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.Version;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import okhttp3.ResponseBody;

import rx.Observable;

public class MineFragmentContract {

    public interface View extends BaseView{
        void versionActive(Version data);

        void changeTypeSuccess(Msg data);
        void getPhoneEditSuccess(HeadPhone data);
        /**
         * Takes no data, unlike the other callbacks in this View.
         */
        void logout();
    }

    public interface Model extends BaseModel{
        Observable<Version> versionActive();
        Observable<Msg> changeType(String type);
        Observable<HeadPhone> getPhoneEdit(byte[] img);
        /**
         * Returns the raw okhttp3 ResponseBody rather than a bean, so this signature implies no
         * parsing into a typed object.
         */
        Observable<ResponseBody> logout();
    }

    public static abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void  versionActive();
        public abstract void  changeType(String type);
        public abstract void  getPhoneEdit(byte[] img);
        public abstract void  logout();
    }
}
