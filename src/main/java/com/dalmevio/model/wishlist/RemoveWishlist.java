/*
 * Carries the product id and shop id of a wishlist entry; the Java names productid and shopid
 * differ from the JSON keys, and the JSON mapper reaches them only through these accessors.
 */
package com.dalmevio.model.wishlist;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RemoveWishlist {

    @JsonField(name = "product_id")
    private String productid;

    @JsonField(name = "shop_id")
    private String shopid;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
