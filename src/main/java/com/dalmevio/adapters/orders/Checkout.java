/*
 * Shows the products of one shop's cart at checkout, one check_out_adapter row per
 * CartDetailsProduct: name, quantity, price and an image loaded with Picasso. When a product has a
 * discount above zero, the row shows the reduced price with the original price struck through
 * beside it. CheckOutAdapter creates one instance per shop row and passes in that shop's product
 * list.
 */
package com.dalmevio.adapters.orders;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dalmevio.R;
import com.dalmevio.model.cart.CartDetailsProduct;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.List;

public class Checkout extends RecyclerView.Adapter<Checkout.MyViewHolder> {

    private List<CartDetailsProduct> addTocartList;
    int quant = 1;
    Context context;
    double price;
    DalmeVioAppController appController;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, price, quantity, originalPrice;

        public MyViewHolder(View view) {
            super(view);
            // itemView is the view handed to super, so these lookups find the same views as
            // view.findViewById.
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            price = (TextView) itemView.findViewById(R.id.price);
            quantity = (TextView) itemView.findViewById(R.id.quantity);
            originalPrice = (TextView) itemView.findViewById(R.id.original_price);
        }
    }

    public Checkout(List<CartDetailsProduct> addTocartList, Context context) {
        this.addTocartList = addTocartList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.check_out_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CartDetailsProduct item = addTocartList.get(position);
        appController = (DalmeVioAppController) context.getApplicationContext();
        holder.name.setText(item.getProduct_name());
        // Appending "" makes the quantity a String. An int passed alone to setText would be
        // treated as a resource id.
        holder.quantity.setText(item.getQuantity() + "");


        // The price is a string and the discount is a number. For price "500" with discount 50,
        // the original shows the rupee sign plus "500", and the price shows 450.0 because the
        // subtraction yields a double. Without a discount, the price is shown as given, with a
        // space after the rupee sign.
        if (item.getPrice() != null) {
            if (item.getDiscount_value() > 0) {

                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.originalPrice.setText(context.getResources().getString(R.string.rupees) + item.getPrice());
                // A price that is not numeric makes parseDouble throw a NumberFormatException
                // here.
                holder.price.setText(context.getResources().getString(R.string.rupees) + (Double.parseDouble(item.getPrice()) - item.getDiscount_value()));

            } else {
                holder.originalPrice.setVisibility(View.GONE);
                holder.price.setText(context.getResources().getString(R.string.rupees) + " " + item.getPrice());
            }
            // ORing in the flag keeps the view's other paint flags. It runs in both branches, but
            // the view is hidden when there is no discount.
            holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // If the image fails to load, the logo_big drawable is shown instead.
        Picasso.with(context)
                .load(item.getProduct_image())
                .error(R.drawable.logo_big)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return addTocartList.size();
    }
}
