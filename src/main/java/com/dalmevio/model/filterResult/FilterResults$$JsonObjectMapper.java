/*
 * Reads and writes the FilterResults envelope: a status flag, a message and a data array whose
 * elements are delegated to the FilterResultData mapper. parse walks the top-level object key by
 * key through parseField. serialize writes data, message and status in that order, and nests each
 * list element as a complete object with its own braces.
 */
package com.dalmevio.model.filterResult;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FilterResults$$JsonObjectMapper extends JsonMapper<FilterResults> {
	/**
	 * Looked up once when this class initialises, and reused for every element of every array
	 * parsed or written.
	 */
	private static final JsonMapper<FilterResultData> filterResultDataMapper = LoganSquare.mapperFor(FilterResultData.class);

  @Override
  public FilterResults parse(JsonParser jsonParser) throws IOException {
    FilterResults instance = new FilterResults();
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
  public void parseField(FilterResults instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Only an actual array fills the list. A JSON null or any other value for data sets the list
      // to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<FilterResultData> list = new ArrayList<FilterResultData>();
        // Each element is parsed in place, and the nested mapper leaves the parser on that
        // element's closing token. An element that is not an object, such as null, is added as a
        // null entry, so [{...}, null] gives a two-item list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(filterResultDataMapper.parse(jsonParser));
        }
        instance.setFilterResultData(list);
      } else {
        instance.setFilterResultData(null);
      }
    } else if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      // status falls back to false when the key is absent or its value cannot be read as a
      // boolean.
      instance.setStatus(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(FilterResults object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FilterResultData> filterResultDataList = object.getFilterResultData();
    if (filterResultDataList != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (FilterResultData element1 : filterResultDataList) {
        // Null entries are skipped, so the two-item list above is written back as a one-element
        // array.
        if (element1 != null) {
          filterResultDataMapper.serialize(element1, jsonGenerator, true);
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
