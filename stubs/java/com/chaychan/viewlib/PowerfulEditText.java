// Stand-in for chaychan's PowerfulEditText (not served): a plain EditText.
package com.chaychan.viewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PowerfulEditText extends EditText {
    public PowerfulEditText(Context context) {
        super(context);
    }

    public PowerfulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerfulEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
