/*
 * Maps EditAddress to and from a JSON object with the fields "error" and "status". Parsing follows
 * the same loop as the AddressData mapper: a non-object gives null, each value is reached before
 * parseField, and unknown keys are ignored. serialize writes both fields with no null check.
 */
package com.dalmevio.model.address;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EditAddress$$JsonObjectMapper extends JsonMapper<EditAddress> {
  @Override
  public EditAddress parse(JsonParser jsonParser) throws IOException {
    EditAddress instance = new EditAddress();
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
  public void parseField(EditAddress instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      // getValueAsInt gives 0 for a value that cannot convert to a number, such as non-numeric
      // text.
      instance.setError(jsonParser.getValueAsInt());
    } else if ("status".equals(fieldName)) {
      // getValueAsBoolean gives false for a value that cannot convert to a boolean.
      instance.setStatus(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(EditAddress object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both fields are written on every call.
    jsonGenerator.writeNumberField("error", object.getError());
    jsonGenerator.writeBooleanField("status", object.isStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
