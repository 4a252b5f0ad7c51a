// Stands in for the shop's REST server: its in-memory data and the work behind each endpoint.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    static final class Req {
        String method, path, base, auth;
        byte[] file;
        Account me;
        final Map<String, String> q = new HashMap<>();

        String p(String k) {
            String v = q.get(k);
            return v == null ? "" : v.trim();
        }
    }

    static final class Fail extends RuntimeException {
        final int error;

        Fail(String message, int error) {
            super(message);
            this.error = error;
        }

        Fail(String message) {
            this(message, 0);
        }
    }

    static final class Seed {
        double radius_km;
        List<String> sizes, filters;
        Map<String, Integer> charges;
        List<Account> accounts;
        List<Shop> shops;
        List<Product> products;
        List<Coupon> coupons;
        Map<String, String> pages;
    }

    static final class Shop {
        String id, shop, pub_id, rating;
        double lat, lng;
        boolean closed;
    }

    static final class Product {
        String id, shop, name, gender, details;
        double discount;
        Map<String, String> specs;
        List<Size> sizes;
        List<Review> reviews = new ArrayList<>();
    }

    static final class Size {
        String size, id;
        double price;
        int stock;
        List<String> colors;
    }

    static final class Review {
        int by;
        String firstname, lastname, comment, date;
        double rating;
    }

    static final class Coupon {
        int id, percent, purchase_amount, max_discount;
        String name, code, end_date;
    }

    static final class Account {
        int id;
        String name, email, mobile, password, gender = "", image, otp, deviceId, deviceType;
        boolean verified = true, resetOk;
        Double lat, lng;
        List<Address> addresses = new ArrayList<>();
        List<CartItem> cart = new ArrayList<>();
        Set<String> wishlist = new LinkedHashSet<>(), compare = new LinkedHashSet<>();
        List<Notif> notifs = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
    }

    static final class Address {
        String id, address, landmark, type, latitude, longitude, area;
    }

    // A line of the cart; an order takes the lines over as its sub-orders.
    static final class CartItem {
        String id, variant;
        Product p;
        Size s;
        int qty;
        boolean cancelled;
    }

    static final class Order {
        String id, publicId, type, person, phone, info, date, shipDate, address;
        double lat, lng;
        int instant, delivery, tax, coupon, amount, payable, items;
        List<CartItem> subs = new ArrayList<>();
    }

    static final class Notif {
        int id, read;
        String title, message, added;
    }

    private final Seed seed;
    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    // Auth keys (to account ids) outlive a server: one restarted on the same port still knows them.
    private static final Map<String, Integer> sessions = Collections.synchronizedMap(new HashMap<>());
    private static final Map<String, String> refresh = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final SecureRandom rnd = new SecureRandom();
    private int seq = 1000;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json");
             InputStream png = Store.class.getResourceAsStream("placeholder.png")) {
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            images.put("placeholder.png", png.readAllBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Shop s : seed.shops) shops.put(s.id, s);
        for (Product p : seed.products) {
            products.put(p.id, p);
            for (Size s : p.sizes) s.id = "" + ++seq;
        }
        for (Account a : seed.accounts) {
            a.id = ++seq;
            accounts.add(a);
        }
    }

    byte[] image(String name) {
        return images.get(name);
    }

    synchronized Object handle(Req r) {
        try {
            if (r.path.startsWith("page/")) return page(r.path.substring(5));
            if (!r.path.startsWith("customer/auth/") && !r.path.startsWith("customer/otp/")) {
                Integer id = sessions.get(r.auth);
                for (Account a : accounts) if (Objects.equals(id, a.id)) r.me = a;
                if (r.me == null) return no("Invalid auth key", 2);
            }
            switch (r.method + " " + r.path) {
                case "POST customer/auth/register": return register(r);
                case "POST customer/auth/login": return login(r);
                case "POST customer/otp/request_otp": return requestOtp(r);
                case "POST customer/otp/verify_otp": return verifyOtp(r);
                case "POST customer/otp/reset_password": return resetPassword(r);
                case "GET customer/product/products": return nearBy(r);
                case "GET customer/product/shop_products": return shopProducts(r);
                case "GET customer/product/view_product": return viewProduct(r);
                case "GET customer/product/color_image": return colorImages(r);
                case "POST customer/product/rate_product": return rate(r);
                case "GET customer/product/compare_list": return compareList(r);
                case "GET customer/product/add_to_compare": return addToCompare(r);
                case "DELETE customer/product/remove_from_comparelist": return removeFrom(r, r.me.compare, "compare list");
                case "POST customer/filter/search_by_filter": return filter(r);
                case "GET customer/filter/filter_list": return filterList();
                case "GET customer/profile/my_profile": return ok("Profile", user(r, r.me, r.auth));
                case "GET customer/profile/get_wishlist": return wishlist(r);
                case "POST customer/profile/add_to_wishlist": return addToWishlist(r);
                case "DELETE customer/profile/remove_from_wishlist": return removeFrom(r, r.me.wishlist, "wishlist");
                case "GET customer/profile/get_cart": return cart(r);
                case "POST customer/profile/add_to_cart": return addToCart(r);
                case "POST customer/profile/update_cart_quantity": return updateCart(r);
                case "DELETE customer/profile/remove_from_cart": return removeFromCart(r);
                case "GET customer/profile/get_address": return addresses(r);
                case "POST customer/profile/get_area": return area(r);
                case "POST customer/profile/add_address": return saveAddress(r, new Address());
                case "POST customer/profile/edit_address": return saveAddress(r, address(r.me, r.p("address_id")));
                case "DELETE customer/profile/remove_address": r.me.addresses.remove(address(r.me, r.p("address_id"))); return ok("Address removed", m());
                case "POST customer/profile/get_vendor_status": return ok("Shop status", m("on_off_status", shop(r.p("shop_id")).closed ? "0" : "1"));
                case "GET customer/profile/notification_list": return notifications(r);
                case "POST customer/profile/notification_read": return readNotification(r);
                case "POST customer/profile/send_feedback": return sendFeedback(r);
                case "GET customer/profile/coupon_list": return coupons();
                case "POST customer/profile/apply_coupon": return applyCoupon(r);
                case "POST customer/profile/update_gender": return updateGender(r);
                case "POST customer/profile/update_device": return updateDevice(r);
                case "POST customer/profile/update_profile": return updateProfile(r);
                case "POST customer/orders/place_order": return placeOrder(r);
                case "GET customer/orders/my_orders": return myOrders(r);
                case "GET customer/orders/order_details": return orderDetails(r);
                case "GET customer/orders/cacel_order": return cancelOrder(r);
                default: return no("Unknown endpoint " + r.method + " " + r.path, 1);
            }
        } catch (Fail f) {
            return no(f.getMessage(), f.error);
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(String message, Object data) {
        return m("status", true, "message", message, "error", 0, "data", data);
    }

    static Map<String, Object> no(String message, int error) {
        return m("status", false, "message", message, "error", error, "data", new ArrayList<>());
    }

    private Object page(String name) {
        String html = seed.pages.get(name);
        if (html == null) return no("Page not found", 1);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>" + html + "</body></html>";
    }

    // ---- accounts

    private Account byMobile(String mobile) {
        for (Account a : accounts) if (a.mobile.equals(mobile)) return a;
        throw new Fail("Mobile number is not registered");
    }

    private Object register(Req r) {
        String name = r.p("name"), email = r.p("email").toLowerCase(), mobile = r.p("mobile"), pw = r.p("password");
        if (name.isEmpty() || email.isEmpty() || mobile.isEmpty() || pw.isEmpty()) throw new Fail("All fields are required");
        if (!email.contains("@")) throw new Fail("Invalid email");
        if (!pw.equals(r.p("con_password"))) throw new Fail("Passwords do not match");
        for (Account a : accounts) {
            if (a.verified && a.email.equals(email)) throw new Fail("Email is already registered");
            if (a.verified && a.mobile.equals(mobile)) throw new Fail("Mobile number is already registered");
        }
        accounts.removeIf(a -> a.email.equals(email) || a.mobile.equals(mobile));
        Account a = new Account();
        a.id = ++seq;
        a.name = name;
        a.email = email;
        a.mobile = mobile;
        a.password = pw;
        a.verified = false;
        accounts.add(a);
        return ok("Registered, please verify your mobile number", m("customer_id", "" + a.id));
    }

    private Object login(Req r) {
        for (Account a : accounts) {
            if (a.email.equalsIgnoreCase(r.p("username")) && a.password.equals(r.p("password"))) {
                if (!a.verified) throw new Fail("Please verify your mobile number");
                return ok("Login successful", user(r, a, null));
            }
        }
        throw new Fail("Invalid email or password");
    }

    private Object requestOtp(Req r) {
        Account a = byMobile(r.p("mobile"));
        a.otp = "" + (1000 + rnd.nextInt(9000));
        a.resetOk = false;
        return ok("OTP sent to " + a.mobile, a.otp);
    }

    private Object verifyOtp(Req r) {
        Account a = byMobile(r.p("mobile"));
        if (a.otp == null || !a.otp.equals(r.p("otp"))) throw new Fail("Invalid OTP");
        a.otp = null;
        a.resetOk = a.verified;
        a.verified = true;
        return ok("OTP verified", user(r, a, null));
    }

    private Object resetPassword(Req r) {
        Account a = byMobile(r.p("mobile"));
        if (!a.resetOk) throw new Fail("Please verify the OTP first");
        if (r.p("password").isEmpty() || !r.p("password").equals(r.p("con_password"))) throw new Fail("Passwords do not match");
        a.password = r.p("password");
        a.resetOk = false;
        return ok("Password changed, please login", m());
    }

    private Map<String, Object> user(Req r, Account a, String token) {
        if (token == null) {
            token = hex();
            sessions.put(token, a.id);
            refresh.put(token, hex());
        }
        List<Object> addr = new ArrayList<>();
        for (Address ad : a.addresses) addr.add(addressItem(ad));
        return m("customer_id", "" + a.id, "full_name", a.name, "email", a.email, "mobile", a.mobile,
                "customer_image", a.image == null ? img(r) : r.base + "/images/" + a.image, "gender", a.gender,
                "auth_key", token, "refresh_token", refresh.get(token), "cart_count", a.cart.size(),
                "notification_count", unread(a), "address", addr);
    }

    private String hex() {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private Object updateGender(Req r) {
        if (!r.p("gender").matches("[MF]")) throw new Fail("Gender must be M or F");
        r.me.gender = r.p("gender");
        return ok("Gender updated", m("gender", r.me.gender));
    }

    private Object updateDevice(Req r) {
        if (r.q.containsKey("device_id")) r.me.deviceId = r.p("device_id");
        r.me.deviceType = r.p("device_type");
        return ok("Device updated", m());
    }

    private Object updateProfile(Req r) {
        Account me = r.me;
        String name = r.p("name"), email = r.p("email").toLowerCase(), mobile = r.p("mobile"), g = r.p("gender");
        if (name.isEmpty()) throw new Fail("Name is required");
        if (!email.contains("@")) throw new Fail("Invalid email");
        if (!mobile.matches("\\d{10}")) throw new Fail("Mobile number must have 10 digits");
        if (!g.matches("[MF]")) throw new Fail("Gender must be M or F");
        for (Account a : accounts) {
            if (a != me && (a.email.equals(email) || a.mobile.equals(mobile))) throw new Fail("Email or mobile number is used by another account");
        }
        boolean pic = r.file != null && r.file.length > 0;
        if (!pic && name.equals(me.name) && email.equals(me.email) && mobile.equals(me.mobile) && g.equals(me.gender)) {
            return no("Nothing Updated", 0);
        }
        me.name = name;
        me.email = email;
        me.mobile = mobile;
        me.gender = g;
        if (pic) {
            me.image = "u/" + me.id + "-" + ++seq + (r.file[0] == (byte) 0x89 ? ".png" : ".jpg");
            images.put(me.image, r.file);
        }
        return ok("Profile updated", user(r, me, r.auth));
    }

    // ---- shops and products

    private String img(Req r) {
        return r.base + "/images/placeholder.png";
    }

    static String num(double d) {
        return d == Math.rint(d) ? "" + (long) d : "" + d;
    }

    private static double dbl(String s, String what) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Fail(what + " must be a number");
        }
    }

    private static int integer(String s, String what) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Fail(what + " must be a whole number");
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private Shop shop(String id) {
        Shop s = shops.get(id);
        if (s == null) throw new Fail("Shop not found", 1);
        return s;
    }

    private Product product(Req r) {
        Product p = products.get(r.p("product_id").isEmpty() ? r.p("productid") : r.p("product_id"));
        String shop = r.p("shop_id").isEmpty() ? r.p("shopid") : r.p("shop_id");
        if (p == null || !shop.isEmpty() && !shop.equals(p.shop)) throw new Fail("Product not found", 1);
        return p;
    }

    private static double price(Product p) {
        return p.sizes.get(0).price;
    }

    private static boolean forGender(Product p, String g) {
        return g.isEmpty() || p.gender.equalsIgnoreCase(g) || p.gender.equals("U");
    }

    private static String avg(Product p) {
        if (p.reviews.isEmpty()) return "0";
        double sum = 0;
        for (Review v : p.reviews) sum += v.rating;
        return num(Math.round(sum / p.reviews.size() * 100) / 100.0);
    }

    private static int stock(Product p) {
        int n = 0;
        for (Size s : p.sizes) n += s.stock;
        return n;
    }

    private String flag(Set<String> set, Product p) {
        return set.contains(p.id) ? "1" : "0";
    }

    private Object nearBy(Req r) {
        double lat = dbl(r.p("latitude"), "latitude"), lng = dbl(r.p("longitude"), "longitude");
        r.me.lat = lat;
        r.me.lng = lng;
        String search = r.p("search").toLowerCase();
        List<Shop> near = new ArrayList<>();
        for (Shop s : shops.values()) if (km(lat, lng, s.lat, s.lng) <= seed.radius_km) near.add(s);
        near.sort(Comparator.comparingDouble(s -> km(lat, lng, s.lat, s.lng)));
        List<Object> data = new ArrayList<>();
        for (Shop s : near) {
            String dist = String.format(Locale.US, "%.1f", km(lat, lng, s.lat, s.lng));
            List<Object> items = new ArrayList<>();
            for (Product p : products.values()) {
                if (p.shop.equals(s.id) && forGender(p, r.p("gender")) && p.name.toLowerCase().contains(search)) {
                    items.add(m("product_id", p.id, "shop_id", s.id, "name", p.name, "price", num(price(p)),
                            "discount_value", p.discount, "gender", p.gender, "product_image", img(r), "shop", s.shop,
                            "shop_img", img(r), "shop_rating", s.rating, "distance", dist));
                }
            }
            if (!items.isEmpty()) {
                data.add(m("shop_id", s.id, "pub_id", s.pub_id, "shop", s.shop, "rating", s.rating,
                        "shop_img", img(r), "distance", dist, "products", items));
            }
        }
        return data.isEmpty() ? no("No data found", 1) : ok("Shops near you", data);
    }

    private Object shopProducts(Req r) {
        Shop s = shop(r.p("shop_id"));
        List<Object> items = new ArrayList<>();
        for (Product p : products.values()) {
            if (p.shop.equals(s.id)) {
                items.add(m("product_id", p.id, "shop_id", s.id, "name", p.name, "price", num(price(p)),
                        "discount_value", p.discount, "gender", p.gender, "compare", flag(r.me.compare, p), "product_image", img(r)));
            }
        }
        return ok("Products", m("shop_id", s.id, "pub_id", s.pub_id, "shop", s.shop, "rating", s.rating, "shop_img", img(r),
                "compare_product", "" + r.me.compare.size(), "products", items));
    }

    private Object viewProduct(Req r) {
        Product p = product(r);
        List<Object> specs = new ArrayList<>(), reviews = new ArrayList<>(), stock = new ArrayList<>();
        for (Map.Entry<String, String> e : p.specs.entrySet()) specs.add(m("name", e.getKey(), "value", e.getValue()));
        for (Review v : p.reviews) {
            reviews.add(m("firstname", v.firstname, "lastname", v.lastname, "rating", num(v.rating), "comment", v.comment, "review_date", v.date));
        }
        for (Size s : p.sizes) {
            stock.add(m("size_id", "" + (seed.sizes.indexOf(s.size) + 1), "size_name", s.size, "price", num(s.price),
                    "product_available_id", s.id, "product_available", "" + s.stock, "product_variants", s.colors));
        }
        return ok("Product details", m("product_id", p.id, "shop_id", p.shop, "product_name", p.name, "product_image", img(r),
                "stock", "" + stock(p), "details", p.details, "rated_peoples", "" + p.reviews.size(), "avg_rating", avg(p),
                "wishlist", flag(r.me.wishlist, p), "compare", flag(r.me.compare, p), "discount_value", p.discount,
                "specifications", specs, "review", reviews, "images", List.of(m("product_images", img(r))), "stock_details", stock));
    }

    private Object colorImages(Req r) {
        Product p = product(r);
        String c = "#" + r.p("color").replace("#", "");
        for (Size s : p.sizes) {
            for (String col : s.colors) {
                if (col.equalsIgnoreCase(c)) return ok("Colour images", List.of(m("media", img(r) + "?color=" + c.substring(1))));
            }
        }
        return no("This colour is not available", 1);
    }

    private Object rate(Req r) {
        Product p = product(r);
        Order o = order(r.me, r.p("order_id"));
        boolean bought = false;
        for (CartItem s : o.subs) bought |= s.p == p && !s.cancelled;
        if (!bought) throw new Fail("You can rate only products you have ordered");
        double rating = dbl(r.p("rating"), "rating");
        if (rating <= 0 || rating > 5) throw new Fail("Rating must be between 0.5 and 5");
        p.reviews.removeIf(v -> v.by == r.me.id);
        Review v = new Review();
        v.by = r.me.id;
        int sp = r.me.name.indexOf(' ');
        v.firstname = sp < 0 ? r.me.name : r.me.name.substring(0, sp);
        v.lastname = sp < 0 ? "" : r.me.name.substring(sp + 1);
        v.comment = r.p("review");
        v.rating = rating;
        v.date = LocalDate.now().toString();
        p.reviews.add(v);
        return ok("Thank you for your review", m("avg_rating", avg(p), "rated_peoples", "" + p.reviews.size()));
    }

    // ---- filter

    private Object filterList() {
        List<Object> data = new ArrayList<>();
        for (String f : seed.filters) {
            Set<String> values = new TreeSet<>();
            for (Product p : products.values()) if (p.specs.containsKey(f)) values.add(p.specs.get(f));
            List<Object> list = new ArrayList<>();
            for (String v : values) list.add(m("attribute_values", v));
            data.add(m("attribute_name", f, "filter_values", list));
        }
        return ok("Filters", data);
    }

    private void leaves(JsonElement e, List<String> out) {
        if (e.isJsonPrimitive()) out.add(e.getAsString());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) leaves(x, out);
        else if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) leaves(x.getValue(), out);
    }

    private Object filter(Req r) {
        List<String> chosen = new ArrayList<>();
        try {
            if (!r.p("filter_value").isEmpty()) leaves(JsonParser.parseString(r.p("filter_value")), chosen);
        } catch (RuntimeException e) {
            chosen.addAll(Arrays.asList(r.p("filter_value").split(",")));
        }
        Map<String, Set<String>> want = new HashMap<>();
        for (String v : chosen) {
            for (String f : seed.filters) {
                for (Product p : products.values()) {
                    if (v.trim().equalsIgnoreCase(p.specs.get(f))) want.computeIfAbsent(f, k -> new HashSet<>()).add(v.trim().toLowerCase());
                }
            }
        }
        double min = r.p("min_price").isEmpty() ? 0 : dbl(r.p("min_price"), "min_price");
        double max = r.p("max_price").isEmpty() ? Double.MAX_VALUE : dbl(r.p("max_price"), "max_price");
        List<Product> hits = new ArrayList<>();
        for (Product p : products.values()) {
            Shop s = shops.get(p.shop);
            double eff = price(p) - p.discount;
            boolean ok = forGender(p, r.p("gender")) && eff >= min && eff <= max
                    && (r.me.lat == null || km(r.me.lat, r.me.lng, s.lat, s.lng) <= seed.radius_km);
            for (Map.Entry<String, Set<String>> w : want.entrySet()) {
                String v = p.specs.get(w.getKey());
                ok &= v != null && w.getValue().contains(v.toLowerCase());
            }
            if (ok) hits.add(p);
        }
        Comparator<Product> byPrice = Comparator.comparingDouble(p -> price(p) - p.discount);
        switch (r.p("sort_type")) {
            case "1": hits.sort(byPrice); break;
            case "2": hits.sort(byPrice.reversed()); break;
            case "3": hits.sort(Comparator.comparingDouble((Product p) -> Double.parseDouble(avg(p))).reversed()); break;
            case "4": hits.sort(Comparator.comparing((Product p) -> Integer.parseInt(p.id)).reversed()); break;
            default:
        }
        List<Object> data = new ArrayList<>();
        for (Product p : hits) {
            data.add(m("product_id", p.id, "shop_id", p.shop, "name", p.name, "price", num(price(p)), "discount", p.discount,
                    "gender", p.gender, "compare", flag(r.me.compare, p), "product_image", img(r)));
        }
        return data.isEmpty() ? no("No data found", 1) : ok("Filtered products", data);
    }

    // ---- wishlist and compare

    private Object wishlist(Req r) {
        List<Object> data = new ArrayList<>();
        for (String id : r.me.wishlist) {
            Product p = products.get(id);
            data.add(m("shop_id", p.shop, "product_id", p.id, "name", p.name, "product_image", img(r),
                    "price", num(price(p) - p.discount), "compare", flag(r.me.compare, p)));
        }
        Map<String, Object> res = data.isEmpty() ? no("Your wishlist is empty", 1) : ok("Wishlist", data);
        res.put("compare_product", r.me.compare.size());
        return res;
    }

    private Object addToWishlist(Req r) {
        Product p = product(r);
        if (!r.me.wishlist.add(p.id)) throw new Fail("Product is already in wishlist");
        return ok("Added to wishlist", m("wishlist_count", r.me.wishlist.size()));
    }

    private Object removeFrom(Req r, Set<String> set, String what) {
        if (!set.remove(product(r).id)) throw new Fail("Product is not in your " + what);
        return ok("Removed from " + what, m("compare_product", r.me.compare.size()));
    }

    private Object addToCompare(Req r) {
        Product p = product(r);
        if (r.me.compare.contains(p.id)) throw new Fail("Product is already in compare list");
        if (r.me.compare.size() >= 4) throw new Fail("You can compare up to 4 products");
        r.me.compare.add(p.id);
        return ok("Added to compare list", m("compare_product", r.me.compare.size()));
    }

    private Object compareList(Req r) {
        Set<String> names = new LinkedHashSet<>();
        for (String id : r.me.compare) names.addAll(products.get(id).specs.keySet());
        List<Object> data = new ArrayList<>();
        for (String id : r.me.compare) {
            Product p = products.get(id);
            List<Object> specs = new ArrayList<>();
            for (String n : names) specs.add(m("name", n, "value", p.specs.getOrDefault(n, "-")));
            data.add(m("id", p.id, "shop_id", p.shop, "product_id", p.id, "name", p.name, "price", num(price(p) - p.discount),
                    "gender", p.gender, "shop_rating", shops.get(p.shop).rating, "product_thumb_image", img(r),
                    "product_image", img(r), "specifications", specs));
        }
        return data.isEmpty() ? no("Your compare list is empty", 1) : ok("Compare list", data);
    }

    // ---- cart

    private CartItem cartItem(Account me, String id) {
        for (CartItem c : me.cart) if (c.id.equals(id)) return c;
        throw new Fail("Item is not in your cart");
    }

    private static void checkStock(Size s, int qty) {
        if (qty < 1) throw new Fail("Quantity must be at least 1");
        if (qty > s.stock) throw new Fail(s.stock == 0 ? "Out of stock" : "Only " + s.stock + " left in stock");
    }

    private int[] charges(int amount, boolean instant) {
        Map<String, Integer> c = seed.charges;
        int delivery = instant ? c.get("instant_delivery") : amount >= c.get("free_delivery_above") ? 0 : c.get("normal_delivery");
        return new int[]{delivery, (int) Math.round(amount * c.get("tax_percent") / 100.0)};
    }

    private Object cart(Req r) {
        if (r.me.cart.isEmpty()) return no("Your cart is empty", 1);
        Map<String, List<Object>> byShop = new LinkedHashMap<>();
        double sum = 0;
        for (CartItem c : r.me.cart) {
            sum += (c.s.price - c.p.discount) * c.qty;
            byShop.computeIfAbsent(c.p.shop, k -> new ArrayList<>()).add(m("cart_id", c.id, "product_id", c.p.id,
                    "shop_id", c.p.shop, "product_name", c.p.name, "product_image", img(r), "price", num(c.s.price),
                    "discount_value", c.p.discount, "quantity", "" + c.qty, "product_available_id", c.s.id,
                    "product_available", "" + c.s.stock, "size_id", "" + (seed.sizes.indexOf(c.s.size) + 1),
                    "size_name", c.s.size, "variant", c.variant));
        }
        List<Object> details = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byShop.entrySet()) {
            Shop s = shops.get(e.getKey());
            details.add(m("shop_id", s.id, "pub_id", s.pub_id, "shop", s.shop, "rating", s.rating, "shop_img", img(r), "products", e.getValue()));
        }
        int[] normal = charges((int) sum, false);
        return ok("Cart", m("cart_details", details, "cart_payment_details", m("normal_delivery", "" + normal[0],
                "instant_delivery", "" + seed.charges.get("instant_delivery"), "tax", "" + normal[1], "cancellation_charge", "0")));
    }

    private Object addToCart(Req r) {
        Product p = product(r);
        if (shops.get(p.shop).closed) throw new Fail("This shop is closed now");
        Size s = null;
        for (Size x : p.sizes) {
            if (x.id.equals(r.p("product_available_id")) || r.p("product_available_id").isEmpty()
                    && r.p("size_id").equals("" + (seed.sizes.indexOf(x.size) + 1))) s = x;
        }
        if (s == null) throw new Fail("Please select a size");
        String variant = r.p("variant");
        if (!variant.isEmpty() && !s.colors.contains(variant.toUpperCase())) throw new Fail("This colour is not available");
        for (CartItem c : r.me.cart) if (c.s == s && c.variant.equalsIgnoreCase(variant)) throw new Fail("Product is already in cart");
        int qty = r.p("quantity").isEmpty() ? 1 : integer(r.p("quantity"), "quantity");
        checkStock(s, qty);
        CartItem c = new CartItem();
        c.id = "" + ++seq;
        c.p = p;
        c.s = s;
        c.variant = variant;
        c.qty = qty;
        r.me.cart.add(c);
        return ok("Added to cart", m("cart_id", c.id, "cart_count", r.me.cart.size()));
    }

    private Object updateCart(Req r) {
        CartItem c = cartItem(r.me, r.p("cart_id"));
        int qty = integer(r.p("quantity"), "quantity");
        checkStock(c.s, qty);
        c.qty = qty;
        return ok("Cart updated", m("cart_id", c.id, "quantity", "" + qty));
    }

    private Object removeFromCart(Req r) {
        r.me.cart.remove(cartItem(r.me, r.p("cart_id")));
        return ok("Removed from cart", m("cart_count", r.me.cart.size()));
    }

    // ---- addresses

    // City, state and zip code are read off a geocoder's address line, "..., City, State 110001, Country";
    // a line of another shape leaves them empty.
    private static final Pattern STATE_ZIP = Pattern.compile("(.+?)\\s+(\\d{5,6})");

    private Map<String, Object> addressItem(Address a) {
        String[] parts = a.address.split("\\s*,\\s*");
        Matcher place = STATE_ZIP.matcher(parts.length >= 3 ? parts[parts.length - 2] : "");
        boolean known = place.matches();
        return m("id", a.id, "address", a.address, "landmark", a.landmark, "type", a.type, "latitude", a.latitude,
                "longitude", a.longitude, "area", a.area, "city", known ? parts[parts.length - 3] : "",
                "state", known ? place.group(1) : "", "zipcode", known ? place.group(2) : "");
    }

    private Address address(Account me, String id) {
        for (Address a : me.addresses) if (a.id.equals(id)) return a;
        throw new Fail("Address not found", 1);
    }

    private Object addresses(Req r) {
        List<Object> data = new ArrayList<>();
        for (Address a : r.me.addresses) data.add(addressItem(a));
        return data.isEmpty() ? no("No address found", 1) : ok("Addresses", data);
    }

    private Object area(Req r) {
        List<Object> data = new ArrayList<>();
        String q = r.p("area").toLowerCase();
        for (Address a : r.me.addresses) {
            if (!q.isEmpty() && (a.area.toLowerCase().contains(q) || a.address.toLowerCase().contains(q))) data.add(addressItem(a));
        }
        return data.isEmpty() ? no("No address found in this area", 1) : ok("Addresses", data);
    }

    private Object saveAddress(Req r, Address a) {
        if (r.p("address").isEmpty()) throw new Fail("Address is required");
        dbl(r.p("latitude"), "latitude");
        dbl(r.p("longitude"), "longitude");
        String type = r.q.containsKey("type") ? r.p("type") : a.type;
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) throw new Fail("Type must be 1, 2 or 3");
        a.address = r.p("address");
        a.landmark = r.p("landmark");
        a.type = type;
        a.latitude = r.p("latitude");
        a.longitude = r.p("longitude");
        a.area = r.p("area");
        if (a.id == null) {
            a.id = "" + ++seq;
            r.me.addresses.add(a);
        }
        return ok(r.path.endsWith("add_address") ? "Address saved" : "Address updated", addressItem(a));
    }

    // ---- notifications, feedback, coupons

    private void notify(Account a, String title, String message) {
        Notif n = new Notif();
        n.id = ++seq;
        n.title = title;
        n.message = message;
        n.added = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        a.notifs.add(0, n);
    }

    private Object notifications(Req r) {
        List<Object> data = new ArrayList<>();
        for (Notif n : r.me.notifs) {
            data.add(m("id", "" + n.id, "notification_id", "" + n.id, "title", n.title, "message", n.message,
                    "added_on", n.added, "message_read", n.read));
        }
        return data.isEmpty() ? no("No notifications", 1) : ok("Notifications", data);
    }

    private static int unread(Account a) {
        int unread = 0;
        for (Notif n : a.notifs) unread += 1 - n.read;
        return unread;
    }

    private Object readNotification(Req r) {
        Notif hit = null;
        for (Notif n : r.me.notifs) if (("" + n.id).equals(r.p("notification_id"))) hit = n;
        if (hit == null) throw new Fail("Notification not found", 1);
        hit.read = 1;
        return ok("Notification read", m("notification_count", unread(r.me)));
    }

    private Object sendFeedback(Req r) {
        if (r.p("feedback").isEmpty()) throw new Fail("Please write your feedback");
        feedback.add(m("customer_id", r.me.id, "fullname", r.p("fullname"), "email", r.p("email"), "feedback", r.p("feedback")));
        return ok("Thank you for your feedback", m());
    }

    private boolean live(Coupon c) {
        return !LocalDate.parse(c.end_date).isBefore(LocalDate.now());
    }

    private Object coupons() {
        List<Object> data = new ArrayList<>();
        for (Coupon c : seed.coupons) {
            if (live(c)) {
                data.add(m("coupon_id", c.id, "name", c.name, "code", c.code, "purchase_amount", "" + c.purchase_amount,
                        "max_discount", "" + c.max_discount, "end_date", c.end_date));
            }
        }
        return data.isEmpty() ? no("No coupons", 1) : ok("Coupons", data);
    }

    private int discount(Coupon c, int total) {
        if (!live(c)) throw new Fail("This coupon has expired");
        if (total < c.purchase_amount) throw new Fail("Coupon needs a purchase of at least " + c.purchase_amount);
        return Math.min(total * c.percent / 100, c.max_discount);
    }

    private Object applyCoupon(Req r) {
        for (Coupon c : seed.coupons) {
            if (c.code.equalsIgnoreCase(r.p("coupon_code"))) {
                int amount = discount(c, integer(r.p("total_amount"), "total_amount"));
                return ok("Coupon applied, you save " + amount, m("coupon_id", c.id, "coupon_amount", amount));
            }
        }
        throw new Fail("Invalid coupon code");
    }

    // ---- orders

    private Order order(Account a, String id) {
        for (Order o : a.orders) if (o.id.equals(id)) return o;
        throw new Fail("Order not found", 1);
    }

    private Object placeOrder(Req r) {
        Account me = r.me;
        List<CartItem> lines = new ArrayList<>();
        Map<CartItem, Integer> qty = new HashMap<>();
        if (r.p("products").isEmpty()) {
            lines.addAll(me.cart);
        } else {
            for (JsonElement e : JsonParser.parseString(r.p("products")).getAsJsonArray()) {
                CartItem c = cartItem(me, e.getAsJsonObject().get("cart_id").getAsString());
                lines.add(c);
                JsonElement n = e.getAsJsonObject().get("quantity");
                if (n != null) qty.put(c, integer(n.getAsString(), "quantity"));
            }
        }
        if (lines.isEmpty()) throw new Fail("Your cart is empty");
        if (r.p("address").isEmpty()) throw new Fail("Please select a delivery address");
        Address ad = address(me, r.p("address"));
        if (!"1".equals(r.p("order_type")) && !"2".equals(r.p("order_type"))) throw new Fail("order_type must be 1 or 2");
        double sum = 0;
        int items = 0;
        for (CartItem c : lines) {
            int n = qty.getOrDefault(c, c.qty);
            if (shops.get(c.p.shop).closed) throw new Fail(shops.get(c.p.shop).pub_id + " is closed now");
            checkStock(c.s, n);
            sum += (c.s.price - c.p.discount) * n;
            items += n;
        }
        Order o = new Order();
        o.amount = (int) sum;
        o.instant = "1".equals(r.p("instant_delivery")) ? 1 : 0;
        int[] ch = charges(o.amount, o.instant == 1);
        o.delivery = ch[0];
        o.tax = ch[1];
        if (!r.p("coupon_id").isEmpty()) {
            Coupon cp = null;
            for (Coupon c : seed.coupons) if (("" + c.id).equals(r.p("coupon_id"))) cp = c;
            if (cp == null) throw new Fail("Invalid coupon");
            o.coupon = discount(cp, o.amount);
        }
        o.payable = o.amount + o.delivery + o.tax - o.coupon;
        o.items = items;
        o.id = "" + ++seq;
        o.publicId = "ORD" + o.id;
        o.type = r.p("order_type").equals("2") ? "Try N Buy" : "Buy Now";
        o.person = r.p("contact_person").isEmpty() ? me.name : r.p("contact_person");
        o.phone = r.p("mobile_number").isEmpty() ? me.mobile : r.p("mobile_number");
        o.info = r.p("comments");
        o.date = LocalDate.now().toString();
        o.shipDate = LocalDate.now().plusDays(o.instant == 1 ? 0 : 2).toString();
        o.address = ad.address + (ad.landmark.isEmpty() ? "" : ", " + ad.landmark);
        o.lat = Double.parseDouble(ad.latitude);
        o.lng = Double.parseDouble(ad.longitude);
        for (CartItem c : lines) {
            c.id = "" + ++seq;
            c.qty = qty.getOrDefault(c, c.qty);
            c.s.stock -= c.qty;
            o.subs.add(c);
        }
        me.cart.removeAll(lines);
        me.orders.add(0, o);
        notify(me, "Order placed", "Your order " + o.publicId + " of " + items + " items is placed.");
        return ok("Order placed", List.of(m("order_id", o.id, "public_id", o.publicId, "order_type", o.type,
                "items", "" + items, "price", "" + o.payable, "address", o.address, "latitude", o.lat, "longitude", o.lng)));
    }

    private Map<String, Object> subItem(Req r, Order o, CartItem s) {
        return m("order_id", o.id, "suborder_id", s.id, "public_id", o.publicId, "product_id", s.p.id, "shop_id", s.p.shop,
                "product_name", s.p.name, "image", img(r), "price", num(s.s.price * s.qty), "discount_value", s.p.discount * s.qty,
                "quantity", "" + s.qty, "size_name", s.s.size, "variant", s.variant, "order_type", o.type,
                "order_status", s.cancelled ? "Cancelled" : "Placed", "status", s.cancelled ? "6" : "1",
                "avg_rating", avg(s.p), "rated_peoples", "" + s.p.reviews.size());
    }

    private Object myOrders(Req r) {
        List<Object> data = new ArrayList<>();
        for (Order o : r.me.orders) for (CartItem s : o.subs) data.add(subItem(r, o, s));
        return data.isEmpty() ? no("No orders yet", 1) : ok("My orders", data);
    }

    private Object orderDetails(Req r) {
        Order o = order(r.me, r.p("order_id"));
        List<Object> list = new ArrayList<>();
        for (CartItem s : o.subs) if (r.p("suborder_id").isEmpty() || s.id.equals(r.p("suborder_id"))) list.add(subItem(r, o, s));
        if (list.isEmpty()) throw new Fail("Order not found", 1);
        return ok("Order details", m("order_id", o.id, "public_id", o.publicId, "type", o.type, "contact_person", o.person,
                "contact_number", o.phone, "information", o.info, "address", o.address, "order_date", o.date,
                "shipping_date", o.shipDate, "delivered_date", "", "items", "" + o.items, "amount", "" + o.amount,
                "instant_delivery", o.instant, "delivery_charge", o.delivery, "coupon_amount", o.coupon, "tax", o.tax,
                "cancellation_charge", 0, "payble_amount", "" + o.payable, "products", list));
    }

    private Object cancelOrder(Req r) {
        for (Order o : r.me.orders) {
            for (CartItem s : o.subs) {
                if (s.id.equals(r.p("suborder_id"))) {
                    if (s.cancelled) throw new Fail("This order is already cancelled");
                    s.cancelled = true;
                    s.s.stock += s.qty;
                    notify(r.me, "Order cancelled", s.p.name + " of order " + o.publicId + " is cancelled.");
                    return ok("Your order is cancelled", m("suborder_id", s.id));
                }
            }
        }
        throw new Fail("Order not found", 1);
    }
}
