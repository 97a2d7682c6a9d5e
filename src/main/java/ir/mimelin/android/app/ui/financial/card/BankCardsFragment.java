/*
 * Lists saved bank cards for one owner flag, read from the arguments, in a RecyclerView with an
 * empty-state panel and an add button. Once the view exists, the activity component injects the
 * presenter, adapter and layout manager, views are bound, and setupViews asks the presenter to
 * load; results come back through showCards. A row tap goes through the presenter to
 * showCardOptions, whose bottom sheet offers share, edit, delete or a coming-soon notice. Add and
 * edit launch AddCardActivity for a result, and onActivityResult puts the returned Card into the
 * adapter.
 */
package ir.mimelin.android.app.ui.financial.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.android.R;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.financial.card.add.AddCardActivity;
import ir.mimelin.android.app.ui.widget.StackWidgetDestCardProvider;
import ir.mimelin.android.app.ui.widget.StackWidgetOriginCardProvider;

import java.util.List;

import javax.inject.Inject;

public class BankCardsFragment extends BaseFragment implements BankCardsView {
    /**
     * Key for the owner flag, used both in the fragment arguments and in the intents sent to
     * AddCardActivity.
     */
    public static String EXTRA_OWNS_THE_CARD = "owns_the_card";
    @Inject
    BankCardsPresenter<BankCardsView> presenter;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @Inject
    BankCardAdapter adapter;
    @Inject
    LinearLayoutManager layoutManager;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.ll_empty_state)
    LinearLayout llEmptyState;

    private boolean ownsTheCard;
    /**
     * Request codes that let onActivityResult tell an add result from an edit result.
     */
    private static int REQUEST_ADD_CARD = 101, REQUEST_EDIT_CARD = 103;
    /**
     * Holds whichever sheet is open. Each action handler dismisses it and sets it back to null
     * before acting, and showDeleteSheet reuses the same field for the confirmation sheet.
     */
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Card token waiting to be scrolled to. It is set by scrollToSheba and kept until a matching
     * card is found, which may only happen after showCards fills the list.
     */
    private String pendingScrollSheba;


    public BankCardsFragment() {
    }

    /**
     * The Card.Owner value is reduced to its boolean getSelf(), which onCreate reads back into
     * ownsTheCard; without arguments the flag stays false.
     */
    public static BankCardsFragment newInstance(Card.Owner ownsTheCard) {
        BankCardsFragment fragment = new BankCardsFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_OWNS_THE_CARD, ownsTheCard.getSelf());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ownsTheCard = getArguments().getBoolean(EXTRA_OWNS_THE_CARD);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityComponent component = getActivityComponent();
        // Injection, view binding and presenter attachment happen only when a component exists.
        // setupViews still runs afterwards and uses the fab, adapter, layout manager and presenter
        // set up in that branch.
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        setupViews(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. An OK result without extras reports a generic error
        // instead of changing the list.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                if (requestCode == REQUEST_ADD_CARD) {
                    Card item = (Card) data.getSerializableExtra("object");
                    // The empty panel is hidden before the first card is inserted, so adding to an
                    // empty list reveals the list.
                    if (adapter.getItemCount() == 0) showList();
                    adapter.addNewItemFirst(item);
                } else if (requestCode == REQUEST_EDIT_CARD) {
                    Card item = (Card) data.getSerializableExtra("object");
                    // A missing position yields -1 and the edit is dropped; a null card is dropped
                    // too.
                    int position = data.getIntExtra("position", -1);
                    if (position != -1 && item != null)
                        adapter.updateItem(item, position);
                }
            } else
                onError(R.string.there_was_a_problem_with_the_operation);
        }
    }

    @Override
    protected void setupViews(View view) {
        fab.bringToFront();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = AddCardActivity.newIntent(getBaseActivity());
                intent.putExtra(EXTRA_OWNS_THE_CARD, ownsTheCard);
                startActivityForResult(intent, REQUEST_ADD_CARD);
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The presenter only turns the tap into showCardOptions for the same position.
                presenter.onCardClicked(i);
            }

            @Override
            public void onItemLongClick(View view, int i) {
            }
        }));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hide the fab if it's visible and the recycler view is being scrolled by user
                if (dy > 0 && fab.getVisibility() == View.VISIBLE) {
                    fab.hide();
                    // Show the fab if it's hidden and the recycler view is being scrolled by user
                } else if (dy < 0 && fab.getVisibility() != View.VISIBLE) {
                    fab.show();
                }
            }
        });
        // Loading starts last, after the adapter is attached, so showCards can fill it.
        presenter.loadCards(ownsTheCard);
    }

    @Override
    public void showCardOptions(final int position) {
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        final View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_action_bank_cards, null);

        // Owned cards hide the transfer-to action and other cards hide the transfer-from action,
        // so each sheet offers one transfer direction; both only show a coming-soon message.
        if (ownsTheCard)
            sheetView.findViewById(R.id.ll_transfer_to_this_card).setVisibility(View.GONE);
        else
            sheetView.findViewById(R.id.ll_transfer_from_this_card).setVisibility(View.GONE);

        sheetView.findViewById(R.id.ll_transfer_from_this_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                showMessage(R.string.comming_soon);
            }
        });

        sheetView.findViewById(R.id.ll_transfer_to_this_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                showMessage(R.string.comming_soon);
            }
        });

        sheetView.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // The card is looked up by the position captured when the sheet opened.
                showDeleteSheet(position, adapter.getItem(position));
            }
        });

        sheetView.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                Card card = adapter.getItem(position);
                shareText(card.buildDisplayText());
            }
        });

        sheetView.findViewById(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                openEditCard(position, adapter.getItem(position));
            }
        });

        bottomSheetDialog.setContentView(sheetView);
        // The behavior is taken from the content's parent, which exists only after setContentView.
        // It is expanded so the whole sheet shows without dragging.
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    public void openEditCard(int position, Card card) {
        Intent intent = AddCardActivity.newIntent(getBaseActivity());
        // The edit action and the card's position travel with the intent. The position is expected
        // back in the result so updateItem can replace the same row.
        intent.setAction("action_edit");
        intent.putExtra("position", position);
        intent.putExtra(EXTRA_OWNS_THE_CARD, ownsTheCard);
        intent.putExtra("object", card);
        startActivityForResult(intent, REQUEST_EDIT_CARD);
    }

    @Override
    public void showCards(List<Card> cards) {
        // An empty result only shows the empty panel and leaves the adapter's items as they were.
        if (cards.size() == 0) {
            showEmptyState();
        } else {
            showList();
            // Items are replaced, not appended, so repeated loads do not duplicate cards. A
            // pending scroll is retried once the new items are in place.
            adapter.clearItems();
            adapter.addItems(cards);
            if (pendingScrollSheba != null) scrollToSheba(pendingScrollSheba);
        }
    }

    public void showList() {
        llEmptyState.setVisibility(View.GONE);
    }

    public void showEmptyState() {
        llEmptyState.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCardRemoved(int position) {
        adapter.removeItem(position);
        // Both stack widget providers are sent an update after the row is removed.
        StackWidgetOriginCardProvider.sendUpdate(getBaseActivity());
        StackWidgetDestCardProvider.sendUpdate(getBaseActivity());
        // Removing the last card switches to the empty panel.
        if (adapter.getItemCount() == 0)
            showEmptyState();
    }


    /**
     * Confirmation sheet that names the card by its formatted number and bank. Only its delete
     * button calls the presenter, which deletes on the server and then reports back through
     * onCardRemoved.
     */
    public void showDeleteSheet(int position, Card card) {
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_delete_sheba, null);
        ((TextView) sheetView.findViewById(R.id.tv_title)).setText(getString(R.string.delete_bank_card, card.getFormattedNumber()));
        Button btnDelete = (Button) sheetView.findViewById(R.id.btn_delete);
        ((TextView) sheetView.findViewById(R.id.tv_sheba)).setText(card.getBankName());
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // The adapter row is removed only when the presenter later calls onCardRemoved,
                // not here.
                presenter.deleteCard(position, card);
            }
        });
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    public void scrollToSheba(String sheba) {
        // The token is stored first, so a request made before the cards load survives until
        // showCards retries it.
        pendingScrollSheba = sheba;
        // Null or blank tokens and an empty list stop here. A blank token stays stored, and the
        // retry in showCards returns at this same check.
        if (sheba == null || sheba.equals("") || adapter == null || adapter.getItemCount() == 0)
            return;
        int i = 0;
        for (Card card : adapter.getItems()) {
            // Cards are matched by token while i tracks the list position. For example, a match on
            // the third card scrolls to position 2 and clears the pending token; with no match the
            // token stays pending.
            if (sheba.equals(card.getToken())) {
                layoutManager.smoothScrollToPosition(mRecyclerView, null, i);
                pendingScrollSheba = null;
                break;
            }
            i++;
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the view goes away, so later callbacks that check
        // isViewAttached skip the view.
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_list;
    }
}
