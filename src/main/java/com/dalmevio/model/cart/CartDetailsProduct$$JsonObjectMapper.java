/*
 * Maps CartDetailsProduct to and from a flat JSON object using Jackson's streaming parser and
 * generator. parse loops over the object's keys and calls parseField for each, which matches the
 * key to one of twelve fields; eleven are read as strings and discount_value as a double.
 * serialize writes the same twelve keys, skipping string fields that are null.
 */
package com.dalmevio.model.cart;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CartDetailsProduct$$JsonObjectMapper extends JsonMapper<CartDetailsProduct> {
  @Override
  public CartDetailsProduct parse(JsonParser jsonParser) throws IOException {
    CartDetailsProduct instance = new CartDetailsProduct();
    // Only a parser with no current token is advanced; when called on a nested value the parser
    // already sits on that value's first token and is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, gives back null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unread nested values are skipped so the next nextToken lands on a key or on END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CartDetailsProduct instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly, so a key in other casing falls through every branch and is
    // ignored.
    if ("cart_id".equals(fieldName)) {
      instance.setCart_id(jsonParser.getValueAsString(null));
    } else if ("discount_value".equals(fieldName)) {
      // getValueAsDouble accepts a number or a numeric string, so both 12.5 and "12.5" give 12.5;
      // a value it cannot convert gives 0.0.
      instance.setDiscount_value(jsonParser.getValueAsDouble());
    } else if ("price".equals(fieldName)) {
      instance.setPrice(jsonParser.getValueAsString(null));
    } else if ("product_available".equals(fieldName)) {
      instance.setProduct_available(jsonParser.getValueAsString(null));
    } else if ("product_available_id".equals(fieldName)) {
      instance.setProduct_available_id(jsonParser.getValueAsString(null));
    } else if ("product_id".equals(fieldName)) {
      instance.setProduct_id(jsonParser.getValueAsString(null));
    } else if ("product_image".equals(fieldName)) {
      instance.setProduct_image(jsonParser.getValueAsString(null));
    } else if ("product_name".equals(fieldName)) {
      instance.setProduct_name(jsonParser.getValueAsString(null));
    } else if ("quantity".equals(fieldName)) {
      // quantity is kept as text; a JSON number such as 3 is stored as "3".
      instance.setQuantity(jsonParser.getValueAsString(null));
    } else if ("shop_id".equals(fieldName)) {
      instance.setShop_id(jsonParser.getValueAsString(null));
    } else if ("size_id".equals(fieldName)) {
      instance.setSize_id(jsonParser.getValueAsString(null));
    } else if ("variant".equals(fieldName)) {
      instance.setVariant(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CartDetailsProduct object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out instead of written as JSON null, so a later parse leaves those
    // fields null as well.
    if (object.getCart_id() != null) {
      jsonGenerator.writeStringField("cart_id", object.getCart_id());
    }
    // discount_value is a primitive, so it is always written, as 0.0 when it was never set.
    jsonGenerator.writeNumberField("discount_value", object.getDiscount_value());
    if (object.getPrice() != null) {
      jsonGenerator.writeStringField("price", object.getPrice());
    }
    if (object.getProduct_available() != null) {
      jsonGenerator.writeStringField("product_available", object.getProduct_available());
    }
    if (object.getProduct_available_id() != null) {
      jsonGenerator.writeStringField("product_available_id", object.getProduct_available_id());
    }
    if (object.getProduct_id() != null) {
      jsonGenerator.writeStringField("product_id", object.getProduct_id());
    }
    if (object.getProduct_image() != null) {
      jsonGenerator.writeStringField("product_image", object.getProduct_image());
    }
    if (object.getProduct_name() != null) {
      jsonGenerator.writeStringField("product_name", object.getProduct_name());
    }
    if (object.getQuantity() != null) {
      jsonGenerator.writeStringField("quantity", object.getQuantity());
    }
    if (object.getShop_id() != null) {
      jsonGenerator.writeStringField("shop_id", object.getShop_id());
    }
    if (object.getSize_id() != null) {
      jsonGenerator.writeStringField("size_id", object.getSize_id());
    }
    if (object.getVariant() != null) {
      jsonGenerator.writeStringField("variant", object.getVariant());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
