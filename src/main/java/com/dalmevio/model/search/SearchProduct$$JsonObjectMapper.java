/*
 * Maps the search response SearchProduct between JSON and objects. parse checks for an object and
 * feeds each key to parseField, which turns the data array into a list of SearchProductData by
 * calling that type's mapper per element, and reads message and status directly. serialize writes
 * data, message and status in that order, with the nested mapper producing each list element.
 */
package com.dalmevio.model.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchProduct$$JsonObjectMapper extends JsonMapper<SearchProduct> {
	/**
	 * Shared by all calls; fetched from LoganSquare once when the class initialises.
	 */
	private static final JsonMapper<SearchProductData> searchProductDataMapper = LoganSquare.mapperFor(SearchProductData.class);

  @Override
  public SearchProduct parse(JsonParser jsonParser) throws IOException {
    SearchProduct instance = new SearchProduct();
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
  public void parseField(SearchProduct instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Here data must be an array, unlike ProductsByShop where it is a single object; anything
      // else leaves the list null, and [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SearchProductData> list = new ArrayList<SearchProductData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(searchProductDataMapper.parse(jsonParser));
        }
        instance.setSearchProductData(list);
      } else {
        instance.setSearchProductData(null);
      }
    } else if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      // A numeric status converts too: 1 gives true, 0 gives false, and a null value gives false.
      instance.setStatus(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(SearchProduct object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SearchProductData> searchProductDataList = object.getSearchProductData();
    if (searchProductDataList != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (SearchProductData element1 : searchProductDataList) {
        if (element1 != null) {
          searchProductDataMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    // Always written, so the output carries status even if the input had none.
    jsonGenerator.writeBooleanField("status", object.isStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
