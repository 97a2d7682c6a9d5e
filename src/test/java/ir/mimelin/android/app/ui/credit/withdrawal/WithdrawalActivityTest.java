/*
 * Tests the withdrawal flow from IBAN picker to confirmation sheet to a toast carrying a receipt.
 * setUp gives the signed-in user one IBAN and a paid credit order, then stores the server's user
 * record locally. After the withdrawal, the test checks the transaction list and the server credit
 * to confirm the withdrawal was recorded and the balance used up.
 */
package ir.mimelin.android.app.ui.credit.withdrawal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.BottomSheetDialog;
import android.widget.Spinner;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.dialog.AppUtils;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest {

    /**
     * This is the only IBAN the user has, so the spinner must select it.
     */
    private static final String IBAN = "IR110170000000123456789001";

    private BackendStub backend;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121110008", "secret1");
        // blockingFirst makes sure the IBAN exists on the server before the screen loads.
        dataManager.addBankIban(IBAN, "Ali", "Karimi", "melli").blockingFirst();
        // The credit order is marked paid at once, which gives the user a balance to withdraw.
        backend.markPaid(dataManager.addCredit("12345").blockingFirst().body().getData().getIdentifier());
        // The stored user, as the credit screen stores it before it opens this one.
        dataManager.setUserInfo(dataManager.getServerUserInfo().blockingFirst().body().getData());
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    @Test
    public void withdraw_pickIbanPromptDone_showsTheReceipt() throws Exception {
        WithdrawalActivity activity = Robolectric.buildActivity(WithdrawalActivity.class,
                WithdrawalActivity.getCallingIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Idling lets the IBAN list load into the spinner before the selection is read.
        TestApp.idle();
        assertEquals(IBAN, ((Spinner) activity.findViewById(R.id.sp_card_bank)).getSelectedItem());

        activity.findViewById(R.id.btn_continue).performClick();
        // The sheet is read straight after the click with no wait, so the prompt must be shown
        // synchronously from data already on screen.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof BottomSheetDialog);
        assertEquals(IBAN, ((TextView) prompt.findViewById(R.id.tv_sheba)).getText().toString());
        assertEquals("Ali Karimi", ((TextView) prompt.findViewById(R.id.tv_fullname)).getText().toString());
        // The expected price goes through AppUtils.formatNumber, so the test follows the app's
        // number formatting instead of a hard-coded string.
        assertEquals(activity.getString(R.string.credit_value, AppUtils.formatNumber(12000)),
                ((TextView) prompt.findViewById(R.id.tv_price)).getText().toString());

        prompt.findViewById(R.id.btn_done).performClick();
        // The toast appears only after the withdrawal request returns, hence the wait.
        assertTrue(TestApp.await(() -> ShadowToast.getLatestToast() != null));
        String receipt = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
        // The filter map asks for withdrawals only on page 0; get(0) is the single withdrawal made
        // above.
        TransactionResponse.Transaction withdrawal = dataManager.getTransactions(
                Collections.singletonMap("withdrawal", true), 0).blockingFirst().body().getData().getTransactions().get(0);
        // The stand-in's receipt is the withdrawal order's number.
        assertTrue(receipt.matches("[0-9]{12}"));
        assertEquals("123450", withdrawal.getPriceRial());
        // A current credit of 0 shows that the whole balance from setUp was withdrawn.
        assertEquals(0, dataManager.getServerUserInfo().blockingFirst().body().getData().getCredit().getCurrent());
    }
}
