/*
 * Supplies ViewPager pages for a product's image gallery. instantiateItem inflates
 * view_product_images, loads the image from getProductImages into it asynchronously with Picasso,
 * attaches the page to the pager and returns it as its own key. isViewFromObject compares by
 * identity, and destroyItem detaches the same view.
 */
package com.dalmevio.adapters.viewproduct;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.dalmevio.R;
import com.dalmevio.model.productDetails.ProductImages;

import java.util.ArrayList;

public class ViewImagesAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    private ArrayList<ProductImages> imageList = new ArrayList<>();

    public ViewImagesAdapter(Context context, ArrayList<ProductImages> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        // The inflater is fetched again for each page, so the context only has to supply
        // LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_product_images, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        Picasso.with(context)
                .load(imageList.get(position).getProductImages())
                .into(imageView);
        ((ViewPager) container).addView(view);
        return view;
    }

    /**
     * The container must be the ViewPager and the key must be the RelativeLayout root returned
     * above, or these casts throw ClassCastException.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }


}
