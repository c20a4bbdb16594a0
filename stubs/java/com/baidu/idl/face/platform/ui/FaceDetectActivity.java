// Stand-in for the Baidu face SDK's capture screen (com.baidu.idl.face.platform.ui.FaceDetectActivity):
// no camera here. On resume it "captures" the image file named by the system property "face.image"
// and reports its base64 (NO_WRAP) with FaceStatusEnum.OK; without the property or the file it
// reports FaceStatusEnum.Error_DetectTimeout.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.IDetectStrategy;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okio.BufferedSource;
import okio.Okio;

/** Face capture screen: a sound switch and a status line, built in code. */
public class FaceDetectActivity extends Activity {
    protected boolean mIsEnableSound = true;
    protected ImageView mSoundView;
    /** Stays null: the stand-in plays no prompts. */
    protected IDetectStrategy mIDetectStrategy;
    protected boolean mIsCompletion;

    private TextView mTipsView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mSoundView = new ImageView(this);
        root.addView(mSoundView);
        mTipsView = new TextView(this);
        mTipsView.setText("请将脸移入取景框");
        root.addView(mTipsView);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                capture();
            }
        });
    }

    /** Called with the capture result; subclasses override it and call super. */
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        mTipsView.setText(message);
    }

    private void capture() {
        String base64 = null;
        String path = System.getProperty("face.image");
        if (path != null) {
            try (BufferedSource in = Okio.buffer(Okio.source(new File(path)))) {
                base64 = Base64.encodeToString(in.readByteArray(), Base64.NO_WRAP);
            } catch (IOException e) {
                // no such file: reported as a timeout below
            }
        }
        HashMap<String, String> images = new HashMap<>();
        if (base64 == null) {
            onDetectCompletion(FaceStatusEnum.Error_DetectTimeout, "采集超时", images);
        } else {
            images.put("bestImage0", base64);
            mIsCompletion = true;
            onDetectCompletion(FaceStatusEnum.OK, "采集成功", images);
        }
    }
}
