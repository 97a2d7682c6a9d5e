/*
 * Feeds a drop-down of saved phone numbers that narrows as the user types, matching digits or
 * names depending on filterMode. The list given to the constructor is the adapter's live content.
 * A shallow copy taken at construction is what every filter searches, so each filter pass starts
 * again from the first full set. Each filter stores the typed text in query, and getView uses it
 * to colour the matching part of each row.
 */
package ir.mimelin.android.app.ui.vitrin.phone.direct_charge;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.dialog.AppUtils;

import java.util.ArrayList;

/**
 * Phone Suggestion Adapter
 */
public class PhoneSuggestionAdapter extends ArrayAdapter<UserNumber> {

    /**
     * filterMode holds one of these values; getFilter treats any value other than MODE_PHONE as
     * name mode.
     */
    public static int MODE_PHONE = 102;
    public static int MODE_NAME = 103;
    /**
     * The same list object the superclass holds, so the clear and addAll in publishResults change
     * what getView reads here.
     */
    private ArrayList<UserNumber> items = new ArrayList<>();
    /**
     * A shallow clone: the UserNumber objects are shared, so the phone filter's setNumber also
     * changes the entries the view shows.
     */
    private ArrayList<UserNumber> originalItems = new ArrayList<>();

    /**
     * One list reused by every filter run and handed out as the result values; each run clears it
     * before refilling it.
     */
    private ArrayList<UserNumber> filteredItems = new ArrayList<>();

    private int layoutRes;
    private Context context;
    /**
     * Holds the last filter text, with spaces removed in phone mode; getView looks for it in each
     * row.
     */
    private String query = "";
    private int filterMode = MODE_PHONE;

    public PhoneSuggestionAdapter(Context context, int textViewResourceId, ArrayList<UserNumber> objects) {
        super(context, textViewResourceId, objects);
        items = objects;
        originalItems = (ArrayList<UserNumber>) objects.clone();
        filteredItems = new ArrayList<UserNumber>();
        layoutRes = textViewResourceId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                v = inflater.inflate(layoutRes, null);
            }
        }

        if (v == null) return null;

        TextView tvPhone = (TextView) v.findViewById(R.id.tv_phone);
        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
        ImageView iv = (ImageView) v.findViewById(R.id.iv);
        UserNumber number = items.get(position);
        if (number != null) {

            // Entry that offers adding a new number
            if (number.getCode() == UserNumber.ALT_CODE) {
                tvPhone.setVisibility(View.GONE);
                tvName.setText(this.context.getString(R.string.add_new_number));
                iv.setImageResource(R.drawable.icn_plus_w18);
            } else {
                tvPhone.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.icn_simcard_w32);

                SpannableString ss;
                if (getFilterMode() == MODE_PHONE) {
                    ss = new SpannableString(number.getNumber());
                } else {
                    ss = new SpannableString(number.getName());
                }
                int i, j;
                if (getFilterMode() == MODE_PHONE) {
                    i = number.getNumber().indexOf(query);
                    j = i + query.length();

                } else {
                    i = number.getName().toLowerCase().indexOf(query.toLowerCase());
                    j = i + query.length();

                }

                // indexOf gives -1 when query is absent, and the row is then shown without colour.
                if (i != -1) {
                    // Highlight the matched part from index i to j with the activity's accent color
                    ss.setSpan(new ForegroundColorSpan(((BaseActivity) context).getAccentColor()), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // In phone mode the coloured text goes to the phone line and the name stays plain;
                // name mode does the reverse.
                if (tvPhone != null) {
                    if (getFilterMode() == MODE_PHONE) {
                        tvPhone.setText(ss);
                    } else {
                        tvPhone.setText(number.getNumber());
                    }
                }

                if (tvName != null) {
                    // An empty name hides the name line altogether.
                    if (!number.getName().equals("")) {
                        tvName.setVisibility(View.VISIBLE);
                        if (getFilterMode() == MODE_NAME) {
                            tvName.setText(ss);
                        } else {
                            tvName.setText(number.getName());
                        }
                    } else {
                        tvName.setVisibility(View.GONE);
                    }
                }
            }

        }

        return v;
    }


    @Override
    public Filter getFilter() {
        // The mode at the time of the call decides which filter is returned.
        if (getFilterMode() == MODE_PHONE) {
            return phoneFilter;
        } else {
            return nameFilter;
        }
    }

    /**
     * Matches digits: spaces are stripped from the typed text, and both sides pass through
     * AppUtils.convertPersianDigits before a case-insensitive contains check.
     */
    Filter phoneFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Picking a suggestion fills the field with its number; any value that is not a
            // UserNumber becomes an empty string.
            return toText(resultValue);
        }

        public String toText(Object resultValue) {
            if (resultValue instanceof UserNumber) return ((UserNumber) resultValue).getNumber();
            else return "";
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                query = constraint.toString().replace(" ", "");
                filteredItems.clear();
                for (UserNumber item : originalItems) {
                    // Writes the converted number back into the shared item, so the stored number
                    // itself changes on each filter pass.
                    item.setNumber(AppUtils.convertPersianDigits(item.getNumber()));
                    if (item.getNumber().toLowerCase().contains(AppUtils.convertPersianDigits(constraint.toString().replace(" ", "").toLowerCase()))) {
                        filteredItems.add(item);
                        // Stop after five matches
                        if (filteredItems.size() > 4)
                            break;
                    }
                }
                Filter.FilterResults result = new Filter.FilterResults();
                result.values = filteredItems;
                result.count = filteredItems.size();

                return result;
            } else {
                // A null constraint returns empty results, which publishResults ignores.
                return new Filter.FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only a non-empty result clears and replaces the content, so a run with no matches
            // leaves the previous suggestions on screen.
            if (results != null && results.count > 0) {
                ArrayList<UserNumber> filteredList = (ArrayList<UserNumber>) results.values;
                clear();
                addAll(filteredList);
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Matches names with a case-insensitive contains on the text as typed; spaces stay in both the
     * query and the search.
     */
    Filter nameFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return toText(resultValue);
        }

        public String toText(Object resultValue) {
            if (resultValue instanceof UserNumber)
                return ((UserNumber) resultValue).getName();
            else return "";
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                query = constraint.toString();
                filteredItems.clear();
                for (UserNumber item : originalItems) {
                    if (item.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredItems.add(item);
                        // Stop after five matches
                        if (filteredItems.size() > 4)
                            break;
                    }
                }
                Filter.FilterResults result = new Filter.FilterResults();
                result.values = filteredItems;
                result.count = filteredItems.size();

                return result;
            } else {
                return new Filter.FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null && results.count > 0) {
                ArrayList<UserNumber> filteredList = (ArrayList<UserNumber>) results.values;
                clear();
                addAll(filteredList);
                notifyDataSetChanged();
            }
        }
    };

    public int getFilterMode() {
        return filterMode;
    }

    /**
     * Changing the mode switches both the filter getFilter returns and which line getView colours.
     */
    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }
}
