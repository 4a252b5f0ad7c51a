/*
 * Binds a list of compared products to rows that show a rupee-prefixed price, the name cut at its
 * first comma, and an image loaded with Picasso. The adapter never changes the list itself. It
 * passes checkbox state and clicks to a CompareResult callback, and remove taps to a separate
 * removal callback, each keyed by adapter position. The caller owns the list, and getItemCount
 * reads its size directly, so the caller must notify the adapter after any removal.
 */
package com.dalmevio.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dalmevio.R;
import com.dalmevio.model.compare.CompareProducts;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.List;

public class CompareAdapter extends RecyclerView.Adapter<CompareAdapter.MyViewHolder> {


    /**
     * Held by reference, so changes made by whoever owns the list show up here once the adapter is
     * notified.
     */
    private List<CompareProducts> compareProducts;

    public DalmeVioAppController appController;

    Context context;

    /**
     * Owner of the checked state; the adapter stores no ticks of its own and asks isPicked on
     * every bind.
     */
    CompareResult compareResult;

    /**
     * Fully qualified because the simple name CompareProducts is already taken by the imported
     * model class.
     */
    com.dalmevio.interfaces.CompareProducts compareProductsToRemove;

    public CompareAdapter(List<CompareProducts> compareProducts, Context context, CompareResult compareResult, com.dalmevio.interfaces.CompareProducts compareProductsToRemove) {
        this.compareProducts = compareProducts;
        this.context = context;
        this.compareResult = compareResult;
        this.compareProductsToRemove = compareProductsToRemove;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.compare_list_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // This cast throws ClassCastException if the application class is not
        // DalmeVioAppController.
        appController = (DalmeVioAppController) context.getApplicationContext();

        final CompareProducts compareProducts1 = compareProducts.get(position);

        // Text is the rupees string resource, a space, then the raw price, e.g. a price of 250
        // shows as the symbol followed by " 250".
        holder.productPrice.setText(context.getResources().getString(R.string.rupees) + " " + compareProducts1.getPrice());

        // show only the part of the name before the first comma
        String name = compareProducts1.getName().toString();
        if (name.contains(",")) {
            // For example, "Phone X, 64GB, Black" splits into three parts and only "Phone X" is
            // shown.
            String[] parts = name.split(",");
            String part1 = parts[0];
            holder.productName.setText(part1);
        } else {
            holder.productName.setText(name);
        }

        // If the image fails to load, the large logo drawable is shown in its place.
        Picasso.with(context)
                .load(compareProducts1.getProduct_image())
                .error(R.drawable.logo_big)
                .into(holder.productImage)
        ;

        // The state is restored from the callback because holders are recycled. A click listener
        // is used rather than a checked-change listener, so this programmatic setChecked fires no
        // callback.
        holder.cb_compare.setChecked(compareResult.isPicked(position));
        holder.cb_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // By the time onClick runs the CheckBox has already toggled, so this reads the new
                // state. Checking calls onCompare and then isChecked; unchecking calls only
                // isUnChecked.
                if (holder.cb_compare.isChecked()) {
                    compareResult.onCompare(position);
                    compareResult.isChecked(position);
                } else {

                    compareResult.isUnChecked(position);
                }


            }
        });

        holder.iv_remove_from_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when the row was bound; the receiver must
                // remove the item and notify this adapter.
                compareProductsToRemove.removeFromCompare(position);
            }
        });


    }

    @Override
    public int getItemCount() {


        return compareProducts.size();
    }

    /**
     * Looks up the row's views once per inflated layout so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage, iv_remove_from_compare;
        TextView productName, productPrice;

        CheckBox cb_compare;

        public MyViewHolder(View view) {
            super(view);
            productImage = (ImageView) view.findViewById(R.id.product_image);
            productName = (TextView) view.findViewById(R.id.product_name);
            productPrice = (TextView) view.findViewById(R.id.product_price);
            cb_compare = view.findViewById(R.id.cb_compare);
            iv_remove_from_compare = view.findViewById(R.id.iv_remove_from_compare);
        }
    }

    /**
     * Implemented by the host screen, which keeps the picked positions and answers isPicked during
     * binding.
     */
    public interface CompareResult {
        void onCompare(int position);

        void isChecked(int position);

        void isUnChecked(int position);

        boolean isPicked(int position);
    }
}
