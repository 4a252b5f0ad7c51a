/*
 * Binds a list of CompareSpecResult entries to rows of compare_spec_list. Each row shows a
 * specification name beside two values, value1 and value2. The list is held by reference and read
 * only when binding and counting, so changes made to it elsewhere appear only after the adapter is
 * notified.
 */
package com.dalmevio.adapters.compare;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.R;
import com.dalmevio.model.compare.CompareSpecResult;

import java.util.List;

public class CompareSpecAdap extends RecyclerView.Adapter<CompareSpecAdap.MyViewHolder> {

    private List<CompareSpecResult> specResultList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_specification_name, tv_specification_value1, tv_specification_value2;

        public MyViewHolder(View view) {
            super(view);
            tv_specification_name = (TextView) view.findViewById(R.id.tv_specification_name);
            tv_specification_value1 = (TextView) view.findViewById(R.id.tv_specification_value1);
            tv_specification_value2 = (TextView) view.findViewById(R.id.tv_specification_value2);
        }
    }


    /**
     * Stores the list reference itself; a null list makes getItemCount throw.
     */
    public CompareSpecAdap(List<CompareSpecResult> specResultList, Context context) {
        this.specResultList = specResultList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.compare_spec_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // All three text views are set on every bind, so a recycled row never keeps an earlier
        // row's text.
        CompareSpecResult compareSpecResult = specResultList.get(position);
        holder.tv_specification_name.setText(compareSpecResult.getName());
        holder.tv_specification_value1.setText(compareSpecResult.getValue1());
        holder.tv_specification_value2.setText(compareSpecResult.getValue2());
    }

    @Override
    public int getItemCount() {
        return specResultList.size();
    }
}
