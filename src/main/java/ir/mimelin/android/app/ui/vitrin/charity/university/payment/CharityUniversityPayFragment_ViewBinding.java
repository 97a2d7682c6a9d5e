/*
 * ButterKnife view binding for the fragment. The constructor looks up each bound view by id in the
 * inflated layout, casts it, and assigns it to the fragment's fields. It also wires btn_continue
 * to submitClick. unbind reverses all of this: it clears every field, detaches the click listener,
 * and refuses a second call. The fragment's onViewCreated creates this binding through
 * ButterKnife.bind and hands it to setUnBinder.
 */
package ir.mimelin.android.app.ui.vitrin.charity.university.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;
import ir.mimelin.android.app.widget.ExpandableTextView;

public class CharityUniversityPayFragment_ViewBinding implements Unbinder {
  private CharityUniversityPayFragment fragment;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View submitView;

  public CharityUniversityPayFragment_ViewBinding(final CharityUniversityPayFragment fragment , View source) {
    this.fragment = fragment;

    fragment.etAmount = Utils.findRequiredViewAsType(source , R.id.et_amount , "field 'etAmount'" , EditText.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source , R.id.rv , "field 'mRecyclerView'" , RecyclerView.class);
    fragment.svRoot = Utils.findRequiredViewAsType(source , R.id.sv_root , "field 'svRoot'" , ScrollView.class);
    // One lookup serves both the btnSubmit field and the submitClick handler; the description
    // string names both for the error message if the view is missing.
    final View btnContinueView = Utils.findRequiredView(source , R.id.btn_continue , "field 'btnSubmit' and method 'submitClick'");
    //noinspection ConstantConditions
    fragment.btnSubmit = Utils.castView(btnContinueView , R.id.btn_continue , "field 'btnSubmit'" , Button.class);
    submitView = btnContinueView;
    // DebouncingOnClickListener drops a second click that arrives in the same frame, so a double
    // tap triggers submitClick only once.
    btnContinueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        fragment.submitClick();
      }
    });

     fragment.tvExplainTitle = Utils.findRequiredViewAsType(source , R.id.expandable_text_title , "field 'tvExplainTitle'" , TextView.class);
     fragment.tvExplain = Utils.findRequiredViewAsType(source , R.id.expand_text_view , "field 'tvExplain'" , ExpandableTextView.class);
     fragment.moreView = Utils.findRequiredView(source , R.id.expand_more , "field 'moreView'");
     fragment.btnCollapse = Utils.findRequiredView(source , R.id.expand_collapse , "field 'btnCollapse'");
  }

  @Override
  public void unbind() {
    final CharityUniversityPayFragment target = this.fragment;
    // A null fragment means unbind already ran; calling it twice throws.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      fragment = null;

       target.etAmount = null;
       target.mRecyclerView = null;
       target.svRoot = null;
       target.btnSubmit = null;
       target.tvExplainTitle = null;
       target.tvExplain = null;
       target.moreView = null;
       target.btnCollapse = null;

      submitView.setOnClickListener(null);
      submitView = null;
    }
  }
}
