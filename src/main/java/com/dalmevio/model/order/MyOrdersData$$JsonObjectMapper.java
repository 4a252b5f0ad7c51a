/*
 * Converts one MyOrdersData order entry between JSON and the model, key by key. parse accepts only
 * an object, returning null otherwise, and delegates each value to parseField. serialize always
 * writes discount_value and writes each string field only when it is non-null. Both methods list
 * keys in alphabetical order of their JSON names, and those names must stay equal to the
 * @JsonField names on MyOrdersData.
 */
package com.dalmevio.model.order;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyOrdersData$$JsonObjectMapper extends JsonMapper<MyOrdersData> {
  @Override
  public MyOrdersData parse(JsonParser jsonParser) throws IOException {
    MyOrdersData instance = new MyOrdersData();
    // Advances only a parser that has not started yet. As an array element, the parser already
    // points at the element's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or scalar array element returns null here. The MyOrders mapper then adds that null to
    // its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under keys that are not handled, so the loop resumes at the
      // next key of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyOrdersData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("discount_value".equals(fieldName)) {
      // getValueAsDouble also reads numeric strings, so "discount_value": "12.5" gives 12.5. A
      // null or non-numeric value gives 0.0.
      instance.setDiscount_value(jsonParser.getValueAsDouble());
    } else if ("image".equals(fieldName)) {
      instance.setImage(jsonParser.getValueAsString(null));
    } else if ("order_id".equals(fieldName)) {
      instance.setOrder_id(jsonParser.getValueAsString(null));
    } else if ("order_status".equals(fieldName)) {
      instance.setOrder_status(jsonParser.getValueAsString(null));
    } else if ("order_type".equals(fieldName)) {
      instance.setOrder_type(jsonParser.getValueAsString(null));
    } else if ("price".equals(fieldName)) {
      // price is kept as text: a JSON number 250 is stored as "250", and a JSON null leaves the
      // field null.
      instance.setPrice(jsonParser.getValueAsString(null));
    } else if ("product_name".equals(fieldName)) {
      instance.setProduct_name(jsonParser.getValueAsString(null));
    } else if ("public_id".equals(fieldName)) {
      instance.setPublic_id(jsonParser.getValueAsString(null));
    } else if ("suborder_id".equals(fieldName)) {
      instance.setSuborder_id(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(MyOrdersData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when the key was missing on input, so an entry parsed without discount_value is
    // written back with discount_value 0.0.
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
    if (object.getOrder_type() != null) {
      jsonGenerator.writeStringField("order_type", object.getOrder_type());
    }
    if (object.getPrice() != null) {
      jsonGenerator.writeStringField("price", object.getPrice());
    }
    if (object.getProduct_name() != null) {
      jsonGenerator.writeStringField("product_name", object.getProduct_name());
    }
    if (object.getPublic_id() != null) {
      jsonGenerator.writeStringField("public_id", object.getPublic_id());
    }
    if (object.getSuborder_id() != null) {
      jsonGenerator.writeStringField("suborder_id", object.getSuborder_id());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
