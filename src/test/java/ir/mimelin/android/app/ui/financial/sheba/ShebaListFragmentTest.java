/*
 * Tests the IBAN tab at ViewPager position 0. setUp stores two IBANs on the backend, saves the
 * server's user record locally and opens the screen, whose list then holds one row per IBAN plus a
 * trailing add row. Row taps open an action sheet for copy, share, edit and delete. Edit and add
 * go through AddShebaActivity, which the test runs itself and feeds back through
 * TestApp.returnResult. Reopening the screen with open() checks that every change was stored and
 * not only shown.
 */
package ir.mimelin.android.app.ui.financial.sheba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.user.model.UserIban;
import ir.mimelin.android.app.ui.financial.FinancialDataActivity;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaActivity;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ShebaListFragmentTest {

    /**
     * FIRST and SECOND are created in setUp; THIRD is added through the add screen in the first
     * test.
     */
    private static final String FIRST = "IR110170000000123456789001";
    private static final String SECOND = "IR360120000000000987654321";
    private static final String THIRD = "IR940550000000000000000777";

    private BackendStub backend;
    private DataManager dataManager;
    private FinancialDataActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121110006", "secret1");
        dataManager.addBankIban(FIRST, "Ali", "Karimi", "melli").blockingFirst();
        dataManager.addBankIban(SECOND, "Ali", "Karimi", "sepah").blockingFirst();
        // The local user record is stored because the delete test later checks its IBAN list.
        dataManager.setUserInfo(dataManager.getServerUserInfo().blockingFirst().body().getData());
        open();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** Opens the financial data screen and waits for its IBAN tab to list the IBANs and the add row. */
    private void open() throws Exception {
        activity = Robolectric.buildActivity(FinancialDataActivity.class,
                FinancialDataActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        list = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView().findViewById(R.id.rv);
        // More than one item means at least one IBAN row besides the add row. The result is not
        // asserted here; the tests' own count checks catch a list that never loaded.
        TestApp.await(() -> list.getAdapter().getItemCount() > 1);
        TestApp.idle();
    }

    /** Taps a row as a finger does and returns the action sheet it opens. */
    private Dialog tapRow(int position) throws Exception {
        TestApp.tapRow(list, position);
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the add screen that the list started, as a user fills it, and hands its result back to the list. */
    private void returnFromAddSheba(Intent started, int bank, String number, String name, String lastName)
            throws Exception {
        // The intent the list started is reused, so the add screen opens with whatever mode and
        // extras the list gave it.
        AddShebaActivity screen = Robolectric.buildActivity(AddShebaActivity.class, started).setup().get();
        TestApp.idle();
        AddShebaActivityTest.fill(screen, bank, number, name, lastName);
        // The result is passed to the list's activity, standing in for the framework's
        // onActivityResult delivery.
        TestApp.returnResult(activity, started, screen);
    }

    private String rowName(int position) {
        // findViewByPosition returns null for rows that are not laid out, so this helper only
        // works for visible rows.
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_name))
                .getText().toString();
    }

    @Test
    public void shebaList_loadedFromServer_copyShareAddAndEdit_showAgainWhenReopened() throws Exception {
        // Two IBANs plus the add row make three items.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, dataManager.getUserIbans().size());

        tapRow(0).findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(FIRST, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());

        tapRow(1).findViewById(R.id.ll_share).performClick();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the holder's full name and ends with the IBAN.
        assertTrue(shared.startsWith("Ali Karimi") && shared.endsWith(SECOND));

        tapRow(0).findViewById(R.id.ll_edit).performClick();
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AddShebaActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(0, edit.getIntExtra("position", -1));
        assertEquals(FIRST, ((UserIban) edit.getSerializableExtra("object")).getIban());
        // FIRST.substring(2) drops the leading "IR", so the form receives only what follows it.
        returnFromAddSheba(edit, 1, FIRST.substring(2), "Ali", "Karimi Rad");
        TestApp.idle();
        assertEquals("Ali Karimi Rad", rowName(0));

        // The add row sits at position 2, after the two IBAN rows.
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.btn_add_shaba).performClick();
        returnFromAddSheba(Shadows.shadowOf(activity).getNextStartedActivity(), 2, THIRD.substring(2), "Reza", "Amini");
        // Four items means three IBANs plus the add row.
        assertTrue(TestApp.await(() -> list.getAdapter().getItemCount() == 4));

        // Finishing and reopening rebuilds the list from stored data, so the checks below prove
        // the edits persisted.
        activity.finish();
        open();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Ali Karimi Rad", rowName(0));
        assertEquals("Reza Amini", rowName(2));
        // The new IBAN is stored third, after the two created in setUp.
        assertEquals(THIRD, dataManager.getUserIbans().get(2).getIban());
    }

    @Test
    public void shebaList_deletedIbanStaysGoneAfterReopening() throws Exception {
        tapRow(0).findViewById(R.id.ll_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(FIRST, ((TextView) confirm.findViewById(R.id.tv_sheba)).getText().toString());
        confirm.findViewById(R.id.btn_delete).performClick();
        // Two items means one IBAN left plus the add row.
        assertTrue(TestApp.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(1, dataManager.getBankIban().blockingFirst().body().getData().getIbans().size());
        // Both the server list and the locally stored user record must drop the IBAN, or a reopen
        // could bring it back.
        assertEquals(1, dataManager.getUserInfo().getIbans().size());

        activity.finish();
        open();
        assertEquals(2, list.getAdapter().getItemCount());
        // After the delete, SECOND moves up to index 0.
        assertEquals(SECOND, dataManager.getUserIbans().get(0).getIban());
    }

    @Test
    public void shebaList_whatIsShebaOpensItsPage() {
        // The "what is sheba" link lives in the add row, at position 2.
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_what_is_sheba).performClick();
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://company.example/sheba", page.getDataString());
    }
}
