/*
 * Lists the user's orders, one my_order_list row each. A row shows the product image, name, public
 * order id, status, an optional order type, and the price. A discount above zero shows the reduced
 * price with the original struck through. Tapping a row opens OrderDetailsFragment with the order
 * and suborder ids, except when the status is Cancelled, where a toast is shown instead.
 */
package com.dalmevio.adapters.orders;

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
import com.dalmevio.fragments.OrderDetailsFragment;
import com.dalmevio.model.order.MyOrdersData;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.List;

public class MyOrdersAdap extends RecyclerView.Adapter<MyOrdersAdap.MyViewHolder> {

    /**
     * Stored as passed. Positions in bind and click refer to this list.
     */
    private List<MyOrdersData> myOrdersModelList;
    Context context;
    DalmeVioAppController appController;

    public MyOrdersAdap(List<MyOrdersData> myOrdersModelList, Context context) {
        this.myOrdersModelList = myOrdersModelList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView product_name, product_price, order_id, order_status, order_type,originalPrice;
        LinearLayout ll_my_orders;
        ImageView image;


        public MyViewHolder(View view) {
            super(view);
            ll_my_orders = (LinearLayout) view.findViewById(R.id.ll_my_orders);
            image = (ImageView) view.findViewById(R.id.image);
            product_name = (TextView) view.findViewById(R.id.product_name);
            product_price = (TextView) view.findViewById(R.id.product_price);
            order_id = (TextView) view.findViewById(R.id.order_id);
            order_type = (TextView) view.findViewById(R.id.order_type);
            order_status = (TextView) view.findViewById(R.id.order_status);
            originalPrice = (TextView) view.findViewById(R.id.original_price);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_order_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MyOrdersData model = myOrdersModelList.get(position);
        // The application context is cast to DalmeVioAppController. The click handler uses it to
        // show the toast and to switch fragments.
        appController = (DalmeVioAppController) context.getApplicationContext();
        Picasso.with(context)
                .load(model.getImage())
                .into(holder.image);
        holder.product_name.setText(model.getProduct_name());
        // The row shows the public id, but the details screen is opened with order_id.
        holder.order_id.setText("Order Id : " + model.getPublic_id());
        holder.order_status.setText(model.getOrder_status());

        // For price "1200" with discount 200, the price shows 1000.0 and the original shows a
        // struck-out "1200". With no discount, the price gets a space after the rupee sign. A null
        // price skips this block and sets neither view.
        if(model.getPrice() != null){
            if (model.getDiscount_value() > 0) {

                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.originalPrice.setText(context.getResources().getString(R.string.rupees) + model.getPrice());
                // A non-numeric price makes parseDouble throw here.
                holder.product_price.setText(context.getResources().getString(R.string.rupees) + (Double.parseDouble(model.getPrice()) - model.getDiscount_value()));

            } else {
                holder.originalPrice.setVisibility(View.GONE);
                holder.product_price.setText(context.getResources().getString(R.string.rupees) + " " + model.getPrice());
            }
            // ORing in the flag keeps the view's other paint flags. When there is no discount the
            // view is hidden, so the strike-through is not seen.
            holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The check ignores case, so "try n buy" also matches. The text shown is the order type
        // exactly as stored, after "Type: ".
        if(model.getOrder_type().equalsIgnoreCase("TRY n BUY")){
            // recycled rows may have hidden this view
            holder.order_type.setVisibility(View.VISIBLE);
            holder.order_type.setText("Type: " + model.getOrder_type());
        } else {
            holder.order_type.setVisibility(View.GONE);
        }
        holder.ll_my_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is compared to "Cancelled" ignoring case. A cancelled order shows a
                // toast and never opens the details screen.
                if(model.getOrder_status().equalsIgnoreCase("Cancelled")){
                    appController.toast("Order is cancelled");
                } else {
                    Bundle bundle = new Bundle();
                    // Both ids are put under the keys "orderid" and "suborder_id", so the opened
                    // fragment has to read the same keys.
                    bundle.putString("orderid", model.getOrder_id());
                    bundle.putString("suborder_id", model.getSuborder_id());
                    // context has to be a FragmentActivity for this cast to succeed.
                    appController.fragmentParent((FragmentActivity) context, R.id.container, new OrderDetailsFragment(), bundle, true);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return myOrdersModelList.size();
    }
}
