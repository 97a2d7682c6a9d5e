/*
 * Drives CharityUniversityActivity under Robolectric against a BackendStub with a signed-in user.
 * It covers the category tabs and the three ways a donation is paid: account credit, the web
 * gateway and the in-app card form. Each test opens the activity through open(), which waits for
 * the CharityUniversityPayFragment view; donate() then fills the amount and returns the payment
 * sheet dialog. A gateway payment is settled by taking the last path segment of the started URL,
 * marking it paid on the backend, then pausing and resuming the activity. The controller, activity
 * and screen fields are replaced each time open() runs.
 */
package ir.mimelin.android.app.ui.vitrin.charity.university;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ir.mimelin.android.app.TestApp.awaitDialog;
import static ir.mimelin.android.app.TestApp.text;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.vitrin.charity.university.payment.CharityUniversityPayFragment;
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

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class CharityUniversityActivityTest {

    private BackendStub backend;
    private DataManager dataManager;
    private ActivityController<CharityUniversityActivity> controller;
    private CharityUniversityActivity activity;
    private View screen;

    /**
     * Every test begins from a new backend and a fresh sign-in, and the credit test relies on that
     * account having less than 2000 toman of credit.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121234567", "secret123");
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** Each category the home screen opens (0 university, 2 religious, 3 healing) shows one tab per charity of it. */
    @Test
    public void charityList_showsOneTabPerCharityOfTheCategory() throws Exception {
        // Expected tab titles are indexed by category id. Index 1 is null because category 1 is
        // never opened here, so names[category] lines up with the loop values 0, 2 and 3.
        String[] names = {"صندوق کمک‌هزینه تحصیلی نمونه", null, "موقوفه نمونه", "صندوق درمان نمونه"};
        for (int category : new int[] {0, 2, 3}) {
            open(category);
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            assertEquals(1, tabs.getTabCount());
            assertEquals(names[category], tabs.getTabAt(0).getText().toString());
            assertEquals("title " + category, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            // The activity is torn down before the next pass, whose open() replaces controller and
            // activity, so two instances never live at once.
            controller.pause().stop().destroy();
        }
    }

    /** Credit path: too little credit offers adding credit; with credit the success dialog shows the amount in toman. */
    @Test
    public void donation_withCredit_tooLittleThenEnough() throws Exception {
        open(0);
        Dialog sheet = donate("2000");
        sheet.findViewById(R.id.btn_pay_with_credit).performClick();
        // With too little credit the payment fails and the failure dialog offers btn_add_credit;
        // awaitDialog waits until a dialog holding that view appears.
        Dialog failed = awaitDialog(R.id.btn_add_credit);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_add_credit).getVisibility());
        failed.findViewById(R.id.btn_add_credit).performClick();
        assertEquals(AddCreditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Lets the AddCreditActivity start and other pending work settle before credit is added
        // directly.
        TestApp.idle();

        // Credit is added through DataManager rather than the UI. The returned payment URL ends in
        // the token markPaid takes, so ".../gateway/web/abc" gives "abc", and once it is paid the
        // 5000 toman counts as credit.
        String url = dataManager.addCredit("5000").blockingFirst().body().getData().getPaymentUrl();
        backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        sheet = donate("2000");
        sheet.findViewById(R.id.btn_pay_with_credit).performClick();
        Dialog paid = awaitDialog(R.id.btn_add_to_access);
        // credit_value receives the grouped amount, so 2000 appears as "2,000".
        assertEquals(activity.getString(R.string.credit_value, "2,000"), text(paid, R.id.tv_price));
    }

    /**
     * Gateway path: unpaid on return fails; paid succeeds, "add to quick access" stores a
     * type-6 entry, and that entry's intent opens a single tab with the saved amount.
     */
    @Test
    public void donation_throughGateway_unpaidThenPaid_savedQuickAccessReopensIt() throws Exception {
        open(0);
        Dialog sheet = donate("3000");
        sheet.findViewById(R.id.btn_pay).performClick();
        // btn_pay opens the gateway URL in another activity, and its data string carries the
        // token.
        String url = shadowOf(activity).getNextStartedActivity().getDataString();
        // Pausing and resuming acts as the return from the browser. This order was never marked
        // paid, so not_payed_successfully must follow.
        controller.pause().resume();
        assertEquals(activity.getString(R.string.not_payed_successfully), text(awaitDialog(R.id.tv_error), R.id.tv_error));

        sheet = donate("3000");
        sheet.findViewById(R.id.btn_pay).performClick();
        url = shadowOf(activity).getNextStartedActivity().getDataString();
        // This second order is marked paid before the resume, so the same return path leads to the
        // success dialog instead.
        backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        controller.pause().resume();
        Dialog paid = awaitDialog(R.id.btn_add_to_access);
        paid.findViewById(R.id.btn_add_to_access).performClick();
        TestApp.idle();
        List<QuickAccess> saved = dataManager.getQuickAccesses();
        assertEquals(1, saved.size());
        assertEquals(6, saved.get(0).getType());

        // A new activity built from the saved entry's createIntent mimics opening it from quick
        // access. The old controller is replaced without being destroyed.
        controller = Robolectric.buildActivity(CharityUniversityActivity.class,
                saved.get(0).createIntent(RuntimeEnvironment.getApplication())).setup();
        activity = controller.get();
        TestApp.idle();
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
        // Opening from the entry goes straight to the payment sheet with the saved 3000 shown as
        // "3,000", and et_amount is filled with it.
        Dialog again = awaitDialog(R.id.btn_pay_with_credit);
        assertEquals(activity.getString(R.string.credit_value, "3,000"), text(again, R.id.tv_price));
        assertEquals("3000", ((EditText) payScreen().findViewById(R.id.et_amount)).getText().toString());
    }

    /** Card path: btn_in_app opens the card form; its unpaid answer gives the failure dialog on the screen. */
    @Test
    public void donation_byCard_unpaid_showsFailure() throws Exception {
        open(0);
        Dialog sheet = donate("2000");
        sheet.findViewById(R.id.btn_in_app).performClick();
        // The card form is started for a result, which may not be queued yet, so the test polls
        // until it is before taking it.
        assertTrue(TestApp.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The PaymentInitiator is built from the exact intent the app started; returnResult then
        // hands its result back to the charity activity.
        PaymentInitiator form = Robolectric.buildActivity(PaymentInitiator.class, started.intent).setup().get();
        TestApp.typeCard(form, "6037991234567890");
        form.findViewById(ir.normebex.mpl.pecpayment.R.id.btn_pay_pec).performClick();
        TestApp.returnResult(activity, started.intent, form);
        // No markPaid happens on this path, so the answer is unpaid and the error dialog appears.
        assertEquals(activity.getString(R.string.not_payed_successfully), text(awaitDialog(R.id.tv_error), R.id.tv_error));
    }

    /** Opens the category as VitrinFragment does. */
    private void open(int category) throws Exception {
        // extra_id picks the category and extra_title fills tv_title, which the first test checks
        // as "title " + category.
        Intent intent = CharityUniversityActivity.getStartIntent(RuntimeEnvironment.getApplication())
                .putExtra("extra_id", category).putExtra("extra_title", "title " + category);
        controller = Robolectric.buildActivity(CharityUniversityActivity.class, intent).setup();
        activity = controller.get();
        // Waits until the pay fragment has a view, because donate() and the tests read from it.
        TestApp.await(() -> payScreen() != null);
    }

    /**
     * Returns null until the fragment is found and has a view, which lets open() poll on it.
     */
    private View payScreen() {
        Fragment f = TestApp.fragment(activity, CharityUniversityPayFragment.class);
        return f == null ? null : f.getView();
    }

    /** Types the amount and continues; returns the payment sheet. */
    private Dialog donate(String toman) throws Exception {
        // The view is looked up again on each call, so it belongs to the activity the test
        // currently holds.
        screen = payScreen();
        ((EditText) screen.findViewById(R.id.et_amount)).setText(toman);
        screen.findViewById(R.id.btn_continue).performClick();
        return awaitDialog(R.id.btn_pay_with_credit);
    }
}
