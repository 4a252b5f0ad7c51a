/*
 * Binds a wishlist into RecyclerView rows showing image, name, price and compare state, and sends
 * taps back out. The heart removes an item through RemoveWishList, the compare icons act through
 * CompareProducts, and a row tap opens ViewProductFragment for that item through the application
 * controller. The adapter only reads the list and its items; any changes are left to the
 * callbacks, and the adapter just redraws.
 */
package com.dalmevio.adapters.viewproduct;

import android.content.Context;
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
import com.dalmevio.interfaces.CompareProducts;
import com.dalmevio.model.wishlist.WishlistItem;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.List;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.MyViewHolder> {
    private List<WishlistItem> wishList;
    Context context;
    RemoveWishList removeWishlist;
    CompareProducts compareProducts;
    DalmeVioAppController appController;

    /**
     * appController is not set here; it is filled on each bind, before any row click listener can
     * use it.
     */
    public WishListAdapter(List<WishlistItem> wishList, Context context, RemoveWishList removeWishlist, CompareProducts compareProducts) {
        this.wishList = wishList;
        this.context = context;
        this.removeWishlist = removeWishlist;
        this.compareProducts = compareProducts;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_wishlist_adapter, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final WishlistItem wishlistModel = wishList.get(position);
        // The application context must be a DalmeVioAppController, otherwise this cast
        // throws ClassCastException.
        appController = (DalmeVioAppController) context.getApplicationContext();
        // A compare value of "0" shows the add icon, and any other value, such as "1", shows the
        // remove icon; the value must be non-null.
        if(wishlistModel.getCompare().equalsIgnoreCase("0") ){
            holder.add_to_compare.setVisibility(View.VISIBLE);
            holder.remove_from_compare.setVisibility(View.GONE);
        }else{
            holder.add_to_compare.setVisibility(View.GONE);
            holder.remove_from_compare.setVisibility(View.VISIBLE);
        }
        Picasso.with(context)
                .load(wishlistModel.getImage())
                .into(holder.image);
        holder.name.setText(wishlistModel.getName());
        // The price text is the rupees string resource, a space and the raw price; with a resource
        // value R and price 499 it reads "R 499".
        holder.price.setText(context.getResources().getString(R.string.rupees)+" "+wishlistModel.getPrice());
        holder.fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host removes the item at the position captured when this row was bound;
                // notifyDataSetChanged then rebinds every row, so positions and listeners are
                // refreshed.
                removeWishlist.removeFromWishList(position);
                notifyDataSetChanged();
            }
        });
        holder.ll_wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product and shop ids are passed as fragment arguments, and the context must
                // be a FragmentActivity that holds R.id.container.
                Bundle bundle=new Bundle();
                bundle.putString("productId",wishlistModel.getProductId());
                bundle.putString("shopId",wishlistModel.getShopId());
                appController.fragmentParent((FragmentActivity)context,R.id.container, new ViewProductFragment(), bundle, true);
            }
        });
        //compare
        holder.add_to_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icons swap at once, but this code leaves the item's compare field unchanged,
                // so a later rebind shows whatever getCompare then returns.
                holder.add_to_compare.setVisibility(View.GONE);
                holder.remove_from_compare.setVisibility(View.VISIBLE);
                compareProducts.addToCompare(position);
            }
        });
        holder.remove_from_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.add_to_compare.setVisibility(View.VISIBLE);
                holder.remove_from_compare.setVisibility(View.GONE);
                compareProducts.removeFromCompare(position);
            }
        });
    }
    @Override
    public int getItemCount() {
        return wishList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image,fav,add_to_compare,remove_from_compare;
        TextView name,price;
        LinearLayout ll_wishlist;
        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.wishlistimg);
            name = (TextView) view.findViewById(R.id.name);
            price = (TextView) view.findViewById(R.id.price);
            fav = (ImageView) view.findViewById(R.id.fav);
            ll_wishlist = (LinearLayout) view.findViewById(R.id.ll_wishlist);
            add_to_compare = (ImageView) view.findViewById(R.id.add_to_compare);
            remove_from_compare = (ImageView) view.findViewById(R.id.remove_from_compare);
        }
    }

    /**
     * The host implements this and performs the actual removal for the given position.
     */
    public interface RemoveWishList {
        void removeFromWishList(int position);
    }
}
