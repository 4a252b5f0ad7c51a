/*
 * Reads and writes the ProductDetails envelope: status, message and one nested data object. The
 * nested object is handled by the ProductDetailsData mapper. parseField hands over the parser
 * while it is positioned on the nested value. serialize writes the data key before delegating, so
 * the nested object lands under it.
 */
package com.dalmevio.model.productDetails;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductDetails$$JsonObjectMapper extends JsonMapper<ProductDetails> {
	private static final JsonMapper<ProductDetailsData> productDetailsDataMapper = LoganSquare.mapperFor(ProductDetailsData.class);

  @Override
  public ProductDetails parse(JsonParser jsonParser) throws IOException {
    ProductDetails instance = new ProductDetails();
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
  public void parseField(ProductDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The nested parse returns null when data is not an object, such as an array or null, and
      // that null is stored.
      instance.setProductDetailsdata(productDetailsDataMapper.parse(jsonParser));
    } else if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(ProductDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getProductDetailsdata() != null) {
      // The key must be written before delegating, and passing true makes the nested mapper open
      // and close its own object.
      jsonGenerator.writeFieldName("data");
      productDetailsDataMapper.serialize(object.getProductDetailsdata(), jsonGenerator, true);
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    // status is written even when false.
    jsonGenerator.writeBooleanField("status", object.isStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
