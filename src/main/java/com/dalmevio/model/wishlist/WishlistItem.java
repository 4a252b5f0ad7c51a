/*
 * Plain holder for one wishlist row, with no JSON annotations, so it is filled through its setters
 * rather than parsed. All six values are text, price and compare included, so any arithmetic on
 * them needs parsing first.
 */
package com.dalmevio.model.wishlist;

public class WishlistItem {

    private String shopId;
    private String productId;
    private String name;
    private String image;
    private String price;
    private String compare;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCompare() {
        return compare;
    }

    public void setCompare(String compare) {
        this.compare = compare;
    }
}
