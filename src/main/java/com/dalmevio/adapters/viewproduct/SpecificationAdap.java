/*
 * Shows a product's specifications as name/value rows in a RecyclerView. The holder finds the two
 * text views once per inflated row, and onBindViewHolder fills them from the specification at that
 * position. The row count follows the list size, so the list must be non-null before the
 * RecyclerView first asks for it.
 */
package com.dalmevio.adapters.viewproduct;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.R;
import com.dalmevio.model.productDetails.ProductSpecifications;

import java.util.List;

public class SpecificationAdap extends RecyclerView.Adapter<SpecificationAdap.MyViewHolder> {

    private List<ProductSpecifications> specificationList;
    Context context;

    public SpecificationAdap(List<ProductSpecifications> specificationList, Context context) {
        this.specificationList = specificationList;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_product_specification_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProductSpecifications model = specificationList.get(position);
        holder.spec_name.setText(model.getName());
        holder.spec_value.setText(model.getValue());
        // The tag records the bound row index on the value view; each bind of a recycled holder
        // overwrites it with the new position.
        holder.spec_value.setTag(position);
    }

    @Override
    public int getItemCount() {
        return specificationList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView spec_name, spec_value;

        public MyViewHolder(View view) {
            super(view);
            spec_name = (TextView) view.findViewById(R.id.specification_name);
            spec_value = (TextView) view.findViewById(R.id.specification_value);
        }

    }
}
