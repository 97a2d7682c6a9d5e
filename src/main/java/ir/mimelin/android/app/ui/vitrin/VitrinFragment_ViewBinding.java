/*
 * Binds VitrinFragment's views. The constructor looks up each required view in the fragment's root
 * view, stores the ones the fragment reads as its fields, and attaches click listeners that call
 * the fragment's tile handlers. Views used only for clicks are kept in private fields here, so
 * unbind can remove their listeners. unbind clears the fragment's view fields and every listener,
 * and it may run only once per binding.
 */
package ir.mimelin.android.app.ui.vitrin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class VitrinFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null value marks the binding as already cleared.
   */
  private VitrinFragment target;

  /**
   * Each of these is kept only so unbind can remove the tile's click listener.
   */
  private View shortcutEmptyView;
  private View cardToCardView;
  private View quickAccessView;
  private View cardsView;
  private View directChargeView;
  private View internetView;
  private View chargeCodeView;
  private View adslVolumeView;
  private View adslExtensionView;
  private View wimaxView;
  private View mobilesView;
  private View billView;
  private View sale1View;
  private View sale2View;
  private View universityView;
  private View sadaghehView;
  private View religiousView;
  private View healingView;

  public VitrinFragment_ViewBinding(final VitrinFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing from the layout or the view has the
    // wrong type, so the layout and the fragment must stay in sync.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    // The empty-state panel is both a fragment field and a click target, so it is looked up once
    // and cast before its listener is set.
    view = Utils.findRequiredView(source, R.id.ll_shortcut_empty, "field 'llEmptyState' and method 'addShortCutClick'");
    target.llEmptyState = Utils.castView(view, R.id.ll_shortcut_empty, "field 'llEmptyState'", LinearLayout.class);
    shortcutEmptyView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after handling
    // one. A quick double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addShortCutClick();
      }
    });
    // The six text views are read by the sale and charity handlers to build titles.
    target.tvSpecialSale1 = Utils.findRequiredViewAsType(source, R.id.tv_special_sale1, "field 'tvSpecialSale1'", TextView.class);
    target.tvSpecialSale2 = Utils.findRequiredViewAsType(source, R.id.tv_special_sale2, "field 'tvSpecialSale2'", TextView.class);
    target.tvUniversity = Utils.findRequiredViewAsType(source, R.id.tv_university, "field 'tvUniversity'", TextView.class);
    target.tvSadagheh = Utils.findRequiredViewAsType(source, R.id.tv_organizations, "field 'tvSadagheh'", TextView.class);
    target.tvReligious = Utils.findRequiredViewAsType(source, R.id.tv_religious, "field 'tvReligious'", TextView.class);
    target.tvHealing = Utils.findRequiredViewAsType(source, R.id.tv_healing, "field 'tvHealing'", TextView.class);
    // From here on, each tile is looked up only for its click; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.ll_card_to_card, "method 'cardToCardClick'");
    cardToCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardToCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quick_access_top, "method 'quickAccessClick'");
    quickAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickAccessClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cards, "method 'onCardsClick'");
    cardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardsClick();
      }
    });
    // The direct charge, internet package and charge code tiles reach presenter.onMobileNetClick
    // with tabs 2, 1 and 0.
    view = Utils.findRequiredView(source, R.id.ll_direct_charge, "method 'chargeClick'");
    directChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chargeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_internet_package, "method 'internetClick'");
    internetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.internetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_charge_code, "method 'chargeCodeClick'");
    chargeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chargeCodeClick();
      }
    });
    // The ADSL volume, ADSL extension and WiMAX tiles end in the coming-soon message.
    view = Utils.findRequiredView(source, R.id.ll_buy_adsl_volume, "method 'adslVolumeClick'");
    adslVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adslVolumeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adsl_extension, "method 'adslExtensionClick'");
    adslExtensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adslExtensionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wimax_charge, "method 'wimaxClick'");
    wimaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wimaxClick();
      }
    });
    // Both bill tiles route to openBillPayment, with tab 0 or 1.
    view = Utils.findRequiredView(source, R.id.ll_mobiles, "method 'mobileClick'");
    mobilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_with_bill_id, "method 'billClick'");
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billClick();
      }
    });
    // The sale tiles pass their text views' current text, which relies on tvSpecialSale1 and
    // tvSpecialSale2 being bound above.
    view = Utils.findRequiredView(source, R.id.ll_sale_1, "method 'sale1Click'");
    sale1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sale1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale_2, "method 'sale2Click'");
    sale2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sale2Click();
      }
    });
    // The four charity tiles end in openUniversityCharity, except the sadagheh tile, which opens
    // its own screen.
    view = Utils.findRequiredView(source, R.id.ll_university, "method 'universityClick'");
    universityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.universityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sadaghe, "method 'sadaghehClick'");
    sadaghehView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sadaghehClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_religious, "method 'religiousClick'");
    religiousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.religiousClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_healing, "method 'healingClick'");
    healingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.healingClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled at once, so a second unbind throws
    // IllegalStateException instead of clearing twice.
    VitrinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch these fields until the next bind; the handlers that
    // read the text views would fail.
    target.mRecyclerView = null;
    target.llEmptyState = null;
    target.tvSpecialSale1 = null;
    target.tvSpecialSale2 = null;
    target.tvUniversity = null;
    target.tvSadagheh = null;
    target.tvReligious = null;
    target.tvHealing = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through the anonymous listener classes.
    shortcutEmptyView.setOnClickListener(null);
    shortcutEmptyView = null;
    cardToCardView.setOnClickListener(null);
    cardToCardView = null;
    quickAccessView.setOnClickListener(null);
    quickAccessView = null;
    cardsView.setOnClickListener(null);
    cardsView = null;
    directChargeView.setOnClickListener(null);
    directChargeView = null;
    internetView.setOnClickListener(null);
    internetView = null;
    chargeCodeView.setOnClickListener(null);
    chargeCodeView = null;
    adslVolumeView.setOnClickListener(null);
    adslVolumeView = null;
    adslExtensionView.setOnClickListener(null);
    adslExtensionView = null;
    wimaxView.setOnClickListener(null);
    wimaxView = null;
    mobilesView.setOnClickListener(null);
    mobilesView = null;
    billView.setOnClickListener(null);
    billView = null;
    sale1View.setOnClickListener(null);
    sale1View = null;
    sale2View.setOnClickListener(null);
    sale2View = null;
    universityView.setOnClickListener(null);
    universityView = null;
    sadaghehView.setOnClickListener(null);
    sadaghehView = null;
    religiousView.setOnClickListener(null);
    religiousView = null;
    healingView.setOnClickListener(null);
    healingView = null;
  }
}
