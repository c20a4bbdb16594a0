// Stand-in for the IRecyclerView library's universal adapter (com.aspsine.irecyclerview):
// ViewHolderHelper, a RecyclerView row holder with shortcuts for its child views.
package com.aspsine.irecyclerview.universaladapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row and sets its child views by id.
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder {

    public ViewHolderHelper(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return (V) itemView.findViewById(viewId);
    }

    /** Shows the value's text (any object, through toString; null shows nothing). */
    public ViewHolderHelper setText(int viewId, Object value) {
        TextView tv = getView(viewId);
        tv.setText(value == null ? null : value.toString());
        return this;
    }

    /** Shows the view, or hides it without keeping its space. */
    public ViewHolderHelper setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolderHelper setImageDrawable(int viewId, Drawable drawable) {
        ImageView iv = getView(viewId);
        iv.setImageDrawable(drawable);
        return this;
    }

    public ViewHolderHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
