/*
 * Holds one order notification: an int notification_id, a title, an added_on string and an int
 * message_read value. Nothing is validated; callers set and read each value directly through the
 * accessors.
 */
package com.dalmevio.model.notification;

public class OrdersNotification {

    private int notification_id;
    private String title;
    private String added_on;
    private int message_read;

    public int getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdded_on() {
        return added_on;
    }

    public void setAdded_on(String added_on) {
        this.added_on = added_on;
    }

    public int getMessage_read() {
        return message_read;
    }

    public void setMessage_read(int message_read) {
        this.message_read = message_read;
    }
}
