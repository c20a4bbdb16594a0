/*
 * Connects AuthAeviseActivity to its views: the constructor looks up eight views by id and stores
 * each in the matching activity field, and unbind sets those fields back to null. The one-argument
 * constructor searches the activity's window decor view, and the two-argument one searches
 * whatever root view it is given.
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

public class AuthAeviseActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null after that, which marks this binding as cleared.
     */
    private AuthAeviseActivity target;

    public AuthAeviseActivity_ViewBinding(AuthAeviseActivity target) {
        // Looking under the decor view covers the whole window content, so every id below must be
        // somewhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public AuthAeviseActivity_ViewBinding(AuthAeviseActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
        target.activityAuthAeviseEt = Utils.findRequiredViewAsType(source, R.id.activity_auth_aevise_et, "field 'activityAuthAeviseEt'", EditText.class);
        target.activityAuthAeviseBut = Utils.findRequiredViewAsType(source, R.id.activity_auth_aevise_but, "field 'activityAuthAeviseBut'", Button.class);
        target.activityAuthAeviseRl = Utils.findRequiredViewAsType(source, R.id.activity_auth_aevise_rl, "field 'activityAuthAeviseRl'", RelativeLayout.class);
        target.activityAuthAeviseSurressBut = Utils.findRequiredViewAsType(source, R.id.activity_auth_aevise_surress_but, "field 'activityAuthAeviseSurressBut'", Button.class);
        target.activityAddRoomSurress = Utils.findRequiredViewAsType(source, R.id.activity_add_room_surress, "field 'activityAddRoomSurress'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AuthAeviseActivity target = this.target;
        // A second unbind call fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleImage = null;
        target.titleTv = null;
        target.titleAdd = null;
        target.activityAuthAeviseEt = null;
        target.activityAuthAeviseBut = null;
        target.activityAuthAeviseRl = null;
        target.activityAuthAeviseSurressBut = null;
        target.activityAddRoomSurress = null;
    }
}
