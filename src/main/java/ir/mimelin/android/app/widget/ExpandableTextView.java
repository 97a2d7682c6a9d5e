/*
 * Collapses a text to three lines behind a toggle. setText marks the view for a fresh check. The
 * next onMeasure measures the text with no line limit to count its lines, and shows the toggle
 * only when the text is longer than the limit. onClick then flips the state. The collapsed flag is
 * not reset by setText, so a new text keeps the current expanded or collapsed choice.
 */
package ir.mimelin.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.mimelin.android.R;

/**
 * A text that shows its first lines and opens to the full text on a tap, and closes again on the
 * next. The toggle shows only when the text is longer than the collapsed lines.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 3;

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    // the same listener under the name the charity views use
    public interface ExpandListener extends OnExpandStateChangeListener {
    }

    private TextView tvText;
    private TextView tvToggle;
    private boolean collapsed = true;
    /**
     * Set by setText and cleared by the next onMeasure, so the full-length measuring pass runs
     * once per new text and not on every layout.
     */
    private boolean relayout;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        super(context);
        initView(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.expandable_text_view, this);
        tvText = findViewById(R.id.expandable_text);
        tvToggle = findViewById(R.id.expand_collapse);
        tvText.setOnClickListener(this);
        tvToggle.setOnClickListener(this);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        relayout = true;
        tvText.setText(text);
        requestLayout();
    }

    public CharSequence getText() {
        return tvText.getText();
    }

    @Override
    public void onClick(View view) {
        // A tap on a short text does nothing, because the toggle is GONE whenever the text fits,
        // so the state never flips without a visible toggle.
        if (tvToggle.getVisibility() != VISIBLE) return;
        collapsed = !collapsed;
        tvText.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        tvToggle.setText(collapsed ? R.string.expand_more : R.string.expand_less);
        // The listener receives the new state as "expanded", the inverse of collapsed.
        if (listener != null)
            listener.onExpandStateChanged(tvText, !collapsed);
    }

    /**
     * After a new text, measures it at full length once to learn whether it needs the toggle.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A GONE view is not checked, and relayout stays true, so the check waits until the view
        // is first measured while visible.
        if (!relayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;

        // The toggle is hidden and the line limit is lifted before measuring, so getLineCount
        // reports the real line count at this width and not a count capped at three.
        tvToggle.setVisibility(GONE);
        tvText.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With three lines or fewer, the view keeps the result just measured: the full text and no
        // toggle. A four-line text goes on to the steps below.
        if (tvText.getLineCount() <= MAX_COLLAPSED_LINES) return;

        // Only the collapsed state needs the limit put back; an expanded view keeps showing the
        // full text after a text change.
        if (collapsed)
            tvText.setMaxLines(MAX_COLLAPSED_LINES);
        tvToggle.setText(collapsed ? R.string.expand_more : R.string.expand_less);
        tvToggle.setVisibility(VISIBLE);
        // Measured a second time, because the line limit and the toggle's visibility changed the
        // size after the first pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
