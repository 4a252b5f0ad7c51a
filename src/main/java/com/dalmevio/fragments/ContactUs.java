package com.dalmevio.fragments;

import com.dalmevio.constants.Apiurls;

/**
 * Loads the Contact Us page from the server as AboutUs loads its page.
 */
public class ContactUs extends AboutUs {

    public ContactUs() {
        title = "Contact Us";
        url = Apiurls.BASE_URL + "page/contact_us";
    }
}
