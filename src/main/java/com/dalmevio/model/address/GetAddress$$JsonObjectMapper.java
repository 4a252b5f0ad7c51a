/*
 * Converts between JSON and GetAddress with Jackson's streaming parser and generator. parse reads
 * one object and hands each key to parseField, which fills status, error and the data list. Each
 * list element is parsed by the AddressData mapper, and serialize writes the same keys back,
 * leaving out a null list.
 */
package com.dalmevio.model.address;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GetAddress$$JsonObjectMapper extends JsonMapper<GetAddress> {
	/**
	 * Looked up once when the class loads and shared by parse and serialize for every element of
	 * the data array.
	 */
	private static final JsonMapper<AddressData> addressDataMapper = LoganSquare.mapperFor(AddressData.class);

  @Override
  public GetAddress parse(JsonParser jsonParser) throws IOException {
    GetAddress instance = new GetAddress();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null or an array, is skipped whole and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, such as the value of an
      // unknown key, so the loop's next token is the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetAddress instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<AddressData> list = new ArrayList<AddressData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(addressDataMapper.parse(jsonParser));
        }
        instance.setAddressData(list);
      } else {
        // A null or non-array data value clears the list; an object value is then passed over by
        // the skipChildren in parse.
        instance.setAddressData(null);
      }
    } else if ("error".equals(fieldName)) {
      instance.setError(jsonParser.getValueAsInt());
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(GetAddress object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AddressData> addressDataList = object.getAddressData();
    if (addressDataList != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (AddressData element1 : addressDataList) {
        // An element that was not a JSON object parsed to null and is dropped here, so [{...}, 5]
        // is written back as a one-element array.
        if (element1 != null) {
          addressDataMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("error", object.getError());
    jsonGenerator.writeBooleanField("status", object.isStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
