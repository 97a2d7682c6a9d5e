/*
 * Shows the user's current and all-time credit, sends the two button taps to the presenter, and
 * runs a two-step intro tour over those buttons. onViewCreated injects fields, binds views and
 * attaches the presenter before setupViews starts it. Each onResume schedules a credit fetch 700
 * ms later, and each successful fetch calls showCredit, which starts the increase intro. Closing
 * that intro chains the withdrawal intro unless onPause closed it. A withdrawal tap opens the
 * withdrawal screen or a bottom sheet offering to add a sheba, and an OK result from that screen
 * opens the withdrawal screen. The presenter is detached in onDestroyView.
 */
package ir.mimelin.android.app.ui.credit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.view.MaterialIntroView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.credit.withdrawal.WithdrawalActivity;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaActivity;

public class CreditFragment extends BaseFragment implements CreditView {

    @BindView(R.id.tv_credit) TextView tvCredit;
    @BindView(R.id.tv_total_credit) TextView tvTotalCredit;

    @BindView(R.id.btn_increase_credit) Button btnAddCredit;
    @BindView(R.id.btn_request_credit) Button btnRequestCredit;

    /**
     * While one of these two flags is true, taps on the matching button are dropped.
     * introInterrupted records that onPause closed the increase intro, so onUserClicked must not
     * start the next step.
     */
    boolean increaseIntroShowing = false;
    boolean withdrawalIntroShowing = false;
    boolean introInterrupted = false;

    @Inject CreditPresenter<CreditView> presenter;
    @Inject Handler handler;

    /**
     * Request code for the add-sheba screen, matched again in onActivityResult.
     */
    private static int requestCodeSheba = 101;

    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior bottomSheetBehavior;

    private MaterialIntroView introView;

    /**
     * Attaches an empty arguments bundle, because the fragment needs no arguments.
     */
    public static CreditFragment newInstance() {
        CreditFragment fragment = new CreditFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_credit;
    }

    @Override
    protected void setupViews(View view) {
        presenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fragment component injection

        ActivityComponent activityComponent = getActivityComponent();
        // Injection, view binding and presenter attach happen only when an activity component
        // exists; without it the injected fields stay null and the setupViews call below fails on the
        // presenter.
        if (activityComponent != null) {
            activityComponent.inject(this);

            // view binding
            setUnBinder(ButterKnife.bind(this, view));

            presenter.onAttach(this);
        }

        setupViews(view);
    }

    // Taps are ignored while the intro for the button is on screen
    @OnClick(R.id.btn_increase_credit) void increaseClick() {
        if (increaseIntroShowing) return;
        presenter.onIncreaseCredit();
    }

    @OnClick(R.id.btn_request_credit) void requestCreditClick() {
        if (withdrawalIntroShowing) return;

        presenter.onRequestCredit();
    }

    public void showCreditIncreaseIntro() {
        // The flag is true only if PreferencesManager has not yet recorded this usage id as
        // displayed. The intro is built with setIdempotent(true), so taps are blocked only while
        // an intro can actually appear; once it has been seen, the flag stays false.
        increaseIntroShowing = !new co.mobiwise.materialintro.prefs.PreferencesManager(Base.getContext()).isDisplayed("show_case_credit_increase");
        showIntro(btnAddCredit, "show_case_credit_increase", R.string.show_case_add_credit,
                co.mobiwise.materialintro.shape.FocusGravity.CENTER);
    }

    @Override
    public void onUserClicked(String introId) {
        // Intro listener callback, keyed by the usage id given in showIntro. Closing the increase
        // intro unblocks its button and normally starts the withdrawal intro.
        if (introId.equals("show_case_credit_increase")) {
            increaseIntroShowing = false;

            // The intro was closed by onPause, so the next one is not chained
            if (introInterrupted) {
                introInterrupted = false;
                return;
            }

            // Uses the same check as the increase intro, so the withdrawal button is blocked only
            // if this intro has not been displayed before.
            withdrawalIntroShowing = !new co.mobiwise.materialintro.prefs.PreferencesManager(Base.getContext()).isDisplayed("show_case_credit_withdrawal");
            showIntro(btnRequestCredit, "show_case_credit_withdrawal", R.string.show_case_credit_withdrawal,
                    co.mobiwise.materialintro.shape.FocusGravity.CENTER);
        }

        if (introId.equals("show_case_credit_withdrawal")) {
            withdrawalIntroShowing = false;
        }
    }

    /**
     * The second argument becomes the intro's usage id and the third is a string resource for the
     * info text. Building is posted to the target view's queue, so it runs on the UI thread after
     * the current work finishes.
     */
    public void showIntro(View viewId, String introText, int id, co.mobiwise.materialintro.shape.FocusGravity focusType) {
        viewId.post(() -> {
            // Kept in a field so that onPause can dismiss whichever intro is currently showing.
            introView = new MaterialIntroView.Builder(getBaseActivity())
                    .enableDotAnimation(true)
                    .setFocusGravity(focusType)
                    .setFocusType(co.mobiwise.materialintro.shape.Focus.MINIMUM)
                    .setDelayMillis(200)
                    .setMaskColor(getResources().getColor(R.color.colorDeepBlue_alphaCC))
                    .enableFadeAnimation(true)
                    .setIdempotent(true)
                    .setShape(co.mobiwise.materialintro.shape.ShapeType.RECTANGLE)
                    .setInfoText(getString(id))
                    .setTarget(viewId)
                    .setListener(this)
                    .setUsageId(introText)
                    .show();
        });
    }

    @Override
    public void openAddCredit() {
        startActivity(AddCreditActivity.newIntent(getBaseActivity()));
    }

    @Override
    public void openWithdrawal() {
        startActivity(WithdrawalActivity.getCallingIntent(getBaseActivity()));
    }

    @Override
    public void showCredit(String credit) {
        tvCredit.setText(credit);

        // Runs on every successful fetch, including those scheduled by each onResume, so the tour
        // is tried again each time.
        showCreditIncreaseIntro();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Uses a new main-thread Handler, not the injected one. The delayed lambda calls the
        // presenter 700 ms after the fragment resumes.
        new Handler().postDelayed(() ->
                presenter.fetchCredit(), 700);
    }

    @Override
    public void showTotalCredit(String value) {
        tvTotalCredit.setText(getString(R.string.credit_value, value));
    }

    @Override
    public void showWithdrawalSheet() {
        // Sheba dialog
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        // Inflated without a parent; the dialog supplies one in setContentView below.
        @SuppressLint("InflateParams") View sView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_any_sheba, null);
        Button btnCreate = (Button) sView.findViewById(R.id.btn_create);
        Button btnCancel = (Button) sView.findViewById(R.id.btn_cancel);

        // BUTTON CREATE
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners check for null and then clear the field, because the dialog
                // reference is dropped after the first dismiss.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                presenter.onAddSheba();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
            }
        });


        bottomSheetDialog.setContentView(sView);
        // Set up the bottom sheet behavior
        bottomSheetBehavior = BottomSheetBehavior.from((View) sView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Show dialog
        bottomSheetDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the add-sheba screen moves on to the withdrawal screen. Any other
        // result leaves the user here.
        if (requestCode == requestCodeSheba && resultCode == Activity.RESULT_OK) {
            openWithdrawal();
        }
    }

    @Override
    public void openAddSheba() {
        Intent intent = AddShebaActivity.createIntent(getBaseActivity());
        // Scene transition options exist from API 21 (Lollipop). Older devices start the screen
        // without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
            startActivityForResult(intent, requestCodeSheba, options.toBundle());
        } else {
            startActivityForResult(intent, requestCodeSheba);
        }
    }

    @Override
    public void onPause() {
        // The flag is set before dismiss, so that when the increase intro reports it has closed,
        // onUserClicked clears the flag and does not chain the withdrawal intro.
        if (introView != null && introView.isShown()) {
            introInterrupted = true;
            introView.dismiss();
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the view is torn down, so it stops using this view.
        presenter.onDetach();
        super.onDestroyView();
    }
}
