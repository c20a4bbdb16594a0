/*
 * Links a View and Model for sending feedback text: the Model returns an Observable Msg, which the
 * Presenter delivers to View.setFeedbackSuccess.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.Msg;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class ScoreContract {

    public interface View extends BaseView{
        void setFeedbackSuccess(Msg data);
    }

    public interface Model extends BaseModel{

        /**
         * This signature sets no length or emptiness rule on content.
         */
        Observable<Msg> setFeedback(String content);

    }

    public static abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void  setFeedback(String content);
    }
}
