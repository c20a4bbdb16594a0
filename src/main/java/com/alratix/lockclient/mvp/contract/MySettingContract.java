/*
 * Links a View and Model for uploading a new photo as bytes: the Model returns an Observable
 * HeadPhone, and the Presenter passes it to View.getPhoneEditSuccess.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.HeadPhone;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class MySettingContract {

    public interface Model extends BaseModel{

        /**
         * Same signature as getPhoneEdit in MineFragmentContract's Model.
         */
        Observable<HeadPhone> getPhoneEdit(byte[] img);
    }

    public interface View extends BaseView{
        void getPhoneEditSuccess(HeadPhone data);
    }

    public static abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void  getPhoneEdit(byte[] img);
    }
}
