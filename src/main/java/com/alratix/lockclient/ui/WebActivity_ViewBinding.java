/*
 * Fills WebActivity's three title bar fields and its WebView field from a view tree by id, casting
 * each to the field's type. Unbind nulls them and forgets the activity, and a second unbind
 * throws.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

/**
 * Binds WebActivity's title bar and its WebView. All ids are required.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    // Fails when activity_web_webview is absent or is not a WebView, so the layout must contain
    // one.
    target.activityWebWebview = Utils.findRequiredViewAsType(source, R.id.activity_web_webview, "field 'activityWebWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the view fields are still
    // reachable.
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityWebWebview = null;
  }
}
