/*
 * A phone-number input widget that inflates its own layout, binds its child views with
 * ButterKnife, and lets the user type a mobile number or pick one from an autocomplete drop-down.
 * Every edit is reformatted and checked; on API 21 and up a valid number tints the field green and
 * is reported through MobileInputListener.onPhoneSelected, and an invalid one tints it red. The
 * AutoCompleteTextView switches between two adapters. One holds the saved user numbers, which
 * showUserNumberDropDown opens with an extra add-number entry. The other holds contacts from
 * setUserContacts and is put back after a pick or a dismiss. setUpPhoneTextView decides whether
 * the list button or the add-number button is shown.
 */
package ir.mimelin.android.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.Logger;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.PhoneSuggestionAdapter;

import java.util.ArrayList;

public class MobileInputControlView extends LinearLayout {
    private Context context;
    /**
     * Rebuilt over userNumbers by both setUpPhoneTextView and showUserNumberDropDown.
     */
    private PhoneSuggestionAdapter numbersAdapter;
    /**
     * Null until setUserContacts runs while no popup is showing; when non-null, it is put back on
     * etPhone after a number is picked or the numbers drop-down closes.
     */
    private PhoneSuggestionAdapter contactsAdapter;
    private Activity activity;
    private MobileInputListener listener;
    /**
     * Holds a copy of the numbers given to setUpPhoneTextView; showUserNumberDropDown may append
     * one ALT_CODE entry, which stays until the next setUpPhoneTextView clears the list.
     */
    private ArrayList<UserNumber> userNumbers = new ArrayList<>();
    /**
     * Filled on every setUserContacts call, even when the adapter itself is not replaced.
     */
    private ArrayList<UserNumber> userContacts = new ArrayList<>();

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.et_phone) AutoCompleteTextView etPhone;
    @BindView(R.id.iv_contact) ImageView ivContact;
    @BindView(R.id.iv_show_list) ImageView ivShowList;
    @BindView(R.id.iv_add_number) ImageView ivAddNumber;
    @BindView(R.id.ll_star_add_root) ViewGroup llStarAddRoot;

    @OnClick(R.id.iv_add_number) void addNumberClick(){
    }

    /**
     * Does nothing when no listener has been set.
     */
    @OnClick(R.id.iv_contact) void contactClick(){
        if(listener!=null){
            listener.onContactClicked();
        }
    }

    @OnClick(R.id.iv_show_list) void showListClick(){
        showUserNumberDropDown();
    }

    public MobileInputControlView(Context context) {
        super(context);
        // this.context is still null while constructing, so initView runs once for any non-null
        // context; with a null context nothing is inflated and the bound fields stay null.
        if(this.context==null && context!=null){
            this.context = context;
            initView(context);
        }
    }

    public MobileInputControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(this.context==null && context!=null){
            this.context = context;
            initView(context);
        }
    }

    public MobileInputControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(this.context==null && context!=null){
            this.context = context;
            initView(context);
        }
    }

    private void initView(Context context){
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks up the ids among its children.
        inflate(context,R.layout.mobile_input_view,this);
        ButterKnife.bind(this);

        // Each bringToFront moves the icon to the end of its parent's child order, so it is drawn
        // over the phone field.
        ivContact.bringToFront();
        llStarAddRoot.bringToFront();
        ivShowList.bringToFront();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // detach while reformatting so the edit does not re-enter this watcher
                etPhone.removeTextChangedListener(this);

                // The whole text is replaced with its formatted form; the listener was removed
                // just before, so clear and append do not call this method again.
                String text = editable.toString();
                editable.clear();
                editable.append(AppUtils.formatPhoneNumber(text));

                etPhone.addTextChangedListener(this);
                // This if has no braces and governs the whole if/else below, so both the tinting
                // and the onPhoneSelected callback happen only on API 21 and up.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                if(AppUtils.isValidMobileNumber(editable.toString())) {
                    ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorGreen));
                    etPhone.setBackgroundTintList(colorStateList);

                    if(listener!=null){
                        // Passes the text as formatted in the field, not the space-stripped value
                        // from getPhoneText.
                        listener.onPhoneSelected(etPhone.getText().toString());
                    }
                }else{
                    ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorRed));
                    etPhone.setBackgroundTintList(colorStateList);
                }
            }
        });

        // Suggestions filter from the adapter only after three characters are typed.
        etPhone.setThreshold(3);
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    public void showAddNumberButton(){
        // This method and showListButton keep the two buttons exclusive: exactly one is visible
        // after either call.
        ivShowList.setVisibility(GONE);
        ivAddNumber.setVisibility(VISIBLE);
        ivAddNumber.bringToFront();
    }

    public void setPhoneText(String txt){
        etPhone.setText(txt);
    }

    public String getPhoneText(){
       // Removes every space that is left in the displayed text.
       return etPhone.getText().toString().replace(" ","");
    }

    public void showListButton(){
        ivShowList.setVisibility(VISIBLE);
        ivShowList.bringToFront();
        ivAddNumber.setVisibility(GONE);
    }

    public void showUserNumberDropDown() {
        Logger.logError("MobileInputControlView  showUserNumberDropDown userNumbers size is %s",userNumbers.size());

        // The ALT_CODE entry is appended only when the last entry is not already one, so repeated
        // opens do not add it twice.
        if(userNumbers.get(userNumbers.size()-1).getCode() != UserNumber.ALT_CODE)
            userNumbers.add(new UserNumber(UserNumber.ALT_CODE));

        numbersAdapter = new PhoneSuggestionAdapter(context, R.layout.row_autocompletetextview_phone, userNumbers);

        Logger.logError("MobileInputControlView  showUserNumberDropDown adapter size is %s",numbersAdapter.getCount());
        // The count includes the ALT_CODE entry; with 3 saved numbers it is 4, so a pick at
        // position 3 is the add-number entry.
        final int index = numbersAdapter.getCount();

        etPhone.setAdapter(numbersAdapter);
        etPhone.setOnItemClickListener((parent, view, position, id) -> {
            Logger.logError("MobileInputControlView  showUserNumberDropDown onItemClick %s",parent.getClass().getSimpleName());

            // The contacts adapter is put back before the pick is handled, so the next typing
            // autocompletes contacts.
            if (contactsAdapter != null)
                etPhone.setAdapter(contactsAdapter);

            // the last entry is the "add number" item
            if(position == index-1){
                listener.onAddNumberClicked();
                return;
            }

            // Position 0 is never reported; only picks from 1 to count-1 reach the listener.
            if (position > 0 && position<parent.getCount()) {
                UserNumber number = (UserNumber) parent.getItemAtPosition(position);
                if (number != null && listener != null)
                    listener.onPhoneSelected(number.getNumber());
            }
        });

        // setOnDismissListener needs API 17. On dismiss the contacts adapter is put back and the
        // click handler is replaced with one that has no add-number branch.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
            etPhone.setOnDismissListener(() -> {
                if (contactsAdapter != null)
                    etPhone.setAdapter(contactsAdapter);

                etPhone.setOnItemClickListener((parent, view, position, id) -> {
                    Logger.logError("MobileInputControlView  showUserNumberDropDown dismiss %s" + parent.getClass().getSimpleName());
                    if (position > 0 && position<parent.getCount()) {
                        UserNumber number = (UserNumber) parent.getItemAtPosition(position);
                        if (number != null && listener != null)
                            listener.onPhoneSelected(number.getNumber());
                    }
                });
            });
        }

        // Opens the list at once, without waiting for the typing threshold.
        etPhone.showDropDown();
    }

    public void setUpPhoneTextView(ArrayList<UserNumber> numbers){
        // A null or empty list only swaps in the add-number button; userNumbers and the current
        // adapter keep their previous contents.
        if(numbers==null || numbers.size()==0){
            showAddNumberButton();
            return;
        }
        showListButton();

        Logger.logError("MobileInputControlView  setUpPhoneTextView numbers size is %s",numbers.size());

        // Copies into the field's own list, so a later ALT_CODE append does not change the
        // caller's list.
        userNumbers.clear();
        userNumbers.addAll(numbers);
        numbersAdapter = new PhoneSuggestionAdapter(context, R.layout.row_autocompletetextview_phone, userNumbers);

        Logger.logError("MobileInputControlView  setUpPhoneTextView adapter size is %s",numbersAdapter.getCount());

        etPhone.setAdapter(numbersAdapter);
        etPhone.setOnItemClickListener((parent, view, position, id) -> {
            if (contactsAdapter != null)
                etPhone.setAdapter(contactsAdapter);

            Logger.logError("MobileInputControlView  setUpPhoneTextView %s" + parent.getClass().getSimpleName());
            if (position > 0  && position<parent.getCount() ) {
                UserNumber number = (UserNumber) parent.getItemAtPosition(position);
                if (number != null && listener != null)
                    listener.onPhoneSelected(number.getNumber());
            }
        });
    }

    public void setListener(MobileInputListener listener){
        this.listener = listener;
    }

    public void setUserContacts(ArrayList<UserNumber> numbers) {
        userContacts.clear();
        userContacts.addAll(numbers);

        // While a popup is open, only the list is updated and the adapter is left in place;
        // contactsAdapter keeps its previous value, which is null on the first call.
        if(etPhone.getAdapter()!=null && etPhone.isPopupShowing()){
            Logger.logError("MobileInputControlView  setUserContact popup showing");
            return;
        }

        Logger.logError("MobileInputControlView  setUserContact popup not showing");

        contactsAdapter = new PhoneSuggestionAdapter(context, R.layout.row_autocompletetextview_phone,userContacts);

        etPhone.setAdapter(contactsAdapter);
        Logger.logError("MobileInputControlView  setUserContact adapter size is %s",contactsAdapter.getCount());

        // Contact picks report the number with no adapter switch and no add-number entry; position
        // 0 is skipped here too.
        etPhone.setOnItemClickListener((parent, view, position, id) -> {
            if (position > 0  && position<parent.getCount()) {
                UserNumber number = (UserNumber) parent.getItemAtPosition(position);
                if (number != null && listener != null)
                    listener.onPhoneSelected(number.getNumber());
            }
        });
    }

    /**
     * Callbacks to the host: the add-number entry was picked, the contact icon was tapped, or a
     * number was chosen or typed validly.
     */
    public interface MobileInputListener{
        void onAddNumberClicked();
        void onContactClicked();
        void onPhoneSelected(String phone);
    }
}
