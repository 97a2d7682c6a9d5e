/*
 * Lays a raw string into a mask taken from the "mask" XML attribute, or into the default mask when
 * that attribute is absent. setMaskedText is the only place the mask is applied; nothing here
 * formats text that is typed or passed to plain setText.
 */
package ir.mimelin.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import ir.mimelin.android.R;

/**
 * An EditText that shows a raw value laid into a mask: each '#' of the mask takes the next
 * character of the value and the other mask characters are shown as they are. The default mask
 * groups an IBAN without its "IR".
 */
public class MaskedEditText extends AppCompatEditText {

    private static final char PLACEHOLDER = '#';
    private static final String DEFAULT_MASK = "## #### #### #### #### #### ##";

    private String mask = DEFAULT_MASK;

    public MaskedEditText(Context context) {
        // An instance built in code reads no attributes and so always keeps DEFAULT_MASK.
        super(context);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readMask(context, attrs);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readMask(context, attrs);
    }

    private void readMask(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText);
        String value = a.getString(R.styleable.MaskedEditText_mask);
        if (value != null) mask = value;
        // The TypedArray is recycled only after the value has been copied out of it.
        a.recycle();
    }

    /**
     * Fills the mask with the value up to its last character; what does not fit in the mask is
     * added at the end.
     */
    public void setMaskedText(String text) {
        StringBuilder builder = new StringBuilder();
        int next = 0;
        // The loop stops when the value runs out, so a short value leaves no trailing mask
        // characters. For example, "1234" with the default mask gives "12 34". A null text throws
        // NullPointerException at text.length().
        for (int i = 0; i < mask.length() && next < text.length(); i++) {
            if (mask.charAt(i) == PLACEHOLDER)
                builder.append(text.charAt(next++));
            else
                builder.append(mask.charAt(i));
        }
        // Characters beyond the mask's last placeholder are appended with no separators; when
        // everything fitted, this substring is empty.
        builder.append(text.substring(next));
        setText(builder.toString());
    }
}
