/*
 * Shows a shop's products in RecyclerView rows with name, image and price, and a positive discount
 * adds a struck-through original price next to the reduced one. Each row carries add and remove
 * compare icons. Which icon shows is set from the product's compare flag on bind and then flips
 * locally on tap, while the tap itself goes with the row position to the ComapreProducts listener
 * given to the constructor. Taps on the row body go to the same listener's onProductClick.
 */
package com.dalmevio.adapters.shop;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dalmevio.R;
import com.dalmevio.model.productsByShop.ProductsByShopProducts;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.ArrayList;
import java.util.List;

public class ProductsByShopAdapter extends RecyclerView.Adapter<ProductsByShopAdapter.MyViewHolder> {


    /**
     * Replaced by the caller's own list in the constructor, so the positions reported to the
     * listener index that same list.
     */
    List<ProductsByShopProducts> productsByShopsModelList = new ArrayList<>();
    Context context;
    DalmeVioAppController appController;


    /**
     * Every callback receives the bound position of the tapped row; the implementer keeps the
     * compare selection, and the adapter only toggles icons.
     */
    public interface ComapreProducts {
        public void addToCompare(int i);
        public void removeFromCompare(int i);
        public void onProductClick(int i);
    }

    ComapreProducts comapreProducts;

    public ProductsByShopAdapter(Context context, List<ProductsByShopProducts> productsByShopsModelList, ComapreProducts comapreProducts) {
        this.context = context;
        this.productsByShopsModelList = productsByShopsModelList;
        this.comapreProducts=comapreProducts;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_all_products_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // The application context must be a DalmeVioAppController, or this cast throws.
        appController = (DalmeVioAppController) context.getApplicationContext();
        final ProductsByShopProducts products;
        products = productsByShopsModelList.get(position);

        // Only a discount above zero shows the original price; zero or a negative discount takes
        // the plain branch.
        if (products.getDiscount_value() >  0) {
            holder.original_price.setVisibility(View.VISIBLE);
            holder.original_price.setText(context.getResources().getString(R.string.rupees) +products.getPrice());
            // getPrice is a string, so a non-numeric price throws here; "500" with a discount of
            // 50 shows the rupees string followed by "450.0", because a double is concatenated.
            double price= Double.parseDouble(products.getPrice())-products.getDiscount_value();
            holder.productPrice.setText(context.getResources().getString(R.string.rupees) +price);
        }else{
            holder.original_price.setVisibility(View.GONE);
            // This branch puts a space between the currency string and the price, which the
            // discounted branch does not.
            holder.productPrice.setText(context.getResources().getString(R.string.rupees)  + " " + products.getPrice());

        }
        // The flag is OR-ed in so that existing paint flags are kept; the strike-through only
        // shows while the original price is visible.
        holder.original_price.setPaintFlags(holder.original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // A compare value of "0", in any case, means not yet compared; any other value shows the
        // remove icon, and a null value throws.
        if (products.getCompare().equalsIgnoreCase("0")) {
            holder.add_to_compare.setVisibility(View.VISIBLE);
            holder.remove_from_compare.setVisibility(View.GONE);
        } else {
            holder.add_to_compare.setVisibility(View.GONE);
            holder.remove_from_compare.setVisibility(View.VISIBLE);
        }
        holder.productLabel.setText(products.getName());

          Picasso.with(context).load(products.getProduct_image()).error(R.drawable.logo_big)
                  .into(holder.productImage);


        // Listeners are replaced on every bind, so a recycled holder reports only the position it
        // was last bound to.
        holder.ll_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comapreProducts.onProductClick(position);
            }
        });

        holder.add_to_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icons switch before the listener is told; the adapter never changes the
                // product's compare field, so a later rebind restores the icons from that field.
                holder.remove_from_compare.setVisibility(View.VISIBLE);
                holder.add_to_compare.setVisibility(View.GONE);
                comapreProducts.addToCompare(position);
            }
        });

        holder.remove_from_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.remove_from_compare.setVisibility(View.GONE);
                holder.add_to_compare.setVisibility(View.VISIBLE);
                comapreProducts.removeFromCompare(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return productsByShopsModelList.size();
    }

    /**
     * Finds each row view once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage, add_to_compare, remove_from_compare;
        TextView productLabel, productPrice,original_price;
        LinearLayout ll_product;


        public MyViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.image);
            productLabel = (TextView) itemView.findViewById(R.id.name);
            productPrice = (TextView) itemView.findViewById(R.id.productPrice);
            ll_product = (LinearLayout) itemView.findViewById(R.id.ll_product);
            add_to_compare = (ImageView) itemView.findViewById(R.id.add_to_compare);
            remove_from_compare = (ImageView) itemView.findViewById(R.id.remove_from_compare);
            original_price = (TextView) itemView.findViewById(R.id.originalPrice);
        }
    }
}
