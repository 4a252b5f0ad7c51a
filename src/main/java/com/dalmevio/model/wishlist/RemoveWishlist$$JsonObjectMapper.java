/*
 * Converts RemoveWishlist to and from JSON with Jackson's streaming API. parse checks that it
 * stands on an object, then walks it field by field, handing each value to parseField, which fills
 * only the two known keys. serialize writes those same two keys back through the getters.
 */
package com.dalmevio.model.wishlist;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RemoveWishlist$$JsonObjectMapper extends JsonMapper<RemoveWishlist> {
  @Override
  public RemoveWishlist parse(JsonParser jsonParser) throws IOException {
    RemoveWishlist instance = new RemoveWishlist();
    // A fresh parser has no current token yet, so one step puts it on the first token; a parser
    // handed over mid-stream is left where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null or an array, is skipped whole and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key whose value is an object or array, this jumps to its matching end, so
      // the loop's next step lands on the following field name; for a plain value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RemoveWishlist instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("product_id".equals(fieldName)) {
      // Numbers are turned into text, so "product_id": 42 is stored as "42"; JSON null or a nested
      // value gives the null default.
      instance.setProductid(jsonParser.getValueAsString(null));
    } else if ("shop_id".equals(fieldName)) {
      instance.setShopid(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RemoveWishlist object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null: with only a product id of "5",
    // the output is {"product_id":"5"}.
    if (object.getProductid() != null) {
      jsonGenerator.writeStringField("product_id", object.getProductid());
    }
    if (object.getShopid() != null) {
      jsonGenerator.writeStringField("shop_id", object.getShopid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
