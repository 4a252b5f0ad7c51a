/*
 * Reads and writes one object with a single text key, media. The ProductColorImages mapper calls
 * it for each element of its data array; any other key is skipped.
 */
package com.dalmevio.model.productDetails;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductColorImagesData$$JsonObjectMapper extends JsonMapper<ProductColorImagesData> {
  @Override
  public ProductColorImagesData parse(JsonParser jsonParser) throws IOException {
    ProductColorImagesData instance = new ProductColorImagesData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For an array element that is not an object, this returns null, and the calling mapper stores
    // that null in its list.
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
  public void parseField(ProductColorImagesData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("media".equals(fieldName)) {
      // An object or array value under media gives null through getValueAsString(null).
      instance.setMedia(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ProductColorImagesData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With media null and start and end requested, the output is an empty object {}.
    if (object.getMedia() != null) {
      jsonGenerator.writeStringField("media", object.getMedia());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
