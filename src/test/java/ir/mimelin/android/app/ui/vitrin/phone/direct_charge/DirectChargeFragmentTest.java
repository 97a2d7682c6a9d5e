/*
 * Covers direct top-up in MobileNetAndChargeActivity at tab position 2 with a signed-in user. The
 * paths are too little credit, payment through the gateway, and amounts that are not multiples of
 * 500 toman. setUp opens the activity and keeps the DirectChargeFragment view in screen. order()
 * then picks MCI, types an amount, presses buy and returns the payment sheet. Gateway results come
 * from marking the token from the started URL paid on BackendStub and then pausing and resuming.
 * Saved quick-access entries and orders are read back through DataManager.
 */
package ir.mimelin.android.app.ui.vitrin.phone.direct_charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

import static org.robolectric.Shadows.shadowOf;
import static ir.mimelin.android.app.TestApp.awaitDialog;
import static ir.mimelin.android.app.TestApp.text;

@RunWith(RobolectricTestRunner.class)
public class DirectChargeFragmentTest {

    /**
     * The signed-in number is also the number topped up, so it appears on the success dialog and
     * in the saved entry.
     */
    private static final String PHONE = "09121234567";

    private BackendStub backend;
    private DataManager dataManager;
    private ActivityController<MobileNetAndChargeActivity> controller;
    private MobileNetAndChargeActivity activity;
    private View screen;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, PHONE, "secret123");
        // as VitrinFragment.openMobileNet(2) builds it
        Intent intent = MobileNetAndChargeActivity.newIntent(RuntimeEnvironment.getApplication()).putExtra("position", 2);
        controller = Robolectric.buildActivity(MobileNetAndChargeActivity.class, intent).setup();
        activity = controller.get();
        TestApp.idle();
        // Each test gets its own activity from this setUp, and screen is looked up once here.
        screen = TestApp.fragment(activity, DirectChargeFragment.class).getView();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** Credit path: too little credit gives the failure dialog whose add-credit button opens AddCreditActivity. */
    @Test
    public void directTopUp_withTooLittleCredit_offersAddCredit() throws Exception {
        Dialog sheet = order("5000");
        // The sheet echoes the typed amount, grouped as "5,000".
        assertEquals(activity.getString(R.string.credit_value, "5,000"), text(sheet, R.id.tv_price));

        sheet.findViewById(R.id.btn_pay_with_credit).performClick();
        Dialog failed = awaitDialog(R.id.btn_add_credit);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_add_credit).getVisibility());
        // Tapping add credit must start AddCreditActivity, read back as the next started activity.
        failed.findViewById(R.id.btn_add_credit).performClick();
        assertEquals(AddCreditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Gateway path: unpaid on return gives the failure dialog; paid gives success and "add to quick access" stores it. */
    @Test
    public void directTopUp_throughGateway_unpaidThenPaid() throws Exception {
        Dialog sheet = order("5000");
        sheet.findViewById(R.id.btn_pay).performClick();
        String url = shadowOf(activity).getNextStartedActivity().getDataString();
        // The gateway page is served from the backend's base URL under /gateway/web/, with the
        // token as the last segment.
        assertTrue(url, url.startsWith(backend.baseUrl() + "/gateway/web/"));
        // No markPaid was done, so returning through pause and resume must give the not-paid
        // error.
        controller.pause().resume();
        Dialog unpaid = awaitDialog(R.id.tv_error);
        assertEquals(activity.getString(R.string.not_payed_successfully), text(unpaid, R.id.tv_error));

        // The same screen is reused, and order() sets operator and amount again for the second
        // order.
        sheet = order("5000");
        sheet.findViewById(R.id.btn_pay).performClick();
        url = shadowOf(activity).getNextStartedActivity().getDataString();
        // The token after the last '/' is marked paid, so this return leads to success.
        backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        controller.pause().resume();
        Dialog paid = awaitDialog(R.id.btn_add_to_access);
        // The dialog shows the number formatted by AppUtils.formatPhoneNumber, not the raw digits.
        assertEquals(AppUtils.formatPhoneNumber(PHONE), text(paid, R.id.tv_phone));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.btn_add_to_access).getVisibility());

        paid.findViewById(R.id.btn_add_to_access).performClick();
        TestApp.idle();
        List<QuickAccess> saved = dataManager.getQuickAccesses();
        assertEquals(1, saved.size());
        // The stored entry also keeps the charged phone in its charge part, which is what lets it
        // repeat the top-up.
        assertEquals(1, saved.get(0).getType());
        assertEquals(PHONE, saved.get(0).getCharge().getPhone());
    }

    /** Refusal: an amount that is not a multiple of 500 toman is not ordered; it is rounded down with a warning. */
    @Test
    public void directTopUp_amountNotMultipleOf500_isRoundedDown() throws Exception {
        // 12300 is not a multiple of 500, so it is cut to 12300 - 12300 % 500 = 12000 with a
        // warning toast. The sheet still opens, for 12000 shown as "12,000".
        Dialog sheet = order("12300");
        assertEquals(activity.getString(R.string.incorrect_charge_amount), toastText());
        assertEquals("12000", ((EditText) screen.findViewById(R.id.et_amount)).getText().toString());
        assertEquals(activity.getString(R.string.credit_value, "12,000"), text(sheet, R.id.tv_price));
        // Orders are read back from the backend. Exactly one exists, priced 120000 rial, which is
        // 12000 toman times ten, so 12300 was never ordered.
        List<TransactionResponse.Transaction> orders =
                dataManager.getTransactions(new HashMap<>(), 0).blockingFirst().body().getData().getTransactions();
        assertEquals(1, orders.size());
        assertEquals("120000", orders.get(0).getPriceRial());
    }

    /** Picks MCI, types the amount and buys; returns the payment sheet. */
    private Dialog order(String toman) throws Exception {
        screen.findViewById(R.id.rb_mci).performClick();
        ((EditText) screen.findViewById(R.id.et_amount)).setText(toman);
        screen.findViewById(R.id.btn_buy).performClick();
        return awaitDialog(R.id.btn_pay_with_credit);
    }

    /**
     * Reads the latest toast's message from the TextView in its own view.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }
}
