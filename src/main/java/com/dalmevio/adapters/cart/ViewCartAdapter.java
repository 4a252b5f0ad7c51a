/*
 * Lists one shop's cart products with image, name, price and quantity, and lets the user raise or
 * lower each quantity. Changes are written straight into the CartDetailsProduct objects of the
 * supplied list and then reported through OnProductCountUpdate. The amount reported is the signed
 * price of one unit, so the listener can keep a running total. Lowering a quantity of one asks for
 * confirmation and then reports the removal through onDeleteProduct. This adapter does not take
 * the item out of the list itself. Tapping the image opens ViewProductFragment for that product.
 */
package com.dalmevio.adapters.cart;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dalmevio.R;
import com.dalmevio.fragments.ViewProductFragment;
import com.dalmevio.model.cart.CartDetailsProduct;
import com.dalmevio.utils.DalmeVioAppController;

import java.util.List;

public class ViewCartAdapter extends RecyclerView.Adapter<ViewCartAdapter.MyViewHolder> {

    private List<CartDetailsProduct> addTocartList;
    Context context;
    DalmeVioAppController appController;
    /**
     * Index of this shop in the outer GetCartAdap list, passed back unchanged in onUpdateProduct
     * and onDeleteProduct.
     */
    int shopPosition = 0;

    /**
     * position is the product's index in this adapter's list at bind time. amount is a per-unit
     * delta: positive after plus, negative after minus or delete.
     */
    public interface OnProductCountUpdate {
        void onUpdateProduct(int shopPosition, int position);

        void onAddTotalAmount(double amount);

        void onDeleteProduct(int shopPosition, int position);
    }

    OnProductCountUpdate onProductCountUpdate;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * These field initializers run after super(view) has set itemView, so findViewById already
         * searches the inflated row and the constructor body needs nothing more.
         */
        ImageView image = (ImageView) itemView.findViewById(R.id.image);
        ImageView minus = (ImageView) itemView.findViewById(R.id.minus);
        ImageView plus = (ImageView) itemView.findViewById(R.id.plus);
        TextView name = (TextView) itemView.findViewById(R.id.name);
        TextView price = (TextView) itemView.findViewById(R.id.price);
        TextView originalPrice = (TextView) itemView.findViewById(R.id.original_price);
        TextView quantity = (TextView) itemView.findViewById(R.id.quantity);


        public MyViewHolder(View view) {
            super(view);

        }
    }

    /**
     * The list is kept by reference, so quantity changes made here are seen by any other holder of
     * the same list.
     */
    public ViewCartAdapter(List<CartDetailsProduct> addTocartList, Context context, OnProductCountUpdate onProductCountUpdate, int shopPosition) {
        this.addTocartList = addTocartList;
        this.context = context;
        this.onProductCountUpdate = onProductCountUpdate;
        this.shopPosition = shopPosition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_cart_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CartDetailsProduct model = addTocartList.get(position);
        appController = (DalmeVioAppController) context.getApplicationContext();

        holder.name.setText(model.getProduct_name());
        holder.quantity.setText(model.getQuantity()+"");
        // With a null price neither price view is set. With price "500" and discount 50, the
        // struck-through original shows the rupee string and 500, and the price shows 450.0,
        // because the difference is a double.
        if (model.getPrice() != null) {
            if (model.getDiscount_value() > 0) {
                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.originalPrice.setText(context.getResources().getString(R.string.rupees) + model.getPrice());
                holder.price.setText(context.getResources().getString(R.string.rupees) + (Double.parseDouble(model.getPrice()) - model.getDiscount_value()));
            } else {
                holder.originalPrice.setVisibility(View.GONE);
                holder.price.setText(context.getResources().getString(R.string.rupees) + " " + model.getPrice());
            }
            holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Picasso loads the image asynchronously and shows logo_big if loading fails.
        Picasso.with(context)
                .load(model.getProduct_image())
                .error(R.drawable.logo_big)
                .into(holder.image);


        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", model.getProduct_id());
                bundle.putString("shopId", model.getShop_id());

                // The context must be a FragmentActivity; productId and shopId tell
                // ViewProductFragment which product to show in R.id.container.
                appController.fragmentParent((FragmentActivity) context, R.id.container, new ViewProductFragment(), bundle, true);
            }
        });

        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both strings are parsed with Integer.parseInt. With product_available "3" and
                // quantity "3" the stock toast shows; with quantity "2" the quantity becomes "3".
                if (Integer.parseInt(model.getProduct_available()) <= Integer.parseInt(addTocartList.get(position).getQuantity())) {
                    appController.toast(context.getResources().getString(R.string.not_in_stock));
                } else {
                    // Order: store the new count, refresh the visible number, name the changed
                    // item, then send one unit's price, discounted when discount_value > 0. For
                    // price 500 and discount 50 that is +450.0.
                    addTocartList.get(position).setQuantity(String.valueOf(Integer.parseInt(addTocartList.get(position).getQuantity()) + 1));
                    holder.quantity.setText(addTocartList.get(position).getQuantity()+"");
                    onProductCountUpdate.onUpdateProduct(shopPosition, position);
                    if (addTocartList.get(position).getDiscount_value() > 0) {
                        onProductCountUpdate.onAddTotalAmount(Double.parseDouble(addTocartList.get(position).getPrice()) - addTocartList.get(position).getDiscount_value());
                    } else {
                        onProductCountUpdate.onAddTotalAmount(Double.parseDouble(addTocartList.get(position).getPrice()));
                    }
                    // Set after each plus or minus step; deletion does not set it.
                    addTocartList.get(position).setCountChanges(true);
                }
            }
        });

        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int count = Integer.parseInt(addTocartList.get(position).getQuantity());

                // A quantity of one or less cannot go lower, so the user is asked to remove the
                // item instead.
                if (count <= 1) {
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable, so only the Delete or cancel views close it.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.alert_dialog);

                    TextView tv_title;
                    TextView tv_msg;
                    TextView tv_cancel;
                    TextView tv_ok;

                    tv_title = (TextView) dialog.findViewById(R.id.tv_title);
                    tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
                    tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                    tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);

                    tv_title.setText("Remove From cart");
                    tv_msg.setText("Are you sure you want to remove from cart ?");
                    tv_ok.setText("Delete");

                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Subtracts the price of the one remaining unit before the deletion is
                            // reported.
                            if (addTocartList.get(position).getDiscount_value() > 0) {
                                onProductCountUpdate.onAddTotalAmount(-(Double.parseDouble(addTocartList.get(position).getPrice()) - addTocartList.get(position).getDiscount_value()));
                            } else {
                                onProductCountUpdate.onAddTotalAmount(-Double.parseDouble(addTocartList.get(position).getPrice()));
                            }
                            onProductCountUpdate.onDeleteProduct(shopPosition, position);
                            // Rebinds every row after the listener has handled the deletion.
                            notifyDataSetChanged();
                        }
                    });

                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                } else {
                    // Mirrors the plus branch with a negative amount: quantity "3" becomes "2",
                    // and for price 500 with discount 50 the listener gets -450.0.
                    addTocartList.get(position).setQuantity(String.valueOf(count - 1));
                    holder.quantity.setText(addTocartList.get(position).getQuantity()+"");
                    onProductCountUpdate.onUpdateProduct(shopPosition, position);
                    if (addTocartList.get(position).getDiscount_value() > 0) {
                        onProductCountUpdate.onAddTotalAmount(-(Double.parseDouble(addTocartList.get(position).getPrice()) - addTocartList.get(position).getDiscount_value()));
                    } else {
                        onProductCountUpdate.onAddTotalAmount(-Double.parseDouble(addTocartList.get(position).getPrice()));
                    }
                    addTocartList.get(position).setCountChanges(true);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return addTocartList.size();
    }
}
