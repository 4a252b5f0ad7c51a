/*
 * Shows saved addresses as a pick list using the same row layout as GetAllAddress. The edit and
 * delete icons are hidden and the address is kept to a single line. Each row gets the same type
 * icon and label mapping, and a tap anywhere on the row container passes its position to
 * LocationAddress.SavedAddressOnClick. The adapter does nothing else with the choice, so the host
 * turns the position into an address.
 */
package com.dalmevio.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalmevio.R;
import com.dalmevio.model.address.AddressData;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.List;

public class GetLocationAddress extends RecyclerView.Adapter<GetLocationAddress.MyViewHolder> {

    private List<AddressData> addressList;
    Context context;
    DalmeVioAppController appController;
    LocationAddress locationAddress;
    private RadioButton selected = null;

    /**
     * The list is held by reference; the LocationAddress receiver looks up the chosen item by
     * position in its own copy of that list.
     */
    public GetLocationAddress(List<AddressData> addressList, Context context, LocationAddress locationAddress) {
        this.addressList = addressList;
        this.context = context;
        this.locationAddress = locationAddress;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list,
                parent,
                false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final AddressData body = addressList.get(position);
        appController = (DalmeVioAppController) context.getApplicationContext();

        holder.tv_address.setText(body.getAddress());
        // Keeps long addresses to one line so every row in the picker has the same height.
        holder.tv_address.setSingleLine();
        // The shared layout contains edit and delete icons, which this picker hides; they are set
        // to GONE on every bind, so recycled rows stay hidden as well.
        holder.edit_address.setVisibility(View.GONE);
        holder.delete_address.setVisibility(View.GONE);
        holder.tv_landmark.setText("Landmark : " + body.getLandmark());
        // Same mapping as the full address list: "1" Home, "2" Work, "3" Other. Any other code
        // leaves the icon and label as they were.
        if (body.getType().equalsIgnoreCase("1")) {
            holder.iv_address_type.setBackgroundResource(R.drawable.home);
            holder.tv_type.setText("Home");

        } else if (body.getType().equalsIgnoreCase("2")) {
            holder.iv_address_type.setBackgroundResource(R.drawable.work);
            holder.tv_type.setText("Work");

        } else if (body.getType().equalsIgnoreCase("3")) {
            holder.iv_address_type.setBackgroundResource(R.drawable.ic_location);
            holder.tv_type.setText("Other");

        }

        // The listener sits on the whole row container, so a tap on any part of the row selects
        // it.
        holder.ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reports the position captured when this row was bound.
                locationAddress.SavedAddressOnClick(position);


            }
        });

    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_address, tv_landmark, tv_type;

        ImageView edit_address, delete_address, iv_address_type;

        LinearLayout ll_address;

        public MyViewHolder(View view) {
            super(view);

            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_landmark = (TextView) view.findViewById(R.id.tv_landmark);
            edit_address = (ImageView) view.findViewById(R.id.edit_address);
            delete_address = (ImageView) view.findViewById(R.id.delete_address);
            iv_address_type = (ImageView) view.findViewById(R.id.iv_address_type);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            ll_address = (LinearLayout) view.findViewById(R.id.ll_address);


        }
    }

    /**
     * Implemented by the screen that shows this picker and handles the chosen saved address.
     */
    public interface LocationAddress {
        void SavedAddressOnClick(int position);

    }


}
