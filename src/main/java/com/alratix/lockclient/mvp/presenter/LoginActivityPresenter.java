/*
 * Drives the login screen's two requests, sending an SMS code and logging in, and routes each
 * outcome to the view; both subscriptions go into mRxManage. Login receives the raw Retrofit
 * Response so it can read the HTTP status, the Set-Cookie header and the error body itself. In
 * both requests the error code "401" calls exitAPP and any other code shows the message.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.bean.LoginInfo;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.SmsCode;
import com.alratix.lockclient.mvp.contract.LoginActivityContract;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.SPUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class LoginActivityPresenter extends LoginActivityContract.Presenter {

    @Override
    public void getPhoneCode(String mobile) {
        mRxManage.add(mModel.getPhoneCode(mobile)
                .subscribe(new RxSubscriber<SmsCode>(mContext, false) {

                    @Override
                    protected void _onNext(SmsCode smsCode) {
                        // stopLoading is reached only on this success path; errors go to exitAPP
                        // or showErrorTip.
                        mView.getPhoneCodeSuccess(smsCode);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                            mView.exitAPP();
                        } else {
                            mView.showErrorTip(message);
                        }
                    }
                })
        );
    }

    @Override
    public void login(String userName, String userPwd) {
        mRxManage.add(mModel.login(userName, userPwd)
                .subscribe(new RxSubscriber<Response<LoginInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(Response<LoginInfo> response) {
                        // Only status 200 counts as success; any other status the subscriber
                        // receives, such as 400, is handled by parsing the error body.
                        if (response.code() == 200) {
                            LoginInfo bean = response.body();
                            // The cookie is stored under AppConstant.COOKIE before loginSuccess
                            // runs, so whatever the view does next can already read it; OkHttp's
                            // get returns the last Set-Cookie value, or null if there is none.
                            SPUtils.setSharedStringData(mContext, AppConstant.COOKIE, response.raw().headers().get("Set-Cookie"));
                            mView.loginSuccess(bean);
                        } else {
                            ResponseBody errorBody = response.errorBody();
                            try {
                                // The error body can be read only once; its text is parsed by Gson
                                // into Msg, and if reading throws, the trace is printed and the
                                // view gets no callback.
                                String errStr = errorBody.string();
                                Msg errBean = new Gson().fromJson(errStr, Msg.class);
                                mView.loginError(errBean);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    protected void _onError(String code, String message) {
                        if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                            mView.exitAPP();
                        } else {
                            mView.showErrorTip(message);
                        }
                    }
                })
        );
    }
}
