/*
 * Feeds a ViewPager with one page per colour image. instantiateItem inflates a page, starts a
 * Picasso load of the item's media into it, adds it to the pager and returns the page view itself
 * as the key. isViewFromObject matches that key by identity, and destroyItem removes the same
 * view, while getCount follows the list size.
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
import com.dalmevio.model.productDetails.ProductColorImagesData;

import java.util.ArrayList;
import java.util.List;

public class ColorImagesAdapter  extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    private List<ProductColorImagesData> imageList = new ArrayList<>();

    /**
     * The given list replaces the initial empty list and is held by reference, so changes made to
     * it elsewhere need notifyDataSetChanged before the pager sees a new count.
     */
    public ColorImagesAdapter(Context context, List<ProductColorImagesData> imageList) {
        this.context = context;
        this.imageList = imageList;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The casts here and in destroyItem require the root of view_product_images to be a
        // RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_product_images, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        Picasso.with(context)
                .load(imageList.get(position).getMedia())
                .into(imageView);
        ((ViewPager) container).addView(view);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
    @Override
    public int getCount() {
        return imageList.size();
    }
}
