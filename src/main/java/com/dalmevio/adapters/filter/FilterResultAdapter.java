/*
 * RecyclerView adapter that shows filtered products as cards with name, price, image and a pair of
 * compare icons. Prices are shown either plain or, when a discount is set, as a struck-through
 * original above the price minus the discount. Images are sized from the screen width held by the
 * application controller and loaded with Picasso. Tapping a card opens ViewProductFragment with
 * the product and shop ids in a Bundle, and the compare icons swap visibility locally and tell
 * CompareProducts the row's position.
 */
package com.dalmevio.adapters.filter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.dalmevio.interfaces.CompareProducts;
import com.dalmevio.model.filterResult.FilterResultData;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.ArrayList;
import java.util.List;

public class FilterResultAdapter extends RecyclerView.Adapter<FilterResultAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list.
     */
    List<FilterResultData> filterList = new ArrayList<>();
    DalmeVioAppController appController;
    CompareProducts compareProducts;
    Context context;

    public FilterResultAdapter(Context context, List<FilterResultData> filterList,CompareProducts compareProducts) {
        this.context = context;
        this.filterList = filterList;
        this.compareProducts = compareProducts;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_all_products_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // The cast needs the application object to be a DalmeVioAppController; its screen width
        // and fragment helper are used below.
        appController = (DalmeVioAppController) context.getApplicationContext();
        final FilterResultData model = filterList.get(position);


        // A compare value of "0" shows the add icon; any other string shows the remove icon.
        if (model.getCompare().equalsIgnoreCase("0")) {
            holder.add_to_compare.setVisibility(View.VISIBLE);
            holder.remove_from_compare.setVisibility(View.GONE);

        }
        else {
            holder.add_to_compare.setVisibility(View.GONE);
            holder.remove_from_compare.setVisibility(View.VISIBLE);
        }

        holder.productLabel.setText(model.getName());

        if (model.getPrice() != null) {
            // Example: price "500" and discount 50 show the rupees string plus "500" as the
            // original and plus "450.0" as the price, since a double is concatenated.
            if (model.getDiscount() > 0){
                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.originalPrice.setText(context.getResources().getString(R.string.rupees) + model.getPrice());
                // Double.parseDouble throws NumberFormatException when the price text is not a
                // number.
                holder.productPrice.setText(context.getResources().getString(R.string.rupees) + (Double.parseDouble(model.getPrice()) - model.getDiscount()));
            }
            else {
                holder.originalPrice.setVisibility(View.GONE);
                // This branch puts a space between the rupees string and the price; the discount
                // branch does not.
                holder.productPrice.setText(context.getResources().getString(R.string.rupees) + " " + model.getPrice());
            }

            // The strike-through flag is ORed in whenever a price exists, so it stays set even
            // while the original price is hidden.
            holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // A recycled row keeps no earlier product's price.
            holder.originalPrice.setVisibility(View.GONE);
            holder.productPrice.setText("");
        }

        // Example: a screen width of 1080 gives an image 540 pixels wide and 200 pixels high.
        int imageWidth = appController.getScreenWidth() / 2;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, 200);
        holder.productImage.setLayoutParams(params);

        // Picasso shows logo_big if loading the product image fails.
        Picasso.with(context).load(model.getProduct_image()).error(R.drawable.logo_big).into(holder.productImage);

        /* OnClick on Product */
        holder.ll_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", model.getProduct_id());
                bundle.putString("shopId", model.getShop_id());
                // The cast needs the adapter's context to be a FragmentActivity; the new fragment
                // is given the bundle with productId and shopId.
                appController.fragmentParent((FragmentActivity) context, R.id.container, new ViewProductFragment(), bundle, true);
            }
        });


        // Only the icons change here; the model's compare value is not updated, so a later rebind
        // shows the state from getCompare().
        holder.add_to_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.remove_from_compare.setVisibility(View.VISIBLE);
                holder.add_to_compare.setVisibility(View.GONE);
                compareProducts.addToCompare(position);
            }
        });

        holder.remove_from_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.remove_from_compare.setVisibility(View.GONE);
                holder.add_to_compare.setVisibility(View.VISIBLE);
                // The position is the one from this bind, so it must still match the list that
                // CompareProducts uses.
                compareProducts.removeFromCompare(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }


    /**
     * Holds the card's views, found once when the view is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView productImage,add_to_compare,remove_from_compare;
        LinearLayout ll_product;
        TextView productLabel, originalPrice, productPrice;

        public MyViewHolder(View view) {
            super(view);
            productImage = (ImageView) view.findViewById(R.id.image);
            productLabel = (TextView) view.findViewById(R.id.name);
            productPrice = (TextView) view.findViewById(R.id.productPrice);
            ll_product = (LinearLayout) view.findViewById(R.id.ll_product);
            add_to_compare = (ImageView) view.findViewById(R.id.add_to_compare);
            remove_from_compare = (ImageView) view.findViewById(R.id.remove_from_compare);
            originalPrice = (TextView) view.findViewById(R.id.originalPrice);

        }
    }

}
