/*
 * Lists a product's sizes as tappable chips with single selection. row_index holds the selected
 * position and starts at -1, so nothing is highlighted at first. A tap stores the row, rebinds
 * every row through notifyDataSetChanged and then reports the position to the OnSizeSelection
 * callback. onBindViewHolder derives each chip's look from row_index alone, so the highlight
 * survives recycling.
 */
package com.dalmevio.adapters.viewproduct;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.R;
import com.dalmevio.model.productDetails.StockDetails;

import java.util.List;

public class SizeAdap extends RecyclerView.Adapter<SizeAdap.MyViewHolder> {
    private List<StockDetails> sizeList;
    Context context;
    OnSizeSelection onSizeSelection;
    int row_index=-1;
    public SizeAdap(List<StockDetails> sizeList, Context context, OnSizeSelection onSizeSelection) {
        this.sizeList = sizeList;
        this.context = context;
        this.onSizeSelection=onSizeSelection;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_desc_size_adap, parent, false);
        return new MyViewHolder(itemView);
    }
    /**
     * setBackground(Drawable) exists only from API 16, which this annotation records.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        StockDetails model = sizeList.get(position);
        holder.size_product.setText(model.getSize_name());
        holder.size_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With row 0 selected, tapping row 2 sets row_index to 2; the rebind then draws
                // row 0 black on select_color and row 2 white on the pink curved border.
                row_index = position;
                notifyDataSetChanged();
                onSizeSelection.onSizeSelected(position);
            }
        });
        // Both branches set the background and the text colour, because a recycled holder may
        // still carry the other style.
        if (row_index == position) {
            holder.size_product.setBackground(context.getResources().getDrawable(R.drawable.pink_round_curved_border_button));
            holder.size_product.setTextColor(context.getResources().getColor(R.color.white));
        }
        else {
            holder.size_product.setBackground(context.getResources().getDrawable(R.drawable.select_color));
            holder.size_product.setTextColor(context.getResources().getColor(R.color.black));
        }
    }
    @Override
    public int getItemCount() {
        return sizeList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView size_product;
        LinearLayout ll_size;

        public MyViewHolder(View view) {
            super(view);
            size_product = (TextView) view.findViewById(R.id.size_product);
            ll_size = (LinearLayout) view.findViewById(R.id.ll_size);
        }
    }
    /**
     * The host implements this to learn which size index was picked; it is called after the
     * highlight redraw has been requested.
     */
    public interface OnSizeSelection {
        void onSizeSelected(int position);
    }
}
