/*
 * Links a View and Model for paged lock log queries: the Presenter takes a page, a page size, a
 * room and a date range, and results reach the View through getLockLogSuccess.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.LockLog;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class LockLogContrace {
    public interface View extends BaseView{

        void getLockLogSuccess(LockLog data);
    }

    public interface Model extends BaseModel{

        /**
         * Dates are free-form Strings, with startDate before endDate; page and pageSize are ints
         * with no bounds set here.
         */
        Observable<LockLog> getLockLog(int page, int pageSize, int roomId, String startDate, String endDate);

    }

    public static abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void getLockLog(int page, int pageSize, int roomId, String startDate, String endDate);
    }
}
