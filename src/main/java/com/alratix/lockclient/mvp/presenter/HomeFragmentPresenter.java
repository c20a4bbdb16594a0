/*
 * Feeds the home screen. It loads the own, all and shared key lists, asks for a room key token
 * from a face image, posts lock history, and fetches weather for a place. Each subscription goes
 * to mRxManage and each reply to its own view callback. The key and token requests end the session
 * on error code "401". sendLockHistory and getWeather ignore "401" entirely, neither calling
 * exitAPP nor showing a tip.
 */
package com.alratix.lockclient.mvp.presenter;

import android.text.TextUtils;

import com.alratix.lockclient.bean.KeyToken;
import com.alratix.lockclient.bean.Keys;
import com.alratix.lockclient.bean.KeysAll;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.Weather;
import com.alratix.lockclient.mvp.contract.HomeFragmentContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class HomeFragmentPresenter extends HomeFragmentContract.Presenter {
    @Override
    public void getKeys() {
        mRxManage.add(mModel.getKeys().subscribe(new RxSubscriber<Keys>(mContext, false) {
            @Override
            protected void _onNext(Keys keysList) {
                mView.getkeysSuccess(keysList);
            }

            @Override
            protected void _onError(String code, String message) {
                if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                    mView.exitAPP();
                    return;
                }
                // Failures of the own-key list go to getkeysError with the message rather than
                // showErrorTip.
                mView.getkeysError(message);
            }
        }));
    }

    @Override
    public void getKeysAll() {
        mRxManage.add(mModel.getKeysAll().subscribe(new RxSubscriber<KeysAll>(mContext, false) {
            @Override
            protected void _onNext(KeysAll keysList) {
                mView.getkeysAllSuccess(keysList);
            }

            @Override
            protected void _onError(String code, String message) {
                if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                    mView.exitAPP();
                    return;
                }
                mView.getkeysAllError(message);
            }
        }));
    }

    @Override
    public void getKeyToken(int roomId, String faceImage) {
        mRxManage.add(mModel.getKeyToken(roomId, faceImage).subscribe(new RxSubscriber<KeyToken>(mContext, false) {
            @Override
            protected void _onNext(KeyToken keyToken) {
                mView.getKeyTokenSuccess(keyToken);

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
    public void sendLockHistory(int roomId, String status) {
        mRxManage.add(mModel.sendLockHistory(roomId, status).subscribe(new RxSubscriber<Msg>(mContext, false) {
            @Override
            protected void _onNext(Msg msg) {
                mView.sendLockHistorySuccess(msg);

            }

            @Override
            protected void _onError(String code, String message) {
                // The check is inverted: the tip shows when the code is empty or is not "401".
                // Traced: null or "" makes isEmpty true, so the tip shows. "500" is not "401", so
                // the tip shows. "401" passes neither test, so nothing happens and exitAPP is
                // never called.
                if (TextUtils.isEmpty(code) || !"401".equals(code)) {
                    mView.showErrorTip(message);
                }
            }
        }));
    }

    @Override
    public void getWeather(String city, String county, String longitude,String latitude) {
        // city, county, longitude and latitude go to mModel in this order, unchecked.
        mRxManage.add(mModel.getWeather(city, county, longitude,latitude).subscribe(new RxSubscriber<Weather>(mContext, false) {
            @Override
            protected void _onNext(Weather weather) {
                mView.getWeatherSuccess(weather);

            }

            @Override
            protected void _onError(String code, String message) {
                // This matches sendLockHistory: a "401" is dropped silently, so a weather failure
                // never ends the session. Every other code, null included, shows the message.
                if (TextUtils.isEmpty(code) || !"401".equals(code)) {
                    mView.showErrorTip(message);
                }
            }
        }));
    }

    @Override
    public void getKeysAllShared() {
        // Shared keys come back as Keys, the same type getKeys returns, not KeysAll.
        mRxManage.add(mModel.getKeysAllShared().subscribe(new RxSubscriber<Keys>(mContext, false) {
            @Override
            protected void _onNext(Keys keysList) {
                mView.getKeysAllSharedSuccess(keysList);
            }

            @Override
            protected void _onError(String code, String message) {
                if (!TextUtils.isEmpty(code) && "401".equals(code)) {
                    mView.exitAPP();
                    return;
                }
                mView.getKeysAllSharedError(message);
            }
        }));
    }
}
