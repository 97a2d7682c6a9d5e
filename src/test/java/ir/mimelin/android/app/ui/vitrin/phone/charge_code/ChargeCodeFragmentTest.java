/*
 * Walks through a charge-code purchase in MobileNetAndChargeActivity opened at tab position 0:
 * choose MCI and an amount row, buy, and pay through the gateway. The order is settled by marking
 * the token at the end of the started URL paid on BackendStub, then pausing and resuming the
 * activity. In the resulting PIN dialog, the copy button must put the PIN on the clipboard, show a
 * toast and start a share activity. The USSD button must ask for CALL_PHONE before it dials.
 */
package ir.mimelin.android.app.ui.vitrin.phone.charge_code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static ir.mimelin.android.app.TestApp.awaitDialog;
import static ir.mimelin.android.app.TestApp.tapRow;
import static ir.mimelin.android.app.TestApp.text;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;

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

@RunWith(RobolectricTestRunner.class)
public class ChargeCodeFragmentTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.signIn(backend, "09121234567", "secret123");
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** Operator and amount, order, paid: the PIN shows, copies, and dials with the operator's USSD code. */
    @Test
    public void chargeCode_paid_showsPinWithCopyAndUssdDial() throws Exception {
        // as VitrinFragment.openMobileNet(0) builds it
        Intent intent = MobileNetAndChargeActivity.newIntent(RuntimeEnvironment.getApplication()).putExtra("position", 0);
        ActivityController<MobileNetAndChargeActivity> controller =
                Robolectric.buildActivity(MobileNetAndChargeActivity.class, intent).setup();
        MobileNetAndChargeActivity activity = controller.get();
        // Lets the activity's fragments attach before one is looked up.
        TestApp.idle();
        View screen = null;
        // fragment() finds the ChargeCodeFragment shown for position 0, and its view is the screen
        // used below.
        screen = TestApp.fragment(activity, ChargeCodeFragment.class).getView();

        screen.findViewById(R.id.rb_mci).performClick();
        tapRow(screen.findViewById(R.id.rv), 2); // 5 thousand toman
        screen.findViewById(R.id.btn_buy).performClick();
        Dialog sheet = awaitDialog(R.id.btn_pay_with_credit);
        // The sheet shows the picked 5000 toman row grouped as "5,000".
        assertEquals(activity.getString(R.string.credit_value, "5,000"), text(sheet, R.id.tv_price));

        sheet.findViewById(R.id.btn_pay).performClick();
        // The token is the last path segment, so ".../gateway/web/abc" gives "abc".
        String url = shadowOf(activity).getNextStartedActivity().getDataString();
        backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        // Resuming after markPaid leads to the dialog holding tv_pin, and the test expects the PIN
        // to be 16 characters long.
        controller.pause().resume();
        Dialog paid = awaitDialog(R.id.tv_pin);
        String pin = text(paid, R.id.tv_pin);
        assertEquals(16, pin.length());

        paid.findViewById(R.id.iv_copy_pin).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy must place exactly the shown PIN as the first item of the primary clip.
        assertEquals(pin, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        assertNotNull(shadowOf(activity).getNextStartedActivity()); // the share sheet

        paid.findViewById(R.id.iv_ussd).performClick(); // no call without CALL_PHONE: it is asked for
        // The first tap only requests the permission, which Robolectric records as a started
        // activity with the REQUEST_PERMISSIONS action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Granting CALL_PHONE on the application's shadow makes the second tap place the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        paid.findViewById(R.id.iv_ussd).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The tel: URI encodes '#' as %23, so it is turned back before comparing. For a PIN p the
        // dialled string is "*140*#p#".
        assertEquals("tel:" + String.format("*140*#%s#", pin), dial.getData().toString().replace("%23", "#"));
    }
}
