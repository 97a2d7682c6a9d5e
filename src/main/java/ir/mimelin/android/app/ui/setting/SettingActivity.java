/*
 * Settings screen showing the user's name, phone, reagent and app version, plus two switches. Row
 * clicks go either to presenter calls or to other activities. The presenter answers through the
 * SettingView callbacks, whose texts may be the sentinel "error" or an empty reagent. The name and
 * reagent rows lead to bottom sheets, and the edit screens they open are started for result so
 * their values are written back into the same views.
 */
package ir.mimelin.android.app.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.SwitchCompat;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;



import ir.mimelin.android.R;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.setting.access.QuickAccessActivity;
import ir.mimelin.android.app.ui.setting.change_pass.ChangePasswordActivity;
import ir.mimelin.android.app.ui.setting.numbers.SavedNumbersActivity;
import ir.mimelin.android.app.ui.setting.reagent.SetReagentActivity;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnameActivity;
import ir.mimelin.android.app.dialog.AppUtils;

public class SettingActivity extends BaseActivity implements SettingView {

    /**
     * Shared by showNameOptions and showEmptyState; each call replaces the dialog, and the option
     * handlers null it after dismissing.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetDialog bottomSheet;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_reagent)
    TextView tvReagent;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    SettingPresenter<SettingView> presenter;

    @BindView(R.id.sw_in_app_browser)
    SwitchCompat swInAppBrowser;

    @BindView(R.id.sw_pay_with_credit)
    SwitchCompat swPayWithCredit;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransition();
        setContentView(R.layout.activity_setting);
        getWindow().setBackgroundDrawable(null);
        getWindow().setBackgroundDrawableResource(R.color.colorGrey);
        // Injection comes before onAttach and setUp, both of which use presenter.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        setUp();
    }

    @OnClick(R.id.ll_inapp_browser)
    void inAppBrowserClick(){
        // This row and swInAppBrowser pair with toggleNotifications and showNotificationsState.
        presenter.toggleNotifications();
    }

    @OnClick(R.id.ll_change_pass)
    void changePassClick(){
        startActivity(ChangePasswordActivity.newIntent(this));
    }

    @OnClick(R.id.ll_pay_with_credit)
    void payWithCreditClick(){
        // Likewise, this row and swPayWithCredit pair with toggleSound and showSoundState.
        presenter.toggleSound();
    }

    @OnClick(R.id.tv_neka)
    void nekaClick(){
        openUrl("https://app.example/", true);
    }

    @OnClick(R.id.ic_menu)
    void backClick() {
        onBackPressed();
    }
    @OnClick(R.id.ll_logout)
    void optionClick() {
        // The ll_logout row calls syncSettings; whatever follows comes back through the presenter.
        presenter.syncSettings();
    }

    @OnClick(R.id.ll_name)
    void nameClick() {
        showNameOptions();
    }

    @OnClick(R.id.ll_reagent)
    void reagentClick() {
        // The reagent sheet is not opened here; showEmptyState builds it when the presenter calls
        // it.
        presenter.updateEmptyState();
    }

    @OnClick(R.id.ll_quick_access)
    void quickAccessClick() {
        openQuickAccess();
    }

    @OnClick(R.id.ll_numbers)
    void numbersClick() {
        openSavedNumbers();
    }

    @OnClick(R.id.iv_insta)
    void instaClick(){
        // The social and web links pass false to openUrl, while nekaClick passes true.
        openUrl("https://instagram.com/example_app", false);
    }

    @OnClick(R.id.iv_telegram)
    void telegramClick(){
        openUrl("https://t.me/example_app", false);
    }

    @OnClick(R.id.iv_twitter)
    void twitterClick(){
        openUrl("https://twitter.com/example_app", false);
    }

    @OnClick(R.id.iv_aparat)
    void aparatClick(){
        openUrl("https://aparat.com/example_app", false);
    }

    @OnClick(R.id.iv_web)
    void webClick(){
        openUrl("https://app.example/", false);
    }

    @OnClick(R.id.tv_copyright)
    void copyrightClick(){
        openUrl("https://app.example#footer", false);
    }

    @OnClick(R.id.ll_common_question)
    void commonQuestionClick(){
        presenter.openFaq();
    }

    @OnClick(R.id.ll_terms)
    void termsClick(){
        presenter.openTerms();
    }

    @OnClick(R.id.ll_about)
    void aboutClick(){
        presenter.openAbout();
    }

    @Override
    protected void setUp() {
        // The empty string marks an unknown version: it stays empty when the package lookup fails,
        // and the label is then hidden.
        String version = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (version.equals("")) {
            tvVersion.setVisibility(View.GONE);
        } else {
            // For example, a versionName of 2.1 is inserted into the app_version string resource.
            tvVersion.setText(getString(R.string.app_version,version));
        }
        // Settings are requested only after onCreate has bound the views and attached the
        // presenter.
        presenter.loadSettings();
    }

    @Override
    public void setupTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The screen enters sliding from the right and returns sliding to the left, 300 ms
            // each, on API 21 and up only.
            Slide transition = new Slide(Gravity.RIGHT);
            transition.setDuration(300);
            getWindow().setEnterTransition(transition);
            transition = new Slide(Gravity.LEFT);
            transition.setDuration(300);
            getWindow().setReturnTransition(transition);
        }
    }

    @Override
    public void showNotificationsState(boolean notifications) {
        swInAppBrowser.setChecked(notifications);
    }

    @Override
    public void showSoundState(boolean sound) {
        swPayWithCredit.setChecked(sound);
    }

    @Override
    public void showPrimaryText(String primaryText) {
        // "error" is a sentinel: the name shows "..." and its row is disabled, so the name sheet
        // can't be opened. primaryText must be non-null, since equals is called on it.
        if (primaryText.equals("error")){
            tvName.setText("...");
            findViewById(R.id.ll_name).setEnabled(false);
        }else{
            tvName.setText(primaryText);
        }
    }

    @Override
    public void showTitle(String phone) {
        // A null phone leaves the previous text in place.
        if ( phone == null ){
            return;
        }
        tvPhone.setText(AppUtils.formatPhoneNumber(phone));
    }

    @Override
    public void showSecondaryText(String secondaryText) {
        // There are three cases. "error" gives "..." and a disabled row. "" shows the
        // set-your-reagent prompt in grey and leaves the row clickable. Any other value, e.g.
        // "abc12", shows in black and disables the row.
        if(secondaryText.equals("error")){
            tvReagent.setText("...");
            findViewById(R.id.ll_reagent).setEnabled(false);
        }else if(secondaryText.equals("")){
            tvReagent.setText(R.string.set_your_reagent_id);
            tvReagent.setTextColor(getResources().getColor(R.color.colorGrey400));
        }else {
            tvReagent.setTextColor(getResources().getColor(R.color.colorBlack));
            tvReagent.setText(secondaryText);
            findViewById(R.id.ll_reagent).setEnabled(false);
        }
    }

    public void showNameOptions() {
        // A fresh dialog is made on every call and stored where the option handlers can dismiss
        // it.
        bottomSheet = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_action_copy_edit, null);
        sheetView.findViewById(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded, because the shared field may already have been cleared.
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                    bottomSheet = null;
                }
                // Copies the name as shown; the toast appears only when copyToClipboard reports
                // success.
                if (copyToClipboard(tvName.getText().toString())) {
                    showMessage(R.string.copied);
                }
            }
        });
        sheetView.findViewById(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                    bottomSheet = null;
                }
                openEditName();
            }
        });
        // setContentView must come before BottomSheetBehavior.from: the sheet's parent is the
        // container the dialog adds, and until then it has none.
        bottomSheet.setContentView(sheetView);
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        // Opens fully expanded instead of at peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet.show();
    }

    @Override
    public void showEmptyState(boolean isEmpty) {
        // Same sheet pattern as showNameOptions, with a single edit action that starts the
        // set-reagent screen.
        bottomSheet = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_action_user_reagent, null);
        sheetView.findViewById(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                    bottomSheet = null;
                }
                openSetReagent();
            }
        });
        bottomSheet.setContentView(sheetView);
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet.show();
    }

    private void openSetReagent() {
        // onActivityResult later shows the returned id as the reagent.
        startActivityForResult(SetReagentActivity.createIntent(this), 102);
    }

    public void openQuickAccess() {
        startActivity(QuickAccessActivity.createIntent(this));
    }

    public void openSavedNumbers() {
        startActivity(SavedNumbersActivity.newIntent(this));
    }

    public void openEditName() {
        Intent i = EditFullnameActivity.newIntent(this);
        // The current name, trimmed, seeds the edit screen; its result returns under the same
        // extra key.
        i.putExtra(EditFullnameActivity.EXTRA_FULLNAME, tvName.getText().toString().trim());
        startActivityForResult(i, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled screen changes nothing; an OK result without
        // extras shows an error instead.
        if (resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                // 100: edit name, 102: set reagent
                if (requestCode == 100) {
                    // The new name is displayed first and then saved through the presenter.
                    String newFullname = data.getStringExtra(EditFullnameActivity.EXTRA_FULLNAME);
                    showPrimaryText(newFullname);
                    presenter.saveInput(newFullname);
                } else if (requestCode == 102) {
                    // For example, an id of "abc12" takes the non-empty branch: black text and a
                    // disabled reagent row.
                    showSecondaryText(data.getStringExtra(SetReagentActivity.EXTRA_ID));
                }
            } else {
                onError(R.string.there_was_a_problem_with_the_operation);
            }
        }
    }

    @Override
    public void showSaved() {
        // Loading is hidden before the screen finishes.
        hideLoading();
        finish();
    }

}
