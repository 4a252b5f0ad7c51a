/*
 * Holds one color image entry whose text comes from the JSON key media.
 */
package com.dalmevio.model.productDetails;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ProductColorImagesData {

    @JsonField(name = "media")
    private String media;

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }
}
