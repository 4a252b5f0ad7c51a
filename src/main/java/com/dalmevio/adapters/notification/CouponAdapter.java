/*
 * Shows a list of coupons in a RecyclerView, one coupon_list row per Coupon. onCreateViewHolder
 * inflates a row and MyViewHolder caches its five text views. onBindViewHolder then fills those
 * views from the coupon at the row's position.
 */
package com.dalmevio.adapters.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.R;
import com.dalmevio.model.notification.Coupon;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.MyViewHolder> {

    /**
     * Stored as passed, not copied. getItemCount and onBindViewHolder both read it, so a change
     * the caller makes shows up on the next bind.
     */
    private List<Coupon> couponList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_code, tv_min_purchase_amt, tv_max_disount, tv_expiry_date;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_code = (TextView) view.findViewById(R.id.tv_code);
            tv_min_purchase_amt = (TextView) view.findViewById(R.id.tv_min_purchase_amt);
            tv_max_disount = (TextView) view.findViewById(R.id.tv_max_disount);
            tv_expiry_date = (TextView) view.findViewById(R.id.tv_expiry_date);
        }
    }

    public CouponAdapter(List<Coupon> couponList, Context context) {
        this.couponList = couponList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself, while the row still gets
        // layout params from parent.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coupon_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_name.setText(couponList.get(position).getName());
        holder.tv_code.setText(couponList.get(position).getCode());
        // Both amounts get a "Rs. " prefix before the getter's value, so a purchase amount of 500
        // shows as "Rs. 500". The expiry date is shown exactly as given.
        holder.tv_min_purchase_amt.setText("Rs. " + couponList.get(position).getPurchase_amount());
        holder.tv_max_disount.setText("Rs. " + couponList.get(position).getMax_discount());
        holder.tv_expiry_date.setText(couponList.get(position).getEnd_date());

    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }
}
