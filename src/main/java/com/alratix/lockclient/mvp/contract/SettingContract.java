/*
 * Declares the view, model and presenter roles for two settings actions: logging out and checking
 * the active version. The model's logout yields a raw OkHttp ResponseBody that is not parsed into
 * a bean, while versionActive yields a Version that the view's versionActive receives.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.Version;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import okhttp3.ResponseBody;

import rx.Observable;

public class SettingContract {
    //View
    public interface View extends BaseView{
        void logout();
        void versionActive(Version result);
    }

    //Model
    public interface Model extends BaseModel{
        Observable<ResponseBody> logout();
        Observable<Version> versionActive();
    }

    //Presenter
    public static abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void logout();
        public abstract void versionActive();
    }
}
