/*
 * Converts FilterResultData to and from JSON with Jackson's streaming parser and generator. parse
 * positions the parser on the opening brace, loops over each key, hands the value to parseField,
 * and then skips whatever parseField did not consume. serialize writes the same keys back in the
 * same alphabetical order. The key strings here must stay equal to the names in FilterResultData's
 * @JsonField annotations, because matching is done only by these literals.
 */
package com.dalmevio.model.filterResult;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FilterResultData$$JsonObjectMapper extends JsonMapper<FilterResultData> {
  @Override
  public FilterResultData parse(JsonParser jsonParser) throws IOException {
    FilterResultData instance = new FilterResultData();
    // A fresh parser has no current token yet, so it is advanced once. When called for a nested
    // value, the parser already sits on that value and is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null. skipChildren
    // moves past an array so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the object or array value of a key that parseField ignores, so unknown keys are
      // dropped without breaking the loop. For scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FilterResultData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched case-sensitively. An unlisted key leaves the instance unchanged, so its
    // field keeps its default.
    if ("compare".equals(fieldName)) {
      instance.setCompare(jsonParser.getValueAsString(null));
    } else if ("discount".equals(fieldName)) {
      // A missing, null or non-numeric discount stays 0.0.
      instance.setDiscount(jsonParser.getValueAsDouble());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("price".equals(fieldName)) {
      // getValueAsString gives the text of numbers too, so "price": 250 is stored as "250". A JSON
      // null gives null.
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
  public void serialize(FilterResultData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCompare() != null) {
      jsonGenerator.writeStringField("compare", object.getCompare());
    }
    // discount is a primitive and is written unconditionally, so input without it comes back out
    // as "discount":0.0. Null string fields are omitted instead.
    jsonGenerator.writeNumberField("discount", object.getDiscount());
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
