/*
 * Splits a room-adding screen into three parts. The View receives results, the Model returns rx
 * Observables for area lists, parks, room creation, photo upload and room edits, and the Present
 * subclass links the two through BasePresenter. Present's methods return void, so results reach
 * the screen only through View callbacks such as setRoomAdd and roomsEdit.
 */
package com.alratix.lockclient.mvp.contract;

import com.alratix.lockclient.bean.AreaInfo;
import com.alratix.lockclient.bean.EstateInfo;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.PhotoInfo;
import com.alratix.lockclient.bean.RoomAdd;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public class AddRoomActivityContract {

    public interface View extends BaseView{
        /**
         * Takes the type String along with the data, matching the type argument of
         * Model.getAreasList, so one callback can tell apart results for different type values.
         */
        void  getAreasList(String type,AreaInfo data);
        void getParks(EstateInfo data);
        void setRoomAdd(RoomAdd data);
        void getFilePictureUploadSuccess(PhotoInfo data);
        void roomsEdit(Msg msg);
    }

    public interface Model extends BaseModel{
        Observable<AreaInfo> getAreasList(String type,String id);
        /**
         * province, city and county are all Strings in that order; the signature does not stop a
         * swapped argument.
         */
        Observable<EstateInfo> getParks(String province, String city, String county);
        Observable<RoomAdd> setRoomAdd(String parkId, String buildingNumber, String unitNumber, String room, String identity, String identityType, String identitySize);
        /**
         * Takes the image as raw bytes; this signature sets no encoding or size limit.
         */
        Observable<PhotoInfo> getFilePictureUpload(byte[] img);
        /**
         * Same seven Strings as setRoomAdd, in the same order, after roomId. All are Strings, so
         * a swapped argument still compiles.
         */
        Observable<Msg> roomsEdit(String roomId, String parkId, String buildingNumber, String unitNumber, String room, String identity, String identityType, String identitySize);

    }

    /**
     * Named Present, where the other contracts use Presenter; a subclass must extend this exact
     * name.
     */
    public static abstract class Present extends BasePresenter<View,Model>{
        public abstract void  getAreasList(String type,String id);
        public abstract void  getParks(String province, String city, String county);
        public abstract void  setRoomAdd(String parkId, String buildingNumber, String unitNumber, String room, String identity, String identityType, String identitySize);
        public abstract void  getFilePictureUpload(byte[] img);
        public abstract void  roomsEdit(String roomId, String parkId, String buildingNumber, String unitNumber, String room, String identity, String identityType, String identitySize);
    }
}
