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
         * The error callback carries a code and a message String, unlike the single-value errors
         * elsewhere.
         */
        void mobileEditError(String code, String message);
        void  getToken(IdentityLast4 data);
    }

    public interface Model extends BaseModel{

        Observable<SmsCode> getPhoneCode(String mobileNew);

        /**
         * Three Strings in order: idCheckToken, smsCode, newMobile. A swap compiles silently.
         */
        Observable<Msg>  mobileEdit(String idCheckToken, String smsCode, String newMobile);
        Observable<IdentityLast4>  getToken(String code);
    }

    public static abstract class  Presenter extends BasePresenter<View,Model>{
        public abstract void  getPhoneCode(String mobileNew);

        public abstract  void mobileEdit(String idCheckToken, String smsCode, String newMobile);
        public abstract  void  getToken(String code);
    }
}
