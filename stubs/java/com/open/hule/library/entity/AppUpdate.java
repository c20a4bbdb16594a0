// Stand-in for the AppUpdate library (com.open.hule.library): AppUpdate, what the update dialog
// shows and where the new version is downloaded from.
package com.open.hule.library.entity;

/**
 * The facts of one available update, made with {@link Builder}.
 */
public class AppUpdate {

    private String newVersionUrl;
    private String newVersionCode;
    private int updateResourceId;
    private int updateTitle;
    private int updateContentTitle;
    private String updateInfo;
    private String fileSize;
    private int forceUpdate;

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public int getUpdateResourceId() {
        return updateResourceId;
    }

    public int getUpdateTitle() {
        return updateTitle;
    }

    public int getUpdateContentTitle() {
        return updateContentTitle;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getFileSize() {
        return fileSize;
    }

    /** Non-zero: the update cannot be put off. */
    public int getForceUpdate() {
        return forceUpdate;
    }

    public static class Builder {
        private final AppUpdate update = new AppUpdate();

        /** The URL of the new version's file. */
        public Builder newVersionUrl(String url) {
            update.newVersionUrl = url;
            return this;
        }

        /** The new version's name as shown, e.g. "v1.3.0". */
        public Builder newVersionCode(String code) {
            update.newVersionCode = code;
            return this;
        }

        /** The dialog layout (R.layout.dialog_update). */
        public Builder updateResourceId(int layoutRes) {
            update.updateResourceId = layoutRes;
            return this;
        }

        /** The dialog title (a string resource). */
        public Builder updateTitle(int stringRes) {
            update.updateTitle = stringRes;
            return this;
        }

        /** The label above the update notes (a string resource). */
        public Builder updateContentTitle(int stringRes) {
            update.updateContentTitle = stringRes;
            return this;
        }

        /** The update notes. */
        public Builder updateInfo(String info) {
            update.updateInfo = info;
            return this;
        }

        /** The file size as shown, e.g. "3.33MB". */
        public Builder fileSize(String size) {
            update.fileSize = size;
            return this;
        }

        /** Download without any dialog; the app passes false, and the dialog is always shown. */
        public Builder isSilentMode(boolean silent) {
            return this;
        }

        /** 0 = the user may put the update off; any other value forces it. */
        public Builder forceUpdate(int force) {
            update.forceUpdate = force;
            return this;
        }

        public AppUpdate build() {
            return update;
        }
    }
}
