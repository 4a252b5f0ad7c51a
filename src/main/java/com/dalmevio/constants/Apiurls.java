/*
 * Holds the server's base URL and the relative path of each REST endpoint, grouped into
 * authentication, static pages, profile, products, orders and filtering. The API interfaces import
 * these paths as static constants into their Retrofit annotations. Because the paths have no
 * leading slash, Retrofit appends them under the base URL's path instead of the host root.
 */
package com.dalmevio.constants;

public class Apiurls {

    /**
     * Unlike the paths, this field is not final, so it can be reassigned at runtime, and its
     * trailing slash matters because relative paths are appended after it. The paths below must
     * stay final compile-time constants, since Java accepts only constant expressions as
     * annotation values.
     */
    public static String BASE_URL = "https://203.0.113.10/vastro/index.php/rest/";


    public static final String REGISTER_USER = "customer/auth/register";
    public static final String LOGIN = "customer/auth/login";
    public static final String GET_OTP = "customer/otp/request_otp";
    public static final String VERIFY_OTP = "customer/otp/verify_otp";
    public static final String RESET_PWD = "customer/otp/reset_password";

    public static final String PRIVACY_POLICY = "page/privacy_policy";
    public static final String RETURN_POLICY = "page/return_policy";
    public static final String TERMS_OF_USE = "page/terms_of_use";

    public static final String PROFILE = "customer/profile/my_profile";
    public static final String GET_WISHLIST = "customer/profile/get_wishlist";
    public static final String ADD_TO_WISHLIST = "customer/profile/add_to_wishlist";
    public static final String GET_CART = "customer/profile/get_cart";
    public static final String ADD_TO_CART = "customer/profile/add_to_cart";
    public static final String UPDATE_CART = "customer/profile/update_cart_quantity";
    public static final String DELETE_CART = "customer/profile/remove_from_cart";
    public static final String DELETE_FROM_WISHLIST = "customer/profile/remove_from_wishlist";
    public static final String ADD_ADDRESS = "customer/profile/add_address";
    public static final String GET_ADDRESS = "customer/profile/get_address";
    public static final String GET_ADDRESS_BY_AREA = "customer/profile/get_area";
    public static final String EDIT_ADDRESS = "customer/profile/edit_address";
    public static final String REMOVE_ADDRESS = "customer/profile/remove_address";
    public static final String GET_VENDOR_STATUS = "customer/profile/get_vendor_status";
    public static final String GET_NOTIFICATION = "customer/profile/notification_list";
    public static final String READ_NOTIFICATION = "customer/profile/notification_read";
    public static final String FEEDBACK = "customer/profile/send_feedback";
    public static final String GET_COUPON = "customer/profile/coupon_list";
    public static final String APPLY_COUPON = "customer/profile/apply_coupon";
    public static final String UPDATE_GENDER = "customer/profile/update_gender";
    public static final String UPDATE_PROFILE = "customer/profile/update_profile";
    public static final String UPDATE_DEVICE_ID = "customer/profile/update_device";

    /**
     * Holds the same path as SEARCH_PRODUCTS, so the nearby-shops listing and product search reach
     * one endpoint and differ only in the query parameters sent.
     */
    public static final String NEAR_BY_SHOPS = "customer/product/products";
    public static final String PRODUCTS_BY_SHOPS = "customer/product/shop_products";
    public static final String PRODUCT_DETAILS = "customer/product/view_product";
    public static final String RATE_REVIEW = "customer/product/rate_product";
    public static final String PRODUCT_COLOR_IMAGE = "customer/product/color_image";
    public static final String REMOVE_FROM_COMPARE = "customer/product/remove_from_comparelist";
    public static final String ADD_TO_COMPARE = "customer/product/add_to_compare";
    public static final String COMPARE_PRODUCTS_LIST = "customer/product/compare_list";

    public static final String PLACE_ORDER = "customer/orders/place_order";
    public static final String ORDER_DETAILS = "customer/orders/order_details";
    public static final String MY_ORDERS = "customer/orders/my_orders";
    public static final String CANCEL_ORDER = "customer/orders/cacel_order";

    /**
     * Duplicates NEAR_BY_SHOPS; changing one without the other would move the two calls onto
     * different endpoints.
     */
    public static final String SEARCH_PRODUCTS = "customer/product/products";
    public static final String FILTER_RESULT = "customer/filter/search_by_filter";
    public static final String FILTER_LIST = "customer/filter/filter_list";


}
