/*
 * Screen for moving money from one card to another: the user fills an origin and a destination
 * card control, an amount and a second password, then submits. The injected presenter sends card
 * lists, preset amounts, owner names and loading states back through the view methods. The
 * activity passes completed card numbers, a card id from the launching intent and the final
 * transfer request to the presenter. The horizontal list of preset amounts and the amount field
 * keep each other in step. A bottom sheet, or an add-card prompt when a list is empty, is used to
 * pick a card.
 */
package ir.mimelin.android.app.ui.vitrin.money_transfer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.financial.card.BankCardsFragment;
import ir.mimelin.android.app.ui.financial.card.BankResources;
import ir.mimelin.android.app.ui.financial.card.add.AddCardActivity;
import ir.mimelin.android.app.ui.vitrin.money_transfer.choose_card.ChooseCardBottomSheet;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;
import ir.mimelin.android.app.widget.BankCardControlView;
import ir.mimelin.android.app.widget.CardBackgroundDrawable;
import ir.mimelin.android.app.widget.KeyboardView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MoneyTransferActivity extends BaseActivity implements MoneyTransferView,
        ChooseCardBottomSheet.OnCardSelectedListener, BankCardControlView.CardListListener,
        BankCardControlView.NumberListener {

    @BindView (R.id.bank_orogin)
    BankCardControlView bankOrigin;

    @BindView (R.id.tv_origin_card_title)
    AppCompatTextView tvOriginCardTitle;

    @BindView (R.id.bank_dest)
    BankCardControlView bankDestination;


    @BindView (R.id.tv_dest_card_title)
    AppCompatTextView tvDestCardTitle;

    @BindView (R.id.et_amount)
    EditText etAmount;

    @BindView (R.id.et_second_pass)
    EditText etSecondPass;

    @BindView (R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Amount sent with the transfer, ten times the number typed; it is set only on submit.
     */
    private int amount;

    @BindView (R.id.iv_open_keyboard)
    View ivOpenKeyboard;

    /**
     * Second password, filled either from the keypad dialog or from the text field on submit.
     */
    private String secondPass;

    @Inject
    MoneyTransferPresenter<MoneyTransferView> presenter;

    @Inject
    ChargeAmountAdapter amountAdapter;

    @Inject
    LinearLayoutManager layoutManager;

    /**
     * The most recently shown card picker; it is replaced each time a picker opens.
     */
    private ChooseCardBottomSheet cardSheet;
    /**
     * Cards offered for each side, filled by setCards and read by the pickers, which show the
     * add-card prompt while a list is empty.
     */
    private List<Card> originCards = new ArrayList<>();
    private List<Card> destCards = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme is set before setContentView so the inflated layout uses it. Injection and
        // view binding must finish before the presenter attaches and setUp touches the fields.
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_DeepPink);
        setContentView(R.layout.activity_money_transfer);

        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);

        setUp();
    }

    @OnClick(R.id.iv_open_keyboard)
    void onOpenKeyBoardClick() {
        showKeyboardDialog();
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClick() {

        // The checks run in the order origin, origin CVV2, destination, second password, amount.
        // The first one that fails shows its error and stops the submit.
        if (!bankOrigin.validateInputs(true)) {
            return;
        }

        // A CVV2 shorter than three characters, including an empty one, is rejected.
        if (bankOrigin.getCardCVV2().equals("") || bankOrigin.getCardCVV2().length() < 3) {
            bankOrigin.validateCvv2();
            return;
        }

        if (!bankDestination.validateInputs(true)) {
            return;
        }

        if (isEmpty(etSecondPass))
            showFieldError(etSecondPass, getString(R.string.input_second_pass));
        else if (isEmpty(etAmount))
            showFieldError(etAmount, getString(R.string.input_transfer_amount));
        else {
            final Card cardOrigin = bankOrigin.getDebitModel();
            final Card cardDest = bankDestination.getDebitModel();

            long enteredAmount;
            try {
                // The commas added by the formatting watcher are removed first. Text that is still
                // not a number becomes Long.MAX_VALUE, so it falls into the range error below.
                enteredAmount = Long.parseLong(getInputText(etAmount).replace(",", ""));
            } catch (NumberFormatException e) {
                enteredAmount = Long.MAX_VALUE;
            }
            // The limit is Integer.MAX_VALUE / 10 = 214748364, so the amount times ten still fits
            // in an int.
            if (enteredAmount > Integer.MAX_VALUE / 10) {
                showFieldError(etAmount, getString(R.string.input_transfer_amount));
                return;
            }
            // The cast applies before the multiplication, which the bound above allows; "1,500"
            // becomes 1500 and then 15000.
            amount = (int) enteredAmount * 10;
            secondPass = getInputText(etSecondPass);

            presenter.transferMoney(cardOrigin, cardDest, amount, secondPass);
        }
    }

    @Override
    protected void setUp() {

        showMessage(R.string.comming_soon);
        finish();

        //for display on top of the recycler view
        ivOpenKeyboard.bringToFront();


        bankDestination.hideDetails();

        bankOrigin.setCustomBackground(new CardBackgroundDrawable(this, new int[]{Color.parseColor("#2a69bb"), Color.parseColor("#00B4EB")}, 135));
        bankDestination.setCustomBackground(new CardBackgroundDrawable(this, new int[]{Color.parseColor("#2a69bb"), Color.parseColor("#00B4EB")}, 135));

        // Both card controls report to this activity. Card list clicks and completed card numbers
        // arrive in onCardListClick and onCardNumberComplete, where the view id tells the two
        // sides apart.
        bankOrigin.setListener(this);
        bankDestination.setListener(this);

        // The origin is marked as the user's own card and the destination as someone else's; the
        // pickers pass the same flag to the add-card screen.
        bankOrigin.setOwnsTheCard(true);
        bankDestination.setOwnsTheCard(false);

        bankOrigin.setActivity(this);
        bankDestination.setActivity(this);

        bankOrigin.setmNumberListener(this);
        bankDestination.setmNumberListener(this);

        amountAdapter.setLayoutResId(R.layout.row_transfer_amount);
        amountAdapter.setSelectedColor(R.color.colorDeepPink);
        amountAdapter.setSelectedDrawable(R.drawable.shadow_deep_pink_small);

        // 0 is LinearLayoutManager.HORIZONTAL, so the preset amounts scroll sideways; stackFromEnd
        // starts filling from the end.
        layoutManager.setOrientation(0);
        layoutManager.setStackFromEnd(true);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(amountAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());


        // Only a tap on an item that is not enabled yet changes state. Its toman value is then
        // written into the amount field, which in turn runs the text watcher below.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, mRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                //as radio button
                if (!amountAdapter.getItem(position).isEnabled()) {
                    for (CurrencyAmount amount : amountAdapter.getItems()) {
                        amount.setEnabled(false);
                    }

                    // the clicked item only true and others false
                    amountAdapter.getItem(position).setEnabled(true);
                    // The whole list is refreshed because any row may have lost its enabled state.
                    amountAdapter.notifyDataSetChanged();

                    etAmount.setText("" + amountAdapter.getItem(position).getValueInToman());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        // Keeps the amount field grouped with separators and keeps the preset list in step with
        // what was typed; typing 15000 shows 15,000 and asks the adapter to select 15000.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String asString = editable.toString();

                if (!asString.equals("")) {

                    // Stays 0 when the text does not fit in an int, so selectItem then gets 0.
                    int amount = 0;
                    asString = asString.replace(",", "");
                    try {
                        amount = Integer.parseInt(asString);
                    } catch (NumberFormatException ignored) {
                    }

                    // If the text is not a number, this stays empty and the field is cleared.
                    String formattedString = "";
                    try {
                        formattedString = String.format("%,d", Long.parseLong(asString));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // The watcher removes itself around setText, because setText would call
                    // afterTextChanged again and loop. The caret is then moved to the end of the
                    // new text.
                    etAmount.removeTextChangedListener(this);
                    etAmount.setText(formattedString);
                    etAmount.setSelection(etAmount.getText().length());
                    etAmount.addTextChangedListener(this);

                    amountAdapter.selectItem(amount);
                }
            }
        });

        // The presenter is told the view is ready only after all views and listeners above are set
        // up.
        presenter.onViewPrepared();

        //opened from the card list: load the chosen card
        if ("ir.mimelin.android.app.ui.vitrin.money_transfer.from_card_list".equals(getIntent().getAction()))
            presenter.loadCard(getIntent().getStringExtra("extra_card_id"));
    }


    private void showKeyboardDialog() {

        ivOpenKeyboard.setEnabled(false);

        final View mView = LayoutInflater.from(this).inflate(R.layout.dialog_magazine_keyboard, null);

        ivOpenKeyboard.setEnabled(true);

        final Dialog dialog = ViewUtils.showDialog(this, mView);

        TextView tvCardNumber = mView.findViewById(R.id.tv_card_number);
        ImageView ivBankLogo = mView.findViewById(R.id.iv_bank_logo);
        final KeyboardView keyboardView = mView.findViewById(R.id.keyboard_view);

        // The dialog shows the origin card's logo and formatted number above the keypad.
        ivBankLogo.setImageResource(BankResources.getBankLogoRes(bankOrigin.getBankName()));
        tvCardNumber.setText(AppUtils.formatCardNumber(bankOrigin.getCardNumber()));

        mView.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pay copies the keypad input into both secondPass and the field; submit later
                // reads the field again.
                secondPass = keyboardView.getInputText();
                etSecondPass.setText(secondPass);

                dialog.dismiss();
            }
        });

        mView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onViewResumed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here ends the presenter's link to this activity once it is destroyed.
        presenter.onDetach();
    }

    @Override
    public void setCards(List<Card> cards, boolean origin) {
        // The lists are cleared and refilled in place, so the pickers keep reading the same list
        // objects.
        if (origin) {
            originCards.clear();
            originCards.addAll(cards);
        } else {
            destCards.clear();
            destCards.addAll(cards);
        }
    }

    @Override
    public void showChargeAmounts(ArrayList<CurrencyAmount> amounts) {
        // Replaces the preset amounts in the horizontal list.
        amountAdapter.clearItems();
        amountAdapter.addItems(amounts);
    }

    @Override
    public void showDebitCard(Card card) {
        // The default flag decides the side: a default card fills the origin control and any other
        // card fills the destination. onCardSelected uses the same rule.
        if (card.isDefaultCard()) {
            bankOrigin.setDebitCard(card);
        } else {
            bankDestination.setDebitCard(card);
        }
    }

    private void showOriginCardPicker() {

        if (originCards.size() == 0) {
            // With no origin cards, a dialog offers to open the add-card screen for a card the
            // user owns, instead of showing an empty picker.
            showActionDialog(R.string.empty_origin_cards, R.string.add, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = AddCardActivity.newIntent(MoneyTransferActivity.this);
                    intent.putExtra(BankCardsFragment.EXTRA_OWNS_THE_CARD, true);
                    startActivity(intent);
                }
            });
            return;
        }

        cardSheet = ChooseCardBottomSheet.newInstance(originCards, R.string.choose_origin_card);
        cardSheet.show(getSupportFragmentManager(), cardSheet.getTag());
    }

    private void showDestCardPicker() {

        // Same as the origin picker, but for cards the user does not own.
        if (destCards.size() == 0) {
            showActionDialog(R.string.empty_dest_cards, R.string.add, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = AddCardActivity.newIntent(MoneyTransferActivity.this);
                    intent.putExtra(BankCardsFragment.EXTRA_OWNS_THE_CARD, false);
                    startActivity(intent);
                }
            });
            return;
        }

        cardSheet = ChooseCardBottomSheet.newInstance(destCards, R.string.choose_dest_card);
        cardSheet.show(getSupportFragmentManager(), cardSheet.getTag());
    }

    @Override
    public void onCardSelected(Card bankModel) {
        if (bankModel.isDefaultCard()) {
            bankOrigin.setDebitCard(bankModel);
        } else {
            bankDestination.setDebitCard(bankModel);
        }
    }

    @Override
    public void onCardListClick(View v) {
        // Views with any other id are ignored.
        switch (v.getId()) {
            case R.id.bank_orogin: {
                showOriginCardPicker();
                break;
            }
            case R.id.bank_dest: {
                showDestCardPicker();
                break;
            }
        }
    }

    @Override
    public void setOwnerName(String ownerName, boolean isOrigin) {
        if (isOrigin)
            bankOrigin.setOwnerName(ownerName);
        else
            bankDestination.setOwnerName(ownerName);
    }

    @Override
    public void setCardLoading(boolean isOrigin) {
        // Loading is shown as an animation on the owner name, and clearCard stops it.
        if (isOrigin)
            bankOrigin.startNameAnimation(this);
        else
            bankDestination.startNameAnimation(this);
    }

    @Override
    public void clearCard(boolean origin) {
        if (origin)
            bankOrigin.stopNameAnimation();
        else bankDestination.stopNameAnimation();
    }

    @Override
    public void onCardNumberComplete(View v, String str) {
        // The view id tells the presenter which side the number belongs to; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.bank_orogin: {
                presenter.onCardNumberEntered(str, true);
                break;
            }
            case R.id.bank_dest: {
                presenter.onCardNumberEntered(str, false);
                break;
            }
        }
    }
}
