/*
 * Exercises the saved-numbers list against the backend. setUp signs a user in, stores one more
 * number, opens SavedNumbersActivity and idles until the list has loaded. The list has one row
 * more than the stored numbers, the add row, and no rows at all once none remain: 2 stored give 3
 * rows and 1 stored gives 2. Row taps open a bottom sheet with copy, edit and delete. Add and edit
 * both pass through AddNumberActivity, whose result TestApp.returnResult hands back to the list.
 */
package ir.mimelin.android.app.ui.setting.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SavedNumbersActivityTest {

    private BackendStub backend;
    private DataManager dataManager;
    private SavedNumbersActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121110061", "secret1");
        // Together with the signed-in user's own number this makes two stored numbers, shown in
        // three rows.
        dataManager.addUserNumber("09121110062", "Ali");
        activity = Robolectric.buildActivity(SavedNumbersActivity.class,
                SavedNumbersActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        list = activity.findViewById(R.id.rv);
        // Lets the list's load finish, so the tests can count rows as soon as they start.
        TestApp.idle();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private Dialog tapRow(int position) throws Exception {
        // A second tap soon after the first would count as a double tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestApp.tapRow(list, position);
        // The row tap opens its sheet through posted work, so the test waits until the latest
        // dialog is a bottom sheet that is showing.
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private String row(int position, int id) {
        // Idles first so rebinding after a change is done; findViewByPosition returns null for a
        // row that is not laid out.
        TestApp.idle();
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    /** Fills the add-number screen the list started, saves, and hands its result back to the list. */
    private void addNumberScreen(Intent started, String name, String number) throws Exception {
        assertEquals(AddNumberActivity.class.getName(), started.getComponent().getClassName());
        AddNumberActivity screen = Robolectric.buildActivity(AddNumberActivity.class, started).setup().get();
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_number)).setText(number);
        screen.findViewById(R.id.btn_save).performClick();
        // The list only changes once this screen's result is handed back under the intent that
        // started it.
        TestApp.returnResult(activity, started, screen);
    }

    @Test
    public void savedNumbers_listAddAndCopy() throws Exception {
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("09121110061", row(0, R.id.tv_phone));
        assertEquals("Ali", row(1, R.id.tv_name));

        activity.findViewById(R.id.btn_add).performClick();
        ShadowLooper.idleMainLooper();
        addNumberScreen(Shadows.shadowOf(activity).getNextStartedActivity(), "Reza", "09121110063");
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Reza", row(0, R.id.tv_name));
        // The new number appears in the first row, yet it is stored third, after the two numbers
        // from setUp.
        assertEquals("09121110063", dataManager.getUserNumbers().get(2).getNumber());

        tapRow(1).findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With the new entry at the top, row 1 now holds the user's own number. Copy puts its
        // display string, labelled with the "me" resource, on the clipboard.
        assertEquals(new UserNumber(activity.getString(R.string.me), "09121110061").toDisplayString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void savedNumbers_editAndDelete() throws Exception {
        tapRow(1).findViewById(R.id.ll_edit).performClick();
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        // Edit opens the add-number screen with the tapped row's position, here 1.
        assertEquals(1, edit.getIntExtra("position", -1));
        addNumberScreen(edit, "Ali Rezaei", "09121110062");
        assertEquals("Ali Rezaei", row(1, R.id.tv_name));
        assertEquals("Ali Rezaei", dataManager.getUserNumbers().get(1).getName());

        tapRow(1).findViewById(R.id.ll_delete).performClick();
        TestApp.idle();
        // Deleting one of two stored numbers leaves one stored and two rows, the number and the
        // add row.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, dataManager.getUserNumbers().size());
        assertEquals("09121110061", dataManager.getUserNumbers().get(0).getNumber());

        // The first number into the emptied list comes with the add row below it.
        tapRow(0).findViewById(R.id.ll_delete).performClick();
        TestApp.idle();
        // With nothing stored, not even the add row remains.
        assertEquals(0, list.getAdapter().getItemCount());
        // Moves the clock a second before pressing add, as tapRow does before its tap, so the
        // press is not taken as a double tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.btn_add).performClick();
        addNumberScreen(Shadows.shadowOf(activity).getNextStartedActivity(), "Reza", "09121110063");
        assertEquals("Reza", row(0, R.id.tv_name));
        assertNotNull(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.btn_add));
    }
}
