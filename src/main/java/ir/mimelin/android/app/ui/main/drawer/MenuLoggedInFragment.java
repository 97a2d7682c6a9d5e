/*
 * Drawer menu for a logged-in user. Once the view exists, it injects its presenter, binds views,
 * attaches the presenter, and on every resume asks the presenter to load user data; the DrawerView
 * methods then write counts into the menu and pass user info on. Row clicks go to the host
 * activity, which must implement OnFragmentInteractionListener, and the selected row is
 * highlighted while the others return to the ripple background. It also runs MaterialIntroView
 * showcase hints, chaining the credit hint to the invitation hint and blocking clicks on a row
 * while its hint is pending.
 */
package ir.mimelin.android.app.ui.main.drawer;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.mobiwise.materialintro.prefs.PreferencesManager;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.dialog.ViewUtils;

import java.util.List;

import javax.inject.Inject;

//Menu fragment Presenter triggers its view to show loggedIn menu options
public class MenuLoggedInFragment extends BaseFragment implements DrawerView {

    /**
     * Set by activityComponent.inject in onViewCreated. onResume and onDestroyView call it without
     * a null check.
     */
    @Inject
    DrawerPresenter<DrawerView> presenter;

    @BindView(R.id.menu_items)
    LinearLayout menuItemsLoginMode;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.ll_credit)
    LinearLayout llCredit;
    @BindView(R.id.ll_invite_friend)
    LinearLayout llInvitation;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.tv_reporteds)
    TextView tvReporteds;
    @BindView(R.id.tv_all_reporteds)
    TextView tvAllReporteds;
    @BindView(R.id.sv_root)
    ScrollView svRoot;

    /**
     * All eleven clickable rows. setupViews makes this fragment their click listener, and the
     * highlight logic walks this list. ll_vitrin is in the list but is never recolored.
     */
    @BindViews({
            R.id.ll_vitrin, R.id.ll_reporteds, R.id.ll_all_reporteds, R.id.ll_invite_friend,
            R.id.ll_credit, R.id.ll_messages, R.id.ll_update, R.id.ll_transactions,
            R.id.ll_financial_data, R.id.ll_setting, R.id.ll_support
    })
    List<LinearLayout> menuItemsView;

    private OnFragmentInteractionListener listener;
    private MaterialIntroView introView;

    /**
     * The three Disabled flags make onClick ignore that row while its showcase hint is pending.
     * introDismissed stops the credit-to-invitation hint chain once dismissIntro has closed a
     * hint.
     */
    private boolean creditDisabled = false, inviteDisabled = false, updateDisabled = false, introDismissed = false;

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static MenuLoggedInFragment newInstance() {
        MenuLoggedInFragment fragment = new MenuLoggedInFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MenuLoggedInFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityComponent activityComponent = getActivityComponent();
        // Injection, binding and presenter attach happen together, so the presenter is attached
        // only to a view whose fields are already bound.
        if (activityComponent != null) {
            activityComponent.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        setupViews(view);
    }

    /**
     * Social icon handlers, wired through debouncing listeners by the generated binding; each
     * opens its fixed address through the base class's openUrl.
     */
    @OnClick(R.id.iv_insta)
    void instaClick() {
        openUrl("https://instagram.com/sample_wallet", false);
    }

    @OnClick(R.id.iv_telegram)
    void telegramClick() {
        openUrl("https://t.me/sample_wallet", false);
    }

    @OnClick(R.id.iv_twitter)
    void twitterClick() {
        openUrl("https://twitter.com/sample_wallet", false);
    }

    @OnClick(R.id.iv_aparat)
    void aparatClick() {
        openUrl("https://aparat.com/sample_wallet", false);
    }

    @OnClick(R.id.iv_web)
    void webClick() {
        openUrl("https://wallet.example/", false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; attaching to any other context fails at once with
        // a RuntimeException naming that context.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onClick and showUserInfo, which both check for null, stop forwarding
        // after detach.
        listener = null;
    }

    @Override
    protected void setupViews(View view) {
        // Every row sends its clicks to onClick below, where the row is identified by its view id.
        for (LinearLayout llItem : menuItemsView)
            llItem.setOnClickListener(this);

        // setElevation and setTranslationZ exist only from API 21, so older devices get no shadow.
        // Both use 3dp converted to pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById(R.id.ll_vitrin).setElevation(ViewUtils.dpToPx(3.0F));
            view.setTranslationZ(ViewUtils.dpToPx(3.0F));
        }
    }

    @Override
    public void setFirstStat(int count) {
        // -1 means no value and leaves the previous text. Any other count, for example 5, is
        // formatted into the invitees_count string.
        if (count != -1)
            tvReporteds.setText(getBaseActivity().getString(R.string.invitees_count, count));
    }

    @Override
    public void setSecondStat(int count) {
        if (count != -1)
            tvAllReporteds.setText(getBaseActivity().getString(R.string.invitees_count, count));
    }

    @Override
    public void setThirdStat(int msgCount) {
        // Zero or negative counts hide the badge with INVISIBLE, so it still keeps its layout
        // space.
        if (msgCount > 0) {
            tvMessageCount.setVisibility(View.VISIBLE);
            tvMessageCount.setText("" + msgCount);
        } else {
            tvMessageCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks after onDetach, or without a view, are dropped.
        if (listener == null || v == null)
            return;

        // A row whose showcase hint is still pending cannot be opened until the user clicks that
        // hint.
        if (v.getId() == R.id.ll_credit && creditDisabled)
            return;
        if (v.getId() == R.id.ll_invite_friend && inviteDisabled)
            return;
        if (v.getId() == R.id.ll_update && updateDisabled)
            return;

        // The host always hears about the click first. For support, update, invite, setting and
        // transactions the backgrounds stay unchanged: the clicked row is not highlighted and the
        // others are not reset.
        listener.onMenuItemClicked(v.getId());
        if (v.getId() == R.id.ll_support || v.getId() == R.id.ll_update ||
                v.getId() == R.id.ll_invite_friend || v.getId() == R.id.ll_setting ||
                v.getId() == R.id.ll_transactions) {
            return;
        }
        // Any other row except ll_vitrin gets the translucent highlight color.
        if (v.getId() != R.id.ll_vitrin)
            v.setBackgroundColor(getBaseActivity().getResources().getColor(R.color.colorDeepBlue_alpha48));
        // Every other row except ll_vitrin returns to the ripple. Context.getDrawable(int) needs
        // API 21, so older versions set the resource id instead.
        for (LinearLayout llItem : menuItemsView) {
            if (llItem.getId() != v.getId() && llItem.getId() != R.id.ll_vitrin) {
                if (Build.VERSION.SDK_INT >= 21)
                    llItem.setBackground(getBaseActivity().getDrawable(R.drawable.ripple));
                else
                    llItem.setBackgroundResource(R.drawable.ripple);
            }
        }
    }

    @Override
    public void showLoggedInItems() {
        menuItemsLoginMode.setVisibility(View.GONE);
    }

    /**
     * Shows the update row and blocks its clicks only if its hint has not been displayed before.
     * It starts scrolling to the row, then shows the intro 300 ms later on a Handler bound to the
     * calling thread's Looper.
     */
    public void showUpdateHint() {
        showUpdateItem();
        updateDisabled = !(new PreferencesManager(Base.getContext()).isDisplayed("show_case_update_message"));
        svRoot.smoothScrollTo(0, llUpdate.getTop());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showIntro(llUpdate, "show_case_update_message", R.string.show_case_update_app_message, FocusGravity.CENTER);
            }
        }, 300L);
    }

    public void showUpdateItem() {
        llUpdate.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only on the most recent intro and only if it is on screen. The flag set here stops
     * onUserClicked from starting the invitation hint.
     */
    public void dismissIntro() {
        if (introView != null && introView.isShown()) {
            introDismissed = true;
            introView.dismiss();
        }
    }

    /**
     * Same pattern as the update hint, but with no scroll and no delay.
     */
    public void showCreditHint() {
        creditDisabled = !(new PreferencesManager(Base.getContext()).isDisplayed("show_case_menu_credit"));
        showIntro(llCredit, "show_case_menu_credit", R.string.show_case_menu_credit, FocusGravity.CENTER);
    }

    /**
     * Called back with the usage id of the intro the user clicked. Clicking the credit hint
     * re-enables that row and, unless a hint was dismissed, chains the invitation hint with invite
     * clicks blocked. Clicking the invitation hint re-enables the invite row.
     */
    @Override
    public void onUserClicked(String introId) {
        if (introId.equals("show_case_menu_credit")) {
            creditDisabled = false;
            if (introDismissed)
                return;
            inviteDisabled = !(new PreferencesManager(Base.getContext()).isDisplayed("show_case_menu_invitation"));
            showIntro(llInvitation, "show_case_menu_invitation", R.string.show_case_menu_invite, FocusGravity.CENTER);
        }
        if (introId.equals("show_case_menu_invitation")) {
            inviteDisabled = false;
        }
    }

    /**
     * Posting to the target view defers the build to the UI message queue, after the view has been
     * laid out. With setIdempotent and the usage id, the library records the id so each hint
     * appears only once; the isDisplayed checks in the callers read the same record, so a row is
     * blocked only when its hint will actually appear.
     */
    public void showIntro(View item, String id, int text, FocusGravity focus) {
        item.post(() -> {
            // Each call replaces introView, so dismissIntro can only close the latest hint.
            introView = new MaterialIntroView.Builder(getBaseActivity())
                    .enableDotAnimation(true)
                    .setFocusGravity(focus)
                    .setFocusType(Focus.MINIMUM)
                    .setDelayMillis(200)
                    .setMaskColor(getResources().getColor(R.color.colorDeepBlue_alphaCC))
                    .enableFadeAnimation(true)
                    .setIdempotent(true)
                    .setShape(ShapeType.RECTANGLE)
                    .setInfoText(getString(text))
                    .setTarget(item)
                    .setListener(this)
                    .setUsageId(id)
                    .show();
        });
    }

    /**
     * Same reset as in onClick, applied to every row except ll_vitrin and with no row kept
     * highlighted.
     */
    public void resetMenuBackgrounds() {
        for (LinearLayout llItem : menuItemsView) {
            if (llItem.getId() != R.id.ll_vitrin) {
                if (Build.VERSION.SDK_INT >= 21)
                    llItem.setBackground(getBaseActivity().getDrawable(R.drawable.ripple));
                else
                    llItem.setBackgroundResource(R.drawable.ripple);
            }
        }
    }

    /**
     * Only passes the user on to the host, and does nothing while detached.
     */
    @Override
    public void showUserInfo(User user) {
        if (listener != null)
            listener.onUserInfoChanged(user);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the menu data is reloaded each time the drawer's host returns
        // to the foreground.
        presenter.loadUserData();
    }

    @Override
    public void onDestroyView() {
        // Mirrors the attach in onViewCreated; the presenter is detached before the base class
        // tears down the view.
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_user_login;
    }

    public interface OnFragmentInteractionListener {
        /**
         * onUserInfoChanged receives whatever the presenter hands to showUserInfo.
         */
        void onUserInfoChanged(User user);

        /**
         * Receives the view id of the clicked menu row.
         */
        void onMenuItemClicked(int id);
    }
}
