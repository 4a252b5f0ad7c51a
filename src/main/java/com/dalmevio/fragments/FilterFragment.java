/*
 * Loads filter attributes from FilterApi in the stored language, shows attribute names in one list
 * and the values of the selected attribute in a second, and turns the choices into arguments for
 * FilterResultFragment. Checks are kept by save(), which rewrites the "cbfilter" preference as an
 * array of {"attribute_values": value} objects and stores their count as "filterCount".
 * callFilterList reads that array back to pre-check the values of a freshly loaded list. apply
 * validates both price fields before building the bundle, and it calls save again so the "values"
 * argument matches the checks on screen.
 */
package com.dalmevio.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.adapters.filter.FilterAttributeValuesAdap;
import com.dalmevio.adapters.filter.FilterAttributesAdap;
import com.dalmevio.apiInterface.FilterApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.model.filter.FilterAttributes;
import com.dalmevio.model.filter.FilterValues;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Chooses attribute values, a sort, a price range and a gender, then opens FilterResultFragment.
 * Checked values are kept in the "filter" preferences under "cbfilter", where the values adapter
 * reads them back.
 */
public class FilterFragment extends BaseFragment {

    /**
     * rv_attributes lists attribute names; rv_values shows the values of one attribute at a time
     * and gets a new adapter from showValues.
     */
    RecyclerView rv_attributes, rv_values;
    RadioGroup rg_sort, rg_gender;
    EditText et_min_price, et_max_price;
    /**
     * Shared by both adapters and save: each FilterValues object's checked flag is the only record
     * of the user's choice until save writes it out.
     */
    List<FilterAttributes> attributes = new ArrayList<>();
    FilterAttributesAdap attributesAdap;
    /**
     * The "filter" preferences file, which holds the "cbfilter" array between loads.
     */
    SharedPreferences pref;

    @Override
    protected int getFragmentLayout() {
        return R.layout.flt_filter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "Filter", false, false, false);
        pref = getContext().getSharedPreferences("filter", Context.MODE_PRIVATE);
        rv_attributes = view.findViewById(R.id.rv_filter_attributes);
        rv_values = view.findViewById(R.id.rv_filter_values);
        rg_sort = view.findViewById(R.id.rg_sort);
        rg_gender = view.findViewById(R.id.rg_gender);
        et_min_price = view.findViewById(R.id.et_min_price);
        et_max_price = view.findViewById(R.id.et_max_price);
        setLayoutVertically(rv_attributes);
        setLayoutVertically(rv_values);
        view.findViewById(R.id.bt_apply).setOnClickListener(v -> apply());
        callFilterList();
    }

    /**
     * The values adapter works on the same FilterValues objects held in attributes, so a check
     * made here is visible to save without copying.
     */
    private void showValues(int position) {
        rv_values.setAdapter(new FilterAttributeValuesAdap(attributes.get(position).getFilterValues(), getContext(),
                new FilterAttributeValuesAdap.FilterValuesInterface() {
                    @Override
                    public void isValueChecked(boolean status, int position, int size, int count) {
                        // Every check change rewrites the stored selection at once, then redraws
                        // the attribute list so it reflects the new state.
                        save();
                        attributesAdap.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Walks every attribute and its values and builds two outputs from the checked ones: a flat
     * array for preferences and a map from attribute name to checked values, which is returned.
     * Example: "Red" and "Blue" checked under "Color" and nothing under "Size" give the stored
     * array [{"attribute_values":"Red"},{"attribute_values":"Blue"}], filterCount "2", and the
     * return value {"Color":["Red","Blue"]}; "Size" is left out because its array stays empty.
     */
    private JSONObject save() {
        JSONArray saved = new JSONArray();
        JSONObject values = new JSONObject();
        try {
            for (FilterAttributes attribute : attributes) {
                JSONArray checked = new JSONArray();
                for (FilterValues value : attribute.getFilterValues()) {
                    if (value.isChecked()) {
                        checked.put(value.getAttribute_values());
                        saved.put(new JSONObject().put("attribute_values", value.getAttribute_values()));
                    }
                }
                if (checked.length() > 0) values.put(attribute.getAttribute_name(), checked);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // commit writes synchronously, so the new array is in place before apply navigates away or
        // a later load reads it back.
        pref.edit().putString("cbfilter", saved.toString()).commit();
        sp.setPrefData("filterCount", "" + saved.length());
        return values;
    }

    /**
     * Returns the tag of the group's checked radio button as text, or "" when that button has no
     * tag.
     */
    private String checked(RadioGroup group) {
        Object tag = group.findViewById(group.getCheckedRadioButtonId()).getTag();
        return tag == null ? "" : tag.toString();
    }

    private void apply() {
        String min = et_min_price.getText().toString().trim();
        String max = et_max_price.getText().toString().trim();
        // Both prices are required and the first blank one gets focus and an error; their text is
        // passed on as typed, with no numeric check here.
        if (TextUtils.isEmpty(min)) {
            appController.focusErrorField(et_min_price, "Please Enter Minimum Price");
        } else if (TextUtils.isEmpty(max)) {
            appController.focusErrorField(et_max_price, "Please Enter Maximum Price");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("sortId", checked(rg_sort));
            // This save call both stores the current checks and supplies the attribute map, sent
            // as a JSON object string.
            bundle.putString("values", save().toString());
            bundle.putString("minPrice", min);
            bundle.putString("maxPrice", max);
            bundle.putString("gender", checked(rg_gender));
            appController.fragmentParent(getActivity(), R.id.container, new FilterResultFragment(), bundle, true);
        }
    }

    private void callFilterList() {
        appController.showProgress();
        ApiClient.getApiResponse(ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(FilterApi.class).getFilterList(sp.getPrefData("language")), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException, JSONException {
                appController.dismissProgress();
                if (response.body() != null) {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getBoolean("status")) {
                        // The stored array is lowercased once as a whole text so each value can be
                        // matched with a substring search.
                        String saved = new JSONArray(pref.getString("cbfilter", "[]")).toString().toLowerCase();
                        JSONArray data = object.getJSONArray("data");
                        // Clearing first stops a repeated load from appending duplicate
                        // attributes.
                        attributes.clear();
                        for (int i = 0; i < data.length(); i++) {
                            FilterAttributes attribute = new FilterAttributes();
                            attribute.setAttribute_name(data.getJSONObject(i).getString("attribute_name"));
                            JSONArray array = data.getJSONObject(i).getJSONArray("filter_values");
                            List<FilterValues> values = new ArrayList<>();
                            for (int j = 0; j < array.length(); j++) {
                                FilterValues value = new FilterValues();
                                value.setAttribute_values(array.getJSONObject(j).getString("attribute_values"));
                                // The search looks for the quoted lowercase value: for "Red" it
                                // looks for "\"red\"", which matches {"attribute_values":"red"}
                                // but not "dark red", since the quotes bound the whole value.
                                // Because of the lowercasing, "RED" and "red" count as the same
                                // value.
                                value.setChecked(saved.contains(JSONObject.quote(value.getAttribute_values().toLowerCase())));
                                values.add(value);
                            }
                            attribute.setFilterValues(values);
                            attributes.add(attribute);
                        }
                        // A new attributes adapter is made on every load; tapping an attribute
                        // hands its position to showValues.
                        attributesAdap = new FilterAttributesAdap(attributes, getContext(), new FilterAttributesAdap.FilterInterface() {
                            @Override
                            public void onAttributeValues(int position) {
                                showValues(position);
                            }
                        });
                        rv_attributes.setAdapter(attributesAdap);
                        // Shows the first attribute's values by default; the emptiness check keeps
                        // showValues(0) from indexing an empty list.
                        if (!attributes.isEmpty()) showValues(0);
                    } else {
                        appController.errorToast(object.getString("message"));
                    }
                }
            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                // An HTTP failure only shows its status message; the lists stay as they were.
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable t) {
                appController.dismissProgress();
                // A thrown error leaves the screen for NoInternet, as FeedbackFragment does.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });
    }
}
