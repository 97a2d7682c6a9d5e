/*
 * Tests the bill-id page of PayingTheBillActivity with a live BackendStub. The first test enters
 * both ids and goes from the bill sheet to the payment sheet to the gateway. It marks the order
 * paid and then waits for the receipt after a pause and resume. The scan tests use scan, which
 * grants the camera, taps scan, skips the permission requests the tabs start, and answers the
 * scanner intent with a barcode. The controller is kept so tests can pause and resume the
 * activity.
 */
package ir.mimelin.android.app.ui.vitrin.bill.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ir.mimelin.android.app.TestApp.awaitDialog;
import static ir.mimelin.android.app.TestApp.text;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillActivity;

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
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class WithBillIdFragmentTest {

    private BackendStub backend;
    private ActivityController<PayingTheBillActivity> controller;
    private PayingTheBillActivity activity;
    private View screen;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.signIn(backend, "09121234567", "secret123");
        // as VitrinFragment's "with bill id" tile builds it
        Intent intent = PayingTheBillActivity.createIntent(RuntimeEnvironment.getApplication()).putExtra("position", 1);
        controller = Robolectric.buildActivity(PayingTheBillActivity.class, intent).setup();
        activity = controller.get();
        TestApp.idle();
        // Later steps find the form's fields and buttons in this fragment view.
        screen = TestApp.fragment(activity, WithBillIdFragment.class).getView();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** Bill id and payment id, inquiry, the bill sheet, the order, then paying at the gateway. */
    @Test
    public void billById_inquireOrderAndPay() throws Exception {
        ((EditText) screen.findViewById(R.id.et_bill_id)).setText("123456710217");
        ((EditText) screen.findViewById(R.id.et_paying_id)).setText("18540113");
        screen.findViewById(R.id.btn_buy).performClick();
        // Waits for the dialog that has a bill type view, which is the bill sheet.
        Dialog bill = awaitDialog(R.id.tv_bill_type);
        assertEquals(activity.getString(R.string.credit_value, "18,500"), text(bill, R.id.tv_price));
        // The bill sheet has a card button but hides it.
        assertEquals(View.GONE, bill.findViewById(R.id.btn_in_app).getVisibility());

        bill.findViewById(R.id.btn_pay).performClick();
        // The bill sheet also has a card button, so the test waits for a different showing dialog
        // before it takes the payment sheet.
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog() != bill && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_in_app) != null));
        Dialog payment = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.done_paying), text(payment, R.id.btn_pay));

        payment.findViewById(R.id.btn_pay).performClick();
        // The gateway is opened as an activity whose data is the order URL; its last path segment
        // is the token that markPaid takes.
        String url = shadowOf(activity).getNextStartedActivity().getDataString();
        backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        // The receipt appears only after a pause and resume, so the order is checked when the
        // activity resumes.
        controller.pause().resume();
        Dialog paid = awaitDialog(R.id.tv_pay_id);
        // The receipt shows the ids the test typed in.
        assertEquals("123456710217", text(paid, R.id.tv_bill_id));
        assertEquals("18540113", text(paid, R.id.tv_pay_id));
    }

    /** A barcode scanned by BarcodeScanActivity fills both ids. */
    @Test
    public void billById_scannedBarcode_fillsBothIds() {
        // A 26-digit barcode: the first 13 digits fill the bill id as they are, leading zero kept.
        // The other 13, "0000018540113", fill the payment id with their leading zeros dropped,
        // giving "18540113".
        scan("0123456710217" + "0000018540113");
        assertEquals("0123456710217", ((EditText) screen.findViewById(R.id.et_bill_id)).getText().toString());
        assertEquals("18540113", ((EditText) screen.findViewById(R.id.et_paying_id)).getText().toString());
    }

    /** Refusals: an empty bill id, and a barcode too short to hold both ids. */
    @Test
    public void billById_emptyBillIdOrShortBarcode_isRefused() {
        ((EditText) screen.findViewById(R.id.et_paying_id)).setText("18540113");
        // Only the payment id is filled, so the bill id gets the required-field error and no
        // dialog is ever shown.
        screen.findViewById(R.id.btn_buy).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.this_feild_required),
                ((EditText) screen.findViewById(R.id.et_bill_id)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // Only 17 digits, too short for two 13-digit parts, so the scan is refused with a toast
        // and the bill id stays empty.
        scan("0123456710217" + "0113");
        assertEquals(activity.getString(R.string.error_scan_bill2),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.et_bill_id)).getText().toString());
    }

    /** Taps scan with the camera allowed and answers as BarcodeScanActivity does. */
    private void scan(String barcode) {
        // Granting the camera first means the scan tap starts the scanner instead of asking for
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.btn_scan).performClick();
        ShadowActivity.IntentForResult started;
        // Permission requests are started for result with no component set; the loop drops them
        // until it reaches the scanner intent.
        do { // the tabs ask for the contacts permission first
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started.intent.getComponent() == null);
        assertEquals(BarcodeScanActivity.class.getName(), started.intent.getComponent().getClassName());
        Intent result = new Intent()
                .putExtra(BarcodeScanActivity.EXTRA_RESULT, barcode)
                .putExtra(BarcodeScanActivity.EXTRA_BARCODE_FORMAT, "CODE_128");
        // Hands the scanner's answer to the activity as a RESULT_OK result for the intent it
        // started.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        TestApp.idle();
    }
}
