/*
 * Connects CallHelpActivity to its views: the constructor looks up twenty-four views by id,
 * including the title bar, the four panel containers and the inputs and buttons inside them, and
 * stores each in the matching activity field. unbind sets every one of those fields back to null
 * and can run only once. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one searches any given root view.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class CallHelpActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null afterwards, which marks this binding as cleared.
     */
    private CallHelpActivity target;

    public CallHelpActivity_ViewBinding(CallHelpActivity target) {
        // The decor view covers the whole window content, so views in every panel must be present
        // in the activity's layout even when the panel is hidden.
        this(target, target.getWindow().getDecorView());
    }

    public CallHelpActivity_ViewBinding(CallHelpActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class, with the quoted field name in the error, so one absent view stops the whole
        // binding.
        target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
        target.activityCallHelpTv = Utils.findRequiredViewAsType(source, R.id.activity_call_help_tv, "field 'activityCallHelpTv'", TextView.class);
        target.activityCallHelpBut = Utils.findRequiredViewAsType(source, R.id.activity_call_help_but, "field 'activityCallHelpBut'", Button.class);
        target.changePasswordImage = Utils.findRequiredViewAsType(source, R.id.change_password_image, "field 'changePasswordImage'", ImageView.class);
        target.changePasswordTv = Utils.findRequiredViewAsType(source, R.id.change_password_tv, "field 'changePasswordTv'", TextView.class);
        target.changePasswordOriginal = Utils.findRequiredViewAsType(source, R.id.change_password_original, "field 'changePasswordOriginal'", EditText.class);
        target.changePasswordNew = Utils.findRequiredViewAsType(source, R.id.change_password_new, "field 'changePasswordNew'", EditText.class);
        target.changePasswordConfirm = Utils.findRequiredViewAsType(source, R.id.change_password_confirm, "field 'changePasswordConfirm'", EditText.class);
        target.changePasswordBut = Utils.findRequiredViewAsType(source, R.id.change_password_but, "field 'changePasswordBut'", Button.class);
        target.statusAuthImage = Utils.findRequiredViewAsType(source, R.id.status_auth_image, "field 'statusAuthImage'", ImageView.class);
        target.statusAuthTv = Utils.findRequiredViewAsType(source, R.id.status_auth_tv, "field 'statusAuthTv'", TextView.class);
        target.statusAuthRl = Utils.findRequiredViewAsType(source, R.id.status_auth_rl, "field 'statusAuthRl'", RelativeLayout.class);
        target.setingPasswordImage = Utils.findRequiredViewAsType(source, R.id.seting_password_image, "field 'setingPasswordImage'", ImageView.class);
        target.setingPasswordTv = Utils.findRequiredViewAsType(source, R.id.seting_password_tv, "field 'setingPasswordTv'", TextView.class);
        target.setingPasswordNew = Utils.findRequiredViewAsType(source, R.id.seting_password_new, "field 'setingPasswordNew'", EditText.class);
        target.setingPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.seting_password_confirm, "field 'setingPasswordConfirm'", EditText.class);
        target.setingPasswordBut = Utils.findRequiredViewAsType(source, R.id.seting_password_but, "field 'setingPasswordBut'", Button.class);
        // These four containers are the panels CallHelpActivity switches between by visibility;
        // the views bound above are the inputs and buttons inside them.
        target.activityCallHelpRl = Utils.findRequiredViewAsType(source, R.id.activity_call_help_rl, "field 'activityCallHelpRl'", RelativeLayout.class);
        target.includeChangePasswordInclude = Utils.findRequiredViewAsType(source, R.id.include_change_password_include, "field 'includeChangePasswordInclude'", RelativeLayout.class);
        target.includeStatusAuthInclude = Utils.findRequiredViewAsType(source, R.id.include_status_auth_include, "field 'includeStatusAuthInclude'", RelativeLayout.class);
        target.includeSettingPasswordInclude = Utils.findRequiredViewAsType(source, R.id.include_setting_password_include, "field 'includeSettingPasswordInclude'", RelativeLayout.class);
        target.changePasswordForget = Utils.findRequiredViewAsType(source, R.id.change_password_forget, "field 'changePasswordForget'", TextView.class);
    }

    @Override
    public void unbind() {
        CallHelpActivity target = this.target;
        // A second unbind call fails here rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so the activity holds no view
        // references after unbind; a field added to one list must be added to the other.
        target.titleImage = null;
        target.titleTv = null;
        target.titleAdd = null;
        target.activityCallHelpTv = null;
        target.activityCallHelpBut = null;
        target.changePasswordImage = null;
        target.changePasswordTv = null;
        target.changePasswordOriginal = null;
        target.changePasswordNew = null;
        target.changePasswordConfirm = null;
        target.changePasswordBut = null;
        target.statusAuthImage = null;
        target.statusAuthTv = null;
        target.statusAuthRl = null;
        target.setingPasswordImage = null;
        target.setingPasswordTv = null;
        target.setingPasswordNew = null;
        target.setingPasswordConfirm = null;
        target.setingPasswordBut = null;
        target.activityCallHelpRl = null;
        target.includeChangePasswordInclude = null;
        target.includeStatusAuthInclude = null;
        target.includeSettingPasswordInclude = null;
        target.changePasswordForget = null;
    }
}
