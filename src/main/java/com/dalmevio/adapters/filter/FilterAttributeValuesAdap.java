/*
 * RecyclerView adapter that shows one checkbox per filter value and reports each check or uncheck
 * to a FilterValuesInterface. On bind, a row's checked state comes from the value's own flag and
 * from a JSON array of saved filters kept in SharedPreferences. Two counters are shared by all
 * rows: countValue is reset from the saved array on binds that find saved filters and moved by one
 * on each click, while attributeCount is moved only by clicks. Both are passed to the listener
 * with the clicked row's position. updateList swaps the whole list and rebinds every row.
 */
package com.dalmevio.adapters.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dalmevio.R;
import com.dalmevio.model.filter.FilterValues;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterAttributeValuesAdap extends RecyclerView.Adapter<FilterAttributeValuesAdap.MyViewHolder> {

    Context context;
    private List<FilterValues> valuesList;
    /**
     * Set to the saved array's length minus one on each bind that reads saved filters, then moved
     * by one per click; with 3 saved objects it becomes 2, and a check then makes it 3.
     */
    int countValue = 0;
    /**
     * Starts at 0 and changes only in the click handler, so it equals checks minus unchecks made
     * through this adapter.
     */
    int attributeCount = 0;
    FilterValuesInterface filterValuesInterface;


    public FilterAttributeValuesAdap(List<FilterValues> valuesList, Context context, FilterValuesInterface filterValuesInterface) {
        this.valuesList = valuesList;
        this.context = context;
        this.filterValuesInterface = filterValuesInterface;
    }

    /**
     * The listener receives the new checked state, the bound position, countValue as size and
     * attributeCount as count.
     */
    public interface FilterValuesInterface {
        void isValueChecked(boolean status, int position, int size, int count);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_attributes_value, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final FilterValues model = valuesList.get(position);
        // A recycled row shows this value's own checked state.
        holder.cb_filter_values.setChecked(model.isChecked());

        // A row is also checked when its text matches, ignoring case, the "attribute_values" field
        // of any object in the JSON array saved under "cbfilter" in the "filter" preferences.
        SharedPreferences pref = context.getSharedPreferences("filter", Context.MODE_PRIVATE);
        if (pref.getString("cbfilter", null) != null) {

            String savedFilters = pref.getString("cbfilter", null);
            try {
                JSONArray attributeValues = new JSONArray(savedFilters);
                for (int j = 0; j < attributeValues.length(); j++) {

                    JSONObject c = attributeValues.getJSONObject(j);
                    // An object without "attribute_values" throws JSONException, which ends the
                    // loop; rows matched before that stay checked.
                    if (c.getString("attribute_values").equalsIgnoreCase(model.getAttribute_values())) {
                        holder.cb_filter_values.setChecked(true);
                        // Setting the model flag keeps the row checked on later binds through the
                        // setChecked call above.
                        model.setChecked(true);
                    }

                }
                // An empty saved array gives -1 here.
                countValue = attributeValues.length() - 1;
                Log.i("checklistcount", String.valueOf(countValue));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        holder.cb_filter_values.setText(model.getAttribute_values());

        // A new listener is attached on each bind, and it keeps the position and model from that
        // bind.
        holder.cb_filter_values.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles before its click listener runs, so isChecked() is already the
                // new state here.
                if (holder.cb_filter_values.isChecked()) {
                    countValue = countValue + 1;
                    attributeCount = attributeCount + 1;
                    model.setChecked(true);
                    Log.i("checklistcount", String.valueOf(attributeCount));
                    filterValuesInterface.isValueChecked(true, position, countValue, attributeCount);
                } else {
                    countValue = countValue - 1;
                    attributeCount = attributeCount - 1;
                    model.setChecked(false);
                    Log.i("checklistcount", String.valueOf(attributeCount));
                    filterValuesInterface.isValueChecked(false, position, countValue, attributeCount);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return valuesList.size();
    }

    /**
     * Only the list is replaced; countValue and attributeCount keep their values.
     */
    public void updateList(List<FilterValues> list) {
        valuesList = list;
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_filter_values;

        public MyViewHolder(View view) {
            super(view);
            cb_filter_values = (CheckBox) view.findViewById(R.id.cb_filter_values);
        }
    }

}
