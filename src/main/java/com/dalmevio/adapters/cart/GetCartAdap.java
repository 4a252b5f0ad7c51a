/*
 * Shows the cart grouped by shop: each outer row holds a shop label and a nested RecyclerView
 * whose ViewCartAdapter lists that shop's products. The outer list index becomes the shopPosition
 * that each product adapter reports back. As a result, the single OnProductCountUpdate listener
 * given to the constructor receives quantity, total and delete events from every shop, tagged with
 * both the shop index and the product index. This adapter only reads the list it was given.
 */
package com.dalmevio.adapters.cart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.R;
import com.dalmevio.model.cart.CartDetails;
import com.dalmevio.model.cart.CartDetailsProduct;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.ArrayList;
import java.util.List;

public class GetCartAdap extends RecyclerView.Adapter<GetCartAdap.MyViewHolder> {

    private List<CartDetails> cartDetails = new ArrayList<>();
    ViewCartAdapter cartDetailsProductAdater;
    List<CartDetailsProduct> cartDetailsProducts = new ArrayList<>();
    Context context;
    DalmeVioAppController appController;
    /**
     * Passed unchanged to every nested ViewCartAdapter, so all shops report to one listener.
     */
    ViewCartAdapter.OnProductCountUpdate onProductCountUpdate;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtShopId;
        RecyclerView rv_cart_list;

        public MyViewHolder(View view) {
            super(view);
            txtShopId = (TextView) view.findViewById(R.id.txtShopId);
            rv_cart_list = (RecyclerView) view.findViewById(R.id.rv_cart_list);
        }
    }

    public GetCartAdap(List<CartDetails> cartDetails, Context context, ViewCartAdapter.OnProductCountUpdate onProductCountUpdate) {
        this.cartDetails = cartDetails;
        this.context = context;
        this.onProductCountUpdate = onProductCountUpdate;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_cart, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The application context must be a DalmeVioAppController, or this cast throws
        // ClassCastException.
        appController = (DalmeVioAppController) context.getApplicationContext();

        // The label is the fixed prefix plus the shop's pub_id; for example, pub_id 12 gives "Shop
        // ID : 12".
        holder.txtShopId.setText("Shop ID : " + cartDetails.get(position).getPub_id());

        holder.rv_cart_list.setLayoutManager(new LinearLayoutManager(context));
        // A new layout manager and ViewCartAdapter are attached on every bind, so a recycled row
        // never keeps the previous shop's products. The row position is passed as shopPosition so
        // product callbacks can tell which shop they belong to.
        cartDetailsProductAdater = new ViewCartAdapter(cartDetails.get(position).getProducts(), context, onProductCountUpdate, position);
        holder.rv_cart_list.setAdapter(cartDetailsProductAdater);
    }

    @Override
    public int getItemCount() {
        // One row per CartDetails entry, that is, per shop.
        return cartDetails.size();
    }
}
