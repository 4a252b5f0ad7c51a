/*
 * Converts GetCart to and from JSON with Jackson: a status flag plus a data object whose parsing
 * and writing are handed to the GetCartData mapper, which returns with the parser on that object's
 * END_OBJECT.
 */
package com.dalmevio.model.cart;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GetCart$$JsonObjectMapper extends JsonMapper<GetCart> {
	private static final JsonMapper<GetCartData> getCartDataMapper = LoganSquare.mapperFor(GetCartData.class);

  @Override
  public GetCart parse(JsonParser jsonParser) throws IOException {
    GetCart instance = new GetCart();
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
  public void parseField(GetCart instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The nested mapper reads the whole data object; if data is null or not an object, that
      // mapper skips the value and returns null.
      instance.setGetCartData(getCartDataMapper.parse(jsonParser));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(GetCart object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data object drops the key entirely, so the output holds only status.
    if (object.getGetCartData() != null) {
      jsonGenerator.writeFieldName("data");
      getCartDataMapper.serialize(object.getGetCartData(), jsonGenerator, true);
    }
    // status is always written, false for an instance never set.
    jsonGenerator.writeBooleanField("status", object.isStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
