// Stand-in for Android-PickerView 3.x's CustomListener (not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
