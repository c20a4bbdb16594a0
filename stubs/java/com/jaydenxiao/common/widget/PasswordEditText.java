/*
 * Stand-in for the jaydenxiao common library's PasswordEditText: an EditText drawn as a row of
 * character boxes (used for the last six characters of the ID number).
 */
package com.jaydenxiao.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Takes at most `length` characters (6 by default) and draws them one per box instead of as plain
 * text; the cursor is hidden. Each time the text reaches `length` characters, the
 * OnTextFinishListener gets it.
 */
public class PasswordEditText extends EditText {
    private int mLength = 6;
    private int mSpacing;
    private Drawable mBoxDrawable;
    private boolean mShowPwd;
    private OnTextFinishListener mListener;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Gets the text once it is complete. */
    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCursorVisible(false);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextSize(getTextSize());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == mLength && mListener != null) {
                    mListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * Sets the look.
     *
     * @param bgRes      background of the whole view
     * @param length     number of boxes (and of characters taken)
     * @param spacingDp  gap between two boxes, in dp
     * @param spaceColor not used (the caller passes 0xFFFFFF)
     * @param textColor  colour of the characters
     * @param textSizeSp size of the characters, in sp
     * @param boxRes     background of each box
     */
    public void initStyle(int bgRes, int length, int spacingDp, int spaceColor, int textColor,
                          int textSizeSp, int boxRes) {
        setBackgroundResource(bgRes);
        mLength = length;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                getResources().getDisplayMetrics());
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                getResources().getDisplayMetrics()));
        mBoxDrawable = getContext().getDrawable(boxRes);
        invalidate();
    }

    /** true shows the typed characters, false shows a dot for each. */
    public void setShowPwd(boolean showPwd) {
        mShowPwd = showPwd;
        invalidate();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The EditText's own text and cursor are not drawn; the boxes replace them.
        int left = getScrollX() + getPaddingLeft();
        int top = getScrollY() + getPaddingTop();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int box = (width - mSpacing * (mLength - 1)) / mLength;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = top + height / 2f - (fm.ascent + fm.descent) / 2f;
        CharSequence text = getText();
        for (int i = 0; i < mLength; i++) {
            int x = left + i * (box + mSpacing);
            if (mBoxDrawable != null) {
                mBoxDrawable.setBounds(x, top, x + box, top + height);
                mBoxDrawable.draw(canvas);
            }
            if (i < text.length()) {
                String shown = mShowPwd ? String.valueOf(text.charAt(i)) : "\u25CF";
                canvas.drawText(shown, x + box / 2f, baseline, mTextPaint);
            }
        }
    }
}
