/*
 * Feeds the horizontal product strip inside each shop row, showing at most five products. Each
 * cell shows the image, the name up to its first comma, and a price with an optional
 * struck-through original. The cell width comes from this class's own display measurement when a
 * cell is created, while the image width comes from the application controller's screen width on
 * each bind. Tapping a cell replaces the R.id.container fragment with ViewProductFragment and
 * passes the product and shop ids.
 */
package com.dalmevio.adapters.shop;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dalmevio.R;
import com.dalmevio.fragments.ViewProductFragment;
import com.dalmevio.model.dashboard.ProductsData;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.ArrayList;
import java.util.List;

public class SubProductsAdapter extends RecyclerView.Adapter<SubProductsAdapter.MyViewHolder> {
    /**
     * Holds the caller's list itself; getItemCount caps how much of it is shown.
     */
    private List<ProductsData> subShopProducts = new ArrayList<>();
    Context context;
    public DalmeVioAppController appController;
    /**
     * Image width in pixels, recomputed on every bind from the controller's screen width.
     */
    int width;

    public SubProductsAdapter(List<ProductsData> subShopProducts, Context context) {
        this.subShopProducts = subShopProducts;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_sub_shop_products, parent, false);
        itemView.setHorizontalScrollBarEnabled(false);
        // The params are changed in place and come from the parent because inflate was given it;
        // on a screen 1080 pixels wide, each cell becomes 360 pixels wide.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = getScreenWidth()/3;
        return new MyViewHolder(itemView);
    }
    /**
     * Measures the default display's width in pixels; the caller's integer division by three drops
     * any remainder, so 1081 gives 360.
     */
    public int getScreenWidth() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The application context must be a DalmeVioAppController, or this cast throws.
        appController= (DalmeVioAppController) context.getApplicationContext();
        width= appController.getScreenWidth()/3;
        final ProductsData subShop = subShopProducts.get(position);

        // The price views show the price when one is present and are cleared otherwise.
        if (subShop.getPrice() != null) {
            if (subShop.getDiscount_value() > 0) {
                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.originalPrice.setText(context.getResources().getString(R.string.rupees) +subShop.getPrice());
                // A price of "120" with a discount of 20 displays the rupees string followed by
                // "100.0"; a non-numeric price makes parseDouble throw.
                double price= Double.parseDouble(subShop.getPrice())-subShop.getDiscount_value();
                holder.productPrice.setText(context.getResources().getString(R.string.rupees) +price);
            }else{
                holder.originalPrice.setVisibility(View.GONE);
                holder.productPrice.setText(context.getResources().getString(R.string.rupees)  + " " + subShop.getPrice());

            }
            // The flag is OR-ed in whenever a price exists but only shows while the original price
            // is visible.
            holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Both views are reset so a recycled cell does not keep an earlier product's price.
            holder.originalPrice.setVisibility(View.GONE);
            holder.productPrice.setText("");
        }
        if (subShop.getName() != null) {
            String text = subShop.getName().toString();
            // Only the text before the first comma is shown, so "Basmati Rice, 5 kg" becomes
            // "Basmati Rice".
            if (text.contains(",")) {
                String result[] = text.split(",");
                holder.productLabel.setText(result[0]);
            }else{
                holder.productLabel.setText(text);
            }
        } else {
            holder.productLabel.setText("");
        }

        // Sets the image to one third of the controller's screen width and 250 high, both in
        // pixels, as LayoutParams sizes are.
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(width, 250);
        holder.productImage.setLayoutParams(params);

        Picasso.with(context).load(subShop.getProduct_image()).error(R.drawable.logo_big)
                .into(holder.productImage);


        // The cast requires a FragmentActivity context; the ids travel under the keys "productId"
        // and "shopId".
        holder.llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle= new Bundle();
                bundle.putString("productId", subShop.getProduct_id());
                bundle.putString("shopId",subShop.getShop_id());
                appController.fragmentParent((FragmentActivity) context,R.id.container,new ViewProductFragment(), bundle,true);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Show at most five products per shop
        if (subShopProducts.size() > 5){
            // With eight products, only positions 0 to 4 are ever bound.
            return 5;
        }else{
            return subShopProducts.size();
        }
    }

    /**
     * Finds each cell view once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView productLabel,productPrice,originalPrice;
        LinearLayout llayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            llayout=(LinearLayout) itemView.findViewById(R.id.llayout);
            productImage=(ImageView)itemView.findViewById(R.id.productImage);
            productLabel=(TextView)itemView.findViewById(R.id.productLabel);
            productPrice=(TextView)itemView.findViewById(R.id.productPrice);
            originalPrice=(TextView)itemView.findViewById(R.id.originalPrice);
        }
    }
}
