/*
 * Links a View and Model for an identity check. The Model yields Observables for a face token,
 * requested by name and ID card number, and for a recognition result. The Presenter's void methods
 * pass each result to the matching View success callback.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.FacesRecognition;
import com.alratix.lockclient.bean.FacesToken;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class AuthActivityContract {

    public interface View extends BaseView {
        void getFacesTokenSuccess(FacesToken data);
        void getFacesRecognitionSuccess(FacesRecognition data);

    }

    public interface Model extends BaseModel {
         /**
          * name and idCardNumber are both Strings, so a swap compiles.
          */
         Observable<FacesToken> getFacesToken(String name, String idCardNumber);
        /**
         * Takes no arguments, so any input it relies on must be held outside this call.
         */
        Observable<FacesRecognition> getFacesRecognition();
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getFacesToken(String name, String idCardNumber);
        public abstract void getFacesRecognition();
    }
}
