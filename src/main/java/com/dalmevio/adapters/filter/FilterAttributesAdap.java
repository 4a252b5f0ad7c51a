/*
 * RecyclerView adapter that lists filter attribute names, each with a badge counting how many of
 * that attribute's values are checked. On every bind the count is recomputed from the values'
 * checked flags and stored back on the model. Tapping a name reports its position through
 * FilterInterface, records it in row_index and rebinds all rows so only that row is drawn as
 * selected. The first row is selected before any tap because row_index starts at 0.
 */
package com.dalmevio.adapters.filter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.R;
import com.dalmevio.model.filter.FilterAttributes;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.List;

public class FilterAttributesAdap extends RecyclerView.Adapter<FilterAttributesAdap.MyViewHolder> {

    Context context;
    DalmeVioAppController appController;
    private List<FilterAttributes> filterList;
    FilterInterface filterInterface;
    /**
     * Position of the selected row; starts at 0.
     */
    int row_index = 0;

    public FilterAttributesAdap(List<FilterAttributes> list_filter, Context context, FilterInterface filterInterface) {
        this.filterList = list_filter;
        this.context = context;
        this.filterInterface = filterInterface;
    }

    public interface FilterInterface {
        /**
         * Called with the tapped row's position before the highlight moves.
         */
        void onAttributeValues(int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_attributes, parent, false);

        return new MyViewHolder(itemView);
    }


    /**
     * setBackground and Resources.getDrawable(int) need API 16, which is the level this annotation
     * requires.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final FilterAttributes model = filterList.get(position);
        // The cast fails unless the application object is a DalmeVioAppController.
        appController = (DalmeVioAppController) context.getApplicationContext();

        if (model.getFilterCount() == 0) {
            holder.tv_filter_count.setVisibility(View.GONE);
        } else {
            holder.tv_filter_count.setText("" + model.getFilterCount());
        }

        // The count is rebuilt from the values' checked flags on every bind; the text set just
        // above comes from the previous bind and is replaced here when at least one value is
        // checked, and the badge is hidden when none is.
        model.setFilterCount(0);
        // Example: five values with two checked leave the count at 2; each match rewrites the
        // text, so the badge ends showing the total.
        for (int i = 0; i < model.getFilterValues().size(); i++) {
            if (model.getFilterValues().get(i).isChecked()) {
                model.setFilterCount((model.getFilterCount()) + 1);
                holder.tv_filter_count.setVisibility(View.VISIBLE);
                holder.tv_filter_count.setText("" + model.getFilterCount());
            }
        }
        if (model.getFilterCount() == 0) {
            holder.tv_filter_count.setVisibility(View.GONE);
        }

        holder.tv_filter_attribute.setText(model.getAttribute_name());

        // The listener keeps the position from this bind; the rebind that follows redraws the old
        // and the new selected rows.
        holder.tv_filter_attribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterInterface.onAttributeValues(position);
                row_index = position;
                // Every row is rebound, so the previously selected row returns to the unselected
                // colors.
                notifyDataSetChanged();
            }
        });

        // Both branches set all four colors and backgrounds, so a recycled view never keeps the
        // other state's look; the selected row uses a blue background with white text and a white
        // badge, the others the inverse.
        if (row_index == position) {
            holder.ll_filter_attributes.setBackgroundColor(context.getResources().getColor(R.color.blue));
            holder.tv_filter_attribute.setTextColor(context.getResources().getColor(R.color.white));

            holder.tv_filter_count.setBackground(context.getResources().getDrawable(R.drawable.white_radius));
            holder.tv_filter_count.setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            holder.ll_filter_attributes.setBackgroundColor(context.getResources().getColor(R.color.lightest_gray));
            holder.tv_filter_attribute.setTextColor(context.getResources().getColor(R.color.black));

            holder.tv_filter_count.setBackground(context.getResources().getDrawable(R.drawable.blue_circle));
            holder.tv_filter_count.setTextColor(context.getResources().getColor(R.color.white));
        }

    }


    @Override
    public int getItemCount() {
        // The count depends on the list passed to the constructor, since this adapter has no
        // method to replace it.
        return filterList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_filter_attribute, tv_filter_count;

        LinearLayout ll_filter_attributes;

        public MyViewHolder(View view) {
            super(view);
            tv_filter_attribute = (TextView) view.findViewById(R.id.tv_filter_attribute);
            ll_filter_attributes = (LinearLayout) view.findViewById(R.id.ll_filter_attribute);
            tv_filter_count = (TextView) view.findViewById(R.id.tv_filter_count);

        }
    }


}
