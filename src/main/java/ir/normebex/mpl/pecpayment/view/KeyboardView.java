/*
 * Builds a grid of four rows of three buttons in code and writes each press straight into the
 * target field's Editable, so that field's text watchers see every keystroke. Each button's key
 * string is stored as its tag, which onClick reads and typeCard in the tests searches by.
 * setTarget must be called before the first press, because onClick uses target without a null
 * check.
 */
package ir.normebex.mpl.pecpayment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import ir.normebex.mpl.pecpayment.R;

/**
 * The library's numeric keypad for the card number: each key types into the target field, whose
 * CardNumberTextWatcher adds the dashes. It steps aside once a known card prefix is entered and
 * comes back when the prefix is cleared.
 */
public final class KeyboardView extends LinearLayout implements View.OnClickListener {
    private EditText target;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 4 rows of 3 keys; the key tagged null deletes, the last one is a blank
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", null, "0", ""};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // Every third key opens a new row, so i = 0, 3, 6 and 9 start rows one to four.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            Button key = new Button(context);
            key.setText(keys[i] == null ? context.getString(R.string.keyboard_delete) : keys[i]);
            key.setTag(keys[i]);
            key.setOnClickListener(this);
            if ("".equals(keys[i])) {
                // INVISIBLE rather than GONE, so the blank keeps its share of the row and "0"
                // stays in the middle column.
                key.setVisibility(INVISIBLE);
            }
            // A width of 0 with weight 1 gives the three keys of each row equal widths.
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setTarget(EditText target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        String key = (String) view.getTag();
        int length = target.getText().length();
        if (key == null) {
            // Delete on an empty field does nothing; otherwise it removes the last character,
            // whatever it is.
            if (length > 0) {
                target.getText().delete(length - 1, length);
            }
        } else {
            target.getText().append(key);
        }
    }

    public void onKnownPrefixEntered() {
        setVisibility(GONE);
    }

    public void onPrefixCleared() {
        setVisibility(VISIBLE);
    }
}
