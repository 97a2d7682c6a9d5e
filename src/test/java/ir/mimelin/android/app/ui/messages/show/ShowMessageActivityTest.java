/*
 * Checks ShowMessageActivity on its own, started with the same message and is_read extras that an
 * inbox row passes. Each test gets a fresh BackendStub and a signed-in account whose inbox holds
 * only the welcome message. welcome() rereads that message from the backend to see whether the
 * screen marked it read.
 */
package ir.mimelin.android.app.ui.messages.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.user.model.MessagesResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ShowMessageActivityTest {

    private BackendStub backend;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        // A new account, so its welcome message starts unread.
        dataManager = TestApp.signIn(backend, "09121000003", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** The inbox's only message (the stand-in's welcome) as the stand-in lists it now. */
    private MessagesResponse.Message welcome() {
        // Fetched again on each call, so the read flag reflects the backend's current state rather
        // than the object handed to the screen.
        return dataManager.getMessages().blockingFirst().body().getData().getMessages().get(0);
    }

    /** Starts the screen with the extras the inbox row puts in. */
    private ShowMessageActivity open(MessagesResponse.Message message, boolean isRead) {
        Intent intent = ShowMessageActivity.getStartIntent(RuntimeEnvironment.getApplication());
        Bundle b = new Bundle();
        // The message travels as a Serializable extra, and is_read as a boolean extra.
        b.putSerializable("message", message);
        b.putBoolean("is_read", isRead);
        intent.putExtras(b);
        return Robolectric.buildActivity(ShowMessageActivity.class, intent).setup().get();
    }

    @Test
    public void openMessage_showsItAndMarksTheUnreadOneReadOnTheStandIn() throws Exception {
        MessagesResponse.Message message = welcome();
        assertFalse(message.getRead());
        ShowMessageActivity activity = open(message, false);

        assertEquals("Welcome", ((TextView) activity.findViewById(R.id.tv_message_title)).getText().toString());
        TextView body = activity.findViewById(R.id.tv_description);
        assertEquals(message.getBody(), body.getText().toString());
        // Exactly one link in the body must be made clickable, and only its shape is checked.
        assertEquals(1, body.getUrls().length);
        assertTrue(body.getUrls()[0].getURL().matches("https://payments\\.example/r/\\d{7}"));
        String date = ((TextView) activity.findViewById(R.id.tv_date)).getText().toString();
        assertTrue(date, date.matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}"));
        // The delete button stays invisible on this screen.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_delete).getVisibility());
        // The backend's read flag changes after the screen opens, so it is awaited.
        assertTrue(TestApp.await(() -> welcome().getRead()));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        // lets Butterknife's debounced clicks through again for the next test
        TestApp.idle();
    }

    @Test
    public void openMessage_alreadyRead_asksTheStandInNothing() {
        // Opened with is_read true although the message is unread. The backend's flag still being
        // false after idling shows the screen sends no mark-read request in that case.
        open(welcome(), true);
        TestApp.idle();
        assertFalse(welcome().getRead());
    }
}
