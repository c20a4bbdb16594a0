/*
 * Links a View and Model for a single version check: the Model's versionActive Observable yields a
 * Version, which the Presenter hands to View.versionActive. The View callback has the same name as
 * the request.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.Version;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class MainContract {

    public interface View extends BaseView{
        void versionActive(Version data);
    }

    public interface Model extends BaseModel{
        Observable<Version> versionActive();

    }

    public static abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void  versionActive();
    }
}
