/*
 * Tests the mobile bill page of PayingTheBillActivity with a live BackendStub. The main test
 * enters a phone number and operator, then waits for the two bills the backend owes for that
 * number. It picks the second bill, opens its sheet and goes on to the gateway. The order is never
 * marked paid, so after a pause and resume the screen shows the not-paid error. The refusal test
 * checks the toasts for a missing phone and for paying with no bill picked. The controller is kept
 * for the pause and resume.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ir.mimelin.android.app.TestApp.awaitDialog;
import static ir.mimelin.android.app.TestApp.tapRow;
import static ir.mimelin.android.app.TestApp.text;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillActivity;
import ir.mimelin.android.app.widget.MobileInputControlView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class MobileFragmentTest {

    private BackendStub backend;
    private ActivityController<PayingTheBillActivity> controller;
    private PayingTheBillActivity activity;
    private View screen;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.signIn(backend, "09121234567", "secret123");
        // as VitrinFragment's "mobile bills" tile builds it
        Intent intent = PayingTheBillActivity.createIntent(RuntimeEnvironment.getApplication()).putExtra("position", 0);
        controller = Robolectric.buildActivity(PayingTheBillActivity.class, intent).setup();
        activity = controller.get();
        TestApp.idle();
        screen = TestApp.fragment(activity, MobileFragment.class).getView();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** Phone and operator, the bills the stand-in owes, one picked, its sheet, and paying at the gateway. */
    @Test
    public void mobileBill_inquirePickAndPay() throws Exception {
        ((MobileInputControlView) screen.findViewById(R.id.mobile_control_view)).setPhoneText("09120000001");
        // Picks the operator before the inquiry; the inquiry uses both phone and operator.
        screen.findViewById(R.id.rb_mci).performClick();
        screen.findViewById(R.id.btn_inquiry).performClick();
        RecyclerView bills = screen.findViewById(R.id.rv_results);
        // The bills come from the server, so the test polls until both rows are bound.
        assertTrue(TestApp.await(() -> bills.getAdapter().getItemCount() == 2));
        // The no-result message stays hidden once bills are listed.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_any_result).getVisibility());

        // Picks the second bill; its ids and amount are checked on the sheet below.
        tapRow(bills, 1);
        screen.findViewById(R.id.btn_pay).performClick();
        Dialog sheet = awaitDialog(R.id.tv_bill_type);
        assertEquals("890123550159", text(sheet, R.id.tv_bill_id));
        assertEquals("22140914", text(sheet, R.id.tv_paying_id));
        assertEquals(activity.getString(R.string.credit_value, "22,100"), text(sheet, R.id.tv_price));

        sheet.findViewById(R.id.btn_pay).performClick();
        String url = shadowOf(activity).getNextStartedActivity().getDataString();
        // The URL is also the assertion message, so a failure shows the URL the screen used.
        assertTrue(url, url.startsWith(backend.baseUrl() + "/gateway/web/"));
        // No markPaid call came first, so the check on resume finds the order unpaid and shows the
        // error dialog.
        controller.pause().resume();
        assertEquals(activity.getString(R.string.not_payed_successfully), text(awaitDialog(R.id.tv_error), R.id.tv_error));
    }

    /** Refusals: an inquiry with no phone, and paying with no bill picked. */
    @Test
    public void mobileBill_noPhoneOrNoBillPicked_isRefused() {
        ((MobileInputControlView) screen.findViewById(R.id.mobile_control_view)).setPhoneText("");
        // With no phone, the inquiry stops at a toast and makes no request.
        screen.findViewById(R.id.btn_inquiry).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.input_phone), toastText());
        // With no bill picked, pay gives its own toast and opens no sheet, which the null-dialog
        // assertion shows.
        screen.findViewById(R.id.btn_pay).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.choose_period_of_bill), toastText());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Toasts here use a custom view, so the text is read from its R.id.text view.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }
}
