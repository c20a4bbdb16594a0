/*
 * Deletes rooms in bulk. The whole list of room id Strings goes in one model call, and the single
 * Msg reply goes to the view. "401" calls exitAPP, and any other error shows the message.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.HomeManageContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.List;

public class HomeManagePresenter extends HomeManageContract.Presenter {
    @Override
    public void roomsDel(List<String> roomIds) {
        mRxManage.add(mModel.roomsDel(roomIds).subscribe(new RxSubscriber<Msg>(mContext, false) {
            @Override
            protected void _onNext(Msg msg) {
                mView.roomsDel(msg);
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
