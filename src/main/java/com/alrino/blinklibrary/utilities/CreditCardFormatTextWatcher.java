/*
 * Rebuilds the whole text after every edit: non-digits are dropped and a space is inserted before
 * every fourth digit.
 */
package com.alrino.blinklibrary.utilities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits of a card number in fours while typing: "4242 4242 4242 4242".
 */
public class CreditCardFormatTextWatcher implements TextWatcher {

    public EditText editText;

    public CreditCardFormatTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Example: the digits "424242" give "4242 42". The length is not capped.
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        // Rewrites only when the grouping differs. The watcher detaches itself around replace so
        // that the edit does not re-enter afterTextChanged.
        if (!grouped.toString().equals(s.toString())) {
            editText.removeTextChangedListener(this);
            s.replace(0, s.length(), grouped);
            editText.addTextChangedListener(this);
        }
    }
}
