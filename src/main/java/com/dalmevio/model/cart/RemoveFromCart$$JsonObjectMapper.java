/*
 * Converts RemoveFromCart to and from a JSON object with three string keys, cart_id, product_id
 * and shop_id, using Jackson's streaming parser and generator; other keys are read past and
 * dropped.
 */
package com.dalmevio.model.cart;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RemoveFromCart$$JsonObjectMapper extends JsonMapper<RemoveFromCart> {
  @Override
  public RemoveFromCart parse(JsonParser jsonParser) throws IOException {
    RemoveFromCart instance = new RemoveFromCart();
    // Moves a not-yet-started parser onto its first token, so the same method works both at the
    // top of a document and nested in a larger one.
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
  public void parseField(RemoveFromCart instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each id is read with getValueAsString, so a numeric id such as 7 becomes "7" and JSON null
    // becomes null.
    if ("cart_id".equals(fieldName)) {
      instance.setCart_id(jsonParser.getValueAsString(null));
    } else if ("product_id".equals(fieldName)) {
      instance.setProduct_id(jsonParser.getValueAsString(null));
    } else if ("shop_id".equals(fieldName)) {
      instance.setShop_id(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RemoveFromCart object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null ids are omitted; an instance with only cart_id set writes just that key.
    if (object.getCart_id() != null) {
      jsonGenerator.writeStringField("cart_id", object.getCart_id());
    }
    if (object.getProduct_id() != null) {
      jsonGenerator.writeStringField("product_id", object.getProduct_id());
    }
    if (object.getShop_id() != null) {
      jsonGenerator.writeStringField("shop_id", object.getShop_id());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
