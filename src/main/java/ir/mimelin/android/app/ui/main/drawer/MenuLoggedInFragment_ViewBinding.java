/*
 * Butter Knife view binding for MenuLoggedInFragment. The constructor finds each annotated view in
 * the given root, failing at once if one is missing, writes it into the fragment's fields, and
 * hooks the five social icons to the fragment's click methods through debouncing listeners.
 * References to those icon views are kept only so that unbind can remove their listeners. unbind
 * clears the fragment's view fields and the listeners, and a second call fails.
 */
package ir.mimelin.android.app.ui.main.drawer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class MenuLoggedInFragment_ViewBinding implements Unbinder {
    /**
     * Acts as the bound marker: it is non-null from construction until unbind.
     */
    private MenuLoggedInFragment target;

    private View instaView;
    private View telegramView;
    private View twitterView;
    private View aparatView;
    private View webView;

    /**
     * Each findRequired call throws IllegalStateException, using the quoted field or method text
     * in its message, when the id is absent or the view has the wrong type.
     */
    public MenuLoggedInFragment_ViewBinding(final MenuLoggedInFragment target, View source) {
        this.target = target;

        target.menuItemsLoginMode = Utils.findRequiredViewAsType(source, R.id.menu_items, "field 'menuItemsLoginMode'", LinearLayout.class);
        target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
        target.llCredit = Utils.findRequiredViewAsType(source, R.id.ll_credit, "field 'llCredit'", LinearLayout.class);
        target.llInvitation = Utils.findRequiredViewAsType(source, R.id.ll_invite_friend, "field 'llInvitation'", LinearLayout.class);
        target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
        target.tvReporteds = Utils.findRequiredViewAsType(source, R.id.tv_reporteds, "field 'tvReporteds'", TextView.class);
        target.tvAllReporteds = Utils.findRequiredViewAsType(source, R.id.tv_all_reporteds, "field 'tvAllReporteds'", TextView.class);
        target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
        View view = Utils.findRequiredView(source, R.id.iv_insta, "method 'instaClick'");
        instaView = view;
        // The debouncing listener drops clicks that arrive before the previous one has finished
        // posting, so a quick double tap opens the address once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.instaClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_telegram, "method 'telegramClick'");
        telegramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.telegramClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_twitter, "method 'twitterClick'");
        twitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.twitterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_aparat, "method 'aparatClick'");
        aparatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.aparatClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_web, "method 'webClick'");
        webView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.webClick();
            }
        });
        // The array order matches the BindViews annotation. ll_update, ll_credit and
        // ll_invite_friend are bound here and also as single fields, so the same view objects
        // appear in both places.
        target.menuItemsView = Utils.listOf(new LinearLayout[]{
                Utils.findRequiredViewAsType(source, R.id.ll_vitrin, "field 'menuItemsView'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_reporteds, "field 'menuItemsView'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_all_reporteds, "field 'menuItemsView'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_invite_friend, "field 'menuItemsView'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_credit, "field 'menuItemsView'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_messages, "field 'menuItemsView'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'menuItemsView'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_transactions, "field 'menuItemsView'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_financial_data, "field 'menuItemsView'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'menuItemsView'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_support, "field 'menuItemsView'", LinearLayout.class)
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field before anything else, so unbinding a
        // second time hits the check below.
        MenuLoggedInFragment target = this.target;
        if (target == null) {
            // Calling unbind twice is an error, not a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the old view hierarchy be collected while the fragment instance
        // lives on. Any fragment code that touches these fields after unbind will throw.
        target.menuItemsLoginMode = null;
        target.llUpdate = null;
        target.llCredit = null;
        target.llInvitation = null;
        target.tvMessageCount = null;
        target.tvReporteds = null;
        target.tvAllReporteds = null;
        target.svRoot = null;
        target.menuItemsView = null;

        // The anonymous listeners capture the fragment, so removing them keeps the icon views from
        // holding the fragment after unbind.
        instaView.setOnClickListener(null);
        instaView = null;
        telegramView.setOnClickListener(null);
        telegramView = null;
        twitterView.setOnClickListener(null);
        twitterView = null;
        aparatView.setOnClickListener(null);
        aparatView = null;
        webView.setOnClickListener(null);
        webView = null;
    }
}
