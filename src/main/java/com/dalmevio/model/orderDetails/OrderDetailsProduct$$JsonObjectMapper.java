/*
 * Converts JSON objects to OrderDetailsProduct instances and back, working on Jackson's streaming
 * tokens. parse walks one object key by key and hands each value to parseField, which matches the
 * key and calls the matching setter. serialize writes the same keys from the getters. Eleven keys
 * are read as text and discount_value as a double; any other key is ignored.
 */
package com.dalmevio.model.orderDetails;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderDetailsProduct$$JsonObjectMapper extends JsonMapper<OrderDetailsProduct> {
  @Override
  public OrderDetailsProduct parse(JsonParser jsonParser) throws IOException {
    OrderDetailsProduct instance = new OrderDetailsProduct();
    // A parser that has not been advanced has no current token, so it is stepped onto the first
    // one. A parser that is already positioned is left where it is, for example when an enclosing
    // mapper has already moved onto this value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null, a string or an array, is skipped whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass lands on a key and steps to its value, then parseField reads it. skipChildren then
    // passes over any object or array value that parseField did not consume, so the next nextToken
    // reaches the following key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderDetailsProduct instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and case-sensitively. An unknown key leaves the instance untouched, and
    // its value is skipped by the loop in parse.
    if ("avg_rating".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or for an object or array value, and the
      // text form of numbers and booleans, e.g. 4.5 becomes "4.5".
      instance.setAvg_rating(jsonParser.getValueAsString(null));
    } else if ("discount_value".equals(fieldName)) {
      // getValueAsDouble yields 0.0 when the value cannot be read as a number, e.g. null or "abc".
      // A numeric string such as "12.5" gives 12.5.
      instance.setDiscount_value(jsonParser.getValueAsDouble());
    } else if ("image".equals(fieldName)) {
      instance.setImage(jsonParser.getValueAsString(null));
    } else if ("order_id".equals(fieldName)) {
      instance.setOrder_id(jsonParser.getValueAsString(null));
    } else if ("order_status".equals(fieldName)) {
      instance.setOrder_status(jsonParser.getValueAsString(null));
    } else if ("price".equals(fieldName)) {
      instance.setPrice(jsonParser.getValueAsString(null));
    } else if ("product_id".equals(fieldName)) {
      instance.setProduct_id(jsonParser.getValueAsString(null));
    } else if ("product_name".equals(fieldName)) {
      instance.setProduct_name(jsonParser.getValueAsString(null));
    } else if ("quantity".equals(fieldName)) {
      instance.setQuantity(jsonParser.getValueAsString(null));
    } else if ("rated_peoples".equals(fieldName)) {
      instance.setRated_peoples(jsonParser.getValueAsString(null));
    } else if ("shop_id".equals(fieldName)) {
      instance.setShop_id(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(OrderDetailsProduct object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null text fields are left out entirely rather than written as JSON null.
    if (object.getAvg_rating() != null) {
      jsonGenerator.writeStringField("avg_rating", object.getAvg_rating());
    }
    // discount_value is a primitive, so it is always written, as 0.0 when it was never set.
    jsonGenerator.writeNumberField("discount_value", object.getDiscount_value());
    if (object.getImage() != null) {
      jsonGenerator.writeStringField("image", object.getImage());
    }
    if (object.getOrder_id() != null) {
      jsonGenerator.writeStringField("order_id", object.getOrder_id());
    }
    if (object.getOrder_status() != null) {
      jsonGenerator.writeStringField("order_status", object.getOrder_status());
    }
    if (object.getPrice() != null) {
      jsonGenerator.writeStringField("price", object.getPrice());
    }
    if (object.getProduct_id() != null) {
      jsonGenerator.writeStringField("product_id", object.getProduct_id());
    }
    if (object.getProduct_name() != null) {
      jsonGenerator.writeStringField("product_name", object.getProduct_name());
    }
    if (object.getQuantity() != null) {
      jsonGenerator.writeStringField("quantity", object.getQuantity());
    }
    if (object.getRated_peoples() != null) {
      jsonGenerator.writeStringField("rated_peoples", object.getRated_peoples());
    }
    if (object.getShop_id() != null) {
      jsonGenerator.writeStringField("shop_id", object.getShop_id());
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
