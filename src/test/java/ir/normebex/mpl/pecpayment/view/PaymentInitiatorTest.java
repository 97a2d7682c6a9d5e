package ir.normebex.mpl.pecpayment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ir.mimelin.android.app.TestApp.awaitDialog;
import static ir.mimelin.android.app.TestApp.text;
import static ir.mimelin.android.app.TestApp.typeCard;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillActivity;
import ir.mimelin.android.app.ui.vitrin.bill.bill.WithBillIdFragment;
import ir.normebex.mpl.pecpayment.request.PaymentService;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class PaymentInitiatorTest {

    private BackendStub backend;
    private DataManager dataManager;
    private PayingTheBillActivity activity;
    private View screen;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121234567", "secret123");
        Intent intent = PayingTheBillActivity.createIntent(RuntimeEnvironment.getApplication()).putExtra("position", 1);
        activity = Robolectric.buildActivity(PayingTheBillActivity.class, intent).setup().get();
        TestApp.idle();
        screen = TestApp.fragment(activity, WithBillIdFragment.class).getView();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /**
     * From the bill screen, btn_in_app gets a token and opens the card form; the card goes
     * to the gateway stand-in, which answers unpaid, and back on the screen the validate answer
     * gives the failure dialog; once the order is marked paid, the next card payment gives the
     * success dialog.
     */
    @Test
    public void inAppCardPayment_unpaidThenPaid() throws Exception {
        PaymentInitiator form = openCardForm();
        assertEquals(activity.getString(R.string.not_payed_successfully), text(payByCard(form), R.id.tv_error));
        // the closed form is let go by the process-wide service
        formController.destroy();
        Field views = PaymentService.class.getDeclaredField("listeners");
        views.setAccessible(true);
        assertFalse(((Set<?>) views.get(PaymentService.getInstance(form))).contains(form));

        form = openCardForm();
        // the newest order of the user is the one being paid; Transaction keeps its id private
        Object newest = dataManager.getTransactions(new HashMap<>(), 0).blockingFirst().body().getData().getTransactions().get(0);
        Field identifier = newest.getClass().getDeclaredField("identifier");
        identifier.setAccessible(true);
        backend.markPaid((String) identifier.get(newest));
        assertEquals("123456710217", text(payByCard(form), R.id.tv_bill_id));
    }

    /** Refusal: a card number of the wrong length is not sent. */
    @Test
    public void inAppCardPayment_shortCardNumber_isRefused() throws Exception {
        PaymentInitiator form = openCardForm();
        typeCard(form, "603799123456789");
        form.findViewById(ir.normebex.mpl.pecpayment.R.id.btn_pay_pec).performClick();
        TestApp.idle();
        EditText card = form.findViewById(ir.normebex.mpl.pecpayment.R.id.et_card_number_pec);
        assertEquals(form.getString(ir.normebex.mpl.pecpayment.R.string.card_number_incomplete_pec), card.getError().toString());
        assertFalse(form.isFinishing());
    }

    /** Orders the bill, taps btn_in_app on the payment sheet and starts the card form as the screen asked. */
    private PaymentInitiator openCardForm() throws Exception {
        ((EditText) screen.findViewById(R.id.et_bill_id)).setText("123456710217");
        ((EditText) screen.findViewById(R.id.et_paying_id)).setText("18540113");
        screen.findViewById(R.id.btn_buy).performClick();
        Dialog bill = awaitDialog(R.id.tv_bill_type);
        bill.findViewById(R.id.btn_pay).performClick();
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog() != bill && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_in_app) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_in_app).performClick();
        assertTrue(TestApp.await(() -> hasStartedCardForm()));
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PaymentInitiator.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("bill", started.intent.getStringExtra("Type"));
        assertTrue(started.intent.getStringExtra("Token").length() > 0);
        int orderId = started.intent.getIntExtra("OrderID", 0);
        assertTrue(orderId >= 10000 && orderId <= 90000);
        formController = Robolectric.buildActivity(PaymentInitiator.class, started.intent).setup();
        return formController.get();
    }

    private ShadowActivity.IntentForResult started;
    private ActivityController<PaymentInitiator> formController;

    private boolean hasStartedCardForm() {
        ShadowActivity.IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
        while (next != null && next.intent.getComponent() == null) { // the contacts permission request
            shadowOf(activity).getNextStartedActivityForResult();
            next = shadowOf(activity).peekNextStartedActivityForResult();
        }
        return next != null;
    }

    /** Types the card on the form's keypad, sends it, and hands the form's result back to the screen. */
    private Dialog payByCard(PaymentInitiator form) throws Exception {
        typeCard(form, "6037991234567890");
        form.findViewById(ir.normebex.mpl.pecpayment.R.id.btn_pay_pec).performClick();
        TestApp.returnResult(activity, started.intent, form);
        assertEquals(PaymentInitiator.RESULT_OK, shadowOf(form).getResultCode());
        return awaitDialog(R.id.tv_price);
    }
}
