/*
 * Drives the credit top-up screen against a BackendStub started for each test. A test types an
 * amount, confirms in a bottom sheet and leaves for the payment gateway through an ACTION_VIEW
 * intent, then comes back through pause and resume to see the result dialog. setUp rebuilds the
 * backend, the signed-in DataManager and the activity controller, and tearDown stops the backend,
 * so no state carries between tests. The identifier taken from the gateway URL is what the test
 * hands to markPaid to turn an order into a paid one.
 */
package ir.mimelin.android.app.ui.credit.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.widget.EditText;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class AddCreditActivityTest {

    private BackendStub backend;
    private DataManager dataManager;
    /**
     * The controller is kept, not just the activity, so tests can drive lifecycle steps such as
     * pause and resume.
     */
    private ActivityController<AddCreditActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121110001", "secret1");
        controller = Robolectric.buildActivity(AddCreditActivity.class,
                AddCreditActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** Orders the amount, pays through the gateway button and comes back; returns the order's id. */
    private String orderAndPay(String amount) throws Exception {
        AddCreditActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_amount)).setText(amount);
        activity.findViewById(R.id.btn_continue).performClick();
        // The sheet appears only after an asynchronous order call, so the test polls until the
        // latest dialog is a showing BottomSheetDialog instead of checking straight after the
        // click.
        TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The expected price passes the typed string unchanged into credit_value, so "5000"
        // appears as typed.
        assertEquals(activity.getString(R.string.credit_value, amount),
                ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        sheet.findViewById(R.id.btn_pay).performClick();
        // getNextStartedActivity consumes the recorded intent, so each call to orderAndPay reads
        // only its own gateway intent.
        Intent browser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getData().getLastPathSegment();
    }

    private Dialog awaitResultDialog() throws Exception {
        // The result dialog is recognised by its tv_charity_name view, because the payment sheet
        // may still be the latest showing dialog.
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_charity_name) != null));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void increaseCredit_unpaidShowsFailure_paidShowsSuccessAndCreditGrows() throws Exception {
        orderAndPay("5000");
        // Pausing and resuming stands for leaving to the browser and coming back; the test relies
        // on the resume to bring up the result dialog.
        controller.pause().resume();
        Dialog failed = awaitResultDialog();
        assertEquals(controller.get().getString(R.string.not_payed_successfully),
                ((TextView) failed.findViewById(R.id.tv_error)).getText().toString());
        // The failure dialog is dismissed so the next awaitResultDialog cannot match this stale
        // one.
        failed.dismiss();

        String identifier = orderAndPay("5000");
        // Only the second order is marked paid, so the credit checked below comes from that single
        // 5000 order alone.
        backend.markPaid(identifier);
        controller.pause().resume();
        Dialog success = awaitResultDialog();
        assertNotNull(success.findViewById(R.id.btn_back));
        // The credit is read from the server with a blocking call, not from local storage.
        assertEquals(50000, dataManager.getServerUserInfo().blockingFirst().body().getData().getCredit().getCurrent());
    }

    @Test
    public void increaseCredit_emptyAmountIsRefused() {
        AddCreditActivity activity = controller.get();
        activity.findViewById(R.id.btn_continue).performClick();
        // Idling lets any posted work run before the checks, so a late dialog would still be seen.
        TestApp.idle();
        assertEquals(activity.getString(R.string.this_feild_required),
                ((EditText) activity.findViewById(R.id.et_amount)).getError().toString());
        // With no dialog at all, the empty field stopped the flow at validation, before any order
        // sheet.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
