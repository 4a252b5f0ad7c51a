/*
 * Binds a list of nearby-shop records to RecyclerView rows. Each row shows the value of getPub_id
 * as the name text, a star rating and an image, plus a horizontal strip of that shop's products
 * built by a nested SubProductsAdapter. Tapping the row checks connectivity through the
 * application controller and, when online, replaces the R.id.container fragment with
 * ProductsByShopFrag carrying the shop id and name. Tapping the view-all card hands the same id
 * and name to HomeFragment.checkVendorStatus. When offline, both taps only show a short toast.
 */
package com.dalmevio.adapters.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.dalmevio.R;
import com.dalmevio.fragments.HomeFragment;
import com.dalmevio.fragments.ProductsByShopFrag;
import com.dalmevio.model.dashboard.NearByShopsData;
import com.dalmevio.utils.DalmeVioAppController;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AllShopsAdapter extends RecyclerView.Adapter<AllShopsAdapter.MyViewHolder> {
    /**
     * Holds the caller's list itself, not a copy; onBindViewHolder reads it by position and
     * getItemCount reports its size.
     */
    private List<NearByShopsData> shopsList;

    /**
     * Assigned on every bind rather than in the constructor; both click listeners read it at tap
     * time, and any tap can only come after a bind has set it.
     */
    DalmeVioAppController appController;
    Context context;
    /**
     * Receives the view-all taps, so it must not be null when that card is clicked.
     */
    HomeFragment homeFragment;


    public AllShopsAdapter(List<NearByShopsData> shopsList, Context context, HomeFragment homeFragment) {
        this.shopsList = shopsList;
        this.context = context;
        this.homeFragment = homeFragment;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup mParent, int viewType) {


            // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
            // layout params still come from the parent.
            View itemView = LayoutInflater.from(mParent.getContext())
                    .inflate(R.layout.list_shops_adapter, mParent, false);
            return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder mHolder, final int position) {

        {
            // The application context must be a DalmeVioAppController, or this cast throws
            // on the first bind.
            appController = (DalmeVioAppController) context.getApplicationContext();
            final NearByShopsData shops;
            shops = shopsList.get(position);

            mHolder.shopName.setText(shops.getPub_id());
            // The rating arrives as a string: "3.5" fills three and a half stars, while a null or
            // non-numeric string makes parseFloat throw and the bind fail.
            float val = Float.parseFloat(shops.getRating());
            mHolder.rating.setRating(val);


            // Picasso loads the image asynchronously and shows the logo drawable if loading fails.
            Picasso.with(context)
                    .load(shops.getShop_img())
                    .error(R.drawable.logo_01)
                    .into(mHolder.iv_shop_img);

            // A new horizontal layout manager and product adapter are set on every bind, so a
            // recycled row never keeps the previous shop's products.
            mHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mHolder.mRecyclerView.setHorizontalScrollBarEnabled(false);


            final SubProductsAdapter adapter = new SubProductsAdapter(shops.getProductsDataList(), context);
            mHolder.mRecyclerView.setAdapter(adapter);



            mHolder.cv_view_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked when the card is tapped, not when the row is bound.
                    boolean isConnected = appController.isInternet();
                    if (isConnected) {
                        homeFragment.checkVendorStatus(shops.getShop_id(),shops.getShop());
                    } else {
                        Toast.makeText(context.getApplicationContext(), "No Internet", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            mHolder.ll_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isConnected = appController.isInternet();
                    if (isConnected) {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopid", shops.getShop_id());
                        bundle.putString("shopName", shops.getShop());
                        // The cast requires the adapter's context to be a FragmentActivity; the
                        // shop id and name travel under the keys "shopid" and "shopName".
                        appController.fragmentParent((FragmentActivity) context, R.id.container, new ProductsByShopFrag(), bundle, true);
                    } else {
                        Toast.makeText(context.getApplicationContext(), "No Internet", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return shopsList.size();
    }

    /**
     * Finds each row view once when the holder is created, so later binds reuse these references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView shopName;
        CardView cv_view_all;
        CircleImageView iv_shop_img;
        RecyclerView mRecyclerView;
        RatingBar rating;
        LinearLayout ll_shop;

        public MyViewHolder(View mView) {
            super(mView);
            shopName = (TextView) mView.findViewById(R.id.shopName);
            mRecyclerView = (RecyclerView) mView.findViewById(R.id.productsRecyclerView);
            rating = (RatingBar) mView.findViewById(R.id.rating);
            iv_shop_img = (CircleImageView) mView.findViewById(R.id.iv_shop_img);
            cv_view_all = (CardView) mView.findViewById(R.id.cv_view_all);
            ll_shop = (LinearLayout) mView.findViewById(R.id.ll_shop);
        }
    }
}
