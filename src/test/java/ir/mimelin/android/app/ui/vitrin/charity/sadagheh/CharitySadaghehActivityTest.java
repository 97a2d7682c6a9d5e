/*
 * Tests the alms screen, CharitySadaghehActivity, with a live BackendStub. open starts it as the
 * home screen does and waits for the payment tab. donate types an amount there and returns the
 * payment sheet, which offers credit, gateway and card. The payment tests each follow one of
 * these. The gateway test marks the order paid before a pause and resume, then saves a quick
 * access. The card test fills the PaymentInitiator form and returns its unpaid result. The last
 * test tops credit up to 5,000 and checks the credit hint, the submit toast and the switches on
 * the Imam Zaman and daily tabs.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ir.mimelin.android.app.TestApp.awaitDialog;
import static ir.mimelin.android.app.TestApp.text;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily.CharityDailyFragment;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman.ImamZamanFragment;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment.CharitySadaghehPayFragment;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class CharitySadaghehActivityTest {

    private BackendStub backend;
    private DataManager dataManager;
    /**
     * Kept so a test can pause and resume the activity, which makes it check a gateway payment.
     */
    private ActivityController<CharitySadaghehActivity> controller;
    private CharitySadaghehActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121234567", "secret123");
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** The alms screen shows the daily and Imam Zaman tabs and one payment tab per alms charity. */
    @Test
    public void sadagheh_showsItsTabs() throws Exception {
        open();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Two fixed tabs, daily and Imam Zaman, then one tab per alms charity from the server; the
        // backend has one, whose title comes from the server.
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.sadagheh_daily), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.sadagheh_imam_zaman), tabs.getTabAt(1).getText().toString());
        assertEquals("صدقه نمونه", tabs.getTabAt(2).getText().toString());
        // The title shown is the extra_title that open passes, not a value from the server.
        assertEquals("Alms", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Credit path: too little credit offers adding credit. */
    @Test
    public void sadaghehPayment_withTooLittleCredit_offersAddCredit() throws Exception {
        open();
        // This account was never topped up, so a 2,000 donation is more than its credit and the
        // failure dialog appears.
        donate("2000").findViewById(R.id.btn_pay_with_credit).performClick();
        Dialog failed = awaitDialog(R.id.btn_add_credit);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_add_credit).getVisibility());
        failed.findViewById(R.id.btn_add_credit).performClick();
        assertEquals(AddCreditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Lets the work queued by the click finish before teardown stops the backend.
        TestApp.idle();
    }

    /** Gateway path: paid at the gateway, the success dialog stores a type-6 quick access. */
    @Test
    public void sadaghehPayment_throughGateway_paid_addsQuickAccess() throws Exception {
        open();
        donate("2000").findViewById(R.id.btn_pay).performClick();
        String url = shadowOf(activity).getNextStartedActivity().getDataString();
        // The last path segment of the gateway URL is the order token; marking it paid makes the
        // check on resume succeed.
        backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        controller.pause().resume();
        Dialog paid = awaitDialog(R.id.btn_add_to_access);
        // The success dialog shows the donated amount with a thousands separator: 2000 shows as
        // "2,000".
        assertEquals(activity.getString(R.string.credit_value, "2,000"), text(paid, R.id.tv_price));
        paid.findViewById(R.id.btn_add_to_access).performClick();
        TestApp.idle();
        List<QuickAccess> saved = dataManager.getQuickAccesses();
        // One tap stores exactly one quick access, and the test expects its type to be 6.
        assertEquals(1, saved.size());
        assertEquals(6, saved.get(0).getType());
    }

    /** Card path: the card form gets the order's type and token; its unpaid answer gives the failure dialog. */
    @Test
    public void sadaghehPayment_byCard_unpaid_showsFailure() throws Exception {
        open();
        donate("2000").findViewById(R.id.btn_in_app).performClick();
        // The card form is started asynchronously, so the test waits until a for-result intent is
        // queued.
        assertTrue(TestApp.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The order's type reaches the form as the "Type" extra; here it is "charity".
        assertEquals("charity", started.intent.getStringExtra("Type"));
        PaymentInitiator form = Robolectric.buildActivity(PaymentInitiator.class, started.intent).setup().get();
        TestApp.typeCard(form, "6037991234567890");
        form.findViewById(ir.normebex.mpl.pecpayment.R.id.btn_pay_pec).performClick();
        // The order was never marked paid, so the form's result leads to the not-paid error
        // dialog.
        TestApp.returnResult(activity, started.intent, form);
        assertEquals(activity.getString(R.string.not_payed_successfully), text(awaitDialog(R.id.tv_error), R.id.tv_error));
    }

    /**
     * With 5,000 toman of credit stored, the Imam Zaman and daily tabs show how many weeks
     * it covers (or that it is not enough), say "coming soon" on submit, and the daily rows toggle
     * their switches.
     */
    @Test
    public void imamZamanAndDaily_showCreditHint_comingSoon_andToggles() throws Exception {
        // Tops up 5,000 through the gateway flow: addCredit returns a payment URL whose last
        // segment is marked paid.
        String url = dataManager.addCredit("5000").blockingFirst().body().getData().getPaymentUrl();
        backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        // Copies the refreshed user, now holding 5,000 credit, into the local store, because the
        // credit hint reads the stored credit.
        dataManager.setUserInfo(dataManager.getServerUserInfo().blockingFirst().body().getData()); // as the credit screen stores it
        open();

        View imamZaman = fragmentView(ImamZamanFragment.class);
        checkHintAndSubmit(imamZaman);

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        TestApp.idle();
        View daily = fragmentView(CharityDailyFragment.class);
        checkHintAndSubmit(daily);
        SwitchCompat eachPayment = daily.findViewById(R.id.sch_after_each_payment);
        SwitchCompat overCredit = daily.findViewById(R.id.sch_after_over_credit);
        // Tapping a row toggles its switch; each switch moves on its own, so turning on the first
        // leaves the second off.
        daily.findViewById(R.id.ll_after_each_payment).performClick();
        TestApp.idle();
        assertTrue(eachPayment.isChecked());
        assertFalse(overCredit.isChecked());
        daily.findViewById(R.id.ll_after_over_credit).performClick();
        TestApp.idle();
        assertTrue(overCredit.isChecked());
    }

    private void checkHintAndSubmit(View tab) {
        TextView hint = tab.findViewById(R.id.tv_credit_for_this);
        ((EditText) tab.findViewById(R.id.et_amount)).setText("1000");
        // Credit of 5,000 at 1,000 a week gives 5 weeks. The hint changes as soon as the text is
        // set, with no idle needed.
        assertEquals(activity.getString(R.string.your_credit_suficient_for_x_weeks, 5), hint.getText().toString());
        ((EditText) tab.findViewById(R.id.et_amount)).setText("10000");
        // 10,000 is more than the 5,000 credit, so the hint says the credit is not enough.
        assertEquals(activity.getString(R.string.credit_not_enought), hint.getText().toString());
        // Continue does not submit yet; it only shows the coming-soon toast.
        tab.findViewById(R.id.btn_continue).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.comming_soon),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }

    /** Opens the screen as VitrinFragment.openSadaghehCharity(1, title) does. */
    private void open() throws Exception {
        // Charity id 1 and the title are passed as the extras the activity reads.
        Intent intent = CharitySadaghehActivity.newIntent(RuntimeEnvironment.getApplication())
                .putExtra("extra_id", 1).putExtra("extra_title", "Alms");
        controller = Robolectric.buildActivity(CharitySadaghehActivity.class, intent).setup();
        activity = controller.get();
        // The payment tab is added only after the charity list loads, so open waits for its view
        // before any test goes on.
        assertTrue(TestApp.await(() -> fragmentView(CharitySadaghehPayFragment.class) != null));
    }

    private View fragmentView(Class<? extends Fragment> type) {
        Fragment f = TestApp.fragment(activity, type);
        // Returns null while the fragment is not yet attached, so await keeps polling instead of
        // throwing.
        return f == null ? null : f.getView();
    }

    /** Types the amount on the payment tab and continues; returns the payment sheet. */
    private Dialog donate(String toman) throws Exception {
        View screen = fragmentView(CharitySadaghehPayFragment.class);
        ((EditText) screen.findViewById(R.id.et_amount)).setText(toman);
        screen.findViewById(R.id.btn_continue).performClick();
        // Waits for the sheet with the pay-with-credit button; the same sheet also holds the
        // gateway and card buttons the tests tap.
        return awaitDialog(R.id.btn_pay_with_credit);
    }
}
