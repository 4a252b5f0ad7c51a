/*
 * Builds the checkout list as one row per shop. Each row shows the shop id above a nested
 * RecyclerView of that shop's cart products. On every bind the inner list gets a new
 * LinearLayoutManager and a new Checkout adapter over that CartDetails' products, so this outer
 * adapter creates and hands out the inner ones.
 */
package com.dalmevio.adapters.orders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.R;
import com.dalmevio.model.cart.CartDetails;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.ArrayList;
import java.util.List;

public class CheckOutAdapter extends RecyclerView.Adapter<CheckOutAdapter.MyViewHolder> {
    /**
     * The constructor overwrites this empty list with its argument.
     */
    private List<CartDetails> cartDetails = new ArrayList<>();
    DalmeVioAppController appController;
    Context context;
    /**
     * Holds only the adapter created by the most recent bind. Each row's RecyclerView keeps a
     * reference to its own adapter.
     */
    Checkout cartDetailsProductAdater;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtShopId;
        RecyclerView rv_cart_list;

        public MyViewHolder(View view) {
            super(view);
            txtShopId = (TextView) view.findViewById(R.id.txtShopId);
            rv_cart_list = (RecyclerView) view.findViewById(R.id.rv_cart_list);
        }
    }

    public CheckOutAdapter(List<CartDetails> cartDetails, Context context) {
        this.cartDetails = cartDetails;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_cart, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        appController = (DalmeVioAppController) context.getApplicationContext();
        // Shop id 7 is shown as "Shop ID : 7".
        holder.txtShopId.setText("Shop ID : " + cartDetails.get(position).getShop_id());

        // The layout manager and adapter are replaced on each bind, so a recycled row shows the
        // products of its new shop and not the old one.
        holder.rv_cart_list.setLayoutManager(new LinearLayoutManager(context));
        cartDetailsProductAdater = new Checkout(cartDetails.get(position).getProducts(), context);
        holder.rv_cart_list.setAdapter(cartDetailsProductAdater);


    }

    @Override
    public int getItemCount() {
        return cartDetails.size();
    }
}
