/*
 * Sign-up screen that collects a phone number, a password and optional referral text. The phone
 * field reformats itself as the user types and is tinted green or red by validity, and focus moves
 * to the password once the number is valid. Continue checks the phone and password, then passes
 * all three values to the presenter, which opens phone verification on success. The screen also
 * shows a tappable terms link and a two-step intro overlay; the first step's click starts the
 * second unless back dismissed the first.
 */
package ir.mimelin.android.app.ui.signup;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.mobiwise.materialintro.view.MaterialIntroView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.login.verify.VerifyPhoneNumberActivity;
import ir.mimelin.android.app.dialog.AppUtils;

public class SignUpActivity extends BaseActivity implements SignUpView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_reporter)
    EditText etReporter;
    @BindView(R.id.sv_root)
    ScrollView svRoot;
    @BindView(R.id.btn_continue)
    Button btnSubmit;
    @BindView(R.id.tv_terms)
    TextView tvTerms;

    /**
     * Injected in onCreate and null before that.
     */
    SignUpPresenter<SignUpView> presenter;

    /**
     * The intro overlay most recently built; onBackPressed reads it to dismiss an open intro.
     */
    private MaterialIntroView introView;
    /**
     * Set when back dismisses an intro and never reset, so the second intro step is not shown
     * after that.
     */
    private boolean introDismissed;

    public static Intent createIntent(Context context) {
        return new Intent(context, SignUpActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Injection must precede onAttach below, or presenter would be null.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(SignUpActivity.this));
        presenter.onAttach(this);
        setUp();
    }

    @OnClick(R.id.iv_close)
    void backClick() {
        presenter.goBack();
    }

    @OnClick(R.id.tv_terms)
    void termsClick() {
        presenter.showTerms();
    }

    @OnClick(R.id.btn_continue)
    void verifyClick() {
        // Validation runs on the text as displayed, while the call below strips spaces before
        // sending.
        if (!AppUtils.isValidMobileNumber(getInputText(etPhone))) {
            onError(getString(R.string.incorrect_phone));
            return;
        }
        if (isEmpty(etPassword)) {
            showFieldError(etPassword, getString(R.string.this_feild_required));
            return;
        }
        // The referral text is not checked and may be empty.
        presenter.signUp(getInputText(etPhone).replace(" ", ""), getInputText(etPassword), getInputText(etReporter));
    }

    @Override
    protected void setUp() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable ed) {
                // Reformat the number without re-triggering this watcher
                etPhone.removeTextChangedListener(this);
                // The text is captured before clear, because clear empties the same Editable.
                String m = ed.toString();
                ed.clear();
                ed.append(AppUtils.formatPhoneNumber(m));
                // Re-added only after the append, so the user's next edit is formatted again.
                etPhone.addTextChangedListener(this);
                // setBackgroundTintList exists from API 21, so older devices get no colour
                // feedback.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (AppUtils.isValidMobileNumber(ed.toString())) {
                        ColorStateList csl = ColorStateList.valueOf(getResources().getColor(R.color.colorGreen));
                        etPhone.setBackgroundTintList(csl);
                        // Runs on every edit that leaves the number valid, so each such edit moves
                        // focus to the password again.
                        etPassword.requestFocus();
                    } else {
                        ColorStateList csl = ColorStateList.valueOf(getResources().getColor(R.color.colorRed));
                        etPhone.setBackgroundTintList(csl);
                    }
                }
            }
        });

        etReporter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable ed) {
                // Scrolls only when there is text, bringing the continue button into view.
                if (ed.length() > 0) {
                    svRoot.smoothScrollTo(0, btnSubmit.getBottom());
                }
            }
        });

        etReporter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // b is true when the field gains focus.
                if (b) {
                    svRoot.smoothScrollTo(0, btnSubmit.getBottom());
                }
            }
        });

        SpannableString termsString = new SpannableString(getString(R.string.terms_verification));
        // The span covers characters 49 to 64 of the terms string. These are fixed offsets, so
        // changing or translating the string means updating them, and a string shorter than 64
        // characters makes setSpan throw.
        termsString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.showTerms();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn blue and without an underline.
                ds.setColor(getResources().getColor(R.color.colorBlue));
                ds.setUnderlineText(false);
            }
        }, 49, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTerms.setText(termsString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the tap background.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvTerms.setHighlightColor(Color.TRANSPARENT);

        // Starts the intro chain on the password field; onUserClicked continues it.
        showIntro(etPassword, "show_case_signup1", R.string.show_case_signup_password, co.mobiwise.materialintro.shape.FocusGravity.CENTER);
    }


    // After the first intro, show the second one unless the intro was dismissed with back
    @Override
    public void onUserClicked(String intro) {
        // Only the first step's id has a case, so a click on any other id, including the second
        // step's, ends the chain.
        switch (intro) {
            case "show_case_signup1":
                if (introDismissed) {
                    return;
                }
                showIntro(etReporter, "show_case_signup2", R.string.show_case_signup_id, co.mobiwise.materialintro.shape.FocusGravity.CENTER);
                break;
        }
    }

    /**
     * post delays the build until the target view's pending layout is done, so the overlay is
     * placed on the view's final position. The overlay is kept in introView. setIdempotent with
     * setUsageId makes the library show each usage id only once. The listener sends clicks back to
     * onUserClicked.
     */
    public void showIntro(View focus, String name, int text, co.mobiwise.materialintro.shape.FocusGravity gravity) {
        focus.post(() -> introView = new MaterialIntroView.Builder(SignUpActivity.this)
                .enableDotAnimation(true)
                .setFocusGravity(gravity)
                .setFocusType(co.mobiwise.materialintro.shape.Focus.MINIMUM)
                .setDelayMillis(200)
                .setMaskColor(getResources().getColor(R.color.colorDeepBlue_alphaCC))
                .enableFadeAnimation(true)
                .setIdempotent(true)
                .setShape(co.mobiwise.materialintro.shape.ShapeType.RECTANGLE)
                .setInfoText(getString(text))
                .setTarget(focus)
                .setListener(SignUpActivity.this)
                .setUsageId(name)
                .show());
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses an open intro and records that, then the default back handling
        // still runs.
        if (introView != null && introView.isShown()) {
            introView.dismiss();
            introDismissed = true;
        }
        super.onBackPressed();
    }

    @Override
    public void openVerifyPhone(String phone, String password) {
        // The phone goes under the verification screen's own key, and the password under the
        // literal key "password".
        Intent i = VerifyPhoneNumberActivity.newIntent(getApplicationContext());
        i.putExtra(VerifyPhoneNumberActivity.PHONE_EXTRA, phone);
        i.putExtra("password", password);
        // This screen is not finished here, so going back from verification returns to it.
        SignUpActivity.this.startActivity(i);

    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
