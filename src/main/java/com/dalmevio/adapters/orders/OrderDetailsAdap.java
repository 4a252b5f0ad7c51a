/*
 * Lists the products of one order on its details screen. Each row shows the image, name, status,
 * quantity, price, the average rating as text and on a RatingBar, and the number of raters in
 * parentheses. Tapping the rate-and-review text opens RateNReview with the product, order and shop
 * ids of that row. The average rating string is parsed twice: as a double for the formatted text
 * and as a float for the bar.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dalmevio.R;
import com.dalmevio.fragments.RateNReview;
import com.dalmevio.model.orderDetails.OrderDetailsProduct;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsAdap extends RecyclerView.Adapter<OrderDetailsAdap.MyViewHolder> {
    /**
     * The constructor replaces this empty list, so the initial value is never read.
     */
    private List<OrderDetailsProduct> OrderDetailsList = new ArrayList<>();
    DalmeVioAppController appController;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView product_name, product_price, quantity, product_status, tv_rate_review, product_avg_rating, ratedpeople,original_price;
        RatingBar product_rating;
        ImageView product_image;

        public MyViewHolder(View view) {
            super(view);
            product_image = (ImageView) view.findViewById(R.id.product_image);
            product_name = (TextView) view.findViewById(R.id.product_name);
            quantity = (TextView) view.findViewById(R.id.quantity);
            product_price = (TextView) view.findViewById(R.id.product_price);
            product_avg_rating = (TextView) view.findViewById(R.id.product_rate);
            ratedpeople = (TextView) view.findViewById(R.id.ratedpeople);
            product_status = (TextView) view.findViewById(R.id.product_status);
            tv_rate_review = (TextView) view.findViewById(R.id.tv_rate_review);
            product_rating = (RatingBar) view.findViewById(R.id.product_rating);
            original_price = (TextView) view.findViewById(R.id.original_price);
        }
    }

    /**
     * Stored as passed, not copied.
     */
    public OrderDetailsAdap(List<OrderDetailsProduct> list, Context context) {
        this.OrderDetailsList = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_details_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final OrderDetailsProduct model = OrderDetailsList.get(position);
        // Used only by the rate-and-review click handler, to switch fragments.
        appController = (DalmeVioAppController) context.getApplicationContext();
        Picasso.with(context)
                .load(model.getImage())
                .into(holder.product_image);
        holder.product_name.setText(model.getProduct_name());
        // A status of "Shipped" is shown as "Order Status: Shipped".
        holder.product_status.setText("Order Status: " + model.getOrder_status());
        // 12 raters are shown as "(12)".
        holder.ratedpeople.setText("(" +model.getRated_peoples()+")");
        // A quantity of 3 is shown as "Qty : 3".
        holder.quantity.setText("Qty : " + model.getQuantity());
        // getAvg_rating has to return a numeric string, or parseDouble throws. The displayed
        // format is whatever retDecFmt produces.
        holder.product_avg_rating.setText(DalmeVioAppController.retDecFmt(Double.parseDouble(model.getAvg_rating())));

        // Uses the same discount rule as the order list. For example, "800" with 100 off shows
        // 700.0 next to the struck-out "800". A null price empties the price views, which a
        // recycled row may still fill.
        if(model.getPrice() != null){
            if (model.getDiscount_value() > 0) {

                holder.original_price.setVisibility(View.VISIBLE);
                holder.original_price.setText(context.getResources().getString(R.string.rupees) + model.getPrice());
                // The subtraction yields a double, which is why the result ends in ".0" for whole
                // amounts.
                holder.product_price.setText(context.getResources().getString(R.string.rupees) + (Double.parseDouble(model.getPrice()) - model.getDiscount_value()));

            } else {
                holder.original_price.setVisibility(View.GONE);
                // Without a discount, the price is shown exactly as stored, after the rupee sign
                // and a space.
                holder.product_price.setText(context.getResources().getString(R.string.rupees) + " " + model.getPrice());
            }
            // ORing in the flag keeps the view's other paint flags intact.
            holder.original_price.setPaintFlags(holder.original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.original_price.setVisibility(View.GONE);
            holder.product_price.setText("");
        }

        // Parses the same rating string again as a float, so a value like "3.5" is drawn on the
        // bar as three and a half.
        holder.product_rating.setRating(Float.parseFloat(model.getAvg_rating()));

        // Each bind replaces the listener, so the ids sent are those of the model now at this row.
        holder.tv_rate_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", model.getProduct_id());
                bundle.putString("orderId", model.getOrder_id());
                bundle.putString("shopId", model.getShop_id());
                // context is cast to FragmentActivity here, so a tap works only when the adapter
                // was built with one.
                appController.fragmentParent((FragmentActivity) context, R.id.container, new RateNReview(), bundle, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return OrderDetailsList.size();
    }
}
