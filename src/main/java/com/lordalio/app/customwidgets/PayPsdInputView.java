/*
 * Keeps the real digits in the EditText's text but replaces its rendering. The constructor limits
 * and styles the input, and onDraw paints the box grid and one filled circle per character, taking
 * the count from getPasswordString. onDraw never calls super, so the framework draws neither the
 * text nor the cursor.
 */
package com.lordalio.app.customwidgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit payment password input: draws six boxes and a dot for each digit typed instead of
 * the text. getPasswordString() returns the digits typed so far.
 */
public class PayPsdInputView extends EditText {
    private static final int MAX_COUNT = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The length filter keeps the count at or below MAX_COUNT, so onDraw never places a dot
        // past the last box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        // Requests the numeric keypad with the password variation.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        // Turning off long click removes the select and paste menu, so text arrives only through
        // key input.
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFCCCCCC);
        borderPaint.setStrokeWidth(2);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFF333333);
    }

    /**
     * Never returns null: an empty or missing text gives an empty string.
     */
    public String getPasswordString() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Splits the width evenly. A 600 px view gives 100 px boxes, and box i spans i*100 to
        // (i+1)*100.
        float boxWidth = (float) getWidth() / MAX_COUNT;
        float height = getHeight();
        for (int i = 0; i < MAX_COUNT; i++) {
            // Each box is inset 1 px on every side so that neighbouring 2 px strokes do not
            // overlap and the outer strokes are not clipped at the view edge.
            canvas.drawRect(i * boxWidth + 1, 1, (i + 1) * boxWidth - 1, height - 1, borderPaint);
        }
        int count = getPasswordString().length();
        // The radius is an eighth of the shorter box side: 100×80 boxes give a 10 px dot, centred
        // in its box.
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(i * boxWidth + boxWidth / 2, height / 2, radius, dotPaint);
        }
    }
}
