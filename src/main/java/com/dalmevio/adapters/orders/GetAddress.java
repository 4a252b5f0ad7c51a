/*
 * Lists saved addresses and lets the user pick, edit or delete one. Each row shows the address,
 * the landmark and a type label, plus a radio button. The selected and selectedPosition fields
 * keep these buttons single-choice across rows. Picking and deleting are reported through
 * OnRemoveAddress with the row position. Editing opens EditMapLoc in R.id.container with the
 * address fields and coordinates in a Bundle. Deleting first asks for confirmation in a dialog,
 * and only that dialog's Delete button calls back.
 */
package com.dalmevio.adapters.orders;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

public class GetAddress extends RecyclerView.Adapter<GetAddress.MyViewHolder> {

    /**
     * Every handler reads from this list by bind-time position, so it has to match what the
     * RecyclerView is showing.
     */
    private List<AddressData> addressList;
    Context context;
    DalmeVioAppController appController;
    OnRemoveAddress onRemoveAddress;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_address, tv_flat, tv_address_type;
        RadioButton rb_address;
        ImageView delete_address, edit_address;

        public MyViewHolder(View view) {
            super(view);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_flat = (TextView) view.findViewById(R.id.tv_flat);
            tv_address_type = (TextView) view.findViewById(R.id.tv_address_type);
            rb_address = (RadioButton) view.findViewById(R.id.rb_address);
            edit_address = (ImageView) view.findViewById(R.id.edit_address);
            delete_address = (ImageView) view.findViewById(R.id.delete_address);
        }
    }

    /**
     * The edit button casts context to FragmentActivity, so that button works only when context is
     * one.
     */
    public GetAddress(List<AddressData> addressList, Context context, OnRemoveAddress onRemoveAddress) {
        this.addressList = addressList;
        this.context = context;
        this.onRemoveAddress = onRemoveAddress;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.get_address_list, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * The radio button checked last, across all rows. A click unchecks this one first, so the
     * buttons act as a single-choice group. selectedPosition is the address it stands for, so a
     * recycled row is checked only for that address.
     */
    private RadioButton selected = null;
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final AddressData model = addressList.get(position);
        appController = (DalmeVioAppController) context.getApplicationContext();
        holder.tv_address.setText(model.getAddress());
        holder.tv_flat.setText(model.getLandmark());

        // The type codes "1", "2" and "3" map to Home, Work and Other. Any other code sets no text
        // here.
        if (model.getType().equalsIgnoreCase("1")) {
            holder.tv_address_type.setText("Home");
        } else if (model.getType().equalsIgnoreCase("2")) {
            holder.tv_address_type.setText("Work");
        } else if (model.getType().equalsIgnoreCase("3")) {
            holder.tv_address_type.setText("Other");
        }

        // Only the remembered position comes up checked. For example, after position 2 is picked,
        // rows bound at 0 and 1 appear unchecked, and row 2 registers its button as selected
        // again.
        holder.rb_address.setChecked(position == selectedPosition);
        if (position == selectedPosition) selected = holder.rb_address;
        holder.rb_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Unchecks the previously chosen button before checking this one. Until the first
                // pick, selected is null and this step is skipped.
                if (selected != null) {
                    selected.setChecked(false);
                }

                holder.rb_address.setChecked(true);
                selected = holder.rb_address;
                // Storing the position, not only the button, is what lets a rebind restore the
                // check.
                selectedPosition = position;
                // The callback gets the bind-time position, not the address id.
                onRemoveAddress.onAddressSelected(position);
            }
        });

        holder.delete_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built from alert_dialog on every tap. Because it is not
                // cancelable, only its two buttons close it.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.alert_dialog);

                TextView title = (TextView) dialog.findViewById(R.id.tv_title);
                TextView msg = (TextView) dialog.findViewById(R.id.tv_msg);
                TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                TextView ok = (TextView) dialog.findViewById(R.id.tv_ok);
                title.setText("Delete Address");
                msg.setText("Are you sure you want to delete the address ?");
                ok.setText("Delete");

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pos", "" + position);
                        // The dialog is dismissed before the owner is called, so it closes
                        // whatever the owner then does to the list.
                        dialog.dismiss();
                        // The adapter removes nothing itself. addressList changes only if the
                        // callback's owner changes it.
                        onRemoveAddress.onDeleteAddress(position);
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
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
                Bundle bundle = new Bundle();
                // Sent under the keys addressId, address, landmark, latitude and longitude.
                bundle.putString("addressId", model.getId());
                bundle.putString("address", model.getAddress());
                bundle.putString("landmark", model.getLandmark());
                // Latitude and longitude are kept as strings and parsed here. A non-numeric value
                // makes parseDouble throw.
                bundle.putDouble("latitude", Double.parseDouble(model.getLatitude()));
                bundle.putDouble("longitude", Double.parseDouble(model.getLongitude()));
                appController.fragmentParent((FragmentActivity) context, R.id.container, new EditMapLoc(), bundle, true);
            }
        });

    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * Both methods take the row's position in the list given to the constructor.
     */
    public interface OnRemoveAddress {
        void onDeleteAddress(int position);

        void onAddressSelected(int position);
    }
}
