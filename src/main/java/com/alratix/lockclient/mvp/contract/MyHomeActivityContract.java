/*
 * Links a View and Model that fetch shared keys and owned rooms; the Presenter passes each result
 * to its View success callback.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.RoomsOwner;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class MyHomeActivityContract {

    public interface View extends  BaseView{

        void getKeysAllSharedSuccess(Keys data);
        void getRoomOwnerSuccess(RoomsOwner data);

    }

    public interface Model extends BaseModel{

        Observable<Keys> getKeysAllShared();

        /**
         * Takes no arguments and yields RoomsOwner, whose DetailEntity rows carry room location
         * and identity fields.
         */
        Observable<RoomsOwner> getRoomOwner();

    }

    public static abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void  getKeysAllShared();

        public abstract  void  getRoomOwner();
    }
}
