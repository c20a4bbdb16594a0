package com.alratix.lockclient.app;

import com.alratix.lockclient.bean.LoginInfo;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.SPUtils;

/**
 * Shared constants: the preferences key of the session cookie, request codes, the repair-record
 * tab titles, the key roles and types, and the logged-in user.
 */
public class AppConstant {

    /** Preferences key of the session cookie (the login's Set-Cookie value). */
    public static final String COOKIE = "cookie";

    /** Request code of the face capture screen. */
    public static final int FACE_IMAGE_RESULT = 0x130;

    /** Request code of the contacts picker. */
    public static final int CONTENT_URI_RESULT = 0x131;

    /** Tab titles of the repair records: not finished, finished. */
    public static final String[] Tabs = {"未完成", "已完成"};

    /**
     * The logged-in user, parsed from preferences "info" on every call, since other screens
     * rewrite it.
     */
    public static LoginInfo getmInfo() {
        return JsonUtils.fromJson(SPUtils.getSharedStringData(MyApplication.getAppContext(), "info"), LoginInfo.class);
    }

    /**
     * Server codes by index: 0-2 are the key holder's role (tenant, agent, friend), 3-4 the key
     * type (time-limited, permanent).
     */
    public enum KEY_STR {
        TENANT("TENANT"), AGENT("AGENT"), FRIEND("FRIEND"), SHORT("SHORT"), LONG("LONG");

        private final String mRole;

        KEY_STR(String mRole) {
            this.mRole = mRole;
        }

        public static KEY_STR getStrRole(int i) {
            return values()[i];
        }

        public String getmRole() {
            return mRole;
        }
    }
}
