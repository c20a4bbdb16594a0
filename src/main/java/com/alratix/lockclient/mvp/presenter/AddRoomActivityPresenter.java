package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.AreaInfo;
import com.alratix.lockclient.bean.EstateInfo;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.PhotoInfo;
import com.alratix.lockclient.bean.RoomAdd;
import com.alratix.lockclient.mvp.contract.AddRoomActivityContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

/**
 * Presenter for the add and edit room screen. Each call subscribes through mModel, registers the
 * subscription with mRxManage and hands the result to mView. On error, an exact "401" code goes to
 * exitAPP and skips the tip; any other code, null or empty included, shows the message.
 */
public class AddRoomActivityPresenter extends AddRoomActivityContract.Present {
    /**
     * type is final so the anonymous subscriber can capture it. It is passed back with the result
     * so the view can tell which request this answer belongs to.
     */
    @Override
    public void getAreasList(final String type, String parentId) {
        mRxManage.add(mModel.getAreasList(type, parentId).subscribe(new RxSubscriber<AreaInfo>(mContext, false) {
            @Override
            protected void _onNext(AreaInfo map) {
                mView.getAreasList(type, map);
                // Only the success path calls stopLoading; the error path goes straight to exitAPP
                // or the tip.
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
    public void getParks(String id, String searchKey, String pageNo) {
        mRxManage.add(mModel.getParks(id, searchKey, pageNo).subscribe(new RxSubscriber<EstateInfo>(mContext, false) {
            @Override
            protected void _onNext(EstateInfo smsInfo) {
                mView.getParks(smsInfo);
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
        // Unlike the other calls here, this subscriber is built with a loading text and true
        // instead of just false.
        mRxManage.add(mModel.getFilePictureUpload(picture).subscribe(new RxSubscriber<PhotoInfo>(mContext, "图片上传中", true) {
            @Override
            protected void _onNext(PhotoInfo smsInfo) {
                mView.getFilePictureUploadSuccess(smsInfo);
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
    public void setRoomAdd(String areaId, String buildingId, String buildingNo, String floor, String image, String parkId, String roomName) {
        mRxManage.add(mModel.setRoomAdd(areaId, buildingId, buildingNo, floor, image, parkId, roomName).subscribe(new RxSubscriber<RoomAdd>(mContext, false) {
            @Override
            protected void _onNext(RoomAdd smsInfo) {
                // Add and edit do not call stopLoading on success, unlike the list and upload
                // calls above.
                mView.setRoomAdd(smsInfo);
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
    public void roomsEdit(String areaId, String buildingId, String buildingNo, String floor, String image, String parkId, String roomId, String roomName) {
        mRxManage.add(mModel.roomsEdit(areaId, buildingId, buildingNo, floor, image, parkId, roomId, roomName).subscribe(new RxSubscriber<Msg>(mContext, false) {
            @Override
            protected void _onNext(Msg smsInfo) {
                mView.roomsEdit(smsInfo);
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
