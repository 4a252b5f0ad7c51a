/*
 * Reads and writes AddressData as a JSON object through LoganSquare and Jackson's streaming
 * parser. parse walks the object field by field and hands each value to parseField, which sets the
 * matching string property; serialize writes the nine properties back and skips null ones. Every
 * value, latitude and longitude included, is handled as a string.
 */
package com.dalmevio.model.address;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AddressData$$JsonObjectMapper extends JsonMapper<AddressData> {
  @Override
  public AddressData parse(JsonParser jsonParser) throws IOException {
    AddressData instance = new AddressData();
    // A parser that has not started yet has no current token, so it is moved to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array or a JSON null, is skipped whole and gives
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an array or object value that parseField did not read, so the loop's next token
      // is the next field name; for a plain value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AddressData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names are ignored. getValueAsString(null) gives the number's text for numeric
    // values, so 12.5 becomes "12.5", and null for JSON null, arrays and objects.
    if ("address".equals(fieldName)) {
      instance.setAddress(jsonParser.getValueAsString(null));
    } else if ("city".equals(fieldName)) {
      instance.setCity(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("landmark".equals(fieldName)) {
      instance.setLandmark(jsonParser.getValueAsString(null));
    } else if ("latitude".equals(fieldName)) {
      instance.setLatitude(jsonParser.getValueAsString(null));
    } else if ("longitude".equals(fieldName)) {
      instance.setLongitude(jsonParser.getValueAsString(null));
    } else if ("state".equals(fieldName)) {
      instance.setState(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    } else if ("zipcode".equals(fieldName)) {
      instance.setZipcode(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AddressData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null properties are left out rather than written as JSON null.
    if (object.getAddress() != null) {
      jsonGenerator.writeStringField("address", object.getAddress());
    }
    if (object.getCity() != null) {
      jsonGenerator.writeStringField("city", object.getCity());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getLandmark() != null) {
      jsonGenerator.writeStringField("landmark", object.getLandmark());
    }
    if (object.getLatitude() != null) {
      jsonGenerator.writeStringField("latitude", object.getLatitude());
    }
    if (object.getLongitude() != null) {
      jsonGenerator.writeStringField("longitude", object.getLongitude());
    }
    if (object.getState() != null) {
      jsonGenerator.writeStringField("state", object.getState());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (object.getZipcode() != null) {
      jsonGenerator.writeStringField("zipcode", object.getZipcode());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
