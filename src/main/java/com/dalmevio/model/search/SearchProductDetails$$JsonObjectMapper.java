/*
 * Reads and writes one SearchProductDetails search hit with Jackson's streaming API for
 * LoganSquare. parse checks for an object and hands every key to parseField, which keeps
 * discount_value as a double and the id, name, price, image and shop fields as strings. serialize
 * writes them back in alphabetical key order. Null strings are omitted, but discount_value is
 * always written.
 */
package com.dalmevio.model.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchProductDetails$$JsonObjectMapper extends JsonMapper<SearchProductDetails> {
  @Override
  public SearchProductDetails parse(JsonParser jsonParser) throws IOException {
    SearchProductDetails instance = new SearchProductDetails();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object token, for instance a null element in the products array, makes this return
    // null instead of an instance.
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
  public void parseField(SearchProductDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("discount_value".equals(fieldName)) {
      // Numbers and numeric text both work: 20 or "20" gives 20.0, and null or text like "n/a"
      // gives 0.0.
      instance.setDiscount_value(jsonParser.getValueAsDouble());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("price".equals(fieldName)) {
      // A numeric price such as 9.5 is turned into the text "9.5".
      instance.setPrice(jsonParser.getValueAsString(null));
    } else if ("product_id".equals(fieldName)) {
      instance.setProduct_id(jsonParser.getValueAsString(null));
    } else if ("product_image".equals(fieldName)) {
      instance.setProduct_image(jsonParser.getValueAsString(null));
    } else if ("shop_id".equals(fieldName)) {
      instance.setShop_id(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SearchProductDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Emitted unconditionally, so a hit parsed without a discount comes back with discount_value
    // 0.0.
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
    if (object.getShop_id() != null) {
      jsonGenerator.writeStringField("shop_id", object.getShop_id());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
