/*
 * Shows two products side by side, taken from the list passed under "compareList". The top holds
 * their images, names, rupee-prefixed prices and shop ratings, and below them is a table of
 * specifications. Each table row pairs one spec name from the first product with the values at the
 * same index in both products. The two spec lists are therefore matched by position, not by name.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.adapters.compare.CompareSpecAdap;
import com.dalmevio.model.compare.CompareProducts;
import com.dalmevio.model.compare.CompareSpecResult;

import java.util.ArrayList;
import java.util.List;

public class CompareResultFragment extends BaseFragment {

    @BindView(R.id.iv_product1)
    ImageView iv_product1;
    @BindView(R.id.iv_product2)
    ImageView iv_product2;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.rating1)
    RatingBar rating1;
    @BindView(R.id.rating2)
    RatingBar rating2;
    @BindView(R.id.rv_Specification)
    RecyclerView rv_Specification;

    CompareSpecAdap adapter;


    List<CompareProducts> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome)getActivity()).setToolBarName(true,"Compare",false,true,false);
        list = new ArrayList<>();
        // The list must hold at least two products, since index 0 fills the left column and index
        // 1 the right. The empty list made on the line above is replaced at once.
        list = (ArrayList<CompareProducts>)getArguments().getSerializable("compareList");
        Picasso.with(getContext()).load(list.get(0).getProduct_image()).into(iv_product1);
        Picasso.with(getContext()).load(list.get(1).getProduct_image()).into(iv_product2);
        tv_name1.setText(list.get(0).getName());
            tv_name2.setText(list.get(1).getName());
            tv_price1.setText(getContext().getResources().getString(R.string.rupees)+list.get(0).getPrice());
            tv_price2.setText(getContext().getResources().getString(R.string.rupees)+list.get(1).getPrice());
            // The shop rating arrives as a string. For example "4.5" becomes 4.5f, while a
            // non-numeric string throws NumberFormatException.
            rating1.setRating(Float.parseFloat(list.get(0).getShop_rating()));
            rating2.setRating(Float.parseFloat(list.get(1).getShop_rating()));

            // specList is a field, so clearing it keeps a recreated view from appending the rows a
            // second time.
            specList.clear();
            // The loop runs over the first product's specs, so the second product's list must be
            // at least as long or get(i) throws.
            for(int i=0; i<list.get(0).getCompareSpecList().size();i++) {
                CompareSpecResult compareSpecResult = new CompareSpecResult(list.get(0).getCompareSpecList().get(i).getName(), list.get(0).getCompareSpecList().get(i).getValue(), list.get(1).getCompareSpecList().get(i).getValue());
                specList.add(compareSpecResult);
            }

        setLayoutVertically(rv_Specification);
        adapter = new CompareSpecAdap(specList,getContext());
        rv_Specification.setAdapter(adapter);
    }
    List<CompareSpecResult> specList = new ArrayList<>();

    @Override
    protected int getFragmentLayout() {
        return R.layout.compare_result;
    }
}
