/*
 * ButterKnife binding for the alms screen. The constructor copies the pager, tab layout,
 * empty-state panel and title view from the source view into the activity's fields. It also
 * attaches click listeners to the back icon and the retry button, which call backClick and
 * retryClick. The two clicked views are kept in fields so unbind can detach their listeners after
 * nulling the activity's view fields.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

/**
 * Clears every binding in unbind so the activity's views and listeners are not held after
 * teardown.
 */
public class CharitySadaghehActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the bindings as cleared.
     */
    private CharitySadaghehActivity target;

    /**
     * Held only so unbind can still reach these views after the activity's own fields are nulled.
     */
    private View backView;
    private View retryView;

    public CharitySadaghehActivity_ViewBinding(final CharitySadaghehActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once if the layout lacks the id or the view has another type, and
        // the error message includes the quoted field name.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_emty_state, "field 'llEmptyState'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
        backView = view;
        // The debouncing listener drops a second click posted before the first one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retryClick'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retryClick();
            }
        });
    }

    @Override
    public void unbind() {
        CharitySadaghehActivity target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.llEmptyState = null;
        target.tvTitle = null;

        // Listeners are removed because they capture target, which would keep the activity
        // reachable.
        backView.setOnClickListener(null);
        backView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
