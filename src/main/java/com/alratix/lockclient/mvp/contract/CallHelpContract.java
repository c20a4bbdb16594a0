/*
 * Links a View and Mode for a photo comparison and for setting or updating a phone password. Mode
 * returns Observables, and the Presenter's void methods report each result through a View success
 * callback.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.PhotoCompare;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class CallHelpContract {

    public interface View extends BaseView {
        void getPhotoCompareSuccess(PhotoCompare photoCompare);

        void setPhonePwdSuccess(Msg msg);
        void setPhonePwdUpdateSuccess(Msg msg);


    }

    /**
     * Named Mode rather than Model; Presenter binds to this name, so renaming it means changing
     * both.
     */
    public interface Mode extends BaseModel {

        /**
         * The image travels as a String, unlike the byte[] uploads declared in other contracts.
         */
        Observable<PhotoCompare> getPhotoCompare(String image);
        Observable<Msg> setPhonePwd(String pwd);
        /**
         * oldPwd comes before pwd; both are Strings, so a swap still compiles.
         */
        Observable<Msg> setPhonePwdUpdate(String oldPwd,String pwd);
    }

    public static abstract class Presenter extends BasePresenter<View, Mode> {
        public abstract void getPhotoCompare(String image);
        public abstract void setPhonePwd(String pwd);
        public abstract void setPhonePwdUpdate(String oldPwd,String pwd);
    }
}
