/*
 * Drives the main screen under Robolectric the way a user reaches it. Each test starts the backend
 * on a fresh data folder and signs a user in through TestApp. It then opens SplashActivity from
 * the manifest's launch intent, and MainActivity from whatever the splash started. Taps go through
 * helpers that click and then run the main looper. Started intents, dialogs, toasts and intro
 * overlays are read back from Robolectric shadows. Work done on the io thread is waited for with
 * later or TestApp.await, which let time pass until a condition holds. JSON written to
 * settings.json before a launch changes what the backend answers, as the update-sheet test does.
 */
package ir.mimelin.android.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import co.mobiwise.materialintro.prefs.PreferencesManager;
import co.mobiwise.materialintro.view.MaterialIntroView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.user.model.BankCard;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.ui.credit.CreditFragment;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.credit.withdrawal.WithdrawalActivity;
import ir.mimelin.android.app.ui.financial.FinancialDataActivity;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaActivity;
import ir.mimelin.android.app.ui.main.drawer.MenuLoggedInFragment;
import ir.mimelin.android.app.ui.setting.access.QuickAccessActivity;
import ir.mimelin.android.app.ui.splash.SplashActivity;
import ir.mimelin.android.app.ui.user.add_userid.AddUserIdActivity;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnameActivity;
import ir.mimelin.android.app.ui.vitrin.VitrinFragment;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillActivity;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.CharitySadaghehActivity;
import ir.mimelin.android.app.ui.vitrin.charity.university.CharityUniversityActivity;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

/** The jobs of the main screen, its drawer, the showcase and the credit screen, from MainActivity as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    /**
     * Credentials of the main account. signedIn and the invitee chain both sign in with them, so
     * invitees, credit and cards all belong to the same user.
     */
    private static final String PHONE = "09121234567";
    private static final String PASSWORD = "secret1";

    /**
     * JUnit makes a new folder for every test and deletes it afterwards, so settings written in
     * one test never reach the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendStub backend;
    private File data;

    // The stand-in reads its settings on every request; this folder lets a test change them.
    @Before
    public void setUp() throws Exception {
        // The backend is started on this folder, so settings() must write into the same place.
        data = folder.newFolder();
        backend = TestApp.startBackend(data);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /**
     * Files.write truncates an existing file, so each call replaces the whole settings document
     * rather than merging into it; the second update test therefore has no update message.
     */
    private void settings(String json) throws Exception {
        Files.write(new File(data, "settings.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Starts the manifest's launcher and the main screen it opens. */
    private static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager's launch intent is used so the test enters through the manifest's
        // launcher entry, not by naming an activity.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // MainActivity is built from the intent the splash actually started, so the splash's
        // routing decides what opens.
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup();
        // Lets the work MainActivity posted during setup finish before a test reads the screen.
        TestApp.idle();
        return main;
    }

    /** A signed-in user who has seen the menu and credit intros (while one shows, its item takes no taps). */
    private DataManager signedIn() {
        DataManager dataManager = TestApp.signIn(backend, PHONE, PASSWORD);
        PreferencesManager intros = new PreferencesManager(RuntimeEnvironment.getApplication());
        // These four intro ids are marked as seen up front. The menuShowcases test signs in
        // without this helper so that the intros still appear.
        for (String id : new String[]{"show_case_menu_credit", "show_case_menu_invitation",
                "show_case_credit_increase", "show_case_credit_withdrawal"}) {
            intros.setDisplayed(id);
        }
        return dataManager;
    }

    private static String userId(DataManager dataManager) {
        // Waits on the server's user info and takes the first id in its list; this throws if the
        // list is empty.
        return dataManager.getServerUserInfo().blockingFirst().body().getData().getIds().get(0);
    }

    private static View view(MainActivity main, Class<?> fragment) {
        // Fragments are found by a tag equal to their class's simple name. A fragment not added
        // under that tag gives null here, and getView then throws.
        return main.getSupportFragmentManager().findFragmentByTag(fragment.getSimpleName()).getView();
    }

    private static View header(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // Idles after the tap, which also opens Butterknife's click debounce again.
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent next(Activity activity) {
        // Robolectric removes each intent it hands back here, so every call returns the next
        // started activity, or null when none are left; the coming-soon and cancel checks rely on
        // that null.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    private static String nextClass(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    private static String lastToast() {
        // The latest toast is null once ShadowToast.reset has run and no toast has followed, so
        // callers reset it just before the tap they check.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /** Lets delayed posts run: the main looper's clock moves on in steps while the io thread works. */
    private static boolean later(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Up to 100 rounds, each moving the looper clock 100 ms and then sleeping 20 ms of real
        // time. That covers 10 s of posted delays and gives the io thread about 2 s. It returns
        // false if the condition never held, which the no-intro check uses as its pass.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The intros now over the screen. */
    private static List<MaterialIntroView> intros(Activity activity) {
        // Only direct children of the window's decor view are scanned, so an intro attached lower
        // in the tree is not counted.
        List<MaterialIntroView> shown = new ArrayList<>();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialIntroView) {
                shown.add((MaterialIntroView) decor.getChildAt(i));
            }
        }
        return shown;
    }

    private static String introText(Activity activity) {
        // The first intro's first child is read as its text, so this throws when no intro is
        // showing.
        return ((TextView) intros(activity).get(0).getChildAt(0)).getText().toString();
    }

    /** A finger's tap on the intro over the middle of its target. */
    private static void tapIntro(Activity activity, View target) {
        // Takes the target's centre in window coordinates. For example, a view at (0, 300) that is
        // 200 wide and 80 high is tapped at (100, 340).
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MaterialIntroView intro = intros(activity).get(0);
        // The down and the up 50 ms later go to the intro rather than the target, so the intro
        // itself decides whether the tap lands on its highlighted area.
        intro.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        intro.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void header_setName_editsNameAndShowsItInHeader() throws Exception {
        DataManager dataManager = signedIn();
        MainActivity main = launch().get();
        View header = header(main);
        // Before a name exists, the header shows the set-name prompt and hides the name view.
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_set_name).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.tv_name).getVisibility());

        click(header.findViewById(R.id.tv_set_name));
        // The editor is started for a result, so its intent is read from the for-result queue and
        // later handed back with returnResult.
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EditFullnameActivity.class.getName(), edit.intent.getComponent().getClassName());
        EditFullnameActivity editor = Robolectric.buildActivity(EditFullnameActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_name)).setText("Sara Ahmadi");
        click(editor.findViewById(R.id.btn_continue));
        // Only once the editor's result reaches the main screen may the header change; the last
        // assertion checks that DataManager stored the name as well.
        TestApp.returnResult(main, edit.intent, editor);

        assertEquals(View.GONE, header.findViewById(R.id.tv_set_name).getVisibility());
        assertEquals("Sara Ahmadi", text(header, R.id.tv_name));
        assertEquals("Sara Ahmadi", dataManager.getUserInfo().getName());
    }

    @Test
    public void handshake_updateSheet_cancelOnlyWhenNotForced_updateOpensStore() throws Exception {
        // A newer build with a minimum of 0 means the update is offered but not forced, so the
        // sheet keeps its cancel button.
        settings("{\"latestBuild\": 63, \"minBuild\": 0, \"updateMessage\": \"Version 63 is out.\"}");
        signedIn();
        MainActivity main = launch().get();
        Dialog sheet = TestApp.awaitDialog(R.id.btn_update);
        assertEquals("Version 63 is out.", TestApp.text(sheet, R.id.tv_title));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.btn_cancel).getVisibility());
        click(sheet.findViewById(R.id.btn_update));
        assertFalse(sheet.isShowing());
        assertEquals("https://app.example/store", next(main).getDataString());

        // Raising the minimum to the same build forces the update, and the sheet on the next
        // launch has no cancel button.
        settings("{\"latestBuild\": 63, \"minBuild\": 63}");
        // The first MainActivity is left alive; awaitDialog finds the sheet this new launch shows.
        launch();
        assertEquals(View.GONE, TestApp.awaitDialog(R.id.btn_update).findViewById(R.id.btn_cancel).getVisibility());
    }

    /** A user who signs in and takes the referrer id, then the app's session goes back to the main user. */
    private String invitee(String phone, String referrer) {
        // Signing in as another phone switches the DataManager session to that user while the
        // referrer is set; the returned id can then act as the referrer for the next invitee.
        DataManager dataManager = TestApp.signIn(backend, phone, PASSWORD);
        dataManager.updateReferer(referrer).blockingFirst();
        return userId(dataManager);
    }

    @Test
    public void drawerResume_showsInviteeCountsAndUnreadBadge() throws Exception {
        // This builds a chain: the main user invites one user directly, and that user invites a
        // second. The menu should therefore show 1 direct invitee and 2 in all.
        String direct = invitee("09121110002", userId(TestApp.signIn(backend, PHONE, PASSWORD)));
        invitee("09121110003", direct);
        DataManager dataManager = signedIn();
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        View menu = view(main, MenuLoggedInFragment.class);
        TextView badge = menu.findViewById(R.id.tv_message_count);

        assertTrue(TestApp.await(() -> main.getString(R.string.invitees_count, 1).equals(text(menu, R.id.tv_reporteds))));
        assertEquals(main.getString(R.string.invitees_count, 2), text(menu, R.id.tv_all_reporteds));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The one unread message at this point gives a badge of "1".
        assertEquals("1", badge.getText().toString());

        // The welcome message is read elsewhere; the next resume takes the badge away.
        dataManager.getMessage(dataManager.getMessages().blockingFirst().body().getData().getMessages().get(0)
                .getIdentifier()).blockingFirst();
        // Pause then resume makes the drawer refresh its counts and badge from the server.
        controller.pause().resume();
        assertTrue(TestApp.await(() -> badge.getVisibility() == View.INVISIBLE));
    }

    @Test
    public void inviteFriend_sharesIdWithLink_addIdOpensAddUserId() throws Exception {
        DataManager dataManager = signedIn();
        String id = userId(dataManager);
        MainActivity main = launch().get();
        // The invite dialog lists the user's ids, so the test waits until the refreshed user info
        // holds at least one.
        assertTrue(TestApp.await(() -> dataManager.getUserInfo() != null && !dataManager.getUserInfo().getIds().isEmpty()));
        View invite = view(main, MenuLoggedInFragment.class).findViewById(R.id.ll_invite_friend);

        click(invite);
        Dialog dialog = TestApp.awaitDialog(R.id.btnAddUserId);
        RecyclerView ids = dialog.findViewById(R.id.rv);
        assertTrue(TestApp.await(() -> ids.getLayoutManager().findViewByPosition(0) != null));
        assertEquals(1, ids.getAdapter().getItemCount());
        assertEquals(id, text(dialog.getWindow().getDecorView(), R.id.tv_id));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_guide).getVisibility());
        TestApp.tapRow(ids, 0);
        ShadowLooper.idleMainLooper();
        // The started intent is a chooser; the send intent with the message travels inside it as
        // EXTRA_INTENT.
        Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_id_message, "https://referral.example/r/" + id, id),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());

        // The dialog was closed by the share, so it is opened again to reach its add-id button.
        click(invite);
        click(TestApp.awaitDialog(R.id.btnAddUserId).findViewById(R.id.btnAddUserId));
        assertEquals(AddUserIdActivity.class.getName(), nextClass(main));
    }

    @Test
    public void drawerSocialLinks_openTheirUrls() {
        signedIn();
        MainActivity main = launch().get();
        View menu = view(main, MenuLoggedInFragment.class);
        // Each row pairs a drawer icon with the web address it must open with ACTION_VIEW.
        Object[][] links = {
                {R.id.iv_insta, "https://instagram.com/sample_wallet"},
                {R.id.iv_telegram, "https://t.me/sample_wallet"},
                {R.id.iv_twitter, "https://twitter.com/sample_wallet"},
                {R.id.iv_aparat, "https://aparat.com/sample_wallet"},
                {R.id.iv_web, "https://wallet.example/"}};
        for (Object[] link : links) {
            click(menu.findViewById((Integer) link[0]));
            Intent view = next(main);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link[1], view.getDataString());
        }
    }

    @Test
    public void menuShowcases_creditThenInvite_notAgainOnNextStart() throws Exception {
        // The sign-in goes directly through TestApp so no intro is marked as seen and both menu
        // intros can appear.
        TestApp.signIn(backend, PHONE, PASSWORD);
        ActivityController<MainActivity> first = launch();
        MainActivity main = first.get();
        View menu = view(main, MenuLoggedInFragment.class);

        // The intro shows after a delayed post, so later moves the clock until exactly one is up.
        assertTrue(later(() -> intros(main).size() == 1));
        assertEquals(main.getString(R.string.show_case_menu_credit), introText(main));
        // Tapping the credit intro on its target ends it, and the invite intro follows.
        tapIntro(main, menu.findViewById(R.id.ll_credit));
        assertTrue(later(() -> intros(main).size() == 1));
        assertEquals(main.getString(R.string.show_case_menu_invite), introText(main));
        tapIntro(main, menu.findViewById(R.id.ll_invite_friend));
        assertTrue(intros(main).isEmpty());

        // The first activity is destroyed so the second launch is the only main screen being
        // checked.
        first.pause().stop().destroy();
        MainActivity again = launch().get();
        // later returning false after all its rounds means no intro appeared on the second start;
        // the first run's seen state keeps them away.
        assertFalse(later(() -> !intros(again).isEmpty()));
    }

    @Test
    public void migration_uploadsPreferenceCards_movesQuickAccesses_andServerCardsReplaceRoomCards() throws Exception {
        DataManager dataManager = signedIn();
        // A card an older version kept in preferences (its number sits in "logo"), and a net package quick access.
        RuntimeEnvironment.getApplication().getSharedPreferences("_7030_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_CARDS", AppUtils.encodeBase64(
                        "[{\"logo\":\"6037991234567893\",\"code\":\"melli\",\"bank\":\"Sara Ahmadi\"}]"))
                .putString("PREF_KEY_QUICK_ACCESS", AppUtils.encodeBase64("[{\"type\":3,\"details\":{\"title\":\"MCI\","
                        + "\"subtitle\":\"Daily 1 GB\",\"amountText\":\"5000\",\"extra\":\"prepaid\"}}]"))
                .apply();
        // A card kept only in the local database and marked default, with a number in its bank
        // name. After the migration it must be gone.
        Card stale = new Card();
        stale.setBankName("5022291111111111");
        stale.setDefaultCard(true);
        dataManager.insertDebitCard(stale);

        launch();

        // The preference cards counting as empty shows they were taken up and sent to the server.
        assertTrue(TestApp.await(() -> dataManager.getCards().isEmpty()));
        List<BankCard> server = dataManager.getServerCards().blockingFirst().body().getData().getCards();
        assertEquals(1, server.size());
        assertEquals("6037991234567893", server.get(0).getCardNumber());
        // The local debit cards are replaced by the server's list: one card whose token is the
        // server card's id, and the older local card is dropped.
        assertTrue(TestApp.await(() -> dataManager.getDebitCards(true).size() == 1
                && dataManager.getDebitCards(true).get(0).getToken().equals(server.get(0).getId())));
        assertEquals("6037991234567893", dataManager.getDebitCards(true).get(0).getBankName());
        QuickAccess.MobileInfo mobile = dataManager.getQuickAccesses().get(0).getMobile();
        // The quick access fields are moved into the mobile info: subtitle becomes the plan name,
        // amountText the description and extra the SIM type.
        assertEquals("Daily 1 GB|5000|prepaid", mobile.getPlanName() + "|" + mobile.getDescription() + "|" + mobile.getSimType());
    }

    @Test
    public void showcaseTiles_openTheirScreensWithExtras_orSayComingSoon() {
        signedIn();
        MainActivity main = launch().get();
        View vitrin = view(main, VitrinFragment.class);
        // Each row gives the tile's view id, the screen it must start, and an int extra name with
        // its expected value. A null name means only the screen is checked.
        Object[][] tiles = {
                {R.id.ll_buy_charge_code, MobileNetAndChargeActivity.class, "position", 0},
                {R.id.ll_buy_internet_package, MobileNetAndChargeActivity.class, "position", 1},
                {R.id.ll_direct_charge, MobileNetAndChargeActivity.class, "position", 2},
                {R.id.ll_mobiles, PayingTheBillActivity.class, "position", 0},
                {R.id.ll_with_bill_id, PayingTheBillActivity.class, "position", 1},
                {R.id.ll_cards, FinancialDataActivity.class, null, null},
                {R.id.ll_quick_access_top, QuickAccessActivity.class, null, null},
                {R.id.ll_university, CharityUniversityActivity.class, "extra_id", 0},
                {R.id.ll_religious, CharityUniversityActivity.class, "extra_id", 2},
                {R.id.ll_healing, CharityUniversityActivity.class, "extra_id", 3},
                {R.id.ll_sadaghe, CharitySadaghehActivity.class, "extra_id", 1}};
        for (Object[] tile : tiles) {
            ViewGroup view = vitrin.findViewById((Integer) tile[0]);
            click(view);
            Intent intent = next(main);
            assertEquals(((Class<?>) tile[1]).getName(), intent.getComponent().getClassName());
            if (tile[2] != null) {
                assertEquals(tile[3], intent.getIntExtra((String) tile[2], -1));
            }
            // Charity tiles also pass their visible title, read from the tile's first child, as
            // extra_title.
            if ("extra_id".equals(tile[2])) {
                assertEquals(((TextView) view.getChildAt(0)).getText().toString(), intent.getStringExtra("extra_title"));
            }
        }
        // These tiles start nothing and only show the coming-soon toast.
        for (int id : new int[]{R.id.ll_card_to_card, R.id.ll_buy_adsl_volume, R.id.ll_adsl_extension, R.id.ll_wimax_charge}) {
            ShadowToast.reset();
            click(vitrin.findViewById(id));
            assertEquals(main.getString(R.string.comming_soon), lastToast());
            assertNull(next(main));
        }
    }

    private static QuickAccess access(Intent intent) {
        // Quick-access launches are told apart by this action, with the access itself as a
        // serializable extra.
        assertEquals("action_quick_access", intent.getAction());
        return (QuickAccess) intent.getSerializableExtra("param_access");
    }

    @Test
    public void showcaseQuickAccesses_specialSales_andEmptyRowGuide() throws Exception {
        DataManager dataManager = signedIn();
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        View vitrin = view(main, VitrinFragment.class);
        RecyclerView list = vitrin.findViewById(R.id.rv);

        // Nothing stored: the empty row, whose tap shows its guide once.
        View empty = vitrin.findViewById(R.id.ll_shortcut_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        click(empty);
        assertTrue(later(() -> intros(main).size() == 1));
        assertEquals(main.getString(R.string.add_shortcut_guide_explain), introText(main));

        // Stores one type-1 direct charge and one type-4 credit entry, so the list should show
        // exactly these two rows.
        dataManager.insertQuickAccess(new QuickAccess(1,
                new QuickAccess.DirectCharge("09121234567", "MCI", 100000, true, false, "")));
        dataManager.insertQuickAccess(new QuickAccess(4, new QuickAccess.CreditInfo("50000")));
        // The showcase reloads its quick accesses on resume, which turns the empty row into the
        // list.
        controller.pause().resume();
        assertTrue(TestApp.await(() -> list.getVisibility() == View.VISIBLE
                && list.getLayoutManager().findViewByPosition(1) != null));
        assertEquals(View.GONE, empty.getVisibility());
        for (int row = 0; row < 2; row++) {
            // Row order is not assumed: each row's own item type decides which screen it must
            // open, type 1 for mobile charge and any other for add credit.
            QuickAccess stored = ((ir.mimelin.android.app.ui.vitrin.VitrinAdapter) list.getAdapter()).getItem(row);
            assertEquals(stored.getTitle(), text(list.getLayoutManager().findViewByPosition(row), R.id.tv_title));
            TestApp.tapRow(list, row);
            Intent intent = next(main);
            assertEquals(stored.getType(), access(intent).getType());
            assertEquals((stored.getType() == 1 ? MobileNetAndChargeActivity.class : AddCreditActivity.class).getName(),
                    intent.getComponent().getClassName());
        }

        // Each row gives the sale's container, its label view and the charge amount the pinned
        // access must carry.
        int[][] sales = {{R.id.ll_sale_1, R.id.tv_special_sale1, 1000000}, {R.id.ll_sale_2, R.id.tv_special_sale2, 500000}};
        for (int[] sale : sales) {
            click(vitrin.findViewById(sale[0]));
            Intent intent = next(main);
            assertEquals(MobileNetAndChargeActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(R.style.AppTheme_Gold, intent.getIntExtra("theme", 0));
            QuickAccess pinned = access(intent);
            // A special sale opens the charge screen in the gold theme with a pinned access. Its
            // label is the text shown on the tile.
            assertTrue(pinned.isPinned());
            assertEquals(sale[2], pinned.getCharge().getAmount());
            assertEquals(text(vitrin, sale[1]), pinned.getLabel());
        }
    }

    /** Withdraw without an IBAN: the sheet's "create" starts the IBAN screen for a result. */
    private static Intent ibanFromSheet(MainActivity main, View credit) throws Exception {
        // The withdraw button brings up the sheet only while the user has no IBAN; its create
        // button starts the IBAN screen for a result.
        click(credit.findViewById(R.id.btn_request_credit));
        click(TestApp.awaitDialog(R.id.btn_create).findViewById(R.id.btn_create));
        Intent add = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AddShebaActivity.class.getName(), add.getComponent().getClassName());
        // Starting for a result also records the intent among plain started activities. Clearing
        // them means a later next() sees only what follows the result.
        Shadows.shadowOf(main).clearNextStartedActivities();
        return add;
    }

    @Test
    public void credit_showsCurrentAndAllTime_increase_andWithdrawThroughIbanSheet() throws Exception {
        DataManager dataManager = signedIn();
        // 12,345 toman in, all of it withdrawn to an IBAN that is then deleted, then 2,000 toman in.
        String iban = "IR110170000000123456789001";
        // Starting balance: 12,345 paid in and then withdrawn in full, followed by 2,000 paid in.
        // The current credit is 2,000, and the all-time total is 12,345 + 2,000 = 14,345.
        backend.markPaid(dataManager.addCredit("12345").blockingFirst().body().getData().getIdentifier());
        dataManager.addBankIban(iban, "Sara", "Ahmadi", "melli").blockingFirst();
        dataManager.withdrawCredit(iban).blockingFirst();
        dataManager.deleteBankIban(iban).blockingFirst();
        backend.markPaid(dataManager.addCredit("2000").blockingFirst().body().getData().getIdentifier());
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        // The credit screen is reached through its drawer item, which is why its intro was marked
        // as seen.
        click(view(main, MenuLoggedInFragment.class).findViewById(R.id.ll_credit));
        View credit = view(main, CreditFragment.class);

        assertTrue(later(() -> "2,000".equals(text(credit, R.id.tv_credit))));
        assertEquals(main.getString(R.string.credit_value, "14,345"), text(credit, R.id.tv_total_credit));
        click(credit.findViewById(R.id.btn_increase_credit));
        assertEquals(AddCreditActivity.class.getName(), nextClass(main));

        // No IBAN: the sheet, then the IBAN screen; cancelled, nothing follows; once it returns OK, the withdrawal.
        Shadows.shadowOf(main).receiveResult(ibanFromSheet(main, credit), Activity.RESULT_CANCELED, null);
        assertNull(next(main));
        Intent add = ibanFromSheet(main, credit);
        // Selection 1 picks the first bank after the spinner's opening entry. The number field
        // takes the IBAN without its two-letter prefix.
        AddShebaActivity sheba = Robolectric.buildActivity(AddShebaActivity.class, add).setup().get();
        ((Spinner) sheba.findViewById(R.id.sp_bank_list)).setSelection(1);
        ((EditText) sheba.findViewById(R.id.et_number)).setText(iban.substring(2));
        ((EditText) sheba.findViewById(R.id.et_name)).setText("Sara");
        ((EditText) sheba.findViewById(R.id.et_lastname)).setText("Ahmadi");
        click(sheba.findViewById(R.id.btn_add));
        TestApp.returnResult(main, add, sheba);
        // After an OK result, the withdrawal screen follows straight away.
        assertEquals(WithdrawalActivity.class.getName(), nextClass(main));

        // With the IBAN stored by the next refresh, withdraw goes straight on.
        controller.pause().resume();
        assertTrue(later(() -> !dataManager.getUserInfo().getIbans().isEmpty()));
        click(credit.findViewById(R.id.btn_request_credit));
        assertEquals(WithdrawalActivity.class.getName(), nextClass(main));
    }
}
