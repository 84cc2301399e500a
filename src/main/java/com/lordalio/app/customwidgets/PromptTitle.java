/*
 * A custom RelativeLayout that inflates its prompt layout into itself and then lets callers fill
 * the content text and the button label together through setContent.
 */
package com.lordalio.app.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordalio.app.R;

public class PromptTitle extends RelativeLayout {

    TextView tvPrompt;
    TextView tvPromptbtn;

    /**
     * Passes null attributes on, so instances built in code and instances inflated from XML both
     * reach initViews.
     */
    public PromptTitle(Context context) {
        this(context, null);
    }

    public PromptTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated children to this layout, which is why the
        // findViewById calls on this view can find them.
        inflate(context, R.layout.layout_index_promptitle, this);
        tvPrompt = (TextView) findViewById(R.id.tv_promptcontent);
        tvPromptbtn = (TextView) findViewById(R.id.tv_prompt);
    }

    public void setContent(String content, String promptbtn) {
        // Both strings are required; if either is null the method returns before touching any
        // view, so the text and the selected state both stay unchanged.
        if (content == null || promptbtn == null) return;
        tvPrompt.setSelected(true);
        tvPrompt.setText(content);
        tvPromptbtn.setText(promptbtn);
    }
}
