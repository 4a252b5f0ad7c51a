/*
 * Holds one product review as read from JSON: the comment text, the reviewer's first and last
 * name, a rating and a review date. LoganSquare's @JsonObject and @JsonField annotations tie each
 * private field to the JSON key named in its annotation. Callers read and change the values
 * through plain getters and setters.
 */
package com.dalmevio.model.productDetails;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ProductReview {

    @JsonField(name = "comment")
    private String comment;

    @JsonField(name = "firstname")
    private String firstname;

    @JsonField(name = "lastname")
    private String lastname;

    /**
     * The rating, like the review date below, is kept as a raw string; nothing here parses or
     * checks either value.
     */
    @JsonField(name = "rating")
    private String rating;

    @JsonField(name = "review_date")
    private String review_date;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getReview_date() {
        return review_date;
    }

    public void setReview_date(String review_date) {
        this.review_date = review_date;
    }
}
