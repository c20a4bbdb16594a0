/*
 * Links a View and Model for repair reports. The Model fetches the user's keys, all keys, shared
 * keys and repair types, and submits a report, each as an Observable. The Presenter's void methods
 * forward each outcome to a paired View success or error callback, though repair types report
 * success only.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.KeysAll;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.RepairType;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class GuaranteeaContract {

    public interface View extends BaseView {


        void getkeysSuccess(Keys data);
        /**
         * Key list errors carry only an errorCode String.
         */
        void getkeysError(String errorCode);

        /**
         * Takes KeysAll, while the shared list callback takes Keys, matching the Model's return
         * types.
         */
        void getkeysALLSuccess(KeysAll data);

        void getKeysAllError(String errorCode);
        void getKeysAllSharedSuccess(Keys data);
        void getKeysAllSharedError(String errorCode);
        void getRepairTypeSuccess(RepairType data);
        void getRepairReport(Msg data);
        /**
         * Takes no arguments, so the screen learns only that the report failed, not why.
         */
        void getRepairReportError();
    }

    public interface Model extends BaseModel {


        Observable<Keys> getKeys();
        Observable<KeysAll> getKeysAll();

        /**
         * Returns Keys, not KeysAll, even though its name contains All.
         */
        Observable<Keys> getKeysAllShared();
        Observable<RepairType> getRepairType();
        /**
         * roomId is an int. The three Strings after it are repairKey, repair and description, in
         * that order, and a swap compiles silently.
         */
        Observable<Msg> getRepairReport(int roomId, String repairKey, String repair, String description);

    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getKeys();

        public abstract void getKeysAll();

        public abstract void getKeysAllShared();
        public abstract void getRepairType();
        public abstract void getRepairReport(int roomId, String repairKey, String repair, String description);
    }
}
