/*
 * Converts NearByShops to and from JSON using Jackson's streaming API. parse walks the top-level
 * object key by key through parseField, which reads status, message and a data array whose
 * elements go to the NearByShopsData mapper; serialize writes those keys back, omitting a null
 * list or message.
 */
package com.dalmevio.model.dashboard;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NearByShops$$JsonObjectMapper extends JsonMapper<NearByShops> {
	private static final JsonMapper<NearByShopsData> nearByShopsDataMapper = LoganSquare.mapperFor(NearByShopsData.class);

  @Override
  public NearByShops parse(JsonParser jsonParser) throws IOException {
    NearByShops instance = new NearByShops();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Returning null here means a reply whose body is null or an array yields no NearByShops at
      // all.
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
  public void parseField(NearByShops instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // A new list is built for each data key, so a repeated key replaces the earlier list
        // rather than adding to it.
        List<NearByShopsData> list = new ArrayList<NearByShopsData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(nearByShopsDataMapper.parse(jsonParser));
        }
        instance.setNearByShopsDataList(list);
      } else {
        instance.setNearByShopsDataList(null);
      }
    } else if ("message".equals(fieldName)) {
      // A number is stored as its text; JSON null, an object or an array gives null.
      instance.setMessage(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(NearByShops object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<NearByShopsData> nearByShopsDataList = object.getNearByShopsDataList();
    if (nearByShopsDataList != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (NearByShopsData element1 : nearByShopsDataList) {
        // Null entries, from elements that were not objects, are skipped when writing.
        if (element1 != null) {
          nearByShopsDataMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    // status is written on every call, as false when never set.
    jsonGenerator.writeBooleanField("status", object.isStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
