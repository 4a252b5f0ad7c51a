/*
 * Lists order notifications, each row showing a title, an added-on date prefixed with "~", and an
 * unread marker. The marker is visible only when the message_read value is 0. This adapter does
 * not handle taps itself. Each bound row passes its position to the OnItemClickListener given to
 * the constructor, and the caller looks the notification up in its own list.
 */
package com.dalmevio.adapters.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.R;
import com.dalmevio.model.notification.OrdersNotification;

import java.util.List;

public class OrderNotificationAdapter extends RecyclerView.Adapter<OrderNotificationAdapter.MyViewHolder> {

    private List<OrdersNotification> ordersNotificationList;
    Context context;
    /**
     * Called on every row tap with no null check, so it has to be non-null by the time a row is
     * clicked.
     */
    OnItemClickListener onItemClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_msg, tv_date;
        LinearLayout ll_notification;
        ImageView iv_notification_read;

        public MyViewHolder(View view) {
            super(view);
            tv_msg = (TextView) view.findViewById(R.id.tv_msg);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            iv_notification_read = (ImageView) view.findViewById(R.id.iv_notification_read);
            ll_notification = (LinearLayout) view.findViewById(R.id.ll_notification);
        }
    }

    public OrderNotificationAdapter(List<OrdersNotification> ordersNotificationList, Context context, OnItemClickListener onItemClickListener) {
        this.ordersNotificationList = ordersNotificationList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_msg.setText(ordersNotificationList.get(position).getTitle());
        // A date of "12 May" is shown as "~12 May". The value is not parsed.
        holder.tv_date.setText("~" + ordersNotificationList.get(position).getAdded_on());
        // Both branches set visibility, so a recycled row that was unread loses its marker. Any
        // nonzero value counts as read, not only 1.
        if(ordersNotificationList.get(position).getMessage_read() == 0) {
            holder.iv_notification_read.setVisibility(View.VISIBLE);
        } else{
            holder.iv_notification_read.setVisibility(View.GONE);
        }

        // Each bind replaces the row's previous listener. The position captured is the one at bind
        // time, and it stays current only while the list is unchanged or the row is rebound.
        holder.ll_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return ordersNotificationList.size();
    }

    /**
     * Implemented by the owner of the list. The position indexes the list passed to the
     * constructor.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
