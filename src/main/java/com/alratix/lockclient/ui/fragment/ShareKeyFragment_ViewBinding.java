/*
 * Binds the fragment's @BindView fields to views in the given root and releases them again. The
 * constructor looks up each view by ID and expected type and stores it on the target. unbind
 * clears the stored target first and then sets each of those fields back to null. Calling unbind a
 * second time throws.
 */
package com.alratix.lockclient.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

public class ShareKeyFragment_ViewBinding implements Unbinder
{
    /**
     * Holds the bound fragment until unbind; null afterwards, and that is how unbind detects a
     * second call.
     */
    private ShareKeyFragment target;

    /**
     * source is the root view to search. The views must already exist, so this runs after the
     * fragment's layout is inflated.
     */
    public ShareKeyFragment_ViewBinding(ShareKeyFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view is not of the given
        // class; the quoted field name goes into that error message.
        target.fragmentShareKeyTv = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_tv, "field 'fragmentShareKeyTv'", TextView.class);
        target.fragmentShareKeyContacts = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_contacts, "field 'fragmentShareKeyContacts'", ImageView.class);
        target.fragmentShareKeyRole = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_role, "field 'fragmentShareKeyRole'", ImageView.class);
        target.fragmentShareKeyRightTv = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_right_tv, "field 'fragmentShareKeyRightTv'", TextView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.fragmentShareKeyRightEdit = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_right_edit, "field 'fragmentShareKeyRightEdit'", EditText.class);
        target.fragmentShareKeyEdit = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_et, "field 'fragmentShareKeyEdit'", EditText.class);
        target.activityShareKeySwitch = Utils.findRequiredViewAsType(source, R.id.activity_share_key_switch, "field 'activityShareKeySwitch'", Switch.class);
        target.activityShareKeyRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_share_key_recyclerview, "field 'activityShareKeyRecyclerview'", RecyclerView.class);
        target.activityShareKeyStartTime = Utils.findRequiredViewAsType(source, R.id.activity_share_key_start_time, "field 'activityShareKeyStartTime'", ImageView.class);
        target.activityShareKeyEndTime = Utils.findRequiredViewAsType(source, R.id.activity_share_key_end_time, "field 'activityShareKeyEndTime'", ImageView.class);
        target.fragmentShareKeyLl = Utils.findRequiredViewAsType(source, R.id.fragment_share_key_ll, "field 'fragmentShareKeyLl'", LinearLayout.class);
        target.activityShareKeyBut = Utils.findRequiredViewAsType(source, R.id.activity_share_key_but, "field 'activityShareKeyBut'", Button.class);
        target.activityShareKeyStartTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_share_key_start_time_tv, "field 'activityShareKeyStartTimeTv'", TextView.class);
        target.activityShareKeyEndTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_share_key_end_time_tv, "field 'activityShareKeyEndTimeTv'", TextView.class);
        target.activityShareKeyStartTime1 = Utils.findRequiredViewAsType(source, R.id.activity_share_key_start_time_1, "field 'activityShareKeyStartTime1'", RelativeLayout.class);
        target.activityShareKeyEndTime1 = Utils.findRequiredViewAsType(source, R.id.activity_share_key_end_time_1, "field 'activityShareKeyEndTime1'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {
        // Copied to a local so the field can be cleared before the view fields are reset.
        ShareKeyFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are reset, so a repeated call reaches the check above and
        // throws instead of running again.
        this.target = null;

        // Each view reference is dropped so the fragment does not keep its old views after they
        // are unbound; the fields can only be used again after a new binding.
        target.fragmentShareKeyTv = null;
        target.fragmentShareKeyContacts = null;
        target.fragmentShareKeyRole = null;
        target.fragmentShareKeyRightTv = null;
        target.tv = null;
        target.fragmentShareKeyRightEdit = null;
        target.fragmentShareKeyEdit = null;
        target.activityShareKeySwitch = null;
        target.activityShareKeyRecyclerview = null;
        target.activityShareKeyStartTime = null;
        target.activityShareKeyEndTime = null;
        target.fragmentShareKeyLl = null;
        target.activityShareKeyBut = null;
        target.activityShareKeyStartTimeTv = null;
        target.activityShareKeyEndTimeTv = null;
        target.activityShareKeyStartTime1 = null;
        target.activityShareKeyEndTime1 = null;
    }
}
