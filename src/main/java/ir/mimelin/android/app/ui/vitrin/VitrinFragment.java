/*
 * Hosts the vitrin screen: a list of the user's quick-access shortcuts plus fixed tiles for
 * charge, internet, bills, gold sales and charities. Each tile click is forwarded to the injected
 * presenter. The presenter calls back into the VitrinView methods here to start the right activity
 * with extras, show a message, or switch between the list and the empty-state panel. The presenter
 * must be attached in onViewCreated before setupViews, because setupViews calls onViewReady, which
 * loads items and calls this view. onResume triggers the same load again, and onDestroyView
 * detaches the presenter.
 */
package ir.mimelin.android.app.ui.vitrin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.mobiwise.materialintro.prefs.PreferencesManager;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.financial.FinancialDataActivity;
import ir.mimelin.android.app.ui.setting.access.QuickAccessActivity;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillActivity;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.CharitySadaghehActivity;
import ir.mimelin.android.app.ui.vitrin.charity.university.CharityUniversityActivity;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;

import java.util.List;

import javax.inject.Inject;

public class VitrinFragment extends BaseFragment implements VitrinView {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_shortcut_empty)
    LinearLayout llEmptyState;

    @BindView(R.id.tv_special_sale1)
    TextView tvSpecialSale1;
    @BindView(R.id.tv_special_sale2)
    TextView tvSpecialSale2;

    @BindView(R.id.tv_university)
    TextView tvUniversity;
    @BindView(R.id.tv_organizations)
    TextView tvSadagheh;
    @BindView(R.id.tv_religious)
    TextView tvReligious;
    @BindView(R.id.tv_healing)
    TextView tvHealing;

    /**
     * The three injected fields stay null until component.inject runs in onViewCreated.
     */
    @Inject
    VitrinAdapter adapter;

    @Inject
    LinearLayoutManager layoutManager;

    @Inject
    VitrinPresenter<VitrinView> presenter;

    /**
     * The Bundle is empty, but setting it means getArguments returns a non-null bundle later.
     */
    public static VitrinFragment newInstance() {
        VitrinFragment fragment = new VitrinFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityComponent component = getActivityComponent();
        // Injection, view binding and presenter attach happen only when a component exists;
        // setupViews still runs and dereferences the injected fields, so it relies on a non-null
        // component.
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }

        setupViews(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vitrin;
    }

    @Override
    protected void setupViews(View view) {
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Row taps go through the presenter, which calls onQuickAccessItemClick here with the same
        // position. Long presses do nothing.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.onQuickAccessItemClick(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // First load of the shortcuts. onResume runs the same load again when the fragment
        // resumes, so on first display the items are read twice.
        presenter.onViewReady();
    }

    /**
     * Shows the coming-soon message directly, without going through the presenter.
     */
    @OnClick(R.id.ll_card_to_card)
    void cardToCardClick() {
        showMessage(R.string.comming_soon);
    }

    @OnClick(R.id.ll_quick_access_top)
    void quickAccessClick() {
        startActivity(QuickAccessActivity.createIntent(getBaseActivity()));
    }

    @OnClick(R.id.ll_cards)
    void onCardsClick() {
        presenter.openCards();
    }

    @OnClick(R.id.ll_shortcut_empty)
    void addShortCutClick() {
        presenter.showShortcutGuide();
    }

    /**
     * The number is the tab index sent as the "position" extra: 2 here, 1 for internet packages
     * and 0 for charge codes. openMobileNetWithTheme picks from the same indices.
     */
    @OnClick(R.id.ll_direct_charge)
    void chargeClick() {
        presenter.onMobileNetClick(2);
    }

    @OnClick(R.id.ll_buy_internet_package)
    void internetClick() {
        presenter.onMobileNetClick(1);
    }

    @OnClick(R.id.ll_buy_charge_code)
    void chargeCodeClick() {
        presenter.onMobileNetClick(0);
    }

    /**
     * The ADSL and WiMAX tiles all end in the coming-soon message. The presenter ignores the
     * index.
     */
    @OnClick(R.id.ll_buy_adsl_volume)
    void adslVolumeClick() {
        presenter.onComingSoonClick(2);
    }

    @OnClick(R.id.ll_adsl_extension)
    void adslExtensionClick() {
        presenter.onComingSoonClick(1);
    }

    @OnClick(R.id.ll_wimax_charge)
    void wimaxClick() {
        presenter.onComingSoonClick(0);
    }

    /**
     * Indices 0 and 1 select the bill-payment tab: mobile bills or bills by ID.
     */
    @OnClick(R.id.ll_mobiles)
    void mobileClick() {
        presenter.onBillClick(0);
    }

    @OnClick(R.id.ll_with_bill_id)
    void billClick() {
        presenter.onBillClick(1);
    }

    /**
     * The tile's displayed text becomes the label of the gold charge item. Index 1 selects the
     * larger amount in the presenter, and any other index selects the smaller one.
     */
    @OnClick(R.id.ll_sale_1)
    void sale1Click() {
        presenter.onGoldSaleClick(1, tvSpecialSale1.getText().toString());
    }

    @OnClick(R.id.ll_sale_2)
    void sale2Click() {
        presenter.onGoldSaleClick(2, tvSpecialSale2.getText().toString());
    }

    /**
     * The university, religious and healing tiles share the university charity screen with ids 0,
     * 2 and 3. Id 1 goes to the sadagheh screen instead.
     */
    @OnClick(R.id.ll_university)
    void universityClick() {
        presenter.onUniversityCharityClick(0, tvUniversity.getText().toString());
    }

    @OnClick(R.id.ll_sadaghe)
    void sadaghehClick() {
        presenter.onSadaghehCharityClick(1, tvSadagheh.getText().toString());
    }

    @OnClick(R.id.ll_religious)
    void religiousClick() {
        presenter.onUniversityCharityClick(2, tvReligious.getText().toString());
    }

    @OnClick(R.id.ll_healing)
    void healingClick() {
        presenter.onUniversityCharityClick(3, tvHealing.getText().toString());
    }

    /**
     * The receiving activity must read the same "extra_id" and "extra_title" keys.
     */
    @Override
    public void openUniversityCharity(int id, String title) {
        Intent intent = CharityUniversityActivity.getStartIntent(getBaseActivity());
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_title", title);
        startActivity(intent);
    }

    @Override
    public void openSadaghehCharity(int id, String title) {
        Intent intent = CharitySadaghehActivity.newIntent(getBaseActivity());
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_title", title);
        startActivity(intent);
    }

    @Override
    public void openFinancialData() {
        startActivity(FinancialDataActivity.newIntent(getBaseActivity()));
    }

    @Override
    public void openMobileNet(int position) {
        Intent intent = MobileNetAndChargeActivity.newIntent(getBaseActivity());
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void showList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        llEmptyState.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        mRecyclerView.setVisibility(View.GONE);
        llEmptyState.setVisibility(View.VISIBLE);
    }

    /**
     * clearItems alone does not refresh the list. The notifyDataSetChanged inside addItems covers
     * both steps.
     */
    @Override
    public void showItems(List<QuickAccess> quickAccesses) {
        adapter.clearItems();
        adapter.addItems(quickAccesses);
    }

    @Override
    public void openBillPayment(int position) {
        Intent intent = PayingTheBillActivity.createIntent(getBaseActivity());
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Type codes 1 and 3 both open the charge and internet screen in the red theme. Type 4 opens
     * add-credit and type 6 the university charity screen. Any other type is ignored. A position
     * outside the adapter's list throws.
     */
    @Override
    public void onQuickAccessItemClick(int position) {

        QuickAccess item = adapter.getItem(position);
        switch (item.getType()) {
            case 1:
                openMobileNetWithTheme(item, R.style.AppTheme_Red);
                break;
            case 4:
                openCreditFromQuickAccess(item);
                break;
            case 3:
                openMobileNetWithTheme(item, R.style.AppTheme_Red);
                break;
            case 6:
                openUniversityFromQuickAccess(item);
                break;
        }

    }

    /**
     * Quick-access launches mark the intent with action "action_quick_access" and pass the whole
     * item as "param_access". The receiving activity checks that action to tell this path apart
     * from a plain tile launch.
     */
    public void openUniversityFromQuickAccess(QuickAccess quickAccess) {

        Intent intent = CharityUniversityActivity.getStartIntent(getBaseActivity());
        intent.setAction("action_quick_access");
        intent.putExtra("param_access", quickAccess);
        startActivity(intent);
    }

    public void openCreditFromQuickAccess(QuickAccess quickAccess) {

        Intent intent = AddCreditActivity.newIntent(getBaseActivity());
        intent.setAction("action_quick_access");
        intent.putExtra("param_access", quickAccess);
        startActivity(intent);

    }

    /**
     * Tab choice: type 1 goes to tab 2 when its charge is a phone charge and tab 0 otherwise, type
     * 3 goes to tab 1, and anything else to tab 2. For example, a gold-sale item is type 1 with
     * phone charge set, so it opens tab 2 with the gold theme. For type 1, getCharge must return a
     * value.
     */
    @Override
    public void openMobileNetWithTheme(QuickAccess quickAccess, int theme) {

        int position;
        if (quickAccess.getType() == 1)
            position = quickAccess.getCharge().isPhoneCharge() ? 2 : 0;
        else if (quickAccess.getType() == 3)
            position = 1;
        else
            position = 2;

        Intent intent = MobileNetAndChargeActivity.newIntent(getBaseActivity());
        intent.putExtra("position", position);
        intent.putExtra("theme", theme);

        intent.setAction("action_quick_access");
        intent.putExtra("param_access", quickAccess);

        startActivity(intent);
    }

    /**
     * Resetting the stored usage id lets MaterialIntroView show the guide again on every request;
     * otherwise it shows once per usage id.
     */
    @Override
    public void showShortcutGuide() {
        new PreferencesManager(Base.getInstance())
                .reset("show_case_add_quick_access");

        // Posting defers building the overlay until the empty-state panel's queued work, such as
        // layout, has run. This lets the highlight use the panel's measured bounds.
        llEmptyState.post(() -> new MaterialIntroView.Builder(getBaseActivity())
                .enableDotAnimation(true)
                .enableIcon(false)
                .setFocusGravity(FocusGravity.RIGHT)
                .setFocusType(Focus.MINIMUM)
                .enableFadeAnimation(true)
                .setIdempotent(false)
                .dismissOnTouch(true)
                .setMaskColor(getResources().getColor(R.color.colorDeepBlue_alphaCC))
                .setInfoText(getString(R.string.add_shortcut_guide_explain))
                .setShape(ShapeType.RECTANGLE)
                .setTarget(llEmptyState)
                .setUsageId("show_case_add_quick_access")
                .show());

    }

    /**
     * The presenter is detached before the base class teardown, so it drops this view first.
     */
    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    /**
     * Reloads the shortcuts on every resume, including the first, right after setupViews has
     * already loaded them.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewReady();
    }
}
