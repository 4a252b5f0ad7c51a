/*
 * Runs the checkout screen for the cart list passed in the fragment arguments. It sums the item
 * subtotal and adds the delivery, tax and cancellation charges from the same arguments to get a
 * total. It then loads the saved addresses and keeps those within 2.0, as measured by
 * appController.getDistance, of the stored location. The user can pick, remove or edit an address
 * and apply a coupon that changes the total. placeOrder needs an address_id, set either by picking
 * from the list or by getAddress when exactly one address is nearby. It posts the order and, on
 * success, moves to the order-success screen with details from the server reply.
 */
package com.dalmevio.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.adapters.orders.CheckOutAdapter;
import com.dalmevio.adapters.orders.GetAddress;
import com.dalmevio.apiInterface.OrderApi;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.constants.ConstantVar;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.location.EditMapLoc;
import com.dalmevio.location.MapLoc;
import com.dalmevio.model.address.AddressData;
import com.dalmevio.model.address.EditAddress;
import com.dalmevio.model.address.RemoveAddress;
import com.dalmevio.model.cart.CartDetails;
import com.dalmevio.model.cart.CartDetailsProduct;
import com.dalmevio.model.cart.PlaceOrderModel;
import com.dalmevio.utils.IntentAndFragmentService;
import com.dalmevio.utils.DalmeVioAppController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckOutFragment extends BaseFragment {

    /**
     * Shows the cart groups from cartDetailsList; it is built once in onViewCreated.
     */
    CheckOutAdapter adapter;
    /**
     * Made again after every address-list load, over addressListOnLocality, with onRemoveAddress
     * as its listener.
     */
    GetAddress addressAdapter;
    /**
     * onViewCreated replaces this empty list with the one from the "cartList" argument.
     */
    List<CartDetails> cartDetailsList = new ArrayList<>();
    /**
     * Cleared and refilled on each tap of continue, so tapping again sends no repeated lines.
     */
    List<PlaceOrderModel> placeOrderModelList = new ArrayList<>();
    /**
     * Every address the server returns. It is cleared before each reload, so reloading after a
     * removal does not double the entries.
     */
    List<AddressData> addressList = new ArrayList<>();
    /**
     * Only the addresses near the stored location. Adapter positions given to onRemoveAddress
     * index this list, not addressList.
     */
    List<AddressData> addressListOnLocality = new ArrayList<>();

    @BindView(R.id.checkoutRecyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.rv_address)
    RecyclerView rv_address;
    @BindView(R.id.rb_cod)
    RadioButton rb_cod;
    @BindView(R.id.rb_online_payment)
    RadioButton rb_online_payment;
    @BindView(R.id.et_additional_comments)
    EditText et_addition_comments;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_delivery_type)
    TextView tv_delivery_type;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_totalprice)
    TextView tv_totalprice;
    @BindView(R.id.tv_delivery_charge)
    TextView tv_delivery_charge;
    @BindView(R.id.tv_tax)
    TextView tv_tax;
    @BindView(R.id.tv_landamark)
    TextView tv_landamark;
    @BindView(R.id.tv_cancellation_charges)
    TextView tv_cancellation_charges;
    @BindView(R.id.ll_no_address_found)
    LinearLayout ll_no_address_found;
    @BindView(R.id.ll_address_found)
    LinearLayout ll_address_found;
    @BindView(R.id.tv_edit_address)
    TextView tv_edit_address;
    @BindView(R.id.tv_address_label)
    TextView tv_address_label;
    @BindView(R.id.tv_add_address)
    TextView tv_add_address;
    @BindView(R.id.et_contact_name)
    EditText et_contact_name;
    @BindView(R.id.et_mobile_no)
    EditText et_mobile_no;
    @BindView(R.id.et_coupon)
    EditText et_coupon;
    @BindView(R.id.tv_coupon_apply)
    TextView tv_coupon_apply;
    @BindView(R.id.tv_coupon_discount)
    TextView tv_coupon_discount;
    @BindView(R.id.ll_cancellation)
    LinearLayout ll_cancellation;
    @BindView(R.id.ll_coupon_discount)
    LinearLayout ll_coupon_discount;
    @BindView(R.id.v_coupon)
    View v_coupon;
    @BindView(R.id.v_cancellation)
    View v_cancellation;
    /**
     * Filled from the place-order reply and passed on to the success screen.
     */
    String num_items, total_price, order_id, orderType;
    /**
     * price is the item subtotal and checkOutPrice the total with charges, less any coupon.
     * latitude and longitude hold the picked address; 0.0 makes editAddress fall back to the
     * stored location, and the order reply overwrites them.
     */
    double price = 0, checkOutPrice = 0, instant_delivery_charge = 0,
            delivery_charge = 0, cancellation_charge = 0, tax_charge = 0, latitude, longitude;
    /**
     * Stays null until an address is picked or auto-selected; placeOrder refuses to send while it
     * is null.
     */
    String address_id;
    /**
     * Text of the picked address; editAddress uses the stored location instead when it is null or
     * empty.
     */
    String address = "", landmark;
    /**
     * couponId 0 means no coupon, and placeOrder then sends empty coupon fields. couponAmount is
     * what was last taken off checkOutPrice, so a new coupon can first add it back. cancelCharges
     * is passed as the last order argument.
     */
    int cancelCharges = 0, couponId = 0, couponAmount = 0;

    /**
     * Row callbacks for the address list. They update the shared address fields that placeOrder
     * and editAddress read.
     */
    GetAddress.OnRemoveAddress onRemoveAddress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Fills the summary from the arguments, then starts the address load; the address panels
        // stay unset until that load answers.
        super.onViewCreated(view, savedInstanceState);

        // ORDER_TYPE 1 gives the plain title; any other value gives the TRY n BUY title.
        if (ConstantVar.ORDER_TYPE == 1)
            ((ActivityHome) getActivity()).setToolBarName(true, "Checkout", false, true, false);
        else
            ((ActivityHome) getActivity()).setToolBarName(true, "Checkout TRY n BUY", false, true, false);

        // Cash on delivery starts checked, which matches the "2" default placeOrder uses.
        rb_cod.setChecked(true);
        appController = (DalmeVioAppController) mActivity.getApplication();
        // Prefilled from stored profile values; placeOrder reads the fields as they stand when
        // continue is tapped, so edits are sent.
        et_contact_name.setText(sp.getPrefData("name"));
        et_mobile_no.setText(sp.getPrefData("mobNo"));
        setLayoutVertically(recyclerView);
        setLayoutVertically(rv_address);
        Bundle bundle = getArguments();
        cartDetailsList = new ArrayList<>();
        // A missing "cartList" argument leaves the list null, and the loop below then throws.
        cartDetailsList = (ArrayList) getArguments().getSerializable("cartList");
        adapter = new CheckOutAdapter(cartDetailsList, getContext());
        recyclerView.setAdapter(adapter);

        price = 0;
        // Each product adds (price − discount) × quantity when it has a discount, or else price ×
        // quantity. Price and quantity are strings parsed as doubles, so non-numeric text throws.
        // Example: price "100", discount 20, quantity "2" gives (100 − 20) × 2 = 160.
        for (int i = 0; i < cartDetailsList.size(); i++) {
            for (int j = 0; j < cartDetailsList.get(i).getProducts().size(); j++) {
                if (cartDetailsList.get(i).getProducts().get(j).getDiscount_value() > 0.0) {
                    price += (Double.parseDouble(cartDetailsList.get(i).getProducts().get(j).getPrice()) -
                            cartDetailsList.get(i).getProducts().get(j).getDiscount_value())
                            * Double.parseDouble(cartDetailsList.get(i).getProducts().get(j).getQuantity());
                } else {
                    price += (Double.parseDouble(cartDetailsList.get(i).getProducts().get(j).getPrice()) *
                            Double.parseDouble(cartDetailsList.get(i).getProducts().get(j).getQuantity()));
                }
            }
        }
        // delivery_type 1 reads the instant charge and 0 reads the normal charge, and each clears the
        // other, which a view made again after an address edit still holds. Any other value leaves
        // both charges as they were and the delivery row unset.
        if (ConstantVar.delivery_type == 1) {
            // Bundle.getDouble gives 0.0 for a missing key, so an absent charge counts as nothing
            // in the total.
            instant_delivery_charge = bundle.getDouble("instantDelivery");
            delivery_charge = 0;
            tv_delivery_type.setText(getResources().getString(R.string.instant_delivery));
            tv_delivery_charge.setText(getContext().getResources().getString(R.string.rupees) + instant_delivery_charge);
        } else if (ConstantVar.delivery_type == 0) {
            delivery_charge = bundle.getDouble("normalDelivery");
            instant_delivery_charge = 0;
            tv_delivery_type.setText(getResources().getString(R.string.delivery));
            tv_delivery_charge.setText(getContext().getResources().getString(R.string.rupees) + delivery_charge);
        }
        // A charge of 0 hides both the row and its divider; any other value shows them with the
        // amount.
        cancellation_charge = bundle.getDouble("cancellationCharge");
        if (cancellation_charge == 0) {
            ll_cancellation.setVisibility(View.GONE);
            v_cancellation.setVisibility(View.GONE);
        } else {
            ll_cancellation.setVisibility(View.VISIBLE);
            v_cancellation.setVisibility(View.VISIBLE);
            tv_cancellation_charges.setText("Rs. " + cancellation_charge);
        }
        // Tax is shown as given; it is not worked out from the subtotal.
        tax_charge = bundle.getDouble("tax");
        tv_tax.setText(getContext().getResources().getString(R.string.rupees) + tax_charge);
        tv_price.setText(getContext().getResources().getString(R.string.rupees) + price);

        // A coupon applied before an address edit is not shown on the view made again, nor taken
        // off the total below, so it is dropped and can be applied afresh.
        couponId = 0;
        couponAmount = 0;
        // The total adds every charge, but only one delivery charge is read from the bundle, so
        // the other is 0. Example: 160 + 30 delivery + 8 tax + 0 cancellation = 198.
        checkOutPrice = price + delivery_charge + instant_delivery_charge + tax_charge + cancellation_charge;
        tv_totalprice.setText(getContext().getResources().getString(R.string.rupees) + checkOutPrice);

        // Asynchronous; the adapter that takes onRemoveAddress is only built in this call's
        // response callback.
        callGetAddressList();
        onRemoveAddress = new GetAddress.OnRemoveAddress() {
            @Override
            public void onDeleteAddress(int position) {
                RemoveAddress removeAddress = new RemoveAddress();
                // The id is read before the row is removed, because removal shifts the later
                // positions down.
                removeAddress.setAddress_id(addressListOnLocality.get(position).getId());
                // The row leaves the local list at once, and the server removal follows. On
                // success, callRemoveAddress reloads the whole list and runs the panel choice
                // again.
                addressListOnLocality.remove(position);
                addressAdapter.notifyDataSetChanged();
                callRemoveAddress(removeAddress);
            }

            @Override
            public void onAddressSelected(int position) {
                // Copies the row into the shared fields. latitude and longitude are parsed from
                // strings, so a non-numeric value throws here.
                address_id = addressListOnLocality.get(position).getId();
                address = addressListOnLocality.get(position).getAddress();
                landmark = addressListOnLocality.get(position).getLandmark();
                latitude = Double.parseDouble(addressListOnLocality.get(position).getLatitude());
                longitude = Double.parseDouble(addressListOnLocality.get(position).getLongitude());
            }
        };
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.checkout_try_buy;
    }

    @OnClick(R.id.rb_online_payment)
    public void onlinePayment() {
        // Unchecked again on every click, so only cash on delivery stays usable.
        rb_online_payment.setChecked(false);
        appController.toast("This feature is not yet available");
    }

    @OnClick(R.id.tv_continue)
    public void placeOrder() {
        // No order goes out without an address: none is saved nearby, or several are and none
        // has been picked yet.
        if (address_id == null) {
            appController.toast("Please Select Address");
            return;
        }
        placeOrderModelList.clear();
        // Flattens every product of every cart group into one order line, keeping ids, size, shop,
        // variant, quantity and cart id.
        for (int i = 0; i < cartDetailsList.size(); i++) {
            for (int j = 0; j < cartDetailsList.get(i).getProducts().size(); j++) {
                PlaceOrderModel placeOrderModel = new PlaceOrderModel(cartDetailsList.get(i).getProducts().get(j)
                        .getProduct_id(), cartDetailsList.get(i).getProducts().get(j).getSize_id(),
                        cartDetailsList.get(i).getProducts().get(j).getShop_id(),
                        cartDetailsList.get(i).getProducts().get(j).getVariant(),
                        cartDetailsList.get(i).getProducts().get(j).getQuantity(),
                        cartDetailsList.get(i).getProducts().get(j).getCart_id());
                placeOrderModelList.add(placeOrderModel);
            }
        }

        // Gson turns the list into a JSON array, which is sent as one string field.
        JsonArray jsonArray = new GsonBuilder().create().toJsonTree(placeOrderModelList).getAsJsonArray();
        String jsonData = jsonArray.toString();
        // Starts at "2", so it stays "2" when cash on delivery is checked and also when neither
        // button is.
        String payment_type = "2";

        if (rb_cod.isChecked())
            payment_type = "2";
        else if (rb_online_payment.isChecked())
            payment_type = "1";

        // price and checkOutPrice are cut to whole numbers by the int cast; for example, 198.75 is
        // sent as 198.
        if (couponId == 0)
            callCheckoutApi(jsonData, address_id, et_contact_name.getText().toString(), et_mobile_no.getText().toString(), String.valueOf(ConstantVar.ORDER_TYPE), et_addition_comments.getText().toString(),
                    String.valueOf(ConstantVar.delivery_type), payment_type, "", "", (int) price, (int) checkOutPrice, cancelCharges);
        else
            callCheckoutApi(jsonData, address_id, et_contact_name.getText().toString(), et_mobile_no.getText().toString(), String.valueOf(ConstantVar.ORDER_TYPE), et_addition_comments.getText().toString(),
                    String.valueOf(ConstantVar.delivery_type), payment_type, String.valueOf(couponId), String.valueOf(couponAmount), (int) price, (int) checkOutPrice, cancelCharges);
    }

    @OnClick(R.id.tv_add_address)
    public void addAddress() {
        // Opens the address screen on the shared container.
        appController.fragmentParent(this.getActivity(), R.id.container, new AddressFragment(), null, true);
    }

    @OnClick(R.id.tv_coupon_apply)
    public void applyCoupon() {
        callApplyCoupon(et_coupon.getText().toString(), (int) price);
    }

    @OnClick(R.id.ll_no_address_found)
    public void addNewAddress() {
        // Tapping the empty-address panel opens the map screen to add an address.
        appController.fragmentParent(this.getActivity(), R.id.container, new MapLoc(), null, true);
    }

    @OnClick(R.id.tv_edit_address)
    public void editAddress() {
        // With no address picked, the stored location is used, so the edit screen still opens at a
        // point.
        if (latitude == 0.0)
            latitude = Double.parseDouble(sp.getPrefData("latitude"));
        if (longitude == 0.0)
            longitude = Double.parseDouble(sp.getPrefData("longitude"));
        if (address == null || address.equals(""))
            address = sp.getPrefData("location");

        // Filled before the dialog opens and captured by the OK handler, so the values are fixed
        // at the time of the tap.
        final Bundle bundle = new Bundle();
        bundle.putString("addressId", address_id);
        bundle.putString("address", address);
        bundle.putString("landmark", landmark);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Instant Delivery might not be available if you edit the address")
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // Only OK switches to normal delivery and opens the edit screen; cancelling
                    // the dialog leaves the delivery type as it was. When this view is made again,
                    // onViewCreated reads the normal charge because of this reset.
                    public void onClick(DialogInterface dialog, int id) {
                        ConstantVar.delivery_type = 0;
                        appController.fragmentParent(getActivity(), R.id.container, new EditMapLoc(), bundle, true);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void getAddress() {
        // Picks the panel from the filtered count: none shows the add-address panel, one shows it
        // in the single panel, and more shows the list.
        if (addressListOnLocality.size() == 0) {
            ll_address_found.setVisibility(View.GONE);
            ll_no_address_found.setVisibility(View.VISIBLE);
        } else if (addressListOnLocality.size() == 1) {
            // A list of several, cut to one by a removal, gives way to the single-address panel.
            ll_address_found.setVisibility(View.VISIBLE);
            rv_address.setVisibility(View.GONE);

            // Type "1", "2" or "3" sets Home, Work or Other; any other type leaves the label as it
            // was.
            if (addressListOnLocality.get(0).getType().equalsIgnoreCase("1"))
                tv_address_label.setText("Home");
            else if (addressListOnLocality.get(0).getType().equalsIgnoreCase("2"))
                tv_address_label.setText("Work");
            else if (addressListOnLocality.get(0).getType().equalsIgnoreCase("3"))
                tv_address_label.setText("Other");

            // A lone nearby address is selected without a tap, so placeOrder can go ahead straight
            // away.
            address_id = addressListOnLocality.get(0).getId();
            address = addressListOnLocality.get(0).getAddress();
            landmark = addressListOnLocality.get(0).getLandmark();
            latitude = Double.parseDouble(addressListOnLocality.get(0).getLatitude());
            longitude = Double.parseDouble(addressListOnLocality.get(0).getLongitude());
            tv_address.setText("" + addressListOnLocality.get(0).getAddress());
            tv_landamark.setText("Flat No. & Landmark : " + addressListOnLocality.get(0).getLandmark());
        } else {    // when more than 1 address
            // address_id keeps its earlier value until onAddressSelected sets it, which may be
            // null on first load.
            ll_address_found.setVisibility(View.GONE);
            rv_address.setVisibility(View.VISIBLE);
        }
    }

    private void callCheckoutApi(String jsonArray, String addressId, String contact, String contactNo, String orderType, String
            message, String deliveryType, String paymentType, String couponId, String couponAmount, int price_items, int price_with_tax, int cancellation_charges) {

        // Uses an authorised client built from the stored auth key; each answer path below
        // dismisses the progress shown here.
        appController.showProgress();
        OrderApi placeOrderInterface = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(OrderApi.class);
        Call<ResponseBody> rst_call = placeOrderInterface.placeOrder(jsonArray, addressId, contact, contactNo, orderType, message, deliveryType,
                paymentType, couponId, couponAmount, price_items, price_with_tax, cancellation_charges);
        ApiClient.getApiResponse(rst_call, new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                if (response.body() != null) {
                    String rst = "";
                    rst = response.body().string();
                    try {
                        JSONObject obj = new JSONObject(rst);
                        if (obj.getBoolean("status")) {
                            // The server accepted the order, so the stored cart count and the
                            // badge are set to 0.
                            sp.setPrefCount("cartCount", 0);
                            ((ActivityHome) getActivity()).setCartCount(sp.getPrefCount("cartCount"));
                            JSONArray data = obj.getJSONArray("data");
                            appController.dismissProgress();
                            // Each entry overwrites the same fields, so with several orders the
                            // last entry's values reach the success screen.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject orderObj = data.getJSONObject(i);
                                order_id = orderObj.getString("order_id");
                                // The value is dropped, but getString still throws JSONException
                                // when the key is absent, ending the parse in the catch below.
                                orderObj.getString("public_id");
                                CheckOutFragment.this.orderType = orderObj.getString("order_type");
                                num_items = orderObj.getString("items");
                                total_price = orderObj.getString("price");
                                orderObj.getString("address");
                                // Overwrites the picked address coordinates with the ones the
                                // order reply gives.
                                latitude = orderObj.getDouble("latitude");
                                longitude = orderObj.getDouble("longitude");
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("order_type", CheckOutFragment.this.orderType);
                            bundle.putString("num_items", num_items);
                            bundle.putString("total_price", total_price);
                            bundle.putDouble("latitude", latitude);
                            bundle.putDouble("longitude", longitude);
                            // Bundle keys here are the ones the success screen reads from its
                            // arguments.
                            IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new OrderSuccessFullFragment(), bundle, true, null, true, null);
                        } else {
                            appController.dismissProgress();
                            // A false status shows the server's own message, and the user stays on
                            // checkout.
                            appController.toast(obj.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                // A Failure response shows and logs its message, and the screen stays as it is.
                appController.errorToast(response.message());
                Log.i("checkoutFailure", response.message());
            }

            @Override
            public void Error(Throwable t) {
                appController.dismissProgress();
                Log.i("checkoutError", String.valueOf(t.getMessage()));
                // An Error, such as no connection, replaces this screen with the no-internet
                // screen.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);

            }
        });
    }

    /**
     * Asks the server to check the code against the subtotal, sent as a whole number. On success
     * it swaps any earlier coupon discount for the new one in checkOutPrice and shows it.
     */
    public void callApplyCoupon(final String couponCode, int price) {
        appController.showProgress();
        ProfileApi profApi = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class);
        Call<ResponseBody> applyCouponCall = profApi.applyCoupon(couponCode, price);
        ApiClient.getApiResponse(applyCouponCall, new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                if (response.body() != null) {
                    String rst = "";
                    rst = response.body().string();
                    Log.i("coupon", rst);
                    try {
                        JSONObject obj = new JSONObject(rst);
                        if (obj.getBoolean("status")) {
                            ll_coupon_discount.setVisibility(View.VISIBLE);
                            v_coupon.setVisibility(View.VISIBLE);
                            appController.dismissProgress();
                            appController.toast(obj.getString("message"));
                            JSONObject data = obj.getJSONObject("data");
                            // The old discount is added back before couponAmount is overwritten
                            // below, so coupons replace each other instead of stacking. Example:
                            // total 198, first coupon 20 gives 178; a second coupon of 30 gives
                            // 178 + 20 − 30 = 168.
                            checkOutPrice = checkOutPrice + couponAmount;
                            // couponId becomes non-zero here, which makes placeOrder send the
                            // coupon id and amount.
                            couponId = data.getInt("coupon_id");
                            couponAmount = data.getInt("coupon_amount");
                            tv_coupon_discount.setText("- Rs. " + couponAmount);
                            checkOutPrice = checkOutPrice - couponAmount;
                            tv_totalprice.setText("Rs." + checkOutPrice);
                        } else {
                            appController.dismissProgress();
                            // On a false status the earlier coupon, if any, stays applied and the
                            // server message is shown.
                            appController.toast(obj.getString("message"));
                        }
                    } catch (JSONException e) {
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
                Log.i("error", String.valueOf(t.getMessage()));
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });
    }

    private void callGetAddressList() {
        // This catch only covers building and queueing the call; the callbacks run later, outside
        // it.
        try {
            // Without a connection no request is made, and the no-internet screen replaces this
            // one.
            if (appController.isInternet()) {
                appController.showProgress();
                Call<com.dalmevio.model.address.GetAddress> map_call = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey"))
                        .create(ProfileApi.class).getAddressList();
                map_call.enqueue(new Callback<com.dalmevio.model.address.GetAddress>() {
                    @Override
                    public void onResponse(Call<com.dalmevio.model.address.GetAddress> call, Response<com.dalmevio.model.address.GetAddress> response) {
                        appController.dismissProgress();
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                addressList.clear();
                                addressListOnLocality.clear();
                                addressList.addAll(response.body().getAddressData());
                                Log.i("addressList", "" + addressList.size());
                                for (int i = 0; i < addressList.size(); i++) {
                                    // Keeps an address only when getDistance from the stored
                                    // latitude and longitude to it is at most 2.0. All four values
                                    // are parsed from strings, so a non-numeric value throws.
                                    if (appController.getDistance(Double.parseDouble(sp.getPrefData("latitude")), Double.parseDouble(sp.getPrefData("longitude")),
                                            Double.parseDouble(addressList.get(i).getLatitude()), Double.parseDouble(addressList.get(i).getLongitude())) <= 2.0
                                            )
                                        addressListOnLocality.add(addressList.get(i));
                                }
                                // Panels are chosen before the adapter is set; with one address,
                                // the list stays hidden even though it is filled.
                                getAddress();
                                addressAdapter = new GetAddress(addressListOnLocality, getContext(), onRemoveAddress);
                                rv_address.setAdapter(addressAdapter);
                            } else {
                                // A false status shows the server's error code and leaves both
                                // lists cleared.
                                appController.serverErrorDisplay(response.body().getError());
                            }
                        } else
                            appController.errorToast(response.message());
                    }

                    @Override
                    public void onFailure(Call<com.dalmevio.model.address.GetAddress> call, Throwable t) {
                        appController.dismissProgress();
                        // A network failure is shown with code 0.
                        appController.serverErrorDisplay(0);
                    }
                });
            } else
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up addresses for an area and fills the single-address panel. It does not touch the
     * address lists or the coordinates.
     */
    private void callGetAddressByArea(final String area) {
        appController.showProgress();
        ProfileApi getAddressApi = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class);
        Call<ResponseBody> call = getAddressApi.getAddressByArea(area);
        ApiClient.getApiResponse(call, new ApiClient.ApiCallBack() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                if (response.body() != null) {
                    String rst = "";
                    rst = response.body().string();
                    try {
                        JSONObject obj = new JSONObject(rst);
                        if (obj.getBoolean("status")) {
                            JSONArray data = obj.getJSONArray("data");
                            // Each entry overwrites the label, id, address and landmark, so the
                            // last entry in the reply ends up selected and shown.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject addressObj = data.getJSONObject(i);
                                if (addressObj.getString("type").equalsIgnoreCase("1"))
                                    tv_address_label.setText("Home");
                                else if (addressObj.getString("type").equalsIgnoreCase("2"))
                                    tv_address_label.setText("Work");
                                else if (addressObj.getString("type").equalsIgnoreCase("3"))
                                    tv_address_label.setText("Other");
                                address_id = addressObj.getString("id");
                                address = addressObj.getString("address");
                                landmark = addressObj.getString("landmark");
                                Log.i("addressId", address_id);
                                tv_address.setText("" + address);
                                tv_landamark.setText("Landmark : " + landmark);
                            }
                        } else {
                            appController.dismissProgress();
                            // A false status shows the add-address panel; any address_id set
                            // earlier is kept.
                            ll_address_found.setVisibility(View.GONE);
                            ll_no_address_found.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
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
                // On an error the no-internet screen replaces this one, as in the other calls.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });

    }

    /**
     * Sends the removal; the row was already taken out of the local list by onDeleteAddress.
     */
    private void callRemoveAddress(RemoveAddress address) {
        try {
            if (appController.isInternet()) {
                appController.showProgress();
                Call<EditAddress> map_call = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class).removeAddress(address);
                map_call.enqueue(new Callback<EditAddress>() {
                    @Override
                    public void onResponse(Call<EditAddress> call, Response<EditAddress> response) {
                        appController.dismissProgress();
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                appController.dismissProgress();
                                appController.toast("Address is removed");
                                // Reloading runs the distance filter and panel choice again. Going
                                // from two addresses to one, for example, auto-selects the one
                                // left.
                                callGetAddressList();
                            } else
                                appController.serverErrorDisplay(response.body().getError());
                        } else
                            appController.errorToast(response.message());
                    }

                    @Override
                    public void onFailure(Call<EditAddress> call, Throwable t) {
                        // On a network failure only the progress is dismissed, and nothing is
                        // shown.
                        appController.dismissProgress();
                    }
                });
            } else
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
