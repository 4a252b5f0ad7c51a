/*
 * Reads and writes the MyOrders envelope: a status flag, a message and a data array of order
 * entries, each delegated to the MyOrdersData mapper. parse walks the top-level keys through
 * parseField and skips values it does not handle. serialize writes data, message and status in
 * that order, wrapping each element in its own braces.
 */
package com.dalmevio.model.order;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyOrders$$JsonObjectMapper extends JsonMapper<MyOrders> {
	/**
	 * Resolved once at class initialisation and shared by every parse and serialize call.
	 */
	private static final JsonMapper<MyOrdersData> myOrdersDataMapper = LoganSquare.mapperFor(MyOrdersData.class);

  @Override
  public MyOrders parse(JsonParser jsonParser) throws IOException {
    MyOrders instance = new MyOrders();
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
  public void parseField(MyOrders instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Only a real array produces a list. A JSON null or a scalar under data sets the list to
      // null, so callers must check for null as well as for an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<MyOrdersData> list = new ArrayList<MyOrdersData>();
        // Each element parse stops on that element's closing brace, so the next nextToken reaches
        // the following element or END_ARRAY. A non-object element such as null is stored as a
        // null entry in the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(myOrdersDataMapper.parse(jsonParser));
        }
        instance.setMyOrdersDataList(list);
      } else {
        instance.setMyOrdersDataList(null);
      }
    } else if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      // A missing or unconvertible status leaves false.
      instance.setStatus(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(MyOrders object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MyOrdersData> myOrdersDataList = object.getMyOrdersDataList();
    if (myOrdersDataList != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (MyOrdersData element1 : myOrdersDataList) {
        // Null entries are skipped when writing, so the array written can be shorter than the
        // list.
        if (element1 != null) {
          myOrdersDataMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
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
