/*
 * Shows the cart fetched with the stored auth key and sends it on to checkout. callGetCartList
 * loads the cart into cartDetailsList and a new adapter, sums the item lines into price, and adds
 * one delivery charge plus the cancellation and tax charges into total_priice. The adapter's
 * delete and quantity callbacks call the server and reload the whole cart when it reports success.
 * The instant delivery checkbox swaps the delivery charge inside the total. The two checkout
 * buttons write the charges, the list and the static order and delivery types before opening the
 * checkout screen.
 */
package com.dalmevio.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.adapters.cart.GetCartAdap;
import com.dalmevio.adapters.cart.ViewCartAdapter;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.constants.ConstantVar;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.model.cart.CartDetails;
import com.dalmevio.model.cart.CartDetailsProduct;
import com.dalmevio.model.cart.GetCart;
import com.dalmevio.model.cart.RemoveFromCart;
import com.dalmevio.utils.IntentAndFragmentService;
import com.dalmevio.utils.DalmeVioAppController;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCartFragment extends BaseFragment {

    @BindView(R.id.ll_noitems) LinearLayout ll_noitems;
    @BindView(R.id.ll_cart) RelativeLayout ll_cart;
    @BindView(R.id.btn_no_items) Button btn_no_items;
    @BindView(R.id.trynbuy) TextView trynbuy;
    @BindView(R.id.buynow) TextView buynow;
    @BindView(R.id.tv_price) TextView tv_price;
    @BindView(R.id.tv_totalprice) TextView tv_totalprice;
    @BindView(R.id.ll_delivery) LinearLayout ll_delivery;
    @BindView(R.id.tv_delivery) TextView tv_delivery;
    @BindView(R.id.ll_instant_delivery) LinearLayout ll_instant_delivery;
    @BindView(R.id.tv_instant_delivery) TextView tv_instant_delivery;
    @BindView(R.id.ll_cancellation) LinearLayout ll_cancellation;
    @BindView(R.id.tv_cancellation) TextView tv_cancellation;
    @BindView(R.id.v_cancellation) View v_cancellation;
    @BindView(R.id.tv_tax) TextView tv_tax;
    @BindView(R.id.tv_num_items) TextView tv_num_items;

    @BindView(R.id.cb_instant_delivery) CheckBox cb_instant_delivery;
    @BindView(R.id.view_cart_list) RecyclerView recyclerView;
    @BindView(R.id.tv_instant_delivery_details) TextView tv_instant_delivery_details;

    /**
     * Rebuilt on every successful load, so it always wraps the current cartDetailsList.
     */
    GetCartAdap getCartAdap;
    /**
     * Handed to each new adapter; it turns item actions into server calls and keeps the totals in
     * step.
     */
    ViewCartAdapter.OnProductCountUpdate onProductCountUpdate;
    /**
     * One bundle per view, written again by each checkout click and passed as the checkout
     * screen's arguments.
     */
    Bundle bundle;
    /**
     * The same list object is cleared and refilled on each load, shown by the adapter and
     * serialized into the checkout bundle.
     */
    List<CartDetails> cartDetailsList = new ArrayList<>();
    /**
     * total_priice is price plus the chosen delivery charge, cancellation_charge and tax_charge.
     * For example, price 500, delivery 40, cancellation 10 and tax 25 give 575.
     */
    double price = 0, total_priice, instant_delivery_charge = 0, delivery_charge = 0, cancellation_charge = 0, tax_charge;

    @Override
    protected int getFragmentLayout() {
        return R.layout.view_cart;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome)getActivity()).setToolBarName(true, "Cart", false, false,false);

        bundle = new Bundle();
        // Must be set before callGetCartList, which uses it for the internet check and the
        // progress display.
        appController = (DalmeVioAppController) (mActivity).getApplication();
        setLayoutVertically(recyclerView);
        // Only queues the request, so the lines below still see the list as a previous load left
        // it, which is empty on first creation.
        callGetCartList();

        // Reads the stored count rather than the list; the remove callback rewrites this text
        // after each deletion.
        tv_num_items.setText("Items : "+sp.getPrefCount("cartCount"));
        if (cartDetailsList.size() > 1){
            cb_instant_delivery.setVisibility(View.GONE);
            instantDeliveryDialog();
        }


        // Retrofit on Android delivers the load callback on the main thread after this method
        // returns, so the listener is assigned before any adapter receives it.
        onProductCountUpdate = new ViewCartAdapter.OnProductCountUpdate() {

            @Override
            public void onDeleteProduct(int groupPosition, int childPosition) {
                RemoveFromCart removeFromCart = new RemoveFromCart();
                // groupPosition indexes cartDetailsList and childPosition indexes that group's
                // products; the three ids identify the cart line to delete.
                removeFromCart.setCart_id(cartDetailsList.get(groupPosition).getProducts().get(childPosition).getCart_id());
                removeFromCart.setProduct_id(cartDetailsList.get(groupPosition).getProducts().get(childPosition).getProduct_id());
                removeFromCart.setShop_id(cartDetailsList.get(groupPosition).getProducts().get(childPosition).getShop_id());
                // The stored count, the list and the totals follow once the removal succeeds.
                callRemoveFromCart(removeFromCart);
            }

            @Override
            public void onUpdateProduct(int groupPosition, int childPosition) {
                // Sends whatever quantity the list item currently holds; the cart is reloaded
                // once the server has it, so the charges follow the new quantity.
                callUpdateCart(cartDetailsList.get(groupPosition).getProducts().get(childPosition).getCart_id(),
                        cartDetailsList.get(groupPosition).getProducts().get(childPosition).getQuantity(),
                        cartDetailsList.get(groupPosition).getProducts().get(childPosition).getProduct_available_id());
            }

            @Override
            public void onAddTotalAmount(double totalAmount) {
                // Adding the same amount to price and to the total leaves the charges between them
                // unchanged. A negative amount lowers both.
                price = price + totalAmount;
                tv_price.setText("" + price);

                total_priice = total_priice + totalAmount;
                tv_totalprice.setText("" + total_priice);
            }
        };
    }

    /**
     * The click has already toggled the box, so isChecked is the new state. With a total of 575,
     * delivery 40 and instant 100, checking gives 575 + 100 - 40 = 635, and unchecking returns to
     * 575.
     */
    @OnClick(R.id.cb_instant_delivery)
    public void instantdelivery() {
        if (cb_instant_delivery.isChecked()){
            ll_instant_delivery.setVisibility(View.VISIBLE);
            ll_delivery.setVisibility(View.GONE);

            total_priice = total_priice + instant_delivery_charge - delivery_charge;
        }
        else{
            ll_instant_delivery.setVisibility(View.GONE);
            ll_delivery.setVisibility(View.VISIBLE);

            total_priice = total_priice - instant_delivery_charge + delivery_charge;
        }
        tv_totalprice.setText("" + total_priice);
    }

    @OnClick(R.id.btn_no_items)
    public void setBtn_no_items() {
        // The progress display is dismissed before leaving for the home screen, in case a load is
        // still showing it.
        appController.dismissProgress();
        IntentAndFragmentService.replaceFragment(getActivity(),R.id.container,new HomeFragment(),null,true,null,true,null);
    }

    /**
     * Try and buy sets order type 2 and is held to at most 5 items, counted from the stored cart
     * count.
     */
    @OnClick(R.id.trynbuy)
    public void trynbuy() {
        // Delivery type and charge are written before the limit check, so they are set even when
        // the toast stops navigation. Instant delivery writes both delivery keys.
        if (cb_instant_delivery.isChecked()){
            ConstantVar.delivery_type = 1;
            bundle.putDouble("instantDelivery",instant_delivery_charge);
            // Checkout falls back to normal delivery when the address is edited there.
            bundle.putDouble("normalDelivery", delivery_charge);
        }
        else{
            ConstantVar.delivery_type = 0;
            bundle.putDouble("normalDelivery", delivery_charge);
        }
        // A count of 5 passes and 6 shows the toast. In that case tax, cancellation and the list
        // are not written and the screen stays.
        if (sp.getPrefCount("cartCount") > 5){
            appController.toast("You Can select only 5 products for TRY and BUY");
        }
        else {
            ConstantVar.ORDER_TYPE = 2;
            bundle.putDouble("tax", tax_charge);
            bundle.putDouble("cancellationCharge", cancellation_charge);
            // The field always holds an ArrayList, which is Serializable, so the cast holds.
            bundle.putSerializable("cartList", (Serializable) cartDetailsList);

            appController.fragmentParent(getActivity(), R.id.container, new CheckOutFragment(), bundle, true);
        }
    }

    /**
     * Buy now sets order type 1 and has no item limit; otherwise it writes the same keys as
     * trynbuy.
     */
    @OnClick(R.id.buynow)
    public void buynow() {
        if (cb_instant_delivery.isChecked()){
            ConstantVar.delivery_type = 1;
            bundle.putDouble("instantDelivery",instant_delivery_charge);
            // Checkout falls back to normal delivery when the address is edited there.
            bundle.putDouble("normalDelivery", delivery_charge);
        }
        else{
            ConstantVar.delivery_type = 0;
            bundle.putDouble("normalDelivery", delivery_charge);
        }

        ConstantVar.ORDER_TYPE = 1;
        bundle.putDouble("tax", tax_charge);
        bundle.putDouble("cancellationCharge", cancellation_charge);
        bundle.putSerializable("cartList", (Serializable) cartDetailsList);
        appController.fragmentParent(getActivity(), R.id.container, new CheckOutFragment(), bundle, true);
    }

    /**
     * Shows a fixed explanation of instant delivery in the shared alert layout.
     */
    public void instantDeliveryDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be dismissed with back or an outside tap. Cancel is hidden, so OK is
        // the only way to close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_dialog);
        final TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.tv_ok);

        tv_title.setText("Instant Delivery");
        tv_msg.setText(getResources().getString(R.string.instant_delivery_details));

        cancel.setVisibility(View.GONE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Exceptions thrown while building or queueing the request are caught and printed. Those
     * thrown later inside the callbacks are not, since they run after this method has returned.
     */
    private void callGetCartList() {
        try {
            if (appController.isInternet()) {
                // Shown here and dismissed in every path of both callbacks.
                appController.showProgress();

                ProfileApi api = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class);
                Call<GetCart> getCartCall = api.getCartList();

                getCartCall.enqueue(new Callback<GetCart>() {
                    @Override
                    public void onResponse(Call<GetCart> call, Response<GetCart> response) {
                        // Dismissed before the isAdded check so the progress display cannot stay
                        // up after the screen is gone.
                        appController.dismissProgress();
                        // A screen already left has no views to fill.
                        if (!isAdded()) return;
                        // An unsuccessful HTTP response shows its status message and leaves the
                        // view unchanged.
                        if (response.isSuccessful()) {
                            if ((response.body().isStatus())) {
                                // Clearing the list and zeroing price keeps a reload from counting
                                // items twice; total_priice is recomputed from scratch further
                                // down.
                                cartDetailsList.clear();
                                price = 0;
                                cartDetailsList.addAll(response.body().getGetCartData().getCartDetails());
                                getCartAdap = new GetCartAdap(cartDetailsList, getContext(), onProductCountUpdate);
                                recyclerView.setAdapter(getCartAdap);
                                for (int i = 0; i < cartDetailsList.size(); i++){
                                    for (int i1 = 0; i1 < cartDetailsList.get(i).getProducts().size(); i1++){
                                        if (cartDetailsList.get(i).getProducts().get(i1).getDiscount_value() > 0){
                                            // The discount is taken per unit before multiplying by
                                            // quantity. For example, price "200", discount 20 and
                                            // quantity "3" give (200 - 20) * 3 = 540. Price and
                                            // quantity arrive as strings and are parsed here.
                                            price = price + ((Double.parseDouble(cartDetailsList.get(i).getProducts().get(i1).getPrice()) - cartDetailsList.get(i).getProducts().get(i1).getDiscount_value()) * (Double.parseDouble(cartDetailsList.get(i).getProducts().get(i1).getQuantity())));
                                        }
                                        else {
                                            price = price + (Double.parseDouble(cartDetailsList.get(i).getProducts().get(i1).getPrice()) * (Double.parseDouble(cartDetailsList.get(i).getProducts().get(i1).getQuantity())));

                                        }
                                    }
                                }

                                // With items from more than one group, the checkbox is hidden and
                                // the explanatory text is shown in its place.
                                if (cartDetailsList.size() > 1){
                                    cb_instant_delivery.setVisibility(View.GONE);
                                    tv_instant_delivery_details.setVisibility(View.VISIBLE);
                                }
                                else {
                                    cb_instant_delivery.setVisibility(View.VISIBLE);
                                    tv_instant_delivery_details.setVisibility(View.GONE);
                                }

                                // The charges arrive as strings. A null or non-numeric value
                                // throws here inside the callback, outside the reach of the outer
                                // try.
                                instant_delivery_charge = Double.parseDouble(response.body().getGetCartData().getCartPaymentDetails().getInstant_delivery());
                                delivery_charge = Double.parseDouble(response.body().getGetCartData().getCartPaymentDetails().getNormal_delivery());
                                cancellation_charge = Double.parseDouble(response.body().getGetCartData().getCartPaymentDetails().getCancellation_charge());
                                tax_charge = Double.parseDouble(response.body().getGetCartData().getCartPaymentDetails().getTax());

                                tv_delivery.setText(""+ delivery_charge);
                                tv_instant_delivery.setText(""+ instant_delivery_charge);
                                tv_cancellation.setText(""+ cancellation_charge);
                                tv_tax.setText(""+ tax_charge);

                                // The total takes the delivery charge that the checkbox, which a
                                // reload leaves as it is, stands for; instantdelivery swaps the two
                                // when the checkbox is toggled.
                                total_priice = price + (cb_instant_delivery.isChecked() ? instant_delivery_charge : delivery_charge) + cancellation_charge + tax_charge;
                                // The cancellation row only hides a zero charge; the charge is
                                // added into the total either way.
                                if (cancellation_charge > 0){
                                    ll_cancellation.setVisibility(View.VISIBLE);
                                    v_cancellation.setVisibility(View.VISIBLE);
                                }
                                else {
                                    ll_cancellation.setVisibility(View.GONE);
                                    v_cancellation.setVisibility(View.GONE);
                                }


                                tv_price.setText("" + price);
                                tv_totalprice.setText(""+ total_priice);
                            } else {
                                appController.dismissProgress();
                                ll_cart.setVisibility(View.GONE);
                                ll_noitems.setVisibility(View.VISIBLE);
                                // The stored count drives both the toolbar badge and the Items
                                // text, so it is zeroed before the badge is refreshed.
                                sp.setPrefCount("cartCount", 0);
                                ((ActivityHome)getActivity()).setCartCount(sp.getPrefCount("cartCount"));
                            }
                        } else
                            appController.errorToast(response.message());
                    }

                    @Override
                    public void onFailure(Call<GetCart> call, Throwable t) {
                        appController.dismissProgress();
                        // Any transport failure ends in the generic server error display, and the
                        // current views stay as they were.
                        appController.serverErrorDisplay(0);
                    }
                });
            } else {
                // Without a connection no request is made; the screen is replaced by the
                // no-internet screen.
                IntentAndFragmentService.replaceFragment(getActivity(),R.id.container,new NoInternet(),null,true,null,true,null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The quantity is sent as the list item's string. On a true status the cart is reloaded, which
     * recomputes price and total from the server's lines.
     */
    private void callUpdateCart(String cart_id,String quantity, String productAvaiLabilityId) {

        ProfileApi api = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class);
        Call<ResponseBody> call = api.updateCart(cart_id, quantity, productAvaiLabilityId);

        ApiClient.getApiResponse(call, new ApiClient.ApiCallBack() {
            @Override
            public void Success(retrofit2.Response<ResponseBody> response) throws IOException, JSONException {

                appController.dismissProgress();
                if (response.body() != null) {

                    // OkHttp's string() consumes the body, so it is read once into a variable and
                    // reused for logging and parsing.
                    String responseBody = response.body().string();
                    Log.i("addtowishlist", responseBody.toString());
                    JSONObject jObj = new JSONObject(responseBody);
                    // A missing or non-boolean status throws JSONException, which Success declares
                    // instead of catching.
                    boolean status = jObj.getBoolean("status");
                    if (status) {
                        appController.dismissProgress();
                        callGetCartList();
                    }else{
                        appController.dismissProgress();
                        appController.errorToast(jObj.getString("message"));
                    }


                }
            }

            @Override
            public void Failure(retrofit2.Response<ResponseBody> errorBody) throws IOException {
                appController.dismissProgress();
                // An unsuccessful HTTP response shows its status message and leaves the cart as it
                // was.
                appController.errorToast(errorBody.message());
            }

            @Override
            public void Error(Throwable t) {
                appController.dismissProgress();
                // A call that fails outright leaves this screen for the no-internet screen, as in
                // callGetCartList.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);

            }
        });
    }

    /**
     * Shows progress, asks the server to delete one cart line and, on a true status, lowers the
     * stored count by one and reloads.
     */
    public void callRemoveFromCart(RemoveFromCart removeFromCart){
        appController.showProgress();
        ProfileApi api = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class);
        Call<ResponseBody> removecart = api.deleteFromCart(removeFromCart);
        ApiClient.getApiResponse(removecart, new ApiClient.ApiCallBack() {
            @Override
            public void Success(retrofit2.Response<ResponseBody> response) throws IOException {
                if (response.body() != null) {
                    String responseBody = response.body().string();
                    Log.i("remove", responseBody.toString());
                    try {
                        JSONObject jObj = new JSONObject(responseBody);
                        boolean status = jObj.getBoolean("status");
                        if (status) {
                            appController.dismissProgress();
                            appController.toast("Product is removed from cart");
                            int count = sp.getPrefCount("cartCount");
                            // The count is lowered locally before the reload, for example from 3
                            // to 2. The Items text and the toolbar badge are then refreshed from
                            // the stored value.
                            sp.setPrefCount("cartCount", count-1);
                            tv_num_items.setText("Items : "+sp.getPrefCount("cartCount"));
                            ((ActivityHome)getActivity()).setCartCount(sp.getPrefCount("cartCount"));
                            callGetCartList();
                            Log.i("removeWishlist", responseBody.toString());
                        } else {
                            appController.dismissProgress();
                            appController.errorToast(jObj.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only printed, and the progress display
                        // stays up.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void Failure(retrofit2.Response<ResponseBody> errorBody)  throws IOException {
                appController.dismissProgress();
                appController.errorToast(errorBody.message());
            }

            @Override
            public void Error(Throwable t) {
                appController.dismissProgress();
                Log.i("error", String.valueOf(t.getMessage()));
                // The error message is logged before leaving for the no-internet screen.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);

            }
        });
    }
}
