/*
 * Hosts the main screen: a right-side drawer whose header shows guest or logged-in state, name and
 * credit, a menu fragment, and a content container that swaps between the vitrin, invitees, credit
 * and messages fragments. It is the passive side of a presenter pair. Header clicks, the menu icon
 * and the back key are forwarded to the injected presenter, which calls back into the view methods
 * here to open screens, toggle the drawer, show dialogs and update the header. Several methods
 * dereference menuFragment, which only showMenuFragment assigns, so that call must come first.
 */
package ir.mimelin.android.app.ui.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.data.config.AppConfigResponse;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.credit.CreditFragment;
import ir.mimelin.android.app.ui.financial.FinancialDataActivity;
import ir.mimelin.android.app.ui.invitees.InviteesFragment;
import ir.mimelin.android.app.ui.login.LoginActivity;
import ir.mimelin.android.app.ui.main.drawer.MenuLoggedInFragment;
import ir.mimelin.android.app.ui.messages.MessagesFragment;
import ir.mimelin.android.app.ui.setting.SettingActivity;
import ir.mimelin.android.app.ui.signup.SignUpActivity;
import ir.mimelin.android.app.ui.transaction.TransactionsActivity;
import ir.mimelin.android.app.ui.user.add_userid.AddUserIdActivity;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnameActivity;
import ir.mimelin.android.app.ui.vitrin.VitrinFragment;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillActivity;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;

import java.util.ArrayList;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements MainView {

    @Inject
    MainPresenter<MainView> presenter;

    @Inject
    LinearLayoutManager layoutManager;
    /**
     * Request code that onActivityResult matches to recognise the edit-name result.
     */
    private static int REQUEST_CODE_EDIT_NAME = 101;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    /**
     * Header views are looked up by bindHeaderViews, not by ButterKnife, so they stay null until
     * onCreate has run it.
     */
    private View headerView;
    /**
     * Assigned only in showMenuFragment. handleBackPress, refreshMenu and the after-login and
     * after-logout refreshes all dereference it.
     */
    private MenuLoggedInFragment menuFragment;
    private TextView loginText, signUpText;
    private TextView nameText, setNameText;
    private LinearLayout guestUserLayout;
    private LinearLayout loggedInUserLayout;
    private ViewGroup creditLayout;
    private TextView creditText;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Held only while the user-id dialog is open; the dialog's dismiss listener clears it.
     */
    private RecyclerView userIdRecyclerView;
    private ShareIdAdapter userIdAdapter;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }


    /**
     * The order matters. Injection must run before bindHeaderViews, whose listeners call the
     * presenter. Binding must run before bindHeaderViews, which reads navigationView. The view is
     * attached before setUp, which ends with presenter.onViewReady().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        bindHeaderViews();
        presenter.onAttach(this);
        setUp();
    }

    @OnClick(R.id.ic_menu)
    void menuClick() {
        presenter.onMenuClick();
    }

    @Override
    protected void setUp() {
        // Selecting the title lets it scroll if the layout gives it marquee ellipsizing.
        tvTitle.setSelected(true);
        // A launch action of "charge" or "bill" opens that payment screen at once, both at
        // position 1. Any other action, or null, opens nothing; equals is called on the literal,
        // so a null action is harmless.
        final String possibleAction = getIntent().getAction();
        if ("charge".equals(possibleAction)) {
            openMobileCharge(1);
        } else if ("bill".equals(possibleAction)) {
            openBillPayment(1);
        }
        // Runs after any shortcut screen has been started.
        presenter.onViewReady();
    }

    @Override
    public void setCredit(String credit) {
        // The string must be a decimal integer, or parseInt throws NumberFormatException. A value
        // of -1 leaves the text unchanged. Any other value is integer-divided by ten before
        // formatting, so "12345" shows 1234.
        final int value = Integer.parseInt(credit);
        if (value != -1)
            creditText.setText(getString(R.string.credit_value, AppUtils.formatNumber(value / 10)));
    }

    /**
     * Reuses the fragment already registered under its tag without adding a back-stack entry; only
     * a newly created one goes on the back stack. showInvitees, showCredit and showMessages follow
     * the same pattern.
     */
    public void showVitrin() {
        tvTitle.setText(getString(R.string.vitrin));
        VitrinFragment vitrinFragment = (VitrinFragment) getSupportFragmentManager().findFragmentByTag(VitrinFragment.class.getSimpleName());
        if (vitrinFragment != null) {
            replaceFragment(vitrinFragment, false,
                    VitrinFragment.class.getSimpleName());
        } else {
            replaceFragment(VitrinFragment.newInstance(), true,
                    VitrinFragment.class.getSimpleName());
        }

    }

    public void showInvitees() {
        tvTitle.setText(getString(R.string.invitees_of_ids));
        InviteesFragment inviteesFragment = (InviteesFragment) getSupportFragmentManager().findFragmentByTag(InviteesFragment.class.getSimpleName());
        if (inviteesFragment != null) {
            replaceFragment(inviteesFragment, false,
                    InviteesFragment.class.getSimpleName());
        } else {
            replaceFragment(InviteesFragment.newInstance(), true,
                    InviteesFragment.class.getSimpleName());
        }

    }

    public void showCredit() {
        tvTitle.setText(getString(R.string.credit));
        CreditFragment vitrinFragment = (CreditFragment) getSupportFragmentManager().findFragmentByTag(CreditFragment.class.getSimpleName());
        if (vitrinFragment != null) {
            replaceFragment(vitrinFragment, false,
                    CreditFragment.class.getSimpleName());
        } else {
            replaceFragment(CreditFragment.newInstance(), true,
                    CreditFragment.class.getSimpleName());
        }
    }

    public void showMessages() {
        tvTitle.setText(getString(R.string.messages));
        MessagesFragment msgFragment = (MessagesFragment) getSupportFragmentManager().findFragmentByTag(MessagesFragment.class.getSimpleName());
        if (msgFragment != null) {
            replaceFragment(msgFragment, false,
                    MessagesFragment.class.getSimpleName());
        } else {
            replaceFragment(MessagesFragment.newInstance(), true,
                    MessagesFragment.class.getSimpleName());
        }
    }

    public void openTransactions() {
        startActivity(TransactionsActivity.getStartIntent(this));
    }

    public void openFinancialData() {
        startActivity(FinancialDataActivity.newIntent(this));
    }

    public void openSettings() {
        startActivity(SettingActivity.getStartIntent(this));
    }

    /**
     * The drawer is anchored on the right. Both toggles check its state first, so repeated calls
     * do nothing.
     */
    @Override
    public void closeDrawer() {
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void openDrawer() {
        if (!drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.openDrawer(Gravity.RIGHT);
        }
    }


    /**
     * Each call builds a new menu fragment and replaces any earlier one in the menu container,
     * then shows the vitrin content.
     */
    @Override
    public void showMenuFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        menuFragment = MenuLoggedInFragment.newInstance();
        fragmentManager.beginTransaction().replace(
                R.id.fl_menu_content,
                menuFragment,
                MenuLoggedInFragment.class.getSimpleName()).commit();
        showVitrin();
    }


    @Override
    public void setUserName(String name) {
        // A null or empty name shows the set-name prompt in place of the name.
        if (name != null && !name.equals("")) {
            setNameText.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(name);
        } else {
            setNameText.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces whatever the content container holds; the optional back-stack entry has no name.
     * commit() is asynchronous, so the swap applies on a later main-thread pass.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, String tag) {
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contentContainer, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }


    @Override
    public void handleBackPress() {
        // Back on a visible vitrin finishes the activity. From any other content it resets the
        // menu highlight and returns to the vitrin rather than popping the back stack.
        VitrinFragment vitrinFragment = (VitrinFragment) getSupportFragmentManager().findFragmentByTag(VitrinFragment.class.getSimpleName());
        if (vitrinFragment != null && vitrinFragment.isVisible()) {
            closeScreen();
        } else {
            menuFragment.resetMenuBackgrounds();
            showVitrin();
        }

    }

    @Override
    public void closeScreen() {
        finish();
    }

    private void bindHeaderViews() {
        headerView = navigationView.getHeaderView(0);
        signUpText = headerView.findViewById(R.id.tv_signup);
        loginText = headerView.findViewById(R.id.tv_login);
        nameText = headerView.findViewById(R.id.tv_name);
        setNameText = headerView.findViewById(R.id.tv_set_name);

        guestUserLayout = headerView.findViewById(R.id.ll_guest_user);
        loggedInUserLayout = headerView.findViewById(R.id.ll_logined_user);
        creditLayout = headerView.findViewById(R.id.ll_credit);
        creditText = headerView.findViewById(R.id.tv_credit);
        signUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSignUpClick();
            }
        });

        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onLoginClick();
            }
        });

        setNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSetNameClick();
            }
        });

    }

    @Override
    public void openEditName() {
        final Intent intent = EditFullnameActivity.newIntent(this);
        // Opens the editor with an empty name and waits for its result under
        // REQUEST_CODE_EDIT_NAME.
        intent.putExtra(EditFullnameActivity.EXTRA_FULLNAME, "");
        startActivityForResult(intent, REQUEST_CODE_EDIT_NAME);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit-name result is handled, and a cancel is ignored. A result without
        // the name extra shows an error. Otherwise the header is updated first and the presenter
        // then saves the name.
        if (requestCode == REQUEST_CODE_EDIT_NAME && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null && data.getExtras().containsKey(EditFullnameActivity.EXTRA_FULLNAME)) {
                final String name = data.getStringExtra(EditFullnameActivity.EXTRA_FULLNAME);
                setUserName(name);
                presenter.saveUserName(name);
            } else {
                onError(R.string.there_was_a_problem_with_the_operation);
            }
        }
    }

    @Override
    public void openLogin() {
        startActivity(LoginActivity.getLoginIntent(this));
    }

    @Override
    public void openSignUp() {
        startActivity(SignUpActivity.createIntent(this));
    }

    @Override
    public void setupTransitions() {
        // Slide and window transitions need API 21, so older devices keep the default animation.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;

        // The screen enters by sliding in from the right and returns by sliding out to the left,
        // each over 200 ms.
        final Slide slideTransition = new Slide(Gravity.RIGHT);
        slideTransition.setDuration(200);
        getWindow().setEnterTransition(slideTransition);

        final Slide returnTransition = new Slide(Gravity.LEFT);
        returnTransition.setDuration(200);
        getWindow().setReturnTransition(returnTransition);
    }

    @Override
    public void showGuestUi() {
        // Guest mode hides both the user section and the credit section; showLoggedInUi is the
        // exact opposite.
        guestUserLayout.setVisibility(View.VISIBLE);
        loggedInUserLayout.setVisibility(View.GONE);
        creditLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoggedInUi() {
        guestUserLayout.setVisibility(View.GONE);
        loggedInUserLayout.setVisibility(View.VISIBLE);
        creditLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the presenter without calling super, so the system neither pops fragments
        // nor finishes on its own; the presenter decides what happens.
        presenter.onBackPressed();
    }

    @Override
    public boolean isDrawerOpen() {
        return drawer.isDrawerOpen(Gravity.RIGHT);
    }

    @Override
    public void onMenuItemClicked(int menuItem) {
        // Both invitee entries open the same screen, and update opens a fixed store page through
        // openUrl. An id not listed here only closes the drawer.
        switch (menuItem) {
            case R.id.ll_all_reporteds:
            case R.id.ll_reporteds:
                showInvitees();
                break;
            case R.id.ll_credit:
                showCredit();
                break;
            case R.id.ll_financial_data:
                openFinancialData();
                break;
            case R.id.ll_invite_friend:
                presenter.onInviteClick();
                break;
            case R.id.ll_messages:
                showMessages();
                break;
            case R.id.ll_setting:
                openSettings();
                break;
            case R.id.ll_support:
                presenter.onSupportClick();
                break;
            case R.id.ll_transactions:
                openTransactions();
                break;
            case R.id.ll_update:
                openUrl("https://play.google.com/store/apps/details?id=ir.mimelin.android", false);
                break;
            case R.id.ll_vitrin:
                showVitrin();
                break;
        }
        // Closing is posted to the current thread's handler, so it runs after this click handling
        // and the chosen navigation have returned.
        new Handler().post(this::closeDrawer);
    }

    @Override
    public void onUserInfoChanged(User user) {
        // A null user leaves the header unchanged. Otherwise credit goes through setCredit, so
        // integer parsing and the -1 rule apply; getCredit() must be non-null.
        if (user == null) return;

        setCredit(String.valueOf(user.getCredit().getCurrent()));
        setUserName(user.getName());
    }

    @Override
    public void showUserIdDialog(ArrayList<String> userIds) {
        userIdAdapter = new ShareIdAdapter(this, userIds);
        final View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_select_userid, null);
        // The guide is shown only when the list holds exactly one id.
        if (userIds.size() == 1) {
            rootView.findViewById(R.id.ll_guide).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.ll_guide).setVisibility(View.GONE);
        }
        userIdRecyclerView = rootView.findViewById(R.id.rv);
        // The injected layout manager is reused on every call. A layout manager can serve only one
        // RecyclerView at a time, so the dismiss listener detaches it before the next dialog
        // attaches it again.
        userIdRecyclerView.setLayoutManager(layoutManager);
        userIdRecyclerView.setAdapter(userIdAdapter);
        final Dialog dialog = ViewUtils.showDialog(this, rootView);

        GradientDrawable drawable = new GradientDrawable();
        // A transparent window background means only the inflated layout's own drawing shows
        // around the content.
        drawable.setColor(getResources().getColor(android.R.color.transparent));
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(drawable);

        userIdRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, userIdRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Shares a message built from a string resource, filled with a link made of a
                // fixed prefix plus the tapped id and with the id itself, then closes the dialog.
                shareText(ir.mimelin.android.app.Base.getContext().getString(R.string.share_id_message, String.format("https://referral.example/r/%s", "") + userIdAdapter.getItem(position), userIdAdapter.getItem(position)));
                dialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        }));

        dialog.show();

        // Adding an id opens the add screen and closes this dialog.
        rootView.findViewById(R.id.btnAddUserId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AddUserIdActivity.newIntent(MainActivity.this);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                userIdRecyclerView.setLayoutManager(null);
                userIdRecyclerView = null;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy ends the attach begun in onCreate while the views are
        // still bound.
        presenter.onDetach();
        super.onDestroy();
    }

    /**
     * updateSheetDialog is nulled whenever one of the sheet's buttons dismisses it.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetDialog updateSheetDialog;

    @Override
    public void showUpdateDialog(final AppConfigResponse appConfig) {
        updateSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottomsheet_update_app, null);
        Button btnUpdate = (Button) view.findViewById(R.id.btn_update);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView title = (TextView) view.findViewById(R.id.tv_title);

        title.setText(appConfig.getData().getVersionCheck().getMessage());
        // The deprecation flag removes the cancel button, so together with setCancelable(false)
        // the only way out is to update.
        if (appConfig.getData().getVersionCheck().isDeprecation()) {
            btnCancel.setVisibility(View.GONE);
        }
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (updateSheetDialog != null) {
                    updateSheetDialog.dismiss();
                    updateSheetDialog = null;
                }

                presenter.updateApp(appConfig);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSheetDialog.setOnDismissListener(null);
                if (updateSheetDialog != null) {
                    updateSheetDialog.dismiss();
                    updateSheetDialog = null;
                }
                presenter.onUpdateCancel();
            }
        });
        // Not cancelable, so back and outside taps do not dismiss the sheet; only its buttons do.
        updateSheetDialog.setCancelable(false);
        updateSheetDialog.setContentView(view);
        // The behavior comes from the content view's parent, which exists only after
        // setContentView, so these two steps must stay in this order.
        bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setState(3);


        updateSheetDialog.show();
    }

    @Override
    public void openStore(AppConfigResponse config) {
        try {
            // The config's uri is tried first. If no app can handle it, its web url is opened
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getData().getVersionCheck().getUri())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getData().getVersionCheck().getUrl())));
        }
    }

    @Override
    public void refreshMenuAfterLogin() {
        // The drawer starts closing at once, and the credit hint follows 300 ms later through the
        // current thread's handler.
        closeDrawer();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                menuFragment.showCreditHint();
            }
        }, 300);
    }

    @Override
    public void refreshMenuAfterLogout() {
        // Same timing as refreshMenuAfterLogin, but it shows the update hint.
        closeDrawer();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                menuFragment.showUpdateHint();
            }
        }, 300);
    }

    /**
     * Starts the screen with a "position" extra; setUp passes 1 for launch shortcuts.
     */
    public void openMobileCharge(int item) {
        Intent intent = MobileNetAndChargeActivity.newIntent(this);
        intent.putExtra("position", item);
        startActivity(intent);
    }

    public void openBillPayment(int item) {
        Intent intent = PayingTheBillActivity.createIntent(this);
        intent.putExtra("position", item);
        startActivity(intent);
    }

    @Override
    public void refreshMenu() {
        // Requires showMenuFragment to have run, or menuFragment is null.
        menuFragment.dismissIntro();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
