/*
 * Spinner adapter over colour strings that renders both the closed view and the drop-down rows
 * through createItemView, so an entry looks the same in both places. Each row is a fresh inflation
 * of the given layout, whose R.id.color text view shows either a colour swatch or the raw string.
 */
package com.dalmevio.adapters.viewproduct;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalmevio.R;

import java.util.List;

public class SelectColorAdapter extends ArrayAdapter<String> {
    private final Context            mContext;
    private final LayoutInflater     mInflater;
    private final int                mResource;
    private final List<String> items;

    public SelectColorAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List items) {
        super(context, resource, 0, items);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        this.items = items;
    }

    @Override public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override @NonNull public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent){
        final View view = mInflater.inflate(mResource, parent, false);
        TextView text = (TextView) view.findViewById(R.id.color);
        // Color.parseColor accepts forms such as "#FF0000", which paints the background red and
        // leaves no text; a string it rejects throws IllegalArgumentException and is shown as the
        // label instead.
        try{ text.setBackgroundColor(Color.parseColor(items.get(position)));}
        catch (IllegalArgumentException e){text.setText(items.get(position));}
        return view;
    }
}
