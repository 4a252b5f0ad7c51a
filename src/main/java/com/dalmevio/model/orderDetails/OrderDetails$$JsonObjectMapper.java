/*
 * Reads and writes the OrderDetails envelope, whose data key holds a single OrderDetailsData
 * object rather than an array. parse walks the top-level keys through parseField. The data value
 * is handed whole to the nested mapper, which leaves the parser on that object's closing brace, so
 * the skipChildren that follows does nothing.
 */
package com.dalmevio.model.orderDetails;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderDetails$$JsonObjectMapper extends JsonMapper<OrderDetails> {
	/**
	 * Resolved once at class initialisation and reused for every call.
	 */
	private static final JsonMapper<OrderDetailsData> orderDetailsDataMapper = LoganSquare.mapperFor(OrderDetailsData.class);

  @Override
  public OrderDetails parse(JsonParser jsonParser) throws IOException {
    OrderDetails instance = new OrderDetails();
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
  public void parseField(OrderDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A JSON null, array or scalar under data makes the nested parse return null, so the field
      // ends up null.
      instance.setOrderDetailsData(orderDetailsDataMapper.parse(jsonParser));
    } else if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      // status falls back to false when the key is missing or unconvertible.
      instance.setStatus(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(OrderDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getOrderDetailsData() != null) {
      jsonGenerator.writeFieldName("data");
      // The nested mapper is told to write its own braces, producing "data": {...}. A null data
      // object omits the key entirely.
      orderDetailsDataMapper.serialize(object.getOrderDetailsData(), jsonGenerator, true);
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    jsonGenerator.writeBooleanField("status", object.isStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
