/*
 * Reads and writes StockDetails as JSON through Jackson's streaming API for LoganSquare. parse
 * checks that it stands on an object, then loops over its keys, moving to each value and letting
 * parseField copy it into the instance. serialize writes the keys in alphabetical order, skipping
 * null strings and a null variant list. Strings are taken with getValueAsString, so a numeric
 * price such as 19.99 arrives as the text "19.99".
 */
package com.dalmevio.model.productDetails;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StockDetails$$JsonObjectMapper extends JsonMapper<StockDetails> {
  @Override
  public StockDetails parse(JsonParser jsonParser) throws IOException {
    StockDetails instance = new StockDetails();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key name and then steps onto its value; the loop stops at the object's
    // END_OBJECT token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StockDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("price".equals(fieldName)) {
      instance.setPrice(jsonParser.getValueAsString(null));
    } else if ("product_available_id".equals(fieldName)) {
      instance.setProduct_available_id(jsonParser.getValueAsString(null));
    } else if ("product_variants".equals(fieldName)) {
      // Only a JSON array yields a list; a null, string or object here leaves productVariants
      // null, while an empty array gives an empty list rather than null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is stored as a null entry, which serialize later drops.
          list.add(jsonParser.getValueAsString(null));
        }
        instance.setProductVariants(list);
      } else {
        instance.setProductVariants(null);
      }
    } else if ("size_id".equals(fieldName)) {
      instance.setSize_id(jsonParser.getValueAsString(null));
    } else if ("size_name".equals(fieldName)) {
      instance.setSize_name(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(StockDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPrice() != null) {
      jsonGenerator.writeStringField("price", object.getPrice());
    }
    if (object.getProduct_available_id() != null) {
      jsonGenerator.writeStringField("product_available_id", object.getProduct_available_id());
    }
    List<String> productVariantsList = object.getProductVariants();
    if (productVariantsList != null) {
      // For input like ["S", null, "M"] this writes ["S","M"], because null entries are skipped
      // below.
      jsonGenerator.writeFieldName("product_variants");
      jsonGenerator.writeStartArray();
      for (String element1 : productVariantsList) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getSize_id() != null) {
      jsonGenerator.writeStringField("size_id", object.getSize_id());
    }
    if (object.getSize_name() != null) {
      jsonGenerator.writeStringField("size_name", object.getSize_name());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
