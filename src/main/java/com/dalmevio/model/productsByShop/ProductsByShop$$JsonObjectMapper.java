/*
 * Maps the top-level ProductsByShop response between JSON and objects for LoganSquare. parse walks
 * the outer object, and parseField hands the data value to the nested ProductsByShopData mapper
 * while reading error and status directly as primitives. serialize mirrors this and delegates data
 * to the same nested mapper.
 */
package com.dalmevio.model.productsByShop;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductsByShop$$JsonObjectMapper extends JsonMapper<ProductsByShop> {
	/**
	 * Looked up once when the class loads and shared by every parse and serialize call.
	 */
	private static final JsonMapper<ProductsByShopData> productsByShopDataMapper = LoganSquare.mapperFor(ProductsByShopData.class);

  @Override
  public ProductsByShop parse(JsonParser jsonParser) throws IOException {
    ProductsByShop instance = new ProductsByShop();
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
  public void parseField(ProductsByShop instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The nested parse returns null when data is not an object, so a response like {"data":[]}
      // leaves productsByShopData null.
      instance.setProductsByShopData(productsByShopDataMapper.parse(jsonParser));
    } else if ("error".equals(fieldName)) {
      // Jackson converts loosely here: {"error":"3"} gives 3, and null or non-numeric text gives
      // 0.
      instance.setError(jsonParser.getValueAsInt());
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(ProductsByShop object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getProductsByShopData() != null) {
      jsonGenerator.writeFieldName("data");
      productsByShopDataMapper.serialize(object.getProductsByShopData(), jsonGenerator, true);
    }
    // Both primitives are always written, so a missing error or status on input comes back out as
    // 0 and false.
    jsonGenerator.writeNumberField("error", object.getError());
    jsonGenerator.writeBooleanField("status", object.isStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
