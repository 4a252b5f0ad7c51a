/*
 * Shows saved addresses with a type icon and label, and offers delete and edit actions on each
 * row. Delete opens a confirmation dialog, and only its Delete button reports the row position
 * through OnRemoveAddress.onDeleteAddress. Edit packs the address id, text, landmark and
 * coordinates into a Bundle and opens an EditMapLoc fragment through the application controller.
 * For the edit path, the context must be a FragmentActivity and the application class must be
 * DalmeVioAppController.
 */
package com.dalmevio.adapters;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalmevio.R;
import com.dalmevio.location.EditMapLoc;
import com.dalmevio.model.address.AddressData;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.List;

public class GetAllAddress extends RecyclerView.Adapter<GetAllAddress.MyViewHolder> {

    private List<AddressData> addressList;

    DalmeVioAppController appController;

    Context context;

    private RadioButton selected = null;

    OnRemoveAddress onRemoveAddress;


    /**
     * The list is kept by reference; the OnRemoveAddress receiver is expected to change it and
     * refresh the adapter.
     */
    public GetAllAddress(List<AddressData> addressList, Context context, OnRemoveAddress onRemoveAddress) {
        this.addressList = addressList;
        this.context = context;
        this.onRemoveAddress = onRemoveAddress;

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
        // The cast throws ClassCastException unless the application class is
        // DalmeVioAppController.
        appController = (DalmeVioAppController) context.getApplicationContext();

        holder.tv_address.setText(body.getAddress());
        // The label is a fixed prefix plus the raw landmark, so a null landmark shows as "Landmark
        // : null".
        holder.tv_landmark.setText("Landmark : " + body.getLandmark());
        // Type codes are compared as strings: "1" is Home, "2" is Work, "3" is Other. Any other
        // code sets neither the icon nor the label, and a null type throws here.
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

        holder.delete_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new dialog is built on each tap. Because it is not cancelable, back presses
                // and outside touches do not close it; only the two buttons do.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                // The layout must be set before the findViewById calls below, which search the
                // dialog's content.
                dialog.setContentView(R.layout.alert_dialog);

                // set the custom dialog components - texts and buttons
                final TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
                final TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
                final TextView tv_cancel_btn = (TextView) dialog.findViewById(R.id.tv_cancel);
                final TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
                tv_title.setText("Delete Address");
                tv_msg.setText("Are you sure you want to delete the address ?");
                tv_ok.setText("Delete");

                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs, under the tag "pos", the position captured when the row was bound;
                        // that same value goes to the callback.
                        Log.i("pos", position + "");
                        // The dialog is closed first, then deletion is left entirely to the
                        // receiver; the adapter's list is untouched here.
                        dialog.dismiss();
                        onRemoveAddress.onDeleteAddress(position);
                    }
                });


                tv_cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });

                dialog.show();


            }
        });


        holder.edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Latitude and longitude are stored as strings and parsed here. A non-numeric
                // value throws NumberFormatException and a null one throws NullPointerException,
                // both before any navigation happens.
                Bundle bundle = new Bundle();
                bundle.putString("addressId", body.getId());
                bundle.putString("address", body.getAddress());
                bundle.putString("landmark", body.getLandmark());
                bundle.putDouble("latitude", Double.parseDouble(body.getLatitude()));
                bundle.putDouble("longitude", Double.parseDouble(body.getLongitude()));


                // The cast requires the adapter to have been created with a FragmentActivity
                // context; any other context type fails with ClassCastException on tap.
                appController.fragmentParent((FragmentActivity) context, R.id.container,
                        new EditMapLoc(), bundle, true);
            }
        });

    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * Holds the row's text and image views, found once when the layout is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_address, tv_landmark, tv_type;

        ImageView edit_address, delete_address, iv_address_type;


        public MyViewHolder(View view) {
            super(view);

            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_landmark = (TextView) view.findViewById(R.id.tv_landmark);
            edit_address = (ImageView) view.findViewById(R.id.edit_address);
            delete_address = (ImageView) view.findViewById(R.id.delete_address);
            iv_address_type = (ImageView) view.findViewById(R.id.iv_address_type);
            tv_type = (TextView) view.findViewById(R.id.tv_type);


        }
    }

    /**
     * Callback for the host that owns the address list; the adapter reports positions only, never
     * the AddressData itself.
     */
    public interface OnRemoveAddress {
        void onDeleteAddress(int position);

        void onAddressSelected(int position);
    }


}
