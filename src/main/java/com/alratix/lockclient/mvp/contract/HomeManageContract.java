/*
 * Links a View and Model for deleting rooms: the Model takes a list of room id Strings and returns
 * an Observable Msg, which the Presenter passes to View.roomsDel.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.Msg;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.List;

import rx.Observable;

public class HomeManageContract {
    public interface View extends BaseView {
        void roomsDel(Msg data);
    }


    public interface Model extends BaseModel {
        /**
         * Takes a List, so several rooms go in one call, despite the singular parameter name.
         */
        Observable<Msg> roomsDel(List<String> roomId);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void roomsDel(List<String> roomId);

    }
}
