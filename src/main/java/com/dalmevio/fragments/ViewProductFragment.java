/*
 * Shows one product's detail screen and the actions a shopper can take on it. onViewCreated reads
 * productId and shopId from the arguments and calls callProductDetails, whose response fills the
 * name, stock, ratings, image pager, specification and review lists, size list and price, and
 * stores the server's product and shop ids. A size tap, through the SizeAdap listener, sets the
 * price, size id and availability id and refills the color spinner; choosing a color opens a
 * dialog that loads that color's images. Cart, buy, wishlist and compare taps each post to
 * ProfileApi through ApiClient.getApiResponse and react to the JSON "status" field, while share
 * builds a link from the stored ids.
 */
package com.dalmevio.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.adapters.viewproduct.ColorImagesAdapter;
import com.dalmevio.adapters.viewproduct.ReviewAdap;
import com.dalmevio.adapters.viewproduct.SelectColorAdapter;
import com.dalmevio.adapters.viewproduct.SizeAdap;
import com.dalmevio.adapters.viewproduct.SpecificationAdap;
import com.dalmevio.adapters.viewproduct.ViewImagesAdapter;
import com.dalmevio.apiInterface.HomePageApi;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.model.productDetails.ProductColorImages;
import com.dalmevio.model.productDetails.ProductColorImagesData;
import com.dalmevio.model.productDetails.ProductDetails;
import com.dalmevio.model.productDetails.ProductImages;
import com.dalmevio.model.productDetails.ProductReview;
import com.dalmevio.model.productDetails.ProductSpecifications;
import com.dalmevio.model.productDetails.StockDetails;
import com.dalmevio.model.wishlist.RemoveWishlist;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * appController and sp are not declared in this class and are used as inherited members; every
 * network call below shows progress through appController and reads the auth key and language from
 * sp.
 */
public class ViewProductFragment extends BaseFragment{

    /**
     * Details and specification sections with their tab headers; llDetails and llSpecification
     * each show one section and hide the other.
     */
    @BindView(R.id.ll_details) LinearLayout ll_details;
    @BindView(R.id.llspecification) LinearLayout ll_specification;
    @BindView(R.id.header_details) LinearLayout header_details;
    @BindView(R.id.header_spec) LinearLayout header_spec;



    /**
     * Main image pager; the indicator is reattached to it each time callProductDetails installs a
     * new images adapter.
     */
    @BindView(R.id.viewPager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.reviews_recycler_view)
    RecyclerView reviews_recycler_view;
    /**
     * The size list is laid out horizontally in onViewCreated, the specification and review lists
     * vertically.
     */
    @BindView(R.id.size_recycler_view)
    RecyclerView sizeRecyclerView;
    @BindView(R.id.specificationRecyclerView)
    RecyclerView specRecyclerView;

    @BindView(R.id.view_details) View view_details;
    @BindView(R.id.view_spec) View view_spec;
    @BindView(R.id.tv_details_head) TextView tv_details_head;
    @BindView(R.id.tv_spec_head) TextView tv_spec_head;


    /**
     * Each icon pair here and for the wishlist below is shown one at a time: callProductDetails
     * sets them from the server's flags, and the click handlers and callbacks swap them.
     */
    @BindView(R.id.add_to_compare)
    ImageView add_to_compare;
    @BindView(R.id.remove_from_compare)
    ImageView remove_from_compare;

    @BindView(R.id.ll_color)
    LinearLayout ll_color;

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.iv_wishlist)
    ImageView iv_wishlist;

    @BindView(R.id.iv_wishlist_added)
    ImageView iv_wishlist_added;

    @BindView(R.id.product_name)
    TextView tv_product_name;

    @BindView(R.id.product_price)
    TextView tv_product_price;

    @BindView(R.id.original_price)
    TextView tv_original_price;

    @BindView(R.id.stock)
    TextView tv_product_stock;

    @BindView(R.id.tv_details)
    TextView tv_details;

    @BindView(R.id.tv_reviews)
    TextView tv_reviews;

    @BindView(R.id.tv_rated_people)
    TextView tv_rated_people;

    @BindView(R.id.rating)
    RatingBar rating;

    @BindView(R.id.ratingBtm)
    RatingBar ratingBtm;

    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.tv_avg_rating)
    TextView tv_avg_rating;

    @BindView(R.id.tv_rating_btm)
    TextView tv_rating_btm;

    /**
     * Holds "Select Color" at position 0 followed by the tapped size's variants; it has no adapter
     * until a size is tapped.
     */
    @BindView(R.id.color_spinner)
    Spinner color_spinner;

    @BindView(R.id.detailcontainer)
    FrameLayout detailContainer;

    @BindView(R.id.buy_now)
    TextView buy_now;

    @BindView(R.id.add_to_cart)
    TextView add_to_cart;



    /**
     * One entry per size from the details response; the position passed to onSizeSelected indexes
     * this list, and entry 0 supplies the price shown on first load.
     */
    List<StockDetails> stockDetailsList=new ArrayList<>();
    ReviewAdap productReviewAdapter;
    SelectColorAdapter selectColorAdapter;
    SizeAdap productSizeAdapter;
    SpecificationAdap productSpecificationAdapter;
    /**
     * Backs the color spinner: index 0 is the placeholder, so spinner position n is
     * colorList.get(n), which is variant n-1 of the tapped size.
     */
    List<String> colorList= new ArrayList<>();
    ViewImagesAdapter imagesAdapter;
    ArrayList<ProductImages> imageList= new ArrayList<>();
    /**
     * Shared by every color dialog's adapter; callGetImagesByColor clears and refills it in place,
     * so the adapter sees the new images after notifyDataSetChanged.
     */
    List<ProductColorImagesData> colorImagesDataList=new ArrayList<>();
    ColorImagesAdapter colorImagesAdapter;
    List<ProductSpecifications> productSpecificationsList=new ArrayList<>();
    List<ProductReview> productReviewList=new ArrayList<>();

    /**
     * sProductId and sShopId are the server's ids from the details response, used for cart,
     * wishlist adds, color images and sharing; s_productId and s_ShopId below hold the fragment
     * arguments, used for loading details, compare and removals.
     */
    String sProductId,sShopId,sProductname,sProductImage,sPrice,sSizeId,sVariant,s_product_available_id;
    String avgRating;
    String s_productId,s_ShopId;
    /**
     * Set by buy_now or addToCart just before callAddtoCart, and read in its success callback to
     * choose between opening the cart and showing a toast.
     */
    String buyorcart="cart";

    Context context;
    /**
     * Flat amount from the response, subtracted from a size's price when above zero; it is
     * assigned in the same handler that creates the size adapter, so it is set before any size can
     * be tapped.
     */
    Double sDiscount;

    Uri imgUri;

    /**
     * Keeps the given context in a field; when the framework recreates the fragment it uses the
     * no-argument constructor, which leaves this field null.
     */
    @SuppressLint("ValidFragment")
    public ViewProductFragment(Context context) {

        this.context=context;

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.product_desc;
    }


    public ViewProductFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prepares the three lists here, before the details response attaches adapters to them.
        setLayoutHorizontal(sizeRecyclerView);
        setLayoutVertically(specRecyclerView);
        setLayoutVertically(reviews_recycler_view);
        // ORing in the strike-through flag keeps the view's other paint flags, so only the
        // crossing-out is added to the original price.
        tv_original_price.setPaintFlags(tv_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Without arguments both ids stay null and are still passed to callProductDetails.
        Bundle args=getArguments();
        if(args!=null){
            s_productId =args.getString("productId",null);
            s_ShopId =args.getString("shopId",null);
        }

        // The request is only enqueued here; with Retrofit's Android main-thread callbacks the
        // response runs after onViewCreated returns, so onSizeSelection below is already assigned
        // when the size adapter is built.
        callProductDetails(s_productId, s_ShopId);

        // Runs when a size is tapped in SizeAdap. It records the price, size id and availability
        // id used by the cart and wishlist calls, shows the color row and prices the size with the
        // discount. Example: price "500" with sDiscount 50.0 shows the rupees string followed by
        // 450.0 and 500 struck through; with sDiscount 0 the plain 500 is shown.
        onSizeSelection=new SizeAdap.OnSizeSelection() {
            @Override
            public void onSizeSelected(int position) {
                ll_color.setVisibility(View.VISIBLE);
                sPrice =stockDetailsList.get(position).getPrice();
                sSizeId =stockDetailsList.get(position).getSize_id();
                s_product_available_id=stockDetailsList.get(position).getProduct_available_id();
                tv_product_price.setText(getResources().getString(R.string.rupees)+ stockDetailsList.get(position).getPrice());

                if(sDiscount>0){
                    tv_product_price.setText(getResources().getString(R.string.rupees)+(Double.parseDouble(stockDetailsList.get(position).getPrice())-sDiscount));
                    tv_original_price.setText(getResources().getString(R.string.rupees)+ stockDetailsList.get(position).getPrice());
                }
                else{
                    tv_product_price.setText(getResources().getString(R.string.rupees)+stockDetailsList.get(position).getPrice());
                }

                // The spinner list is rebuilt for the new size, with the placeholder at index 0 so
                // the fresh adapter starts on "Select Color".
                colorList.clear();
                // A colour picked for another size goes with that size's list.
                sVariant=null;
                colorList.add("Select Color");
                colorList.addAll(stockDetailsList.get(position).getProductVariants());
                selectColorAdapter=new SelectColorAdapter(getContext(),R.layout.select_color_adapter,colorList);
                color_spinner.setAdapter(selectColorAdapter);
            }
        };

        // Position 0 is the placeholder and is ignored, which also covers a selection reported for
        // a newly set adapter. Any other position stores that variant as sVariant and opens the
        // color dialog with every '#' removed, so "#a1b2c3" is requested as "a1b2c3".
        color_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if(position!=0){

                    String color=colorList.get(position);
                    sVariant =color;
                    colorDialog(sVariant.replace("#",""));

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Shows the details tab: its underline and pink heading, with the specification section
     * hidden; llSpecification below does the reverse.
     */
    @SuppressLint("ResourceAsColor")
    @OnClick(R.id.header_details)
    public void llDetails(){

        view_details.setVisibility(View.VISIBLE);
        view_spec.setVisibility(View.GONE);
        tv_details_head.setTextColor(getResources().getColor(R.color.pink_btn));
        tv_spec_head.setTextColor(getResources().getColor(R.color.black));

        ll_specification.setVisibility(View.GONE);
        ll_details.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ResourceAsColor")
    @OnClick(R.id.header_spec)
    public void llSpecification(){

        view_details.setVisibility(View.GONE);
        view_spec.setVisibility(View.VISIBLE);
        tv_details_head.setTextColor(getResources().getColor(R.color.black));
        tv_spec_head.setTextColor(getResources().getColor(R.color.pink_btn));

        ll_details.setVisibility(View.GONE);
        ll_specification.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.buy_now)
    public void buy_now(){

        // Set before the size check, so it stays "buy" even if the check fails, until addToCart
        // sets it back to "cart".
        buyorcart="buy";
        // sPrice is set only by a size tap, so it stands for "a size was chosen". The first size's
        // price shown on load does not set it. Color is not required: sVariant is null until a
        // color is picked for the chosen size and is sent as it is.
        if(sPrice==null){
            appController.toast("Please Select Size");
        }
        else {
            // Quantity is always "1"; callAddtoCart opens the cart on success because buyorcart is
            // now "buy".
            callAddtoCart(sProductId,sShopId,sSizeId,sVariant,"1",s_product_available_id);
        }
    }

    /**
     * Uses the same size check as the cart buttons; the icons change only in callAddtoWishList's
     * success branch.
     */
    @OnClick(R.id.iv_wishlist)
    public void ivWishlist(){
        if(sPrice==null){
            appController.toast("Please Select Size");
        }
        else {
            callAddtoWishList(sProductId,sShopId,sSizeId,sVariant);
        }
    }

    @OnClick(R.id.iv_wishlist_added)
    public void ivWishlistAdded(){
        // Removal is keyed by the argument ids, not the ids from the details response, and sends
        // no size or color.
        RemoveWishlist removeWishlist=new RemoveWishlist();
        removeWishlist.setProductid(s_productId);
        removeWishlist.setShopid(s_ShopId);
        callRemoveFromWishlist(removeWishlist);
    }

    /**
     * The icons are swapped here, before the request is sent, not in callAddtoComapre's callbacks.
     */
    @OnClick(R.id.add_to_compare)
    public void addToComapre(){
        add_to_compare.setVisibility(View.GONE);
        remove_from_compare.setVisibility(View.VISIBLE);
        callAddtoComapre(s_productId,s_ShopId);
    }

    @OnClick(R.id.remove_from_compare)
    public void removeFromCompare(){
        // Swaps the icons before the request; callRemoveFromComapre sets the same state again on
        // success. The request body reuses RemoveWishlist with the argument ids.
        add_to_compare.setVisibility(View.VISIBLE);
        remove_from_compare.setVisibility(View.GONE);
        RemoveWishlist removeWishlist=new RemoveWishlist();
        removeWishlist.setProductid(s_productId);
        removeWishlist.setShopid(s_ShopId);
        callRemoveFromComapre(removeWishlist);
    }

    @OnClick(R.id.add_to_cart)
    public void addToCart(){

        // Same size check as buy_now, but with "cart" a successful add shows a toast instead of
        // opening the cart.
        buyorcart="cart";
        if(sPrice==null){
            appController.toast("Please Select Size");
        }
        else {
            callAddtoCart(sProductId,sShopId,sSizeId,sVariant,"1",s_product_available_id);
        }
    }

    @OnClick(R.id.iv_share)
    public void shareProduct(){

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent sharingIntent= new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/html");
        // This call replaces the text/html type set just above, so the intent goes out as
        // image/jpeg.
        sharingIntent.setType("image/jpeg");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,"Storefront");
        String shareBody="Check This Out !!!\n"+tv_product_name.getText().toString()+"\n\n";
        // The link carries the server ids from the details response; before that response they are
        // null and appear as the text "null".
        shareBody=shareBody+"Available at,  http://www.storefront.example/?productId="+sProductId+"&shopId="+sShopId;

        // imgUri is assigned only once the product image from the details response has loaded,
        // so it is null until then.
        sharingIntent.putExtra(Intent.EXTRA_STREAM,imgUri);
        sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
        // Grants the app chosen in the chooser read access to the attached uri.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharingIntent, "choose one"));
    }

    /**
     * Opens a dialog that cannot be cancelled by back or outside taps, closed only by its close
     * icon, paging through one color's images. Its adapter is built over the shared
     * colorImagesDataList before the fetch starts, so it first shows whatever the list held for
     * the last color and is refreshed when callGetImagesByColor refills it. The request uses
     * sProductId, the server id.
     */
    public void colorDialog(String color){

        Dialog dialog=new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.product_color_image);

        ImageView iv_close=(ImageView)dialog.findViewById(R.id.iv_close);
        ViewPager viewPager=(ViewPager)dialog.findViewById(R.id.viewPager);
        CircleIndicator indicatorr=(CircleIndicator)dialog.findViewById(R.id.indicatorr);

        colorImagesAdapter=new ColorImagesAdapter(getContext(),colorImagesDataList);
        viewPager.setAdapter(colorImagesAdapter);
        indicatorr.setViewPager(viewPager);
        callGetImagesByColor(sProductId,color);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }



    /**
     * Loads the product and fills the screen; with no connection the NoInternet fragment replaces
     * this one instead. The try/catch covers only building and enqueueing the call, since the
     * callbacks run later outside it.
     */
    private void callProductDetails(String s_productId, String s_ShopId) {
        try {

            if(appController.isInternet()){
                appController.showProgress();
                Call<ProductDetails> call= ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(HomePageApi.class).
                        getProductDetails(s_productId,s_ShopId,sp.getPrefData("language"));
                call.enqueue(new Callback<ProductDetails>() {
                    @Override
                    public void onResponse(Call<ProductDetails> call, Response<ProductDetails> response) {
                        appController.dismissProgress();
                        // The user may have left the screen before the answer arrived.
                        if (getActivity() == null) return;
                        // A non-2xx response only dismisses the progress, with no message shown.
                        if(response.isSuccessful()){

                            if(response.body().isStatus()){

                                // These server ids, not the argument ids, feed the cart, wishlist
                                // add, color images and share link.
                                sProductId=response.body().getProductDetailsdata().getProduct_id();
                                sShopId=response.body().getProductDetailsdata().getShop_id();
                                sProductname=response.body().getProductDetailsdata().getProduct_name();
                                sProductImage=response.body().getProductDetailsdata().getProduct_image();

                                tv_product_name.setText(sProductname);
                                tv_product_stock.setText("Stock"+" ("+response.body().getProductDetailsdata().getStock()+")");
                                tv_details.setText(response.body().getProductDetailsdata().getDetails());
                                tv_rated_people.setText("(" + response.body().getProductDetailsdata().getRated_peoples() + ")");
                                tv_reviews.setText("Reviews" + "(" + response.body().getProductDetailsdata().getRated_peoples() + ")");
                                // avg_rating arrives as a string and must parse as a float; the
                                // same string is shortened for the text views below.
                                rating.setRating(Float.parseFloat(response.body().getProductDetailsdata().getAvg_rating()));
                                ratingBtm.setRating(Float.parseFloat(response.body().getProductDetailsdata().getAvg_rating()));
                                // The language preference sent with the request decides the
                                // language of the returned texts shown below.
                                // Picasso loads asynchronously, so the share uri is built once
                                // iv_img holds the image just requested.
                                Picasso.with(getContext()).load(sProductImage).into(iv_img, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        // The screen may have been left while the image loaded.
                                        if (isAdded()) imgUri=getLocalBitmapUri(iv_img);
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                });


                                String avg=response.body().getProductDetailsdata().getAvg_rating();
                                // Ratings longer than four characters are cut to four, so "4.6667"
                                // shows as "4.66", while "4.5" is shown unchanged; Math.min yields
                                // 4 in this branch.
                                if(avg.length()>4){
                                    avgRating= avg.substring(0, Math.min(avg.length(), 4));
                                    tv_avg_rating.setText(avgRating);
                                    tv_rating_btm.setText(avgRating);
                                }
                                else{
                                    tv_avg_rating.setText(response.body().getProductDetailsdata().getAvg_rating());
                                    tv_rating_btm.setText(response.body().getProductDetailsdata().getAvg_rating());

                                }


                                ((ActivityHome)getActivity()).setToolBarName(true,sProductname,false,true,false);

                                // A wishlist flag of "0" shows the outline icon and any other
                                // value the added icon; the compare flag below follows the same
                                // rule.
                                if(response.body().getProductDetailsdata().getWishlist().equalsIgnoreCase("0")){
                                    iv_wishlist.setVisibility(View.VISIBLE);
                                    iv_wishlist_added.setVisibility(View.GONE);
                                }
                                else{
                                    iv_wishlist.setVisibility(View.GONE);
                                    iv_wishlist_added.setVisibility(View.VISIBLE);
                                }

                                if(response.body().getProductDetailsdata().getCompare().equalsIgnoreCase("0")){
                                    add_to_compare.setVisibility(View.VISIBLE);
                                    remove_from_compare.setVisibility(View.GONE);
                                }
                                else{
                                    add_to_compare.setVisibility(View.GONE);
                                    remove_from_compare.setVisibility(View.VISIBLE);
                                }



                                // Each section is cleared before refilling so a repeated load does
                                // not double its entries; a null section leaves the previous list
                                // and adapter in place.
                                if(response.body().getProductDetailsdata().getSpecifications()!=null) {

                                    productSpecificationsList.clear();
                                    productSpecificationsList.addAll(response.body().getProductDetailsdata().getSpecifications());
                                    productSpecificationAdapter = new SpecificationAdap(productSpecificationsList, getContext());
                                    specRecyclerView.setAdapter(productSpecificationAdapter);
                                }


                                if(response.body().getProductDetailsdata().getReview()!=null) {

                                    productReviewList.clear();
                                    productReviewList.addAll(response.body().getProductDetailsdata().getReview());
                                    productReviewAdapter = new ReviewAdap(productReviewList, getContext());
                                    reviews_recycler_view.setAdapter(productReviewAdapter);
                                }

                                if(response.body().getProductDetailsdata().getImages()!=null) {

                                    imageList.clear();
                                    imageList.addAll(response.body().getProductDetailsdata().getImages());
                                    imagesAdapter = new ViewImagesAdapter(getContext(), imageList);
                                    pager.setAdapter(imagesAdapter);
                                    indicator.setViewPager(pager);
                                }

                                if(response.body().getProductDetailsdata().getStockDetailsList()!=null){
                                    stockDetailsList.clear();
                                    stockDetailsList.addAll(response.body().getProductDetailsdata().getStockDetailsList());
                                    // The adapter receives onSizeSelection, so a tap reaches the
                                    // handler that sets sPrice and the color list.
                                    productSizeAdapter=new SizeAdap(stockDetailsList,getContext(),onSizeSelection);
                                    sizeRecyclerView.setAdapter(productSizeAdapter);

                                }

                                sDiscount=response.body().getProductDetailsdata().getDiscount_value();

                                // The first size's price is shown on load; the emptiness check
                                // keeps get(0) from running when the response has no sizes.
                                if(stockDetailsList.size()!=0) {

                                    if (response.body().getProductDetailsdata().getDiscount_value() > 0) {
                                        tv_product_price.setText(getResources().getString(R.string.rupees) + (Double.parseDouble(stockDetailsList.get(0).getPrice()) - response.body().getProductDetailsdata().getDiscount_value()));
                                        tv_original_price.setText(getResources().getString(R.string.rupees) + stockDetailsList.get(0).getPrice());
                                    } else {
                                        tv_product_price.setText(getResources().getString(R.string.rupees) + stockDetailsList.get(0).getPrice());
                                    }

                                }
                            }
                            else {

                                // Status false: the server's message is shown as an error toast.
                                appController.dismissProgress();
                                appController.errorToast(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductDetails> call, Throwable t) {
                        // A failed request shows the generic server error display.
                        appController.dismissProgress();
                        appController.serverErrorDisplay(0);
                    }
                });
            }
            else {
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Fetches the images for one product color, swaps them into colorImagesDataList and notifies
     * colorImagesAdapter, which is the adapter of the most recently opened dialog. A false status
     * or non-2xx response leaves the dialog showing the previous list.
     */
    private void callGetImagesByColor(String s_productId, String s_color) {
        try {

            if(appController.isInternet()){
                appController.showProgress();
                Call<ProductColorImages> call= ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(HomePageApi.class).
                        getProductColorImages(s_productId,s_color);
                call.enqueue(new Callback<ProductColorImages>() {
                    @Override
                    public void onResponse(Call<ProductColorImages> call, Response<ProductColorImages> response) {
                        appController.dismissProgress();
                        if(response.isSuccessful()){

                            if(response.body().isStatus()){

                                colorImagesDataList.clear();
                                colorImagesDataList.addAll(response.body().getProductDetailsdata());
                                colorImagesAdapter.notifyDataSetChanged();


                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductColorImages> call, Throwable t) {
                        appController.dismissProgress();
                        appController.serverErrorDisplay(0);
                    }
                });
            }
            else {
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts product, shop, size and color, where the color may be null, to the wishlist. On status
     * true the icons flip to the added state; on status false an error toast appears only when
     * "error" is 0, so other codes pass silently. The Error callback replaces this screen with
     * NoInternet.
     */
    private void callAddtoWishList(String s_productId, String s_ShopId, String sSizeId, String s_sVariant) {

        appController.showProgress();
        ApiClient.getApiResponse(ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class).
                addToWishlist(s_productId,s_ShopId,sSizeId,s_sVariant), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException, JSONException {

                appController.dismissProgress();
                if(response.body()!=null){
                    // An OkHttp body can be read only once, so it is kept as a string for both
                    // logging and parsing.
                    String json=response.body().string();
                    Log.i("addtowishlist",json.toString());
                    JSONObject jsonObject=new JSONObject(json);
                    if (jsonObject.getBoolean("status")) {
                        appController.dismissProgress();
                        // The icons switch only after the server reports success.
                        iv_wishlist_added.setVisibility(View.VISIBLE);
                        iv_wishlist.setVisibility(View.GONE);
                        appController.toast("Added product to wishlist");
                    }
                    else {
                        if (jsonObject.getInt("error")==0) {
                            appController.dismissProgress();
                            appController.errorToast(jsonObject.getString("message"));
                        }
                    }
                }
            }
            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {

                appController.dismissProgress();
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable t) {

                appController.dismissProgress();
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);

            }
        });
    }

    /**
     * Removes by the argument ids held in removeWishlist; success restores the outline icon and
     * status false shows the server message. JSON errors are caught here because this Success
     * declares only IOException.
     */
    public void callRemoveFromWishlist(RemoveWishlist removeWishlist) {

        appController.showProgress();
        ApiClient.getApiResponse(ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class).
                remove(removeWishlist), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {

                if(response.body()!=null){
                    String json=response.body().string();
                    Log.i("removeWishlist",json.toString());
                    try {
                        JSONObject jsonObject=new JSONObject(json);
                        if (jsonObject.getBoolean("status")) {
                            appController.dismissProgress();
                            iv_wishlist_added.setVisibility(View.GONE);
                            iv_wishlist.setVisibility(View.VISIBLE);
                            appController.toast("Product is removed from wishlist");
                        } else {
                            appController.dismissProgress();
                            appController.errorToast(jsonObject.getString("message"));
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {

                appController.dismissProgress();
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable t) {

                appController.dismissProgress();
                Log.i("error",String.valueOf(t.getMessage()));
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);

            }
        });
    }

    /**
     * Adds the chosen size and color. On success the stored cartCount rises and ActivityHome's
     * badge is refreshed, then buyorcart chooses between opening GetCartFragment and a toast. If
     * the server reports the product already in cart, "buy" still opens the cart while "cart"
     * shows that message.
     */
    private void callAddtoCart(String s_productId, String s_ShopId, String sSizeId, String s_sVariant, String s_qty, String s_productAvailId) {

        appController.showProgress();
        ApiClient.getApiResponse(ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class).
                addToCart(s_productId,s_ShopId,sSizeId,s_sVariant,s_qty,s_productAvailId), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException, JSONException {

                appController.dismissProgress();
                if(response.body()!=null){
                    String json=response.body().string();
                    Log.i("addtocart",json.toString());
                    JSONObject jsonObject=new JSONObject(json);
                    if (jsonObject.getBoolean("status")) {
                        appController.dismissProgress();

                        // The count is compared through its decimal text: a stored -1 is raised by
                        // 2, giving 1 after the first add, while any other value is raised by 1,
                        // so 3 becomes 4.
                        if(String.valueOf(sp.getPrefCount("cartCount")).equalsIgnoreCase("-1")) {
                            sp.setPrefCount("cartCount", sp.getPrefCount("cartCount") + 2);
                        }
                        else{
                            sp.setPrefCount("cartCount", sp.getPrefCount("cartCount") + 1);
                        }

                        ((ActivityHome)getActivity()).setCartCount(sp.getPrefCount("cartCount"));
                        if(buyorcart.equalsIgnoreCase("buy")){
                            appController.fragmentParent(getActivity(), R.id.container,new GetCartFragment(),null,true);
                        }
                        else {
                            appController.toast("Added to Cart");
                        }

                    }
                    else {
                        // Matched against the server's exact message text, ignoring case; any
                        // other wording falls to the plain error toast.
                        if(jsonObject.getString("message").equalsIgnoreCase("Product is already in cart")) {
                            if(buyorcart.equalsIgnoreCase("buy")) {
                                appController.dismissProgress();
                                appController.fragmentParent(getActivity(), R.id.container, new GetCartFragment(), null, true);
                            }
                            else {
                                appController.dismissProgress();
                                appController.errorToast(jsonObject.getString("message"));
                            }
                        }
                        else {
                            appController.dismissProgress();
                            appController.errorToast(jsonObject.getString("message"));
                        }
                    }
                }
            }
            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {

                appController.dismissProgress();
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable t) {

                appController.dismissProgress();
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);

            }
        });

    }

    /**
     * Size-tap handler created in onViewCreated and handed to each SizeAdap built in
     * callProductDetails.
     */
    SizeAdap.OnSizeSelection onSizeSelection;
    /**
     * Adds the product to the compare list by the argument ids; success only shows a toast, since
     * addToComapre already swapped the icons. As with the wishlist add, a false status toasts only
     * when "error" is 0.
     */
    public void callAddtoComapre(String s_productId, String s_ShopId) {

        appController.showProgress();
        ApiClient.getApiResponse(ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class).
                addToComapre(s_productId,s_ShopId), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException, JSONException {

                appController.dismissProgress();
                if(response.body()!=null){
                    String json=response.body().string();
                    Log.i("addtocomparelist",json.toString());
                    JSONObject jsonObject=new JSONObject(json);
                    if (jsonObject.getBoolean("status")) {
                        appController.dismissProgress();
                        appController.toast("Added product to Compare List");
                    }
                    else {
                        if (jsonObject.getInt("error")==0) {
                            appController.dismissProgress();
                            appController.errorToast(jsonObject.getString("message"));
                        }
                    }
                }
            }
            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {

                appController.dismissProgress();
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable t) {

                appController.dismissProgress();
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });
    }

    /**
     * Removes by the argument ids; success shows the add icon, status false shows the server
     * message, and a JSON error is caught here with the progress dismissed.
     */
    public void callRemoveFromComapre(RemoveWishlist removeWishlist) {

        appController.showProgress();
        ApiClient.getApiResponse(ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class).
                removeFromCompare(removeWishlist), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {

                appController.dismissProgress();
                if(response.body()!=null){
                    String json=response.body().string();
                    Log.i("removeFromComapre",json.toString());
                    try {
                        JSONObject jsonObject=new JSONObject(json);
                        if (jsonObject.getBoolean("status")) {
                            appController.dismissProgress();
                            remove_from_compare.setVisibility(View.GONE);
                            add_to_compare.setVisibility(View.VISIBLE);
                            appController.toast("Product is removed from Compare");
                        } else {
                            appController.dismissProgress();
                            appController.errorToast(jsonObject.getString("message"));
                        }
                    }
                    catch (JSONException e) {
                        appController.dismissProgress();
                        e.printStackTrace();
                    }

                }
            }
            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {

                appController.dismissProgress();
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable t) {

                appController.dismissProgress();
                Log.i("error",String.valueOf(t.getMessage()));
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);

            }
        });
    }

}
