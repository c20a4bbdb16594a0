package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.IdentityLast4;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.SmsCode;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class RevisePhotoContract {
    public interface View extends BaseView{
        void getSmsCode(SmsCode data);
        void  mobileEditSuccess(Msg data);
        /**
         * The error callback carries a message and a type String, unlike the single-value errors
         * elsewhere.
         */
        void mobileEditError(String message, String type);
        void  getToken(IdentityLast4 data);
    }

    public interface Model extends BaseModel{

        Observable<SmsCode> getPhoneCode(String mobileNew);

        /**
         * Three Strings in order: mobileNew, verifyCode, verifyType. A swap compiles silently.
         */
        Observable<Msg>  mobileEdit(String mobileNew, String verifyCode, String verifyType);
        Observable<IdentityLast4>  getToken(String type);
    }

    public static abstract class  Presenter extends BasePresenter<View,Model>{
        public abstract void  getPhoneCode(String mobileNew);

        public abstract  void mobileEdit(String mobileNew, String verifyCode, String verifyType);
        public abstract  void  getToken(String type);
    }
}
