package ir.normebex.mpl.pecpayment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.data.model.PaymentRequest;
import ir.normebex.mpl.pecpayment.request.PaymentService;

import java.util.Collections;

/**
 * Entry screen of the library: started with the extras "Type", "Token" and "OrderID", it takes the
 * card number and sends the payment. The result code goes back to the caller with a non-null
 * Intent: RESULT_OK once the gateway has answered, 201 when the user leaves, 2334 on a rooted
 * device. The caller asks its own server for the outcome.
 */
public final class PaymentInitiator extends Activity implements PaymentView {
    private int orderId;
    private AutoCompleteTextView cardInput;
    private Button payButton;
    private PaymentService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(201, new Intent());
        if (CardNumberTextWatcher.isDeviceRooted()) {
            setResult(2334, new Intent());
            finish();
            return;
        }
        setContentView(R.layout.activity_payment_initiator_pec);
        orderId = getIntent().getIntExtra("OrderID", 0);
        cardInput = findViewById(R.id.et_card_number_pec);
        KeyboardView keyboard = findViewById(R.id.keyboard_pec);
        keyboard.setTarget(cardInput);
        ImageView bankIcon = findViewById(R.id.iv_bank_logo_pec);
        LinearLayout payContainer = findViewById(R.id.ll_pay_pec);
        cardInput.addTextChangedListener(new CardNumberTextWatcher(cardInput, bankIcon, false, Collections.<String>emptyList(), keyboard, payContainer));
        payButton = findViewById(R.id.btn_pay_pec);
        payButton.setOnClickListener(v -> pay());
    }

    private void pay() {
        String cardNumber = cardInput.getText().toString().replace("-", "");
        if (cardNumber.length() != 16) {
            cardInput.setError(getString(R.string.card_number_incomplete_pec));
            return;
        }
        payButton.setEnabled(false);
        service = PaymentService.getInstance(getApplicationContext());
        service.registerView(this);
        // the order id is the request code, so only this screen acts on its own answer
        service.submitPayment(new PaymentRequest(getIntent().getStringExtra("Token"), cardNumber, orderId));
    }

    @Override
    protected void onDestroy() {
        if (service != null) { // registered only once a card was sent
            service.unregisterView(this);
        }
        super.onDestroy();
    }

    @Override
    public void onTimeout(int code) {
        if (code == orderId) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (code == -1) { // the request failed: the card may be sent again
            payButton.setEnabled(true);
        }
    }
}
