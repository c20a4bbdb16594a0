/*
 * Declares the three roles for loading the full repair report: a model that yields it as an RxJava
 * Observable, a view that receives it, and a presenter tied to both through BasePresenter's type
 * parameters.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.RepairAllReport;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class ServeLogContract {
    //View
    public interface View extends BaseView {
        void getRepairAllReportSuccess(RepairAllReport bean);
    }

    //Model
    public interface Model extends BaseModel {
        Observable<RepairAllReport> getRepairAllReport();
    }

    //Presenter
    public static abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Takes no arguments and returns nothing, so its result can reach the view only through
         * getRepairAllReportSuccess.
         */
        protected abstract void getRepairAllReport();
    }

}
