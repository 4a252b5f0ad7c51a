/*
 * Shows the user's compare list, lets them tick products, and opens a side-by-side result when
 * exactly two are ticked. onViewCreated sets up the toolbar and the list, requests the list, and
 * installs two callbacks that are passed to the adapter. compareResult keeps the ticks in
 * compareResultList, and compareProducts removes a row locally and then on the server. The
 * download callback rebuilds comparelist from JSON and creates the adapter. All of these share
 * comparelist and compareResultList, and ticks are matched through List.contains and remove, which
 * use the model's equals.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.adapters.CompareAdapter;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.interfaces.CompareProducts;
import com.dalmevio.model.compare.CompareSpec;
import com.dalmevio.model.wishlist.RemoveWishlist;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CompareFragment extends BaseFragment {


    @BindView(R.id.compare_list)
    RecyclerView rv_compare_list;
    CompareAdapter compareAdapter;
    @BindView(R.id.rl_compare_now)
    RelativeLayout rl_compare_now;
    /**
     * Rows from the last download, in server order. Adapter positions index directly into this
     * list.
     */
    List<com.dalmevio.model.compare.CompareProducts> comparelist = new ArrayList<>();
    /**
     * Rows the user has ticked, in tick order. compareNow passes this list on only when it holds
     * exactly two.
     */
    List<com.dalmevio.model.compare.CompareProducts> compareResultList = new ArrayList<>();
    CompareAdapter.CompareResult compareResult;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.compare_frag;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ActivityHome)getActivity()).setToolBarName(true,"Compare Products",false,true,false);
        setLayoutVertically(rv_compare_list);
        callGetCompareList();
        // Ticks are dropped each time the view is created, since the list is requested again.
        compareResultList.clear();

        compareResult = new CompareAdapter.CompareResult() {
            @Override
            public void onCompare(int position) {

            }

            @Override
            public void isChecked(int position) {

                Log.i("list",comparelist.get(position).getId());
                // A tick just appends the row and nothing here caps the count, so the two-item
                // rule is enforced only in compareNow.
                compareResultList.add(comparelist.get(position));
            }

            @Override
            public void isUnChecked(int position) {
              // List.remove(Object) drops the first equal element and does nothing if the row was
              // not ticked.
              compareResultList.remove(comparelist.get(position));
            }

            @Override
            public boolean isPicked(int position) {
                // Reports whether the row at this position is among the ticked rows.
                return compareResultList.contains(comparelist.get(position));
            }
        };
      compareProducts = new CompareProducts() {
          @Override
          public void addToCompare(int position) {

          }

          @Override
          public void removeFromCompare(int position) {
              // RemoveWishlist serves as the request body that carries the shop and product ids of
              // the row.
              RemoveWishlist removeWishlist = new RemoveWishlist();
              removeWishlist.setShopid(comparelist.get(position).getShop_id());
              removeWishlist.setProductid(comparelist.get(position).getProduct_id());
              // The ids are read before removal because remove shifts later positions. The row is
              // dropped locally, with its pick, and from the screen before the request.
              compareResultList.remove(comparelist.get(position));
              comparelist.remove(position);
              compareAdapter.notifyDataSetChanged();
              // The request goes out after the local removal. If it fails, the row stays off the
              // screen until the list is downloaded again.
              callRemoveFromComapre(removeWishlist);

          }
      };

    }


    @OnClick({R.id.rl_compare_now})
    public void compareNow(){
        // Exactly two ticks are required. For example, with three ticked rows the toast is shown
        // and no result screen opens.
        if(compareResultList.size()==2) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("compareList", (Serializable) compareResultList);
            appController.fragmentParent(getActivity(), R.id.container, new CompareResultFragment(), bundle, true);
        }
        else
        {
            appController.toast("Please select two products to compare");
        }
    }

    private void callGetCompareList() {
        appController.showProgress();
        // A client authorised with the stored authKey is built on every call.
        final ProfileApi getCompareList = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class);
        ApiClient.getApiResponse(getCompareList.getCompareList(), new ApiClient.ApiCallBack() {
            @Override
            public void Success(retrofit2.Response<ResponseBody> response) throws IOException {
                if (response.body() != null) {
                    String json = response.body().string();
                    Log.i("getCompareList", json.toString());
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(json);
                        // The server's status flag decides between reading data and showing the
                        // server's message.
                        if (jsonObject.getBoolean("status")) {
                            appController.dismissProgress();
                            JSONArray dataObject = jsonObject.getJSONArray("data");
                            // Cleared before refilling so that a reload does not duplicate rows.
                            comparelist.clear();
                            for(int i =0; i<dataObject.length();i++){
                                com.dalmevio.model.compare.CompareProducts compareProduct = new com.dalmevio.model.compare.CompareProducts();
                                JSONObject object = dataObject.getJSONObject(i);
                                compareProduct.setId(object.getString("id"));
                                compareProduct.setShop_id(object.getString("shop_id"));
                                compareProduct.setProduct_id(object.getString("product_id"));
                                compareProduct.setName(object.getString("name"));
                                compareProduct.setPrice(object.getString("price"));
                                compareProduct.setGender(object.getString("gender"));
                                compareProduct.setShop_rating(object.getString("shop_rating"));
                                compareProduct.setProduct_thumb_image(object.getString("product_thumb_image"));
                                compareProduct.setProduct_image(object.getString("product_image"));
                                JSONArray jsonArray = object.getJSONArray("specifications");
                                // A fresh list for each product. Reusing one list would make every
                                // product share the last product's specifications.
                                compareSpecList =new ArrayList<>();
                                for(int j =0; j<jsonArray.length();j++) {
                                    CompareSpec compareSpec = new CompareSpec();
                                    JSONObject jobj = jsonArray.getJSONObject(j);
                                    compareSpec.setName(jobj.getString("name"));
                                    compareSpec.setValue(jobj.getString("value"));
                                    compareSpecList.add(compareSpec);
                                }
                                compareProduct.setCompareSpecList(compareSpecList);
                                comparelist.add(compareProduct);
                                // The adapter is rebuilt and set after each product, so after the
                                // loop it wraps the full comparelist. If the data array is empty,
                                // no adapter is set at all.
                                compareAdapter = new CompareAdapter(comparelist, getContext(), compareResult, compareProducts);
                                rv_compare_list.setAdapter(compareAdapter);

                            }


                        } else {
                            appController.dismissProgress();
                            appController.toast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        appController.dismissProgress();
                        appController.serverErrorDisplay(0);
                    }
                }


            }


            @Override
            public void Failure(retrofit2.Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                // Failure receives a response the client did not treat as success, and its HTTP
                // status message is shown.
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable error) {
                appController.dismissProgress();
                // Any transport error replaces the screen with NoInternet.
                IntentAndFragmentService.replaceFragment(getActivity(),R.id.container,new NoInternet(),null,true,null,true,null);

            }
        });
    }

    CompareProducts compareProducts;
    /**
     * Serves only as the per-product scratch list during parsing. It is reassigned for each
     * product.
     */
    List<CompareSpec> compareSpecList = new ArrayList<>();

    /**
     * Sends the shop and product ids to drop a compare entry; the list and the adapter are already
     * shortened.
     */
    public void callRemoveFromComapre(RemoveWishlist wishlist) {
        appController.showProgress();
        final ProfileApi removeFromCompare = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class);
        Call<ResponseBody> call = removeFromCompare.removeFromCompare(wishlist);
        ApiClient.getApiResponse(call, new ApiClient.ApiCallBack() {
            @Override
            public void Success(retrofit2.Response<ResponseBody> response) throws IOException {
                if (response.body() != null) {
                    String json = response.body().string();
                    Log.i("removeFromComapre", json.toString());
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(json);
                        if (jsonObject.getBoolean("status")) {
                            appController.dismissProgress();
                            appController.toast("Product is removed from Compare");
                            // Refreshes the list that was already shortened before the request was
                            // sent.
                            compareAdapter.notifyDataSetChanged();

                        } else {
                            appController.dismissProgress();
                            appController.errorToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        appController.dismissProgress();
                        appController.serverErrorDisplay(0);
                    }
                }

            }

            @Override
            public void Failure(retrofit2.Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable error) {
                appController.dismissProgress();
                Log.i("error", String.valueOf(error.getMessage()));
                IntentAndFragmentService.replaceFragment(getActivity(),R.id.container,new NoInternet(),null,true,null,true,null);

            }
        });
    }
}
