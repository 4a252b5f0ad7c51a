/*
 * Shows product reviews in a RecyclerView. onCreateViewHolder inflates a view_product_review row,
 * MyViewHolder looks up its four text views once, and onBindViewHolder copies the review at that
 * position into them, so a recycled row only needs setText calls.
 */
package com.dalmevio.adapters.viewproduct;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.R;
import com.dalmevio.model.productDetails.ProductReview;

import java.util.List;

public class ReviewAdap extends RecyclerView.Adapter<ReviewAdap.MyViewHolder> {
    private List<ProductReview> reviewlist;
    Context context;

    public ReviewAdap(List<ProductReview> reviewlist, Context context) {
        this.reviewlist = reviewlist;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_product_review, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProductReview model = reviewlist.get(position);
        holder.comment.setText(model.getComment());
        // The author line is " ~ " followed by the first and last name; first name F and last name
        // L give " ~ F L", and a null part appears as the text "null".
        holder.reviewName.setText(" ~ "+model.getFirstname()+" "+model.getLastname());
        holder.rating.setText(model.getRating());
        holder.reviewDate.setText(model.getReview_date());
    }
    @Override
    public int getItemCount() {
        return reviewlist.size();
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to the enclosing adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView comment, rating, reviewName, reviewDate;

        public MyViewHolder(View view) {
            super(view);
            comment = (TextView) view.findViewById(R.id.tv_comment);
            reviewName = (TextView) view.findViewById(R.id.tv_review_name);
            reviewDate = (TextView) view.findViewById(R.id.tv_review_date);
            rating = (TextView) view.findViewById(R.id.tv_rating);
        }

    }
}
