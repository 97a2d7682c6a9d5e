/*
 * Screen for entering a charity donation amount. The user picks a preset amount or types one, sees
 * how many weeks their credit would cover it, and gets a success or failure dialog for a payment
 * result. onCreate reads the arguments to choose between a normal mode and a quick-access mode.
 * onViewCreated injects the presenter, adapter and layout manager, binds the views and runs
 * setupViews, which asks the presenter for amounts and credit. The presenter answers through
 * showAmounts, setCredit, showPaySuccess and showPayFailure. The text watcher, the credit hint and
 * the dialogs share the amountText and credit fields.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.airbnb.lottie.LottieAnimationView;
import com.crashlytics.android.core.CrashlyticsCore;


import ir.mimelin.android.R;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.charity.CharityItem;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.widget.ExpandableTextView;

import java.util.ArrayList;

public class ImamZamanFragment extends BaseFragment implements ImamZamanView {
    ImamZamanPresenter<ImamZamanView> presenter;
    ChargeAmountAdapter adapter;
    LinearLayoutManager layoutManager;

    @BindView(R.id.rv) RecyclerView mRecyclerView;
    @BindView(R.id.et_amount) EditText etAmount;
    @BindView(R.id.btn_continue) Button btnSubmit;
    @BindView(R.id.tv_credit_for_this) TextView tvCreditForThis;
    @BindView(R.id.sv_root) ScrollView svRoot;
    @BindView(R.id.expand_text_view) ExpandableTextView tvExplain;
    @BindView(R.id.expandable_text_title) TextView tvExplainTitle;
    @BindView(R.id.expand_more) View moreView;
    /**
     * When this is set and pendingCode is not empty, onResume sends pendingCode to requestPayment
     * once and then clears both fields.
     */
    boolean hasPendingRequest = false;
    private String pendingCode = "";
    private boolean dirty = false;
    /**
     * Last raw text of the amount field, kept even when it is not a number; both payment dialogs
     * parse it as a long to show the price.
     */
    private String amountText;

    /**
     * Credit figure from the presenter, already integer-divided by 10 there. It stays zero until
     * setCredit runs, so before then any positive amount makes the hint report too little credit.
     */
    private int credit;
    private AuthResponse authResponse;
    private CharityItem charity;
    private String mode;
    private QuickAccess quickAccessItem;

    /**
     * The given mode string is used as the bundle key for the charity.
     */
    public static ImamZamanFragment newInstance(CharityItem charityItem, String mode) {
        ImamZamanFragment fragment = new ImamZamanFragment();
        Bundle args = new Bundle();
        args.putSerializable(mode, charityItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Mode is settled before super.onCreate and before any view exists, because setupViews
        // branches on it. An extras_access argument means quick-access mode.
        if (getArguments() != null && getArguments().containsKey("extras_access")) {
            mode = "as_quick_access";
            quickAccessItem = (QuickAccess) getArguments().getSerializable("extras_access");
            // A missing stored item leaves charity null and only reports an error.
            if (quickAccessItem != null) {
                // Builds a CharityItem from the stored quick-access charity's title, city and
                // rank, so later code has a charity object in this mode too.
                charity = new CharityItem(quickAccessItem.getCharity().getTitle(),
                        quickAccessItem.getCharity().getCity(), quickAccessItem.getCharity().getRank());
            } else
                onError(R.string.some_error);
        } else {
            mode = "as_normal";
            charity = (CharityItem) getArguments().getSerializable("extras_charity");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection and binding happen only when an activity component is available. They must
        // come before setupViews, which uses the presenter, adapter, layout manager and bound
        // views.
        ActivityComponent activityComponent = getActivityComponent();
        if (activityComponent != null) {
            activityComponent.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        setupViews(view);
    }

    /**
     * For now this only shows a coming-soon message; the quick-access path in setupViews also
     * calls it.
     */
    @OnClick(R.id.btn_continue) void submitClick() {
        showMessage(R.string.comming_soon);
    }

    @OnClick(R.id.tv_add_credit) void addCreditClick() {
        startActivity(AddCreditActivity.newIntent(getBaseActivity()));
    }

    @Override protected void setupViews(View view) {
        try {
            // Normal mode fills the explanation text and a fixed title; quick-access mode hides
            // the explanation. Any exception here, for example from a null charity, is printed and
            // setup carries on.
            if (mode.equals("as_normal")) {
                tvExplain.setText(charity.getDescription());
                tvExplainTitle.setText("صدقه امام زمان");
            } else {
                tvExplain.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvExplain.setOnExpandStateChangeListener(this);
        adapter.setLayoutResId(R.layout.row_charity_amount);
        adapter.setSelectedColor(R.color.colorLime);
        adapter.setSelectedDrawable(R.drawable.shadow_lime_small);

        // Amount chips scroll horizontally, and stackFromEnd lays them out from the end of the
        // row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // item click listener defined in RecyclerItemClickListener
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getBaseActivity(), mRecyclerView,
                new ItemClickListener() {
                    @Override public void onItemClick(View view, final int position) {
                        // Tapping an item that is not yet enabled makes it the only enabled one
                        // and writes its amount into the field. That text change runs the watcher
                        // below, which updates the credit hint and calls adapter.selectItem.
                        // Tapping the item that is already enabled does nothing.
                        if (!adapter.getItem(position).isEnabled()) {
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
                // Any non-empty text scrolls the root so the bottom edge of the continue button is
                // in view.
                if (s.length() > 0)
                    svRoot.smoothScrollTo(0, btnSubmit.getBottom());
                String val = s.toString();
                amountText = val;
                if (!val.equals("")) {
                    // Text that does not parse, such as a number beyond int range, leaves amount
                    // at 0, and 0 is still passed to selectItem.
                    int amount = 0;
                    try {
                        amount = Integer.parseInt(val);
                    } catch (NumberFormatException ignored) {
                    }
                    updateCreditHint();
                    adapter.selectItem(amount);
                }
            }
        });
        etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    svRoot.smoothScrollTo(0, btnSubmit.getBottom());
            }
        });

        presenter.loadAmounts();

        // In quick-access mode the field is filled from the stored charity's code, which also runs
        // the watcher, and then submitClick runs at once.
        if (mode.equals("as_quick_access")) {
            etAmount.setText(quickAccessItem.getCharity().getCode());
            submitClick();
        }
    }

    /**
     * Parses the field again and picks one of three hints. With credit 10000, amount 2000 gives
     * 10000 / 2000 = 5 weeks in lime, and amount 3000 gives 3 after integer division. Amount 20000
     * exceeds the credit and shows the red not-enough text. Zero or unparsable text shows an
     * ellipsis.
     */
    private void updateCreditHint() {
        if (isEmpty(etAmount))
            return;
        String text = getInputText(etAmount);
        int amount = 0;
        try {
            amount = Integer.parseInt(text);
        } catch (NumberFormatException ignored) {
        }
        if (amount == 0) {
            tvCreditForThis.setText("...");
        } else {
            if (amount > credit) {
                tvCreditForThis.setText(R.string.credit_not_enought);
                tvCreditForThis.setTextColor(getResources().getColor(R.color.colorRed));
            } else {
                // amount is non-zero in this branch, so the division cannot be by zero.
                int waeks = credit / amount;
                tvCreditForThis.setText(getString(R.string.your_credit_suficient_for_x_weeks, waeks));
                tvCreditForThis.setTextColor(getResources().getColor(R.color.colorLime));
            }
        }
    }

    @Override public void setCredit(int credit) {
        this.credit = credit;
    }

    @Override public void showAmounts(ArrayList<CurrencyAmount> items) {
        adapter.addItems(items);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 passes the result to handlePaymentResult and then asks the presenter to
        // validate pendingCode with authResponse; other codes are ignored.
        switch (requestCode) {
            case 1:
                handlePaymentResult(resultCode, data);
                presenter.requestCharityPayment(pendingCode, authResponse);
                break;
        }
    }

    @Override public void showPaySuccess(TransactionResponse.Transaction item, boolean addAllow, QuickAccess quickAccess) {

        LayoutInflater inflater = LayoutInflater.from(getBaseActivity());
        final View dialogView = inflater.inflate(R.layout.dialog_pay_success_charity, null);

        // A non-numeric amountText is logged to Crashlytics and reported as an invalid amount, but
        // the dialog is still built and shown without a price.
        try {
            ((TextView) dialogView.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, AppUtils.formatLongNumber(Long.parseLong(amountText))));
        } catch (NumberFormatException e) {
            CrashlyticsCore.getInstance().log(e.getLocalizedMessage());
            e.printStackTrace();
            onError(R.string.invalid_amount);
        }
        ((TextView) dialogView.findViewById(R.id.tv_charity_name)).setText(charity.getName());
        // A null bank tracking id hides the whole tracking row.
        if (item.getPaymentDetails().getBankTrackingId() != null)
            ((TextView) dialogView.findViewById(R.id.tv_tracking_id)).setText(item.getPaymentDetails().getBankTrackingId());
        else
            dialogView.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), dialogView);
        // addAllow carries the presenter's containsQuickAccess result, so true hides the
        // add-to-access button.
        if (addAllow)
            dialogView.findViewById(R.id.btn_add_to_access).setVisibility(View.GONE);
        dialogView.findViewById(R.id.btn_add_to_access).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                presenter.saveQuickAccess(quickAccess);
            }
        });
        dialogView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The success animation is loaded and started 300 ms after the dialog is shown, on a
        // Handler bound to the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                LottieAnimationView animationView = (LottieAnimationView) dialogView.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_success);
                animationView.playAnimation();
            }
        }, 300);
    }

    /**
     * Handles the price the same way as the success dialog, with a fixed not-paid message, a
     * cancel button and the error animation after the same 300 ms delay.
     */
    @Override public void showPayFailure(TransactionResponse.Transaction transaction) {
        LayoutInflater inflater = LayoutInflater.from(getBaseActivity());
        final View dialogView = inflater.inflate(R.layout.dialog_pay_failed_charity, null);
        ((TextView) dialogView.findViewById(R.id.tv_error)).setText(R.string.not_payed_successfully);

        ((TextView) dialogView.findViewById(R.id.tv_charity_name)).setText(charity.getName());
        try {
            ((TextView) dialogView.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, AppUtils.formatLongNumber(Long.parseLong(amountText))));
        } catch (NumberFormatException e) {
            CrashlyticsCore.getInstance().log(e.getLocalizedMessage());
            e.printStackTrace();
            onError(R.string.invalid_amount);
        }
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), dialogView);

        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                LottieAnimationView animationView = (LottieAnimationView) dialogView.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_error);
                animationView.playAnimation();
            }
        }, 300);
    }

    @Override public void onResume() {
        super.onResume();
        // The pending fields are cleared right after the request, so a later resume does not send
        // it again.
        if (hasPendingRequest && !pendingCode.equals("")) {
            presenter.requestPayment(pendingCode);
            hasPendingRequest = false;
            pendingCode = "";
        }
    }

    @Override public void onDestroyView() {
        // Detaches the presenter before the base class tears the view down; the presenter's
        // callbacks check isViewAttached before they touch the view.
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_charity_daily;
    }

    @Override public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        // The extra view shows only while the explanation text is expanded.
        moreView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
    }

    public void showExplanation() {
        openUrl(charity.getLink(), false);
    }
}
