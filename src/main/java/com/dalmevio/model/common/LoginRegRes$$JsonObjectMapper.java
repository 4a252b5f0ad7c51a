/*
 * Maps LoginRegRes, a status, error and message envelope with an untyped data payload, to and from
 * JSON. parse and parseField write straight into the public fields, while serialize reads through
 * the getters. The data value is passed to LoganSquare's mapper for Object, so its shape is
 * whatever that mapper produces. Boxed types let a missing or null status or error stay null
 * instead of becoming false or zero.
 */
package com.dalmevio.model.common;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginRegRes$$JsonObjectMapper extends JsonMapper<LoginRegRes> {
	/**
	 * Handles the free-form data value and is shared by parsing and writing.
	 */
	private static final JsonMapper<Object> objectMapper = LoganSquare.mapperFor(Object.class);

  @Override
  public LoginRegRes parse(JsonParser jsonParser) throws IOException {
    LoginRegRes instance = new LoginRegRes();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object document yields null, so callers must check for null before reading status.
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
  public void parseField(LoginRegRes instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Whatever value is present, object or not, is passed to the Object mapper, and its result
      // replaces data.
      instance.data = objectMapper.parse(jsonParser);
    } else if ("error".equals(fieldName)) {
      // JSON null is checked first so error stays null. Any other token goes through
      // getValueAsInt, which gives 7 for 7 or "7" and 0 for values it cannot convert, such as
      // "abc".
      instance.error = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // Same null guard. getValueAsBoolean gives true for true, for a nonzero number and for the
      // string "true", so 1 gives true, while 0 and "yes" give false.
      instance.status = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    }
  }

  @Override
  public void serialize(LoginRegRes object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      // The key is written first, then the Object mapper writes the value with its own braces.
      objectMapper.serialize(object.getData(), jsonGenerator, true);
    }
    if (object.getError() != null) {
      // The Integer is unboxed for writeNumberField, which is why the null check comes first.
      jsonGenerator.writeNumberField("error", object.getError());
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeBooleanField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
