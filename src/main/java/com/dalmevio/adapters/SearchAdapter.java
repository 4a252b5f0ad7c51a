/*
 * Binds search results to rows with a price and, when discounted, a struck-through original price.
 * Each row also shows the name cut at its first comma and a product image loaded with Picasso.
 * Tapping a row opens a ViewProductFragment whose Bundle carries the product and shop ids.
 * updateList swaps in a new result list and redraws every row, so each new search can reuse the
 * same adapter.
 */
package com.dalmevio.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dalmevio.R;
import com.dalmevio.fragments.ViewProductFragment;
import com.dalmevio.model.search.SearchProductDetails;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    public DalmeVioAppController appController;
    Context context;
    /**
     * Replaced wholesale by updateList rather than edited in place.
     */
    private List<SearchProductDetails> searchProductDetails;

    public SearchAdapter(List<SearchProductDetails> searchProductDetails, Context context) {
        this.searchProductDetails = searchProductDetails;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The cast throws ClassCastException unless the application class is
        // DalmeVioAppController; the click handler below needs this controller.
        appController = (DalmeVioAppController) context.getApplicationContext();
        final SearchProductDetails search = searchProductDetails.get(position);


        // With a null price the price views are cleared, so a recycled row keeps no earlier
        // product's price.
        if (search.getPrice() != null) {
            // With a discount, the original price is shown and the discounted one is computed as a
            // double. For example, price "500" with discount 50 shows "<rupees>500" struck through
            // and "<rupees>450.0". The price string must parse as a number, or parseDouble throws.
            if (search.getDiscount_value() > 0) {
                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.originalPrice.setText(context.getResources().getString(R.string.rupees) + search.getPrice());
                holder.productPrice.setText(context.getResources().getString(R.string.rupees) + (Double.parseDouble(search.getPrice()) - search.getDiscount_value()));
            } else {
                holder.originalPrice.setVisibility(View.GONE);
                // Unlike the discounted branch, this text puts a space between the symbol and the
                // price.
                holder.productPrice.setText(context.getResources().getString(R.string.rupees) + " " + search.getPrice());
            }
            // OR-ing the flag is idempotent, so applying it on every bind, even while the view is
            // hidden, never removes other paint flags.
            holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.originalPrice.setVisibility(View.GONE);
            holder.productPrice.setText("");
        }


        // show only the part of the name before the first comma
        String name = search.getName().toString();
        if (name.contains(",")) {
            String[] parts = name.split(",");
            String part1 = parts[0];
            holder.productLabel.setText(part1);
        } else {
            holder.productLabel.setText(name);
        }


        // If the image fails to load, the large logo drawable is shown instead.
        Picasso.with(context)
                .load(search.getProduct_image())
                .error(R.drawable.logo_big)
                .into(holder.productImage)
        ;

        // The Bundle keys "productId" and "shopId" are what ViewProductFragment receives. The cast
        // to FragmentActivity fails unless the adapter was given such a context.
        holder.llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", search.getProduct_id());
                bundle.putString("shopId", search.getShop_id());
                appController.fragmentParent((FragmentActivity) context, R.id.container,
                        new ViewProductFragment(), bundle, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchProductDetails.size();
    }

    /**
     * Replaces the list reference instead of copying it, then redraws all rows because no per-item
     * changes are computed; the caller should not mutate the passed list afterwards without
     * notifying again.
     */
    public void updateList(List<SearchProductDetails> list) {
        searchProductDetails = list;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views so each bind only sets text, visibility and the image.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView productLabel, productPrice, originalPrice;
        LinearLayout llayout;

        public MyViewHolder(View view) {
            super(view);
            llayout = (view.findViewById(R.id.llayout));
            productImage = (ImageView) view.findViewById(R.id.productImage);
            productLabel = (TextView) view.findViewById(R.id.productLabel);
            productPrice = (TextView) view.findViewById(R.id.productPrice);
            originalPrice = (TextView) view.findViewById(R.id.originalPrice);
        }
    }
}
