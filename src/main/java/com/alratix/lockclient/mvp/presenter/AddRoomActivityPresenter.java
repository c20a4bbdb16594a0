/*
 * Connects the add-room screen to the model. Each method subscribes to one model request,
 * registers the subscription with mRxManage and passes the reply bean to a matching view callback.
 * Area and park lookups supply choices, the upload sends raw picture bytes, and setRoomAdd and
 * roomsEdit create or change a room record. Every error handler applies one rule: a code of
 * exactly "401" calls exitAPP and returns, and any other code shows the server message.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.AreaInfo;
import com.alratix.lockclient.bean.EstateInfo;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.PhotoInfo;
import com.alratix.lockclient.bean.RoomAdd;
import com.alratix.lockclient.mvp.contract.AddRoomActivityContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class AddRoomActivityPresenter extends AddRoomActivityContract.Present {
    @Override
    public void getAreasList(final String type, String parentId) {
        mRxManage.add(mModel.getAreasList(type, parentId).subscribe(new RxSubscriber<AreaInfo>(mContext, false) {
            @Override
            protected void _onNext(AreaInfo areaInfo) {
                mView.getAreasList(type, areaInfo);
                // stopLoading runs only after a successful lookup, after the view has the data.
                // The error branch below does not call it.
                mView.stopLoading();
            }

            @Override
            protected void _onError(String code, String message) {
                // Only the exact code "401" ends the session. For example, "401" calls exitAPP and
                // returns before any tip. A null, "" or "500" code falls through to
                // showErrorTip(message).
                if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                    mView.exitAPP();
                    return;
                }
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getParks(String province, String city, String county) {
        // The three region arguments go to the model unchanged and in this order. The EstateInfo
        // reply goes straight to the view.
        mRxManage.add(mModel.getParks(province, city, county).subscribe(new RxSubscriber<EstateInfo>(mContext, false) {
            @Override
            protected void _onNext(EstateInfo estateInfo) {
                mView.getParks(estateInfo);
                mView.stopLoading();
            }


            @Override
            protected void _onError(String code, String message) {
                if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                    mView.exitAPP();
                    return;
                }
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getFilePictureUpload(byte[] picture) {
        // This is the only subscriber in this file built with a message text and true instead of
        // just false. The byte array is forwarded unchanged.
        mRxManage.add(mModel.getFilePictureUpload(picture).subscribe(new RxSubscriber<PhotoInfo>(mContext, "图片上传中", true) {
            @Override
            protected void _onNext(PhotoInfo photoInfo) {
                mView.getFilePictureUploadSuccess(photoInfo);
                mView.stopLoading();
            }


            @Override
            protected void _onError(String code, String message) {
                if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                    mView.exitAPP();
                    return;
                }
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void setRoomAdd(String parkId, String buildingNumber, String unitNumber, String room, String identity, String identityType, String identitySize) {
        // All seven arguments are Strings passed by position, so swapping two at a call site still
        // compiles. Unlike the lookups, success does not call stopLoading.
        mRxManage.add(mModel.setRoomAdd(parkId, buildingNumber, unitNumber, room, identity, identityType, identitySize).subscribe(new RxSubscriber<RoomAdd>(mContext, false) {
            @Override
            protected void _onNext(RoomAdd roomAdd) {
                mView.setRoomAdd(roomAdd);
            }

            @Override
            protected void _onError(String code, String message) {
                if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                    mView.exitAPP();
                    return;
                }
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void roomsEdit(String roomId, String parkId, String buildingNumber, String unitNumber, String room, String identity, String identityType, String identitySize) {
        // Takes the same fields as setRoomAdd, led by roomId, which names the room to change. The
        // reply is a plain Msg rather than a RoomAdd.
        mRxManage.add(mModel.roomsEdit(roomId, parkId, buildingNumber, unitNumber, room, identity, identityType, identitySize).subscribe(new RxSubscriber<Msg>(mContext, false) {
            @Override
            protected void _onNext(Msg msg) {
                mView.roomsEdit(msg);
            }

            @Override
            protected void _onError(String code, String message) {
                if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                    mView.exitAPP();
                    return;
                }
                mView.showErrorTip(message);
            }
        }));
    }
}
