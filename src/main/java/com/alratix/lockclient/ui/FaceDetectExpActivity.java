/*
 * Adds a saved sound on/off switch to the base face-detection screen and hands the captured face
 * image back to the calling screen. onCreate reads the "sound" preference and sets the icon to
 * match. It also installs a tap handler that flips the flag, swaps the icon, passes the new
 * setting to the detection strategy and saves it. onDetectCompletion finishes with RESULT_OK in
 * two cases: on success it returns one base64 image under the "iamgedata" extra, and on any of
 * three timeout statuses it returns an empty string.
 */
package com.alratix.lockclient.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.alratix.lockclient.R;
import com.alratix.lockclient.utils.FaceUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.tamsiree.rxkit.view.RxToast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 人脸识别扩展类
 */
public class FaceDetectExpActivity extends FaceDetectActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs after super.onCreate, because the code below uses the inherited mSoundView and
        // mIsEnableSound.
        FaceUtils.setLight(this);
        // 声音开关初始化
        mIsEnableSound = SPUtils.getSharedBooleanData(getApplicationContext(), "sound");
        // 图标替换
        if (mIsEnableSound) {
            mSoundView.setImageResource(R.mipmap.ic_enable_sound_ext);
        } else {
            mSoundView.setImageResource(R.mipmap.ic_disable_sound_ext);
        }
        // 扩展声音开关点击事件
        mSoundView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Log.e("xx",mIsEnableSound + "");
                // The flag is flipped first, so the icon, the strategy and the saved preference
                // all get the new value.
                mIsEnableSound = !mIsEnableSound;
                // 图标替换
                if (mIsEnableSound) {
                    mSoundView.setImageResource(R.mipmap.ic_enable_sound_ext);
                } else {
                    mSoundView.setImageResource(R.mipmap.ic_disable_sound_ext);
                }
                // 动态设置提示音开关
                if (mIDetectStrategy != null) {
                    // The strategy may not exist yet when the user taps. The saved preference
                    // still takes effect the next time onCreate reads it.
                    mIDetectStrategy.setDetectStrategySoundEnable(mIsEnableSound);
                }
                // 保存提示音开关
                SPUtils.setSharedBooleanData(getApplicationContext(), "sound", mIsEnableSound);
            }
        });
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message,
                                      HashMap<String, String> base64ImageMap) {
        // The base handling runs first, and only then does this screen decide whether to finish.
        super.onDetectCompletion(status, message, base64ImageMap);

       Intent intent = new Intent();
        // Success also needs the inherited mIsCompletion flag. Any status not matched by either
        // branch leaves the screen open with no result set here.
        if ((status == FaceStatusEnum.OK) && mIsCompletion) {
            LogUtils.logd("人脸图像采集成功");
            String data = "";
            // Only the first entry the iterator gives is used. With several images in the HashMap,
            // which one comes first is not fixed. An empty map leaves data as "".
            Iterator iterator = base64ImageMap.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                data = entry.getValue();
            }
            intent.putExtra("iamgedata",data);
            setResult(RESULT_OK,intent);
            finish();
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            RxToast.error("人脸图像采集超时");
            // A timeout also reports RESULT_OK, so the caller can only tell it from success by the
            // empty image string.
            intent.putExtra("iamgedata","");
            setResult(RESULT_OK,intent);
            finish();
        }
    }
    @Override
    public void finish() {
        super.finish();
    }
}
