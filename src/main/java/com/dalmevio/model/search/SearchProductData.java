/*
 * Holds the products list of one search data entry, bound to the JSON key products by a
 * LoganSquare annotation.
 */
package com.dalmevio.model.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class SearchProductData {

    @JsonField(name = "products")
    private List<SearchProductDetails> searchProductDetails;

    public List<SearchProductDetails> getSearchProductDetails() {
        return searchProductDetails;
    }

    public void setSearchProductDetails(List<SearchProductDetails> searchProductDetails) {
        this.searchProductDetails = searchProductDetails;
    }
}
