/*
 * Renders an editable bank card form whose colours, bank name and logo follow the bank detected
 * from the card number. A text watcher on the number field compares the first six digits with each
 * bank model's tags. When none match, it shows a spinner so the user can pick the bank, and that
 * pick styles the card the same way through onItemSelected. Getters read the fields, getDebitModel
 * packs them into a Card, and validateInputs checks them, checking the expiry only when
 * ownsTheCard is set. setDebitCard fills the form from a stored Card, and a background thread can
 * cycle dots in the name hint until it is stopped.
 */
package ir.mimelin.android.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shawnlin.numberpicker.NumberPicker;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.db.model.BankInfo;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.helper.FontArrayAdapter;
import ir.mimelin.android.app.helper.GroupingTextWatcher;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.financial.card.BankResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own spinner listener, so bank picks from spBankList arrive in onItemSelected below.
 */
public class BankCardControlView extends LinearLayout implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.sp_bank_list)
    Spinner spBankList;
    @BindView(R.id.container)
    ConstraintLayout constraintLayout;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_expire)
    EditText etExpire;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_cvv)
    EditText etCVV2;
    @BindView(R.id.tv_number_header)
    TextView tvNumberHeader;
    @BindView(R.id.tv_expire)
    TextView tvExpire;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_choose_card)
    ImageView ivChooseCard;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;

    private TextWatcher numberWatcher;
    private GroupingTextWatcher numberFormatter;
    /**
     * Called from the number watcher on each edit that leaves exactly 16 digits; null means no
     * callback.
     */
    private NumberListener numberListener;
    private int[] gradientColors;
    private Context context;
    /**
     * True once the six-digit prefix has matched a bank tag. It keeps the lookup from rerunning on
     * later digits and is cleared when the number drops below six digits.
     */
    private boolean bankMatched = false;
    /**
     * Styling source for the unmatched state; set to the unknown-bank entry in initView and read
     * whenever the card resets.
     */
    BankInfo cardInfo;
    /**
     * When non-null, replaces the flat default background in initView and in both reset paths of
     * the number watcher; a matched bank's gradient still overrides it.
     */
    private CardBackgroundDrawable customBackground;
    private Thread animationThread;
    /**
     * Loop flag for animateNameHint; set by startNameAnimation, cleared by setOwnerName and
     * stopNameAnimation, and read on the animation thread.
     */
    private boolean animating = false;
    /**
     * Must be set before showExpireDialog runs or a bank check fails in validateInputs, since both
     * use it directly.
     */
    private BaseActivity activity;
    private CardListListener cardListListener;


    @OnClick(R.id.iv_choose_card)
    void onCardListClick() {
        if (cardListListener != null)
            cardListListener.onCardListClick(this);
    }

    @OnClick(R.id.et_expire)
    void onExpireClick() {
        showExpireDialog();
    }

    public interface CardListListener {
        void onCardListClick(View view);
    }

    /**
     * Marks the card as the origin rather than the destination; it picks the wording in messages,
     * decides whether expiry is validated, and decides whether lockInputs keeps or hides the
     * details row.
     */
    private boolean ownsTheCard;

    public interface NumberListener {
        void onCardNumberComplete(View view, String number);
    }

    /**
     * Bank models from BankResources; each model's tags hold six-digit prefixes, and its
     * getCardNumber value is the bank key passed to every BankResources lookup.
     */
    private List<Card> bankModels;

    public BankCardControlView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public BankCardControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public BankCardControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    /**
     * Inflation and ButterKnife.bind must come first, because every bound view field is null until
     * binding.
     */
    private void initView(Context context) {
        inflate(context, R.layout.bank_card_view, this);

        ButterKnife.bind(this);

        setupBankSpinner();

        // Raises the choose-card icon above its siblings in drawing order.
        ivChooseCard.bringToFront();

        bankModels = BankResources.getBankModels();

        cardInfo = BankResources.UNKNOWN_BANK;

        int txtColor = BankResources.getTextColor(cardInfo.getCode());
        gradientColors = new int[]{BankResources.getGradientStartColor(cardInfo.getCode()), BankResources.getGradientEndColor(cardInfo.getCode())};

        if (customBackground == null)
            constraintLayout.setBackground(new CardBackgroundDrawable(context, gradientColors, 270));

        tvBankName.setText(BankResources.getBankNameFa(cardInfo.getCode()));
        tvNumberHeader.setTextColor(txtColor);
        etName.setTextColor(txtColor);
        etCVV2.setTextColor(txtColor);
        tvExpire.setTextColor(txtColor);
        tvBankName.setTextColor(txtColor);
        etNumber.setTextColor(BankResources.getNumberColor(cardInfo.getCode()));
        ivChooseCard.setColorFilter(BankResources.getNumberColor(cardInfo.getCode()));
        etExpire.setTextColor(BankResources.getNumberColor(cardInfo.getCode()));

        // Sets the final default background, a flat fill of the unknown bank's start colour,
        // unless a custom background is set.
        if (customBackground == null)
            constraintLayout.setBackground(new CardBackgroundDrawable(context, new int[]{BankResources.getGradientStartColor(cardInfo.getCode()), BankResources.getGradientStartColor(cardInfo.getCode())}, 90));
        else
            constraintLayout.setBackground(customBackground);

        // No logo until a bank is detected or chosen.
        ivLogo.setImageDrawable(null);

        // Drives bank detection and resets; all its work happens in afterTextChanged, on the
        // digit-only text.
        numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


                // Strips any grouping characters (the formatter only draws its gaps as spans), so
                // lengths below count digits only, e.g. "6037 99" becomes "603799" with length 6.
                String number = editable.toString().replace("—", "").replace(" ", "");
                // Fires on every edit that leaves exactly 16 digits, e.g. typing the 16th digit or
                // pasting a full number.
                if (number.length() == 16)
                    if (numberListener != null)
                        numberListener.onCardNumberComplete(BankCardControlView.this, number);

                // The lookup runs only when the count is exactly six, so pasting a full 16-digit
                // number in one edit skips detection.
                if (number.length() == 6 && !bankMatched) {
                    for (Card model : bankModels) {
                        String[] tags = model.getTags();
                        // Compares the whole six-digit prefix with each tag. On a hit the card
                        // takes that bank's name, colours, gradient and logo, and the spinner is
                        // hidden. The break leaves only the tag loop, so the remaining models are
                        // still scanned.
                        for (String tag : tags)
                            if (tag.equals(number.substring(0, 6))) {
                                tvBankName.setText(BankResources.getBankNameFa(model.getCardNumber()));
                                etNumber.setTextColor(BankResources.getNumberColor(model.getCardNumber()));
                                etExpire.setTextColor(BankResources.getNumberColor(model.getCardNumber()));
                                int txtColor = BankResources.getTextColor(model.getCardNumber());
                                tvNumberHeader.setTextColor(txtColor);
                                tvBankName.setTextColor(txtColor);
                                etName.setTextColor(txtColor);
                                etCVV2.setTextColor(txtColor);
                                tvExpire.setTextColor(txtColor);
                                constraintLayout.setBackground(
                                        new CardBackgroundDrawable(context,
                                                new int[]{BankResources.getGradientStartColor(model.getCardNumber()), BankResources.getGradientEndColor(model.getCardNumber())}
                                                , 270)
                                );
                                ivLogo.setImageResource(model.getSequence());
                                bankMatched = true;
                                spBankList.setVisibility(View.GONE);
                                tvBankName.setVisibility(View.VISIBLE);
                                break;
                            }
                    }

                    // No tag matched, so the spinner is reset to its prompt entry and selectedBank
                    // is emptied. validateInputs then asks the user to pick a bank.
                    if (!bankMatched) {
                        // show banks drop down
                        spBankList.setVisibility(View.VISIBLE);
                        spBankList.setSelection(0);
                        tvBankName.setText("");
                        tvBankName.setVisibility(View.GONE);
                        selectedBank = "";
                        ivLogo.setImageDrawable(null);
                        if (customBackground == null) {

                            constraintLayout.setBackground(new CardBackgroundDrawable(context, new int[]{BankResources.getGradientStartColor(cardInfo.getCode()), BankResources.getGradientStartColor(cardInfo.getCode())}, 0));
                        } else
                            constraintLayout.setBackground(customBackground);
                    }

                } else if (number.length() < 6 && bankMatched) {
                    // Digits dropped below six after a match, so the card returns to the
                    // unknown-bank look and the name field is cleared.
                    bankMatched = false;
                    spBankList.setVisibility(View.GONE);
                    tvBankName.setVisibility(View.VISIBLE);
                    gradientColors = new int[]{BankResources.getGradientStartColor(cardInfo.getCode()), BankResources.getGradientStartColor(cardInfo.getCode())};

                    constraintLayout.setBackground(new CardBackgroundDrawable(context, gradientColors, 270));

                    tvBankName.setText(BankResources.getBankNameFa(cardInfo.getCode()));

                    int txtColor1 = BankResources.getTextColor(cardInfo.getCode());
                    tvNumberHeader.setTextColor(txtColor1);
                    etName.setTextColor(txtColor1);
                    etCVV2.setTextColor(txtColor1);
                    etName.setText(null);
                    tvExpire.setTextColor(txtColor1);
                    tvBankName.setTextColor(txtColor1);
                    etNumber.setTextColor(txtColor1);
                    etExpire.setTextColor(txtColor1);
                    if (customBackground == null) {

                        constraintLayout.setBackground(new CardBackgroundDrawable(context, new int[]{BankResources.getGradientStartColor(cardInfo.getCode()), BankResources.getGradientStartColor(cardInfo.getCode())}, 0));

                    } else
                        constraintLayout.setBackground(customBackground);

                    ivLogo.setImageDrawable(null);
                }
            }
        };


        // numberWatcher is added before the grouping formatter, so it runs first on each edit; the
        // formatter groups the digits with spans and leaves the text as typed.
        etNumber.addTextChangedListener(numberWatcher);
        numberFormatter = new GroupingTextWatcher(etNumber);
        etNumber.addTextChangedListener(numberFormatter);

    }

    /**
     * Puts a prompt string at position 0 ahead of the Persian bank names, so each adapter position
     * is one higher than its index in the bank arrays.
     */
    private void setupBankSpinner() {
        spBankList.setOnItemSelectedListener(this);
        String[] banks = getResources().getStringArray(R.array.bank_list_fa);
        List<String> myList = new ArrayList<>();
        myList.add(context.getString(R.string.choose_bank));
        myList.addAll(Arrays.asList(banks));
        FontArrayAdapter superListAdapter = new FontArrayAdapter(context, R.layout.row_bank_spinner, myList);
        superListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBankList.setAdapter(superListAdapter);

    }


    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }





    public void setmNumberListener(NumberListener numberListener) {
        this.numberListener = numberListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // Position 0 is the prompt, so choosing it leaves selectedBank as it was. Other positions
        // map into the English list, e.g. position 3 gives index 2; this relies on bank_list_en
        // and bank_list_fa having the same order.
        if (i == 0) return;
        // for EN names:
        selectedBank = getResources().getStringArray(R.array.bank_list_en)[i - 1];


        // The model whose key equals the chosen English name styles the card just as a prefix
        // match would.
        for (Card model : bankModels) {
            if (model.getCardNumber().equals(selectedBank)) {
                tvBankName.setText(BankResources.getBankNameFa(model.getCardNumber()));
                etNumber.setTextColor(BankResources.getNumberColor(model.getCardNumber()));
                etExpire.setTextColor(BankResources.getNumberColor(model.getCardNumber()));
                int txtColor = BankResources.getTextColor(model.getCardNumber());
                tvNumberHeader.setTextColor(txtColor);
                tvBankName.setTextColor(txtColor);
                etName.setTextColor(txtColor);
                etCVV2.setTextColor(txtColor);
                tvExpire.setTextColor(txtColor);
                constraintLayout.setBackground(
                        new CardBackgroundDrawable(context,
                                new int[]{BankResources.getGradientStartColor(model.getCardNumber()), BankResources.getGradientEndColor(model.getCardNumber())}
                                , 270)
                );
                ivLogo.setImageResource(model.getSequence());
            }
        }
    }

    private String selectedBank;

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Only surrounding whitespace is trimmed, so the 16-character check in validateInputs counts
     * the field text as typed.
     */
    public String getCardNumber() {
        return etNumber.getText().toString().trim();
    }

    public String getCardExpire() {
        // Drops the slash the picker writes, e.g. "34/07" becomes "3407".
        return etExpire.getText().toString().trim().replace("/", "");
    }

    public String getCardCVV2() {
        return etCVV2.getText().toString().trim();
    }

    public String getCardOwnerName() {
        return etName.getText().toString().trim();
    }

    /**
     * Packs the form into a Card with these mappings: CVV2 text to setExpiry, the first two expire
     * digits to setPhone and the rest to setIban, the card number to setBankName, and the bank's
     * English name to setCardNumber. For example, "3407" gives "34" and "07". With two or fewer
     * expire digits, both parts are empty.
     */
    public Card getDebitModel() {
        Card model = new Card();
        model.setExpiry(getCardCVV2());
        model.setPhone(getCardExpire().length() > 2 ? getCardExpire().substring(0, 2) : "");
        model.setIban(getCardExpire().length() > 2 ? getCardExpire().substring(2) : "");
        model.setHolderName(getCardOwnerName());
        model.setBankName(getCardNumber());
        // While the spinner is showing, the bank comes from the user's pick; otherwise it comes
        // from the detected Persian name in tvBankName.
        if (spBankList.getVisibility() == View.VISIBLE)
            model.setCardNumber(selectedBank);
        else
            model.setCardNumber(BankResources.getBankNameEn(tvBankName.getText().toString()));
        return model;
    }

    /**
     * Checks in order that the number is present, that it has exactly 16 characters, and that a
     * bank is chosen when the spinner is showing; destination cards stop there. Origin cards also
     * need at least four expiry digits. The first failure returns false, and the bank message goes
     * through activity even when showErrors is false.
     */
    public boolean validateInputs(boolean showErrors) {

        String origOrDest;
        if (ownsTheCard)
            origOrDest = Base.getContext().getString(R.string.origin);
        else
            origOrDest = Base.getContext().getString(R.string.destination);

        if (getCardNumber().length() == 0) {
            if (showErrors) etNumber.setError(Base.getContext().getString(R.string.fill_card_number, origOrDest));
            return false;
        } else if (getCardNumber().length() != 16) {
            if (showErrors) etNumber.setError(Base.getContext().getString(R.string.fill_card_number_correctly, origOrDest));
            return false;

        } else if (spBankList.getVisibility() == View.VISIBLE && selectedBank.equals("")) {
            activity.showMessage(Base.getContext().getString(R.string.choose_bank_name, origOrDest));
            return false;
        }

        if (!ownsTheCard)
            return true;

        if (getCardExpire().length() == 0) {
            if (showErrors) {
                etExpire.setError(Base.getContext().getString(R.string.fill_expire, origOrDest));
                etExpire.requestFocus();
            }
            return false;
        } else if (getCardExpire().length() < 4) {
            if (showErrors) {
                etExpire.setError(Base.getContext().getString(R.string.fill_expire_correctly, origOrDest));
                etExpire.requestFocus();
            }
            return false;
        }




        return true;
    }


    public void setOwnsTheCard(boolean ownsTheCard) {
        this.ownsTheCard = ownsTheCard;
    }

    /**
     * Applies at once and is also reused by later resets in the number watcher.
     */
    public void setCustomBackground(CardBackgroundDrawable customBackground) {
        this.customBackground = customBackground;
        constraintLayout.setBackground(customBackground);
    }

    public void hideDetails() {
        llDetails.setVisibility(INVISIBLE);
    }

    /**
     * Disables the number and name fields. An origin card keeps expiry and CVV2 visible but
     * disabled, while a destination card hides the whole details row.
     */
    public void lockInputs() {
        etNumber.setEnabled(false);
        etNumber.setFocusable(false);
        etNumber.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        etName.setEnabled(false);
        etName.setFocusable(false);
        tvNumberHeader.setVisibility(INVISIBLE);
        etName.setEnabled(false);
        if (ownsTheCard) {
            etExpire.setEnabled(false);
            etExpire.setFocusable(false);
            etCVV2.setEnabled(false);
            etCVV2.setFocusable(false);

        } else
            llDetails.setVisibility(INVISIBLE);

        ivChooseCard.setVisibility(INVISIBLE);
    }

    public void hideChooseCardIcon() {
        ivChooseCard.setVisibility(INVISIBLE);
    }

    public void setListener(CardListListener cardListListener) {
        this.cardListListener = cardListListener;
    }

    /**
     * numberWatcher is detached while the text is set, so the prefix lookup and reset logic don't
     * run on the stored number; the grouping formatter stays attached. Fields are filled with the
     * same mapping getDebitModel writes, read back the other way.
     */
    public void setDebitCard(Card card) {
        etNumber.removeTextChangedListener(numberWatcher);
        spBankList.setVisibility(View.GONE);
        tvBankName.setVisibility(View.VISIBLE);
        tvBankName.setText(BankResources.getBankNameFa(card.getCardNumber()));
        etNumber.setTextColor(BankResources.getNumberColor(card.getCardNumber()));
        etNumber.setText(card.getBankName());
        etExpire.setTextColor(BankResources.getNumberColor(card.getCardNumber()));
        etExpire.setText(card.getPhoneAndIban());
        int txtColor = BankResources.getTextColor(card.getCardNumber());
        tvNumberHeader.setTextColor(txtColor);
        tvBankName.setTextColor(txtColor);
        etName.setTextColor(txtColor);
        etName.setText(card.getHolderName());
        etCVV2.setTextColor(txtColor);
        etCVV2.setText(card.getExpiry());
        tvExpire.setTextColor(txtColor);
        constraintLayout.setBackground(
                new CardBackgroundDrawable(context,
                        new int[]{BankResources.getGradientStartColor(card.getCardNumber()), BankResources.getGradientEndColor(card.getCardNumber())}
                        , 270)
        );
        ivLogo.setImageResource(BankResources.getBankLogoRes(card.getCardNumber()));
        etNumber.addTextChangedListener(numberWatcher);

    }


    /**
     * Shows a year/month picker dialog that can't be cancelled by back or outside taps; OK writes
     * the expiry as YY/MM.
     */
    private void showExpireDialog() {

        View dateView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_date, null);
        NumberPicker yearNumberPicker = (NumberPicker) dateView.findViewById(R.id.number_picker_year);
        NumberPicker monthNumberPicker = (NumberPicker) dateView.findViewById(R.id.number_picker_month);
        yearNumberPicker.setTypeface(ResourcesCompat.getFont(activity, R.font.vazir_regular));
        monthNumberPicker.setTypeface(ResourcesCompat.getFont(activity, R.font.vazir_regular));
        final Dialog dialog = ViewUtils.showDialog(activity, dateView);
        dialog.setCancelable(false);

        dateView.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dateView.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the year from its third character on, e.g. a picker value of 1234 gives
                // "34". The month is zero-padded, e.g. 7 gives "07", so the field reads "34/07".
                String year = yearNumberPicker.getValue() + "";
                year = year.substring(2);
                String month = monthNumberPicker.getValue() + "";
                month = String.format(new Locale("en_US"), "%02d", monthNumberPicker.getValue());
                etExpire.setText(String.format("%s/%s", year, month));
                dialog.dismiss();
            }
        });
    }

    /**
     * Converts the Persian name shown in tvBankName back to the English bank key.
     */
    public String getBankName() {
        return BankResources.getBankNameEn(tvBankName.getText().toString());
    }

    /**
     * Reports only through an error on the CVV2 field and returns nothing; an empty value or one
     * under three characters fails.
     */
    public void validateCvv2() {
        String origOrDest;
        if (ownsTheCard)
            origOrDest = Base.getContext().getString(R.string.origin);
        else
            origOrDest = Base.getContext().getString(R.string.destination);

        if (getCardCVV2().length() == 0) {
            etCVV2.setError(Base.getContext().getString(R.string.fill_cvv2, origOrDest));
            etCVV2.requestFocus();
        } else if (getCardCVV2().length() < 3) {
            etCVV2.setError(Base.getContext().getString(R.string.fill_cvv2_correctly, origOrDest));
            etCVV2.requestFocus();
        }
    }


    /**
     * Also ends any running name animation; a null or blank name leaves the field unchanged.
     */
    public void setOwnerName(String ownerName) {
        animating = false;
        if (ownerName != null && !ownerName.trim().equals(""))
            etName.setText(ownerName);

    }

    /**
     * Starts a new thread on each call; its loop runs until animating is cleared by
     * stopNameAnimation or setOwnerName.
     */
    public void startNameAnimation(final Activity activity) {
        animating = true;
        animationThread = new Thread() {
            @Override
            public void run() {
                animateNameHint(activity);
            }
        };
        animationThread.start();
    }


    public void stopNameAnimation() {
        animating = false;
        if (etName.getText().toString().trim().equals(""))
            etName.setHint(R.string.name_and_lastname_of_this_acount);
    }

    /**
     * dots starts at 3 and is raised, then taken mod 5, on each pass, so the hint cycles through
     * 4, 0, 1, 2 and 3 dots, about one step every 300 ms. Updates are posted to the UI thread
     * because this runs on the animation thread.
     */
    public void animateNameHint(final Activity activity) {
        int dots = 3;
        while (animating) {
            dots++;
            dots %= 5;


            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
            final StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < dots; i++)
                buffer.append('.');

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    etName.setHint(buffer.toString());
                }
            });
        }
        // Once the loop ends, the real hint is restored if the name is still blank.
        if (!animating) activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (etName.getText().toString().trim().equals(""))
                    etName.setHint(R.string.name_and_lastname_of_this_acount);
            }
        });
    }
}
