/*
 * Connects SettingActivity to its layout. The constructor looks up six fields (four TextViews and
 * two SwitchCompats) and 19 clickable views in source, giving each clickable view a debouncing
 * listener that calls the matching annotated method. It also keeps each clickable view so unbind
 * can remove its listener. A missing id throws from the Utils lookup with the given description,
 * and unbind may run only once.
 */
package ir.mimelin.android.app.ui.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this; a null target marks the bindings as already released.
   */
  private SettingActivity target;

  private View viewInAppBrowser;

  private View viewChangePass;

  private View viewPayWithCredit;

  private View viewNeka;

  private View viewBack;

  private View viewLogout;

  private View viewName;

  private View viewReagent;

  private View viewQuickAccess;

  private View viewNumbers;

  private View viewInsta;

  private View viewTelegram;

  private View viewTwitter;

  private View viewAparat;

  private View viewWeb;

  private View viewCopyright;

  private View viewCommonQuestion;

  private View viewTerms;

  private View viewAbout;

  /**
   * Lookups run in a fixed order, fields first and then clickable views, so the first missing id
   * stops construction and leaves later ones unset.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Passing TextView.class makes the lookup cast the found view, and it fails if the id points
    // at a different widget type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvReagent = Utils.findRequiredViewAsType(source, R.id.tv_reagent, "field 'tvReagent'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The switches only receive state from the presenter callbacks; their rows, not the switches,
    // get click listeners here.
    target.swInAppBrowser = Utils.findRequiredViewAsType(source, R.id.sw_in_app_browser, "field 'swInAppBrowser'", SwitchCompat.class);
    target.swPayWithCredit = Utils.findRequiredViewAsType(source, R.id.sw_pay_with_credit, "field 'swPayWithCredit'", SwitchCompat.class);
    // The description names the method, so a missing ll_inapp_browser id is reported as "method
    // 'inAppBrowserClick'".
    view = Utils.findRequiredView(source, R.id.ll_inapp_browser, "method 'inAppBrowserClick'");
    viewInAppBrowser = view;
    // Debounced: a click arriving before the re-enable this listener posts to the view has run is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inAppBrowserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pass, "method 'changePassClick'");
    viewChangePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassClick();
      }
    });
    // ll_pay_with_credit leads to payWithCreditClick, which calls toggleSound in the activity.
    view = Utils.findRequiredView(source, R.id.ll_pay_with_credit, "method 'payWithCreditClick'");
    viewPayWithCredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payWithCreditClick();
      }
    });
    // viewNeka's listener calls nekaClick, which opens a link with openUrl's second argument set
    // to true.
    view = Utils.findRequiredView(source, R.id.tv_neka, "method 'nekaClick'");
    viewNeka = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nekaClick();
      }
    });
    // ic_menu serves as the back control, calling backClick and through it onBackPressed.
    view = Utils.findRequiredView(source, R.id.ic_menu, "method 'backClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    // ll_logout is bound to optionClick, which calls presenter.syncSettings.
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'optionClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionClick();
      }
    });
    // ll_name opens the name sheet; showPrimaryText disables this row on "error", and a disabled
    // row no longer performs these clicks.
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'nameClick'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nameClick();
      }
    });
    // ll_reagent goes to reagentClick, which asks the presenter through updateEmptyState.
    view = Utils.findRequiredView(source, R.id.ll_reagent, "method 'reagentClick'");
    viewReagent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reagentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quick_access, "method 'quickAccessClick'");
    viewQuickAccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quickAccessClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_numbers, "method 'numbersClick'");
    viewNumbers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.numbersClick();
      }
    });
    // From here through iv_web, each icon opens a fixed link through openUrl with false.
    view = Utils.findRequiredView(source, R.id.iv_insta, "method 'instaClick'");
    viewInsta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.instaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_telegram, "method 'telegramClick'");
    viewTelegram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.telegramClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter, "method 'twitterClick'");
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.twitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_aparat, "method 'aparatClick'");
    viewAparat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aparatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web, "method 'webClick'");
    viewWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.webClick();
      }
    });
    // tv_copyright also opens a link; the three rows after it call the presenter's openFaq,
    // openTerms and openAbout.
    view = Utils.findRequiredView(source, R.id.tv_copyright, "method 'copyrightClick'");
    viewCopyright = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyrightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_common_question, "method 'commonQuestionClick'");
    viewCommonQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commonQuestionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_terms, "method 'termsClick'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.termsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'aboutClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aboutClick();
      }
    });
  }

  /**
   * Calling unbind twice throws IllegalStateException, because target is nulled first.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The six bound fields are nulled so the activity stops referencing the layout's views.
    target.tvName = null;
    target.tvPhone = null;
    target.tvReagent = null;
    target.tvVersion = null;
    target.swInAppBrowser = null;
    target.swPayWithCredit = null;

    // Each stored view loses its listener, which captured target, before its own field is nulled;
    // the order follows the constructor.
    viewInAppBrowser.setOnClickListener(null);
    viewInAppBrowser = null;
    viewChangePass.setOnClickListener(null);
    viewChangePass = null;
    viewPayWithCredit.setOnClickListener(null);
    viewPayWithCredit = null;
    viewNeka.setOnClickListener(null);
    viewNeka = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewReagent.setOnClickListener(null);
    viewReagent = null;
    viewQuickAccess.setOnClickListener(null);
    viewQuickAccess = null;
    viewNumbers.setOnClickListener(null);
    viewNumbers = null;
    viewInsta.setOnClickListener(null);
    viewInsta = null;
    viewTelegram.setOnClickListener(null);
    viewTelegram = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewAparat.setOnClickListener(null);
    viewAparat = null;
    viewWeb.setOnClickListener(null);
    viewWeb = null;
    viewCopyright.setOnClickListener(null);
    viewCopyright = null;
    viewCommonQuestion.setOnClickListener(null);
    viewCommonQuestion = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    // ll_about is the last pair; after it, no field of this binding holds a view.
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
