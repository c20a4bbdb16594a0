/*
 * Fills ScoreActivity's title bar, feedback input and submit button fields from a view tree by id,
 * each cast to its field's type, and unbind sets them back to null. Each instance binds once at
 * construction and unbinds at most once.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratix.lockclient.R;

/**
 * Binds ScoreActivity's title bar, the feedback text and the submit button. All ids are required.
 */
public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  public ScoreActivity_ViewBinding(ScoreActivity target) {
    // Uses the window's decor view as the search root, so every view of the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ScoreActivity_ViewBinding(ScoreActivity target, View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", TextView.class);
    // A missing id, or a view there that is not an EditText, fails here with activityScoreEt named
    // in the message.
    target.activityScoreEt = Utils.findRequiredViewAsType(source, R.id.activity_score_et, "field 'activityScoreEt'", EditText.class);
    target.activityScoreBut = Utils.findRequiredViewAsType(source, R.id.activity_score_but, "field 'activityScoreBut'", Button.class);
  }

  @Override
  public void unbind() {
    ScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.titleImage = null;
    target.titleTv = null;
    target.titleAdd = null;
    target.activityScoreEt = null;
    target.activityScoreBut = null;
  }
}
