/*
 * Drives the messages screen of MainActivity under Robolectric against a BackendStub that each
 * test starts and tears down. Each test signs in, or switches to guest mode, through TestApp and
 * seeds the inbox on the backend. It then reaches the messages fragment the way a user does,
 * through the drawer menu. The helpers read rows back from the RecyclerView's layout manager, so
 * they only see rows that have been laid out. The unread check compares the title colour rather
 * than any model flag. The last test pauses MainActivity while ShowMessageActivity runs, then
 * restarts it to see the list come back.
 */
package ir.mimelin.android.app.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import co.mobiwise.materialintro.prefs.PreferencesManager;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.user.model.MessagesResponse;
import ir.mimelin.android.app.ui.login.LoginActivity;
import ir.mimelin.android.app.ui.main.MainActivity;
import ir.mimelin.android.app.ui.main.drawer.MenuLoggedInFragment;
import ir.mimelin.android.app.ui.messages.show.ShowMessageActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class MessagesFragmentTest {

    private static final String PHONE = "09121000007";
    /**
     * Checks only the shape: a four-digit year, two-digit month and day, then hours and minutes.
     * The tests therefore do not depend on the clock or time zone.
     */
    private static final String DATE_TIME = "\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // A backend is started before every test, so each test signs in and seeds messages against
        // its own instance.
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        // The empty-inbox test replaces the backend field, so this always tears down whichever
        // instance is current.
        TestApp.tearDown(backend);
    }

    /**
     * For tests that only need the activity and not its lifecycle controller.
     */
    private static MainActivity openMessages() {
        return openMessagesScreen().get();
    }

    /** Opens the app's main screen, opens its drawer as a finger does and picks "messages". */
    private static ActivityController<MainActivity> openMessagesScreen() {
        // Marks the credit and invitation menu intros as already displayed, so the drawer opens
        // without them being shown first.
        PreferencesManager intros = new PreferencesManager(RuntimeEnvironment.getApplication());
        intros.setDisplayed("show_case_menu_credit");
        intros.setDisplayed("show_case_menu_invitation");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getCallingIntent(RuntimeEnvironment.getApplication())).setup();
        MainActivity main = controller.get();
        // Lets main-looper work posted during setup finish before the drawer is touched.
        TestApp.idle();
        // Drops activities started during setup, so a later getNextStartedActivity only sees what
        // the messages screen starts, such as the login screen for a guest.
        Shadows.shadowOf(main).clearNextStartedActivities();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.ic_menu).performClick();
        settle(drawer);
        // The menu icon opens the drawer from the right side.
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        main.getSupportFragmentManager().findFragmentByTag(MenuLoggedInFragment.class.getSimpleName())
                .getView().findViewById(R.id.ll_messages).performClick();
        settle(drawer);
        // The toolbar title switching to the messages string shows that the fragment was swapped
        // in.
        assertEquals(main.getString(R.string.messages),
                ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        return controller;
    }

    // Nothing draws under Robolectric, so the drawer's slide is stepped by hand as frames would.
    private static void settle(DrawerLayout drawer) {
        // Sixty steps of 16 ms each add up to roughly a second of frames. Each step runs posted
        // work and then lets the drawer advance its slide through computeScroll.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private static View view(MainActivity main, int id) {
        // The messages fragment is looked up by its simple class name as tag on every call.
        return main.getSupportFragmentManager().findFragmentByTag(MessagesFragment.class.getSimpleName())
                .getView().findViewById(id);
    }

    private static TextView rowText(RecyclerView list, int position, int id) {
        // findViewByPosition returns null for a row that is not laid out yet, so callers first
        // wait for rowsShown or check for null.
        return list.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    /** Whether the row draws as unread (the bold indigo title of row_message_new). */
    private static boolean shownUnread(RecyclerView list, int position) {
        // Compares against the resolved colour int, so the result follows the row layout's title
        // colour, not the message's read flag.
        return rowText(list, position, R.id.tv_title).getCurrentTextColor()
                == ContextCompat.getColor(list.getContext(), R.color.colorIndigo);
    }

    private static boolean rowsShown(RecyclerView list, int count) {
        // Needs both the adapter count and a laid-out last row, since the count can change before
        // the new rows are laid out. With a count of 0 it would ask for position -1, so it is only
        // called with counts of 1 or more.
        return list.getAdapter().getItemCount() == count
                && list.getLayoutManager().findViewByPosition(count - 1) != null;
    }

    private static List<MessagesResponse.Message> inbox(DataManager dataManager) {
        // Reads the inbox in the backend's order. The tests rely on index 0 being the most recent
        // message.
        return dataManager.getMessages().blockingFirst().body().getData().getMessages();
    }

    /** A paid credit order leaves a "Payment received" message in the inbox. */
    private void paymentMessage(DataManager dataManager) {
        // addCredit's response carries the order identifier that markPaid needs. blockingFirst
        // waits for the order to exist before it is paid.
        backend.markPaid(dataManager.addCredit("12345").blockingFirst().body().getData().getIdentifier());
    }

    @Test
    public void messages_showsInboxUnreadAndReadApartWithDateAndTime_pullRefreshes() throws Exception {
        DataManager dataManager = TestApp.signIn(backend, PHONE, "secret1");
        // The inbox now holds the payment message at 0 and the welcome message at 1.
        paymentMessage(dataManager);
        // the welcome message was read before
        dataManager.getMessage(inbox(dataManager).get(1).getIdentifier()).blockingFirst();

        MainActivity main = openMessages();
        RecyclerView list = (RecyclerView) view(main, R.id.rv);
        // The list fills after the fragment opens, so the check is awaited rather than made once.
        assertTrue(TestApp.await(() -> rowsShown(list, 2)));
        assertEquals(View.GONE, view(main, R.id.ll_empty_state).getVisibility());
        assertEquals("Payment received", rowText(list, 0, R.id.tv_title).getText().toString());
        assertTrue(shownUnread(list, 0));
        assertEquals("Welcome", rowText(list, 1, R.id.tv_title).getText().toString());
        assertFalse(shownUnread(list, 1));
        String date = rowText(list, 0, R.id.tv_date).getText().toString();
        // The date text is passed as the failure message, so a mismatch shows what was displayed.
        assertTrue(date, date.matches(DATE_TIME));

        // a new message arrives; pulling the list down fetches the inbox again, without repeating rows
        paymentMessage(dataManager);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(main, R.id.swipe_layout);
        // SwipeRefreshLayout has no public call that fires its listener, so the private mListener
        // is read by reflection and invoked as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Three rows, not five, shows that the refresh replaced the list instead of appending to
        // it. Waiting for isRefreshing to turn false also shows the spinner was stopped.
        assertTrue(TestApp.await(() -> rowsShown(list, 3) && !swipe.isRefreshing()));
        // Expected order after the refresh: the two payment messages unread at 0 and 1, and the
        // read welcome message at 2.
        assertTrue(shownUnread(list, 0));
        assertTrue(shownUnread(list, 1));
        assertFalse(shownUnread(list, 2));
    }

    @Test
    public void messages_emptyInbox_showsEmptyState() throws Exception {
        // a stand-in that sends new accounts no welcome message
        Files.write(new File(folder.getRoot(), "settings.json").toPath(),
                "{\"welcomeMessage\": false}".getBytes(StandardCharsets.UTF_8));
        // The default backend is stopped, and a new one is started from the folder whose settings
        // file turns the welcome message off. The account then begins with zero messages.
        backend.stop();
        backend = TestApp.startBackend(folder.getRoot());
        TestApp.signIn(backend, PHONE, "secret1");

        MainActivity main = openMessages();
        // Also waits for refreshing to end, so the empty state is checked after the load has
        // finished rather than before it began.
        assertTrue(TestApp.await(() -> view(main, R.id.ll_empty_state).getVisibility() == View.VISIBLE
                && !((SwipeRefreshLayout) view(main, R.id.swipe_layout)).isRefreshing()));
        assertEquals(0, ((RecyclerView) view(main, R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void messages_guest_seesEmptyStateAndLoginPrompt() throws Exception {
        // Guest mode is set without signing in, so the fragment has no session to load messages
        // with.
        TestApp.dataManager().setLoggedInMode(DataManager.LoggedInMode.LOGGED_IN_MODE_GUEST);

        MainActivity main = openMessages();
        // Checked without waiting, so the empty state, toast and login start must already have
        // happened by the time openMessages returns.
        assertEquals(View.VISIBLE, view(main, R.id.ll_empty_state).getVisibility());
        // The toast uses a custom view, so its text is read from the R.id.text view inside it.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(main.getString(R.string.you_must_login), toast.getText().toString());
        // Only the login start is seen here because openMessagesScreen cleared the activities
        // started during setup.
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openMessage_rowOpensIt_unreadComesBackRead() throws Exception {
        DataManager dataManager = TestApp.signIn(backend, PHONE, "secret1");
        // The controller is kept so MainActivity can be paused, stopped and restarted around the
        // message screen.
        ActivityController<MainActivity> controller = openMessagesScreen();
        MainActivity main = controller.get();
        RecyclerView list = (RecyclerView) view(main, R.id.rv);
        // A new account holds only the welcome message, so one unread row is expected.
        assertTrue(TestApp.await(() -> rowsShown(list, 1)));
        assertTrue(shownUnread(list, 0));

        TestApp.tapRow(list, 0);
        // Runs the click's posted work, so the started intent is recorded.
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ShowMessageActivity.class.getName(), intent.getComponent().getClassName());
        MessagesResponse.Message message = (MessagesResponse.Message) intent.getSerializableExtra("message");
        assertEquals("Welcome", message.getTitle());
        // The default is true, so a missing extra fails the check. The row must put is_read false
        // explicitly.
        assertFalse(intent.getBooleanExtra("is_read", true));

        // MainActivity is paused and stopped as it would be under the message screen, so that
        // restart and resume can be run on it afterwards.
        controller.pause().stop();
        ShowMessageActivity shown = Robolectric.buildActivity(ShowMessageActivity.class, intent).setup().get();
        // Opening an unread message should mark it read on the backend. The first inbox entry
        // turning read shows that this request was made.
        assertTrue(TestApp.await(() -> inbox(dataManager).get(0).getRead()));
        shown.findViewById(R.id.iv_back).performClick();
        assertTrue(shown.isFinishing());
        // After restart and resume, the awaited check expects the row to be redrawn as read.
        controller.restart().resume();
        assertTrue(TestApp.await(() -> list.getLayoutManager().findViewByPosition(0) != null
                && !shownUnread(list, 0)));
        assertEquals("Welcome", rowText(list, 0, R.id.tv_title).getText().toString());
    }
}
