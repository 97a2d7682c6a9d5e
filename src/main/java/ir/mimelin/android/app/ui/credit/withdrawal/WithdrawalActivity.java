/*
 * Screen for withdrawing credit to one of the user's IBANs, acting as the view side of an MVP pair
 * with WithdrawalPresenterImpl. onCreate injects the presenter, binds views, attaches itself and
 * asks the presenter to load cards, which come back through showCards into the spinner. The
 * spinner's selection is kept in selectedCard, and the continue button hands it to
 * prepareWithdrawal, which calls back showWithdrawalPrompt. The bottom sheet's done button finally
 * calls submitWithdrawal, and onDestroy detaches the presenter before the activity is torn down.
 */
package ir.mimelin.android.app.ui.credit.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ir.mimelin.android.R;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.ui.base.BaseActivity;

import java.util.ArrayList;

public class WithdrawalActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, WithdrawalView{

    @Inject
    WithdrawalPresenterImpl<WithdrawalView> presenter;


    @BindView(R.id.sp_card_bank)
    Spinner spCards;

    /**
     * Holds the text of the spinner's current item. It stays null until a selection is reported,
     * and in that case submitClick passes null to the presenter.
     */
    String selectedCard;
    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetDialog bottomSheetDialog;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, WithdrawalActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        // Must run before onAttach, since presenter is null until injection.
        getActivityComponent().inject(this);
        // Binding must precede setUp, which uses spCards.
        setUnBinder(ButterKnife.bind(this));
        // Attaching before setUp means the presenter already holds this view when loadCards calls
        // back showCards.
        presenter.onAttach(this);
        setUp();
    }

    @OnClick(R.id.iv_close) void closeClick(){
        onBackPressed();
    }

    @OnClick(R.id.btn_continue)
    void submitClick() {
        presenter.prepareWithdrawal(selectedCard);
    }

    @OnClick(R.id.tv_more_info) void moreInfoClick(){
        presenter.openCashPage();
    }
    
    @Override
    protected void setUp() {
        spCards.setOnItemSelectedListener(this);
        presenter.loadCards();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter holds plain strings, so toString returns the IBAN text itself.
        selectedCard = adapterView.getItemAtPosition(i).toString();
    }

    @Override
    public void showWithdrawalPrompt(String iban, String fullName, String price) {

        bottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottomshet_withdrawal_prompt, null);
        TextView tvSheba =  view.findViewById(R.id.tv_sheba);
        TextView tvFullName =  view.findViewById(R.id.tv_fullname);
        TextView tvPrice =  view.findViewById(R.id.tv_price);
        Button btnDone =  view.findViewById(R.id.btn_done);

        tvSheba.setText(iban);
        tvFullName.setText(fullName);
        // The price string must parse as an int, otherwise NumberFormatException is thrown. It is
        // divided by 10, then truncated down to a multiple of 1000: "1234567" gives 123456, and
        // 123456 - 456 = 123000.
        int realCredit = Integer.parseInt(price) / 10;
        tvPrice.setText(getString(R.string.credit_value,
                AppUtils.formatNumber(realCredit - realCredit  % 1000)));
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed and the field cleared before the request starts. The IBAN
                // sent is the one captured when this prompt was built, not the spinner's current
                // value.
                if (bottomSheetDialog != null){
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                presenter.submitWithdrawal(iban);
            }
        });
        bottomSheetDialog.setContentView(view);
        // The content view has a parent only after setContentView, so this lookup must come after
        // it. Expanding shows the whole sheet at once instead of a partial height.
        bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);


        bottomSheetDialog.show();
    }

    @Override
    public void showCards(ArrayList<String> cards) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, cards);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spCards.setAdapter(adapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    @Override
    protected void onDestroy() {
        // Detaching first lets in-flight presenter callbacks see the view as detached and skip UI
        // work during teardown.
        presenter.onDetach();
        super.onDestroy();
    }
}
