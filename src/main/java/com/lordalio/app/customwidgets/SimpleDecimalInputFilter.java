package com.lordalio.app.customwidgets;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Amount filter: digits, then at most one '.', at most decimalDigits decimals, value not above maxValue.
 * A rejected insertion is dropped and the EditText shows an error.
 */
public class SimpleDecimalInputFilter implements InputFilter {
    private final EditText editText;
    private final double maxValue;
    private final int decimalDigits;

    public SimpleDecimalInputFilter(EditText editText, double maxValue, int decimalDigits) {
        this.editText = editText;
        this.maxValue = maxValue;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d+(\\.\\d{0," + decimalDigits + "})?")) {
            return "";
        }
        if (Double.parseDouble(result) > maxValue) {
            editText.setError("超过可提现金额");
            return "";
        }
        return null;
    }
}
