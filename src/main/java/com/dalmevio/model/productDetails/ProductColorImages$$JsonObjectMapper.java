/*
 * Reads and writes a ProductColorImages envelope: a boolean status and a data array. Each element
 * of data is parsed and written by the ProductColorImagesData mapper. parseField builds the list
 * one element at a time, and serialize writes it back, dropping null entries.
 */
package com.dalmevio.model.productDetails;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProductColorImages$$JsonObjectMapper extends JsonMapper<ProductColorImages> {
	/**
	 * Looked up once when the class loads and reused for every element of every data array.
	 */
	private static final JsonMapper<ProductColorImagesData> productColorImagesDataMapper = LoganSquare.mapperFor(ProductColorImagesData.class);

  @Override
  public ProductColorImages parse(JsonParser jsonParser) throws IOException {
    ProductColorImages instance = new ProductColorImages();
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
  public void parseField(ProductColorImages instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A data value that is not an array, such as null or a single object, stores null instead of
      // a list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProductColorImagesData> list = new ArrayList<ProductColorImagesData>();
        // Each element is parsed from its own start token. A non-object element such as null adds
        // a null entry, so [{...}, null] gives a list of two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(productColorImagesDataMapper.parse(jsonParser));
        }
        instance.setProductDetailsdata(list);
      } else {
        instance.setProductDetailsdata(null);
      }
    } else if ("status".equals(fieldName)) {
      // A JSON null leaves status false; a missing key never reaches here, so it also stays false.
      instance.setStatus(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(ProductColorImages object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ProductColorImagesData> productDetailsdataList = object.getProductDetailsdata();
    if (productDetailsdataList != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      // Null entries are dropped on output, so a three-entry list with one null writes a
      // two-element array.
      for (ProductColorImagesData element1 : productDetailsdataList) {
        if (element1 != null) {
          productColorImagesDataMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // status is always written, as false when it was never set.
    jsonGenerator.writeBooleanField("status", object.isStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
