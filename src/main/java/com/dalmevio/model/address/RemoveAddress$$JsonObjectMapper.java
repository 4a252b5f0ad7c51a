/*
 * Reads and writes RemoveAddress as a JSON object with a single string key, address_id, using
 * Jackson's streaming API; every other key is ignored on read.
 */
package com.dalmevio.model.address;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RemoveAddress$$JsonObjectMapper extends JsonMapper<RemoveAddress> {
  @Override
  public RemoveAddress parse(JsonParser jsonParser) throws IOException {
    RemoveAddress instance = new RemoveAddress();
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
      // Steps past any object or array under an ignored key before the next key is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RemoveAddress instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString turns a numeric id such as 42 into "42", and yields null for JSON null,
    // objects and arrays.
    if ("address_id".equals(fieldName)) {
      instance.setAddress_id(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RemoveAddress object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null id leaves the key out, so an empty instance serializes as {} when writeStartAndEnd is
    // true.
    if (object.getAddress_id() != null) {
      jsonGenerator.writeStringField("address_id", object.getAddress_id());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
