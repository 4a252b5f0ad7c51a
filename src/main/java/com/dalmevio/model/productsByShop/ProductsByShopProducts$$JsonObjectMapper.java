/*
 * Reads and writes one ProductsByShopProducts entry with Jackson's streaming API for LoganSquare.
 * parse confirms it is on an object, then routes each key through parseField, which stores text
 * fields as strings and discount_value as a double; values of unknown keys are skipped whole.
 * serialize writes the keys alphabetically, leaving out null strings but always emitting
 * discount_value.
 */
package com.dalmevio.model.productsByShop;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductsByShopProducts$$JsonObjectMapper extends JsonMapper<ProductsByShopProducts> {
  @Override
  public ProductsByShopProducts parse(JsonParser jsonParser) throws IOException {
    ProductsByShopProducts instance = new ProductsByShopProducts();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Called once per element of the shop's products array, so a non-object element like null
    // becomes a null list entry rather than an error.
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
  public void parseField(ProductsByShopProducts instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("compare".equals(fieldName)) {
      instance.setCompare(jsonParser.getValueAsString(null));
    } else if ("discount_value".equals(fieldName)) {
      // getValueAsDouble accepts numbers and numeric text: 15 or "15" gives 15.0, while null or
      // unparsable text gives 0.0.
      instance.setDiscount_value(jsonParser.getValueAsDouble());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("price".equals(fieldName)) {
      instance.setPrice(jsonParser.getValueAsString(null));
    } else if ("product_id".equals(fieldName)) {
      instance.setProduct_id(jsonParser.getValueAsString(null));
    } else if ("product_image".equals(fieldName)) {
      instance.setProduct_image(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ProductsByShopProducts object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCompare() != null) {
      jsonGenerator.writeStringField("compare", object.getCompare());
    }
    // Written even when the input lacked the key, in which case the value is 0.0.
    jsonGenerator.writeNumberField("discount_value", object.getDiscount_value());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getPrice() != null) {
      jsonGenerator.writeStringField("price", object.getPrice());
    }
    if (object.getProduct_id() != null) {
      jsonGenerator.writeStringField("product_id", object.getProduct_id());
    }
    if (object.getProduct_image() != null) {
      jsonGenerator.writeStringField("product_image", object.getProduct_image());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
