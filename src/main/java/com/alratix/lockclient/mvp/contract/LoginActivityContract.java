/*
 * Links a View and Model for phone login: the Model requests an SMS code and logs in with a phone
 * number and code, and the Presenter reports results to the View.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.LoginInfo;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.SmsCode;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import retrofit2.Response;

import rx.Observable;

public class LoginActivityContract {

    public interface Model extends BaseModel{
        Observable<SmsCode> getPhoneCode(String phone);
        /**
         * Returns the whole retrofit2 Response, not just the body, so the caller can read the HTTP
         * status and headers before choosing loginSuccess or loginError.
         */
        Observable<Response<LoginInfo>> login(String phone, String code);
    }

    public interface View extends BaseView{
        void getPhoneCodeSuccess(SmsCode data);
        void  loginSuccess(LoginInfo data);
        void  loginError(Msg data);
    }

    public static abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void  getPhoneCode(String phone);
        public abstract  void  login(String phone,String code);
    }
}
