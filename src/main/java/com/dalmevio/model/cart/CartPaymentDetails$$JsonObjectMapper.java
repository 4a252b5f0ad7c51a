/*
 * Reads and writes CartPaymentDetails as a flat JSON object of four charge values kept as strings.
 * parse checks that it is positioned on an object, then feeds each key's value to parseField,
 * which stores it through the matching setter. serialize writes back only the values that are not
 * null.
 */
package com.dalmevio.model.cart;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CartPaymentDetails$$JsonObjectMapper extends JsonMapper<CartPaymentDetails> {
  @Override
  public CartPaymentDetails parse(JsonParser jsonParser) throws IOException {
    CartPaymentDetails instance = new CartPaymentDetails();
    // Only a parser that has not started is advanced. One already on a value is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value produces null, not an empty CartPaymentDetails.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at this object's own closing brace. The skipChildren after each key stops a
    // nested value from being read as that brace too early.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CartPaymentDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Values are kept as text: a numeric 12.5 is stored as "12.5", while JSON null, an object or
    // an array are stored as null.
    if ("cancellation_charge".equals(fieldName)) {
      instance.setCancellation_charge(jsonParser.getValueAsString(null));
    } else if ("instant_delivery".equals(fieldName)) {
      instance.setInstant_delivery(jsonParser.getValueAsString(null));
    } else if ("normal_delivery".equals(fieldName)) {
      instance.setNormal_delivery(jsonParser.getValueAsString(null));
    } else if ("tax".equals(fieldName)) {
      instance.setTax(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CartPaymentDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in this fixed order whatever the field declaration order. A null value
    // produces no key at all rather than a JSON null.
    if (object.getCancellation_charge() != null) {
      jsonGenerator.writeStringField("cancellation_charge", object.getCancellation_charge());
    }
    if (object.getInstant_delivery() != null) {
      jsonGenerator.writeStringField("instant_delivery", object.getInstant_delivery());
    }
    if (object.getNormal_delivery() != null) {
      jsonGenerator.writeStringField("normal_delivery", object.getNormal_delivery());
    }
    if (object.getTax() != null) {
      jsonGenerator.writeStringField("tax", object.getTax());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
