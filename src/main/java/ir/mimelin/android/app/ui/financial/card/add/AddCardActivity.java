/*
 * Screen for adding or editing one bank card. setUp reads the launching intent: the owns-the-card
 * flag and, for the "action_edit" action, a "position" and a serialized "object" card that prefill
 * the BankCardControlView. When the control view reports a complete number, the presenter looks up
 * the owner name and drives showProgress, showOwnerName and hideProgress. The add button validates
 * the input, builds a Card and calls presenter.saveCard. On success the presenter calls
 * onDebitCardSaved, which returns the card as the activity result.
 */
package ir.mimelin.android.app.ui.financial.card.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.financial.card.BankCardsFragment;
import ir.mimelin.android.app.ui.widget.StackWidgetDestCardProvider;
import ir.mimelin.android.app.ui.widget.StackWidgetOriginCardProvider;
import ir.mimelin.android.app.widget.BankCardControlView;

import javax.inject.Inject;

public class AddCardActivity extends BaseActivity implements AddCardView, BankCardControlView.NumberListener {

    @BindView(R.id.bank_control_view)
    BankCardControlView bankCardControlView;

    @BindView(R.id.btn_add)
    Button btnAdd;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Inject
    AddCardPresenter<AddCardView> presenter;
    /**
     * Read from the intent in setUp and false when there are no extras. It decides whether card
     * details are shown, and it becomes the saved card's default flag.
     */
    private boolean ownsTheCard;

    /**
     * Card being edited, set only when the edit action carries a position. Its token is what lets
     * the presenter update the existing record.
     */
    private Card selectedCard;
    // -1 while a new card is being added
    private int editPosition = -1;

    /**
     * This intent carries no extras and no action, so setUp opens the screen in add mode with
     * ownsTheCard false.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AddCardActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);

        // Injection fills presenter before onAttach uses it, and binding fills the views that
        // setUp then configures.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);

        setUp();
    }

    @OnClick(R.id.btn_add)
    void addClick() {
        if (!bankCardControlView.validateInputs(true)) return;

        Card debitCard = bankCardControlView.getDebitModel();
        if (debitCard == null) return;

        debitCard.setDefaultCard(ownsTheCard);

        // The edit branch is chosen by editPosition alone. The presenter's updateCard sends the
        // copied token as the record to change, so without selectedCard no token is copied here.
        if (editPosition != -1) {
            if (selectedCard != null) {
                debitCard.setToken(selectedCard.getToken());
            }
        }

        presenter.saveCard(debitCard, editPosition != -1);

    }

    @OnClick(R.id.iv_close)
    void closeClick() {
        presenter.onCancel();
    }

    @OnClick(R.id.btn_scan)
    void scanClick() {
    }


    @Override
    protected void setUp() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ownsTheCard = extras.getBoolean(BankCardsFragment.EXTRA_OWNS_THE_CARD);
        }

        bankCardControlView.setActivity(this);
        bankCardControlView.setmNumberListener(this);
        bankCardControlView.setOwnsTheCard(ownsTheCard);
        bankCardControlView.hideChooseCardIcon();
        if (!ownsTheCard) {
            bankCardControlView.hideDetails();
        }

        // The title and button switch to edit texts whenever the action matches. The save path
        // depends only on whether "position" was supplied.
        if ("action_edit".equals(getIntent().getAction())) {
            editPosition = getIntent().getIntExtra("position", -1);
            if (editPosition != -1) {
                selectedCard = (Card) getIntent().getExtras().getSerializable("object");
            }
            if (selectedCard != null) {
                bankCardControlView.setDebitCard(selectedCard);
            }

            tvTitle.setText(R.string.edit_card);
            btnAdd.setText(R.string.edit);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
        setResult(RESULT_CANCELED, null);
        finish();
    }

    @Override
    public void finishCancelled() {
        hideKeyboard();
        setResult(RESULT_CANCELED, null);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * The saved card goes back under "object"; "position" is added only for edits so the caller
     * can replace the right item. The card widgets are redrawn with it.
     */
    @Override
    public void onDebitCardSaved(Card card) {
        hideKeyboard();
        StackWidgetOriginCardProvider.sendUpdate(this);
        StackWidgetDestCardProvider.sendUpdate(this);
        Intent data = new Intent();
        if (editPosition == -1) {
            data.putExtra("object", card);
        } else {
            data.putExtra("object", card);
            data.putExtra("position", editPosition);
        }
        // RESULT_OK is set before finish so that the caller receives the data intent.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy keeps presenter callbacks away from this view, since
        // each of those callbacks first checks isViewAttached.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showOwnerName(String cardOwnerName) {
        bankCardControlView.setOwnerName(cardOwnerName);
    }

    @Override
    public void showProgress() {
        bankCardControlView.startNameAnimation(this);
    }

    @Override
    public void hideProgress() {
        bankCardControlView.stopNameAnimation();
    }

    @Override
    public void onCardNumberComplete(View focusedView, String number) {
        // The focused view is not used. The presenter may return without sending a request when it
        // is not in server mode or when encryption fails.
        presenter.requestOwnerName(number);
    }
}
