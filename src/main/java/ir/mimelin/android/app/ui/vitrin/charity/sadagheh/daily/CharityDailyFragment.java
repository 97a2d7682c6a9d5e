/*
 * Shows the daily-alms form for a charity. setupViews wires a horizontal list of preset amounts
 * from ChargeAmountAdapter and a TextWatcher on the amount field, then calls loadPresets. The
 * presenter answers through showAmountOptions for the list and showCreditAmount for the user's
 * credit. Picking a preset writes its amount into the field, and each change of the field
 * recomputes the credit hint and marks the matching preset. The two rows toggle their switches,
 * tv_add_credit opens AddCreditActivity, and the result dialogs show a payment outcome with its
 * animation.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import com.airbnb.lottie.LottieAnimationView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.charity.CharityItem;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;
import ir.mimelin.android.app.widget.ExpandableTextView;

import java.util.ArrayList;

/**
 * Daily alms: a preset or typed amount with a hint of how many weeks the user's credit covers it,
 * and two switches for when the alms is given. Submitting says "coming soon", as on the Imam Zaman
 * tab.
 */
public class CharityDailyFragment extends BaseFragment implements CharityDailyView {
    @Inject CharityDailyPresenter<CharityDailyView> presenter;
    /**
     * Injected, and given the lime row layout, colour and drawable in setupViews before it is
     * attached to the list.
     */
    @Inject ChargeAmountAdapter adapter;
    @Inject LinearLayoutManager layoutManager;

    @BindView(R.id.rv) RecyclerView mRecyclerView;
    @BindView(R.id.et_amount) EditText etAmount;
    @BindView(R.id.btn_continue) Button btnSubmit;
    @BindView(R.id.tv_credit_for_this) TextView tvCreditForThis;
    @BindView(R.id.sv_root) ScrollView svRoot;
    @BindView(R.id.expand_text_view) ExpandableTextView tvExplain;
    @BindView(R.id.expandable_text_title) TextView tvExplainTitle;
    @BindView(R.id.expand_more) View moreView;
    @BindView(R.id.sch_after_each_payment) SwitchCompat switchAfterEachPayment;
    @BindView(R.id.sch_after_over_credit) SwitchCompat switchAfterOverCredit;

    /**
     * User credit from showCreditAmount. It stays 0 until the presenter reports it, so any
     * positive amount typed before then shows the red "not enough" hint.
     */
    private int credit;
    /**
     * Read from the arguments in onCreate; both result dialogs print its name.
     */
    private CharityItem charity;

    public static CharityDailyFragment newInstance(CharityItem charityItem, String mode) {
        CharityDailyFragment fragment = new CharityDailyFragment();
        Bundle args = new Bundle();
        // The charity is stored under the key passed as mode.
        args.putSerializable(mode, charityItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so charity is already set when onViewCreated runs
        // setupViews.
        charity = (CharityItem) getArguments().getSerializable("extras_charity");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityComponent activityComponent = getActivityComponent();
        // Injection, binding and attaching are done together, and only when the activity supplies
        // a component.
        if (activityComponent != null) {
            activityComponent.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        setupViews(view);
    }

    @OnClick(R.id.btn_continue) void submitClick() {
        showMessage(R.string.comming_soon);
    }

    @OnClick(R.id.tv_add_credit) void addCreditClick() {
        startActivity(AddCreditActivity.newIntent(getBaseActivity()));
    }

    /**
     * The whole row flips its switch, so a tap anywhere on the row acts on the switch.
     */
    @OnClick(R.id.ll_after_each_payment) void onAfterEachPaymentClick() {
        switchAfterEachPayment.toggle();
    }

    @OnClick(R.id.ll_after_over_credit) void onAfterOverCreditClick() {
        switchAfterOverCredit.toggle();
    }

    @Override protected void setupViews(View view) {
        tvExplainTitle.setText(R.string.sadagheh_daily);
        if (charity != null) {
            tvExplain.setText(charity.getDescription());
        }
        tvExplain.setOnExpandStateChangeListener(this);
        adapter.setLayoutResId(R.layout.row_charity_amount);
        adapter.setSelectedColor(R.color.colorLime);
        adapter.setSelectedDrawable(R.drawable.shadow_lime_small);

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Clicks are detected by a touch listener on the RecyclerView, not by the adapter, and
        // long clicks do nothing.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getBaseActivity(), mRecyclerView,
                new ItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Only one preset is selected at a time; writing it into the field
                        // refreshes the credit hint through the TextWatcher.
                        if (!adapter.getItem(position).isEnabled()) {
                            // Tapping the preset that is already enabled skips this block, so text
                            // typed after picking it is kept.
                            for (CurrencyAmount i : adapter.getItems()) {
                                i.setEnabled(false);
                            }
                            adapter.getItem(position).setEnabled(true);
                            adapter.notifyDataSetChanged();
                            etAmount.setText(adapter.getItem(position).getAmount() + "");
                        }
                    }

                    @Override public void onItemLongClick(View view, int position) {
                    }
                }));

        etAmount.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                // Scrolls the form so the submit button comes into view whenever the field holds
                // text.
                if (s.length() > 0)
                    svRoot.smoothScrollTo(0, btnSubmit.getBottom());
                // Empty text, for example after clearing the field, leaves the hint and the preset
                // selection as they were.
                if (!s.toString().equals("")) {
                    int amount = 0;
                    try {
                        // Text that is not an int, such as a value above 2147483647, leaves amount
                        // at 0. The hint then shows "..." and selectItem receives 0.
                        amount = Integer.parseInt(s.toString());
                    } catch (NumberFormatException ignored) {
                    }
                    updateCreditHint(amount);
                    adapter.selectItem(amount);
                }
            }
        });

        presenter.loadPresets();
    }

    /**
     * "..." for 0, red "not enough" above the credit, else the credit / amount weeks in lime.
     */
    private void updateCreditHint(int amount) {
        // Checked first so the division below never divides by zero.
        if (amount == 0) {
            tvCreditForThis.setText("...");
        } else if (amount > credit) {
            tvCreditForThis.setText(R.string.credit_not_enought);
            tvCreditForThis.setTextColor(getResources().getColor(R.color.colorRed));
        } else {
            // Integer division drops the remainder: a credit of 50000 and an amount of 15000 give
            // 3 weeks, and an amount equal to the credit gives 1.
            tvCreditForThis.setText(getString(R.string.your_credit_suficient_for_x_weeks, credit / amount));
            tvCreditForThis.setTextColor(getResources().getColor(R.color.colorLime));
        }
    }

    /**
     * Only stores the value. The hint picks it up on the next change of the amount field.
     */
    @Override public void showCreditAmount(int amount) {
        this.credit = amount;
    }

    @Override public void showAmountOptions(ArrayList<CurrencyAmount> currencyAmounts) {
        // Hands the presets to the adapter. Their enabled flags drive the single selection in the
        // click handler.
        adapter.addItems(currencyAmounts);
    }

    /**
     * Success dialog. When hasSimilarRecord is true the add-to-access button is hidden; otherwise
     * it closes the dialog and passes quickAccess to submitFromRecord.
     */
    @Override public void showPaymentResultWithRecord(TransactionResponse.Transaction transaction, boolean hasSimilarRecord, QuickAccess quickAccess) {
        final View dialogView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_charity, null);
        ((TextView) dialogView.findViewById(R.id.tv_price)).setText(transaction.getFormattedPrice());
        ((TextView) dialogView.findViewById(R.id.tv_charity_name)).setText(charity.getName());
        // Without a bank tracking id the whole tracking row is hidden.
        if (transaction.getPaymentDetails().getBankTrackingId() != null)
            ((TextView) dialogView.findViewById(R.id.tv_tracking_id)).setText(transaction.getPaymentDetails().getBankTrackingId());
        else
            dialogView.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), dialogView);
        if (hasSimilarRecord)
            dialogView.findViewById(R.id.btn_add_to_access).setVisibility(View.GONE);
        dialogView.findViewById(R.id.btn_add_to_access).setOnClickListener(v -> {
            dialog.dismiss();
            presenter.submitFromRecord(quickAccess);
        });
        dialogView.findViewById(R.id.btn_back).setOnClickListener(v -> dialog.dismiss());
        playAnimation(dialogView, R.raw.animation_success);
    }

    /**
     * Failure dialog: it shows the price and charity name with an error message, and only offers a
     * cancel button.
     */
    @Override public void showPaymentResult(TransactionResponse.Transaction transaction) {
        final View dialogView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_charity, null);
        ((TextView) dialogView.findViewById(R.id.tv_error)).setText(R.string.not_payed_successfully);
        ((TextView) dialogView.findViewById(R.id.tv_charity_name)).setText(charity.getName());
        ((TextView) dialogView.findViewById(R.id.tv_price)).setText(transaction.getFormattedPrice());
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), dialogView);
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        playAnimation(dialogView, R.raw.animation_error);
    }

    /**
     * Waits 300 ms after the dialog is shown, then loads the given raw Lottie resource into the
     * dialog's animation view and plays it. Both result dialogs use it.
     */
    private void playAnimation(View dialogView, int animation) {
        new Handler().postDelayed(() -> {
            LottieAnimationView animationView = dialogView.findViewById(R.id.animation_view);
            animationView.setAnimation(animation);
            animationView.playAnimation();
        }, 300);
    }

    /**
     * Detached in onDestroyView to match the attach in onViewCreated, so a recreated view attaches
     * again.
     */
    @Override public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_charity_daily;
    }

    /**
     * Shows the extra view only while the description is expanded. setupViews registers this
     * fragment as the listener.
     */
    @Override public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        moreView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
    }
}
