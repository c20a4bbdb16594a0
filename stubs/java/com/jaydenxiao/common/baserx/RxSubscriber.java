/*
 * Stand-in for the jaydenxiao common library's RxSubscriber: the subscriber every presenter request
 * uses. It can show a loading dialog and turns failures into _onError(code, message).
 */
package com.jaydenxiao.common.baserx;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaydenxiao.common.commonutils.JsonUtils;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import rx.Subscriber;

/**
 * onNext goes to _onNext. A failure goes to _onError(code, message):
 * - an HTTP error whose body is {"code":N,"error":"text"} gives String.valueOf(N) and the text;
 * - HTTP 401 always gives code "401";
 * - anything else gives code null and the exception's message.
 * With showDialog a ProgressDialog is shown from onStart until the request completes or fails.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context mContext;
    private final String mMsg;
    private final boolean mShowDialog;
    private ProgressDialog mDialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this(context, "加载中...", showDialog);
    }

    public RxSubscriber(Context context, String msg, boolean showDialog) {
        this.mContext = context;
        this.mMsg = msg;
        this.mShowDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mShowDialog) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage(mMsg);
            mDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        String code = null;
        String message = e.getMessage();
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            try {
                ResponseBody body = http.response().errorBody();
                JsonObject json = JsonUtils.fromJson(body.string(), JsonObject.class);
                if (json != null) {
                    JsonElement jsonCode = json.get("code");
                    if (jsonCode != null && !jsonCode.isJsonNull()) {
                        code = String.valueOf(jsonCode.getAsInt());
                    }
                    JsonElement jsonError = json.get("error");
                    if (jsonError != null && !jsonError.isJsonNull()) {
                        message = jsonError.getAsString();
                    }
                }
            } catch (IOException | RuntimeException notJson) {
                // No readable JSON body: keep the exception's message.
            }
            if (http.code() == 401) {
                code = "401";
            }
        }
        _onError(code, message);
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String code, String message);
}
