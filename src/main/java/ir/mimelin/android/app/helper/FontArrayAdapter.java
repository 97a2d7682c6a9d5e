/*
 * Extends ArrayAdapter so that every row it returns, new or recycled, gets the same Typeface
 * before it is shown. The font is loaded once in the constructor and reused for every row.
 */
package ir.mimelin.android.app.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ir.mimelin.android.R;

/**
 * ArrayAdapter of strings whose rows, closed and dropped down, use the app font. Both row layouts
 * must have a TextView root.
 */
public class FontArrayAdapter extends ArrayAdapter<String> {

    private final Typeface typeface;

    public FontArrayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
        // Loaded once here, so getView and getDropDownView never read the font resource again.
        typeface = ResourcesCompat.getFont(context, R.font.vazir_regular);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Set on every call because convertView may be a recycled row, so each returned row gets
        // the font whether it is new or reused.
        view.setTypeface(typeface);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setTypeface(typeface);
        return view;
    }
}
