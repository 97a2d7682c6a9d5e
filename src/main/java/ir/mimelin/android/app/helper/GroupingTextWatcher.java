/*
 * After every edit, afterTextChanged removes all GapSpans and lays them out again from the first
 * character. When measured, each GapSpan widens the digit it covers by one space, and the other
 * two callbacks do nothing.
 */
package ir.mimelin.android.app.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.widget.EditText;

/**
 * Shows a card number in groups of four. The gaps are drawn by spans, so the text itself keeps
 * only the typed digits and its length stays 16 for a full card.
 */
public class GroupingTextWatcher implements TextWatcher {

    private static final int GROUP_SIZE = 4;

    private final EditText editText;

    public GroupingTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Old spans are removed first because an insert or delete moves the group boundaries. With
        // 10 digits the loop then spans indexes 3 and 7. With 8 digits it spans only index 3,
        // since no text follows the second group.
        for (GapSpan span : editable.getSpans(0, editable.length(), GapSpan.class))
            editable.removeSpan(span);

        // a gap after the last character of every full group that has more text after it
        for (int i = GROUP_SIZE; i < editable.length(); i += GROUP_SIZE)
            editable.setSpan(new GapSpan(), i - 1, i, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Draws its text as it is, followed by the width of one space.
     */
    private static class GapSpan extends ReplacementSpan {

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Filling fm with the paint's own metrics keeps the line height the same as without
            // the span.
            if (fm != null)
                paint.getFontMetricsInt(fm);
            return Math.round(paint.measureText(text, start, end) + paint.measureText(" "));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Only the covered text is drawn at x; the extra space width reported by getSize stays
            // blank after it.
            canvas.drawText(text, start, end, x, y, paint);
        }
    }
}
