/*
 * Reads and writes one object with a single text key, product_images. The ProductDetailsData
 * mapper uses it for each element of its images array.
 */
package com.dalmevio.model.productDetails;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductImages$$JsonObjectMapper extends JsonMapper<ProductImages> {
  @Override
  public ProductImages parse(JsonParser jsonParser) throws IOException {
    ProductImages instance = new ProductImages();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductImages instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only product_images is read; an array or object value under it gives null, and the loop's
    // skipChildren then skips that value.
    if ("product_images".equals(fieldName)) {
      instance.setProductImages(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ProductImages object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null value leaves the key out, writing {} when start and end are requested.
    if (object.getProductImages() != null) {
      jsonGenerator.writeStringField("product_images", object.getProductImages());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
