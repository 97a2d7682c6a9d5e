/*
 * Shows a list of bank cards in a bottom sheet dialog and reports the tapped card back to the
 * hosting context. newInstance stores the list and a title resource, and must run before the sheet
 * is shown. onCreate restores the title from the arguments and onCreateView inflates and binds the
 * layout. onViewCreated then builds the adapter from the stored list and wires a touch listener.
 * onAttach casts the host context to OnCardSelectedListener, so the host must implement that
 * interface.
 */
package ir.mimelin.android.app.ui.vitrin.money_transfer.choose_card;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.ui.vitrin.money_transfer.ChooseBankCardAdapter;
import ir.mimelin.android.app.dialog.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChooseCardBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    ChooseBankCardAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private static final String ARG_TITLE = "title_res";
    /**
     * Cards and title are static, so they are shared by all instances and kept from the last
     * newInstance call; the title is also kept in the fragment arguments.
     */
    private static List<Card> cards = new ArrayList<>();
    private static int titleRes;
    /**
     * Set in onAttach from the host context; the click handler checks it for null before use.
     */
    private OnCardSelectedListener listener;

    /**
     * title is a string resource id, later given to TextView.setText. items becomes the list that
     * onViewCreated hands to the adapter, so it must be the list the caller wants shown.
     */
    public static ChooseCardBottomSheet newInstance(List<Card> items,int title) {
        cards = items;
        titleRes = title;
        ChooseCardBottomSheet fragment = new ChooseCardBottomSheet();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument value takes priority; getInt falls back to the current static titleRes only
        // when the key is absent.
        if (getArguments() != null) titleRes = getArguments().getInt(ARG_TITLE, titleRes);
        Logger.logError("ChooseCardBottomSheet onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.logError("ChooseCardBottomSheet onCreateView and size is %s", cards.size());
        View view =
                inflater.inflate(R.layout.bottomsheet_choose_card, container, false);
        // Binding must happen here, because onViewCreated dereferences mRecyclerView and tvTitle
        // right after this returns.
        ButterKnife.bind(this,view);
        return view;
    }

   

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.logError("ChooseCardBottomSheet onViewCreated and size is %s", cards.size());
        adapter = new ChooseBankCardAdapter(getActivity(), cards);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        tvTitle.setText(titleRes);
        // Implement touch listener
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new ItemClickListener() {
            // position comes from the RecyclerView touch, and it indexes the same static cards
            // list that was handed to the adapter, so it maps to the tapped row.
            @Override
            public void onItemClick(View view, int position) {
                // send the selected card to the host activity
                if (listener != null) listener.onCardSelected(cards.get(position));
                // The sheet closes on every tap, even when no listener was attached.
                dismiss();
            }

            // Long presses are deliberately ignored; only a short tap selects a card.
            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnCardSelectedListener makes this cast throw
        // ClassCastException; the catch rethrows it unchanged, so attaching fails.
        try {
            listener = (OnCardSelectedListener) context;
        } catch (Exception e){
            throw e;
        }
    }

    /**
     * Implemented by the host activity, which receives the Card the user tapped.
     */
    public interface OnCardSelectedListener {
        void onCardSelected(Card selectedCard);
    }
}
