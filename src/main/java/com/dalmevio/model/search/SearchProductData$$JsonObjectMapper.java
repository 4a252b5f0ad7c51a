/*
 * Converts SearchProductData, a wrapper around one products array, to and from JSON. parse enters
 * the object and lets parseField build the list by calling the SearchProductDetails mapper on each
 * element. serialize writes the products key and each non-null element back through the same
 * mapper. Every other key is ignored on read.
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

public final class SearchProductData$$JsonObjectMapper extends JsonMapper<SearchProductData> {
	private static final JsonMapper<SearchProductDetails> searchProductDetailsMapper = LoganSquare.mapperFor(SearchProductDetails.class);

  @Override
  public SearchProductData parse(JsonParser jsonParser) throws IOException {
    SearchProductData instance = new SearchProductData();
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
  public void parseField(SearchProductData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // products is the only key handled; values of other keys, objects included, are passed over by
    // skipChildren in parse.
    if ("products".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SearchProductDetails> list = new ArrayList<SearchProductDetails>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed as its own object; one that is not an object, such as null,
          // adds a null entry.
          list.add(searchProductDetailsMapper.parse(jsonParser));
        }
        instance.setSearchProductDetails(list);
      } else {
        instance.setSearchProductDetails(null);
      }
    }
  }

  @Override
  public void serialize(SearchProductData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SearchProductDetails> searchProductDetailsList = object.getSearchProductDetails();
    // A null list writes no products key at all, whereas an empty list writes products as [].
    if (searchProductDetailsList != null) {
      jsonGenerator.writeFieldName("products");
      jsonGenerator.writeStartArray();
      for (SearchProductDetails element1 : searchProductDetailsList) {
        if (element1 != null) {
          searchProductDetailsMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
