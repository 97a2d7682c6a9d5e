/*
 * Checks the two card stack widgets through ShadowAppWidgetManager: StackWidgetOriginCardProvider
 * for the user's own cards and StackWidgetDestCardProvider for other cards. Each widget's empty
 * view opens AddCardActivity with EXTRA_OWNS_THE_CARD set to match. An own card is then saved
 * through DataManager and a destination card through AddCardActivity, and the update broadcasts
 * are handed to the right provider by deliver. Each widget must then show one card with its bank's
 * logo, and tapping it opens FinancialDataActivity on that card. deliver, shownCard and
 * tapShownCard together do a home screen's part: routing by component, finding the shown frame and
 * attaching the factory's row.
 */
package ir.mimelin.android.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.StackView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.user.model.BankCard;
import ir.mimelin.android.app.ui.financial.FinancialDataActivity;
import ir.mimelin.android.app.ui.financial.card.BankCardsFragment;
import ir.mimelin.android.app.ui.financial.card.add.AddCardActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class StackWidgetCardProvidersTest {

    private BackendStub backend;
    private DataManager dataManager;
    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121110031", "secret1");
        // The handshake runs after sign-in and before the card requests below.
        TestApp.handshake(dataManager);
        app = RuntimeEnvironment.getApplication();
        widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        // Each update builds the widget's views anew, so a redrawn widget is a new view.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /**
     * Hands the last broadcast the widget sent with this action to the provider it names, as the
     * system does. (Robolectric itself gives a broadcast to every receiver whose filter matches,
     * whatever its component, so the test takes the providers' manifest receivers out before the
     * app sends its updates.)
     */
    private void deliver(int widgetId, String action) {
        // The provider is looked up by widget id, and a broadcast is matched on its class name as
        // well as the action.
        AppWidgetProvider provider = widgets.getAppWidgetProviderFor(widgetId);
        List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
        // Searching from the end picks the latest matching broadcast, so the provider sees the
        // state after the last save.
        for (int i = sent.size() - 1; i >= 0; i--) {
            Intent intent = sent.get(i);
            if (action.equals(intent.getAction())
                    && provider.getClass().getName().equals(intent.getComponent().getClassName())) {
                provider.onReceive(app, intent);
                return;
            }
        }
        fail("no " + action + " sent to " + provider.getClass().getSimpleName());
    }

    /** Taps the widget's empty view and returns the screen it opens. */
    private Intent tapEmptyView(int widgetId) {
        // The empty view's click fires its pending intent, and idle lets it run before the started
        // activity is read.
        widgets.getViewFor(widgetId).findViewById(R.id.empty_view).performClick();
        TestApp.idle();
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /** The frame in which the widget's stack shows its top card. */
    private ViewGroup shownCard(int widgetId) {
        StackView stack = widgets.getViewFor(widgetId).findViewById(R.id.stack_view);
        // An adapter count of 1 asserts that the widget lists exactly one card, so the other kind
        // of card is left out.
        assertEquals(1, stack.getAdapter().getCount());
        // The first child that is a ViewGroup is taken as the frame holding the top card, and
        // other children are skipped.
        for (int i = 0; i < stack.getChildCount(); i++) {
            if (stack.getChildAt(i) instanceof ViewGroup) {
                return (ViewGroup) stack.getChildAt(i);
            }
        }
        throw new AssertionError("no card shown");
    }

    /** The widget shows one card: its number, bank and label drawn as images, and its bank's logo. */
    private void assertShowsOneCard(int widgetId, int logo) {
        View row = shownCard(widgetId).getChildAt(0);
        for (int id : new int[]{R.id.iv_title, R.id.iv_subtitle, R.id.iv_card_type}) {
            assertNotNull(((ImageView) row.findViewById(id)).getDrawable());
        }
        // getCreatedFromResId gives the resource the logo drawable was loaded from, which is
        // compared with the expected bank logo.
        assertEquals(logo, Shadows.shadowOf(((ImageView) row.findViewById(R.id.iv_logo)).getDrawable())
                .getCreatedFromResId());
    }

    /**
     * Taps the card the widget shows. A home screen marks the rows it hosts as collection items,
     * which Robolectric's stand-in adapter does not, so the frame gets the factory's row with that
     * mark, and with it the row's fill-in intent.
     */
    private Intent tapShownCard(int widgetId, RemoteViewsService service) {
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent());
        // onCreate runs before getViewAt, the order a host uses, so the factory has its cards
        // loaded when row 0 is asked for.
        factory.onCreate();
        RemoteViews row = factory.getViewAt(0);
        row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        ViewGroup frame = shownCard(widgetId);
        // The frame's current content is swapped for the applied row, so the click reaches that
        // row's fill-in intent.
        frame.removeAllViews();
        frame.addView(row.apply(app, frame));
        ((StackView) widgets.getViewFor(widgetId).findViewById(R.id.stack_view)).performItemClick(frame, 0, 0);
        deliver(widgetId, "ir.mimelin.android.app.ui.widget.ITEM_CLICK_ACTION");
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void cardWidgets_listTheirOwnCards_tapOpensTheCard_emptyViewAddsOne_savingUpdatesThem() throws Exception {
        // Both widgets use the same layout, and only the provider class differs.
        int origin = widgets.createWidget(StackWidgetOriginCardProvider.class, R.layout.app_widget);
        int dest = widgets.createWidget(StackWidgetDestCardProvider.class, R.layout.app_widget);

        Intent addOrigin = tapEmptyView(origin);
        assertEquals(AddCardActivity.class.getName(), addOrigin.getComponent().getClassName());
        assertTrue(addOrigin.getBooleanExtra(BankCardsFragment.EXTRA_OWNS_THE_CARD, false));
        Intent addDest = tapEmptyView(dest);
        assertEquals(AddCardActivity.class.getName(), addDest.getComponent().getClassName());
        // The default passed is the opposite of the expected value, so a missing extra fails the
        // check; the same holds for the origin check above.
        assertEquals(false, addDest.getBooleanExtra(BankCardsFragment.EXTRA_OWNS_THE_CARD, true));

        // An own card on the stand-in and in Room, as the card list keeps it.
        BankCard sent = new BankCard();
        sent.setCardNumber("5892101234567895");
        sent.setBankName("sepah");
        sent.setOwnerName("Ali Karimi");
        sent.setOwnsTheCard(true);
        // The backend returns the added card with an id, which becomes the token of the Room copy
        // and later comes back as extra_id on the click.
        BankCard saved = dataManager.addCard(sent).blockingFirst().body().getData().getCards().get(0);
        Card own = new Card().copyFrom(saved);
        own.setToken(saved.getId());
        dataManager.insertDebitCard(own);

        // A destination card saved in the app from the screen the widget opened.
        View originBefore = widgets.getViewFor(origin);
        View destBefore = widgets.getViewFor(dest);
        // Unregistering every ACTION_APPWIDGET_UPDATE receiver keeps Robolectric from giving the
        // app's updates to both providers, so deliver routes them instead.
        for (BroadcastReceiver receiver : Shadows.shadowOf(app)
                .getReceiversForIntent(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE))) {
            app.unregisterReceiver(receiver);
        }
        AddCardActivity adder = Robolectric.buildActivity(AddCardActivity.class, addDest).setup().get();
        EditText number = adder.findViewById(R.id.et_number);
        // The digits are appended one at a time, as typing would add them.
        for (char c : "6037991234567893".toCharArray()) {
            number.append(String.valueOf(c));
        }
        adder.findViewById(R.id.btn_add).performClick();
        // The save ends by finishing the activity, and waiting for that ensures the card is stored
        // before it is read.
        assertTrue(TestApp.await(adder::isFinishing));
        // getDebitCards(false) yields the card just saved from the destination form, whose token
        // the destination widget's click must carry.
        Card other = dataManager.getDebitCards(false).get(0);
        deliver(origin, AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        deliver(dest, AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        assertNotSame(originBefore, widgets.getViewFor(origin));
        assertNotSame(destBefore, widgets.getViewFor(dest));

        // Each widget lists its own card.
        assertShowsOneCard(origin, R.drawable.ic_banklogo_sepah);
        assertShowsOneCard(dest, R.drawable.ic_banklogo_melli);

        Intent openOwn = tapShownCard(origin, Robolectric.setupService(StackWidgetOriginCardService.class));
        assertEquals(FinancialDataActivity.class.getName(), openOwn.getComponent().getClassName());
        assertEquals("widget_click", openOwn.getAction());
        assertEquals(own.getToken(), openOwn.getStringExtra("extra_id"));
        // Both taps open the same activity but with different extra_position values: 2 for the own
        // card and 1 for the destination card.
        assertEquals(2, openOwn.getIntExtra("extra_position", -1));
        Intent openOther = tapShownCard(dest, Robolectric.setupService(StackWidgetDestCardService.class));
        assertEquals(other.getToken(), openOther.getStringExtra("extra_id"));
        assertEquals(1, openOther.getIntExtra("extra_position", -1));
    }
}
