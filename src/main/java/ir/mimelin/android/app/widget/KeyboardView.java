/*
 * Wires the digit and delete buttons of the inflated layout, collects the pressed digits in a
 * StringBuilder, and mirrors them in tv_input as one dot per digit. The typed value therefore
 * never shows on screen and can be read only through getInputText.
 */
package ir.mimelin.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.mimelin.android.R;

/**
 * Numeric keypad for entering a password inside the app: the typed digits are shown as dots and
 * read back with getInputText.
 */
public class KeyboardView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the real digits for the lifetime of the view; nothing here clears it, so only the
     * delete key shortens it.
     */
    private final StringBuilder input = new StringBuilder();
    private TextView tvInput;

    public KeyboardView(Context context) {
        super(context);
        initView(context);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.keyboard_view, this);
        tvInput = findViewById(R.id.tv_input);
        int[] keys = {R.id.btn_key_0, R.id.btn_key_1, R.id.btn_key_2, R.id.btn_key_3, R.id.btn_key_4,
                R.id.btn_key_5, R.id.btn_key_6, R.id.btn_key_7, R.id.btn_key_8, R.id.btn_key_9, R.id.btn_key_delete};
        for (int key : keys)
            findViewById(key).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_key_delete) {
            // Delete on empty input is ignored, since deleteCharAt(-1) would throw.
            if (input.length() > 0)
                input.deleteCharAt(input.length() - 1);
        } else {
            // each digit key carries its digit as its text
            input.append(((Button) view).getText());
        }
        // The dot string is rebuilt from scratch after each key, so its length always equals the
        // input's length: three digits typed give three dots.
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < input.length(); i++)
            dots.append('\u2022');
        tvInput.setText(dots.toString());
    }

    public String getInputText() {
        return input.toString();
    }
}
