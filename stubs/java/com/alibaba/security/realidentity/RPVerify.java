// Stand-in for the Alibaba Cloud real-person verification SDK (com.alibaba.security.realidentity.RPVerify):
// no camera or Alibaba service here. A non-empty token passes, an empty or null one fails; the backend
// checks the token itself.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Runs a verification for a server-issued token. */
public class RPVerify {

    /** Nothing to set up in the stand-in. */
    public static void init(Context context) {
    }

    public static void start(Context context, final String token, final RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token != null && !token.isEmpty()) {
                    listener.onFinish(RPResult.AUDIT_PASS, "1", "认证通过");
                } else {
                    listener.onFinish(RPResult.AUDIT_FAIL, "2", "认证不通过");
                }
            }
        });
    }
}
