/*
 * Reads and writes GetCartData with Jackson's streaming API. parseField fills cart_details as a
 * list, parsing each element with the CartDetails mapper, and cart_payment_details as a single
 * object through the CartPaymentDetails mapper; serialize writes both back, leaving out either one
 * when null.
 */
package com.dalmevio.model.cart;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GetCartData$$JsonObjectMapper extends JsonMapper<GetCartData> {
	/**
	 * Both nested mappers are resolved once per class load and reused for every call.
	 */
	private static final JsonMapper<CartDetails> cartDetailsMapper = LoganSquare.mapperFor(CartDetails.class);
	private static final JsonMapper<CartPaymentDetails> cartPaymentDetailsMapper = LoganSquare.mapperFor(CartPaymentDetails.class);

  @Override
  public GetCartData parse(JsonParser jsonParser) throws IOException {
    GetCartData instance = new GetCartData();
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
  public void parseField(GetCartData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cart_details".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<CartDetails> list = new ArrayList<CartDetails>();
        // Each pass moves onto the next element's first token; the element mapper then consumes
        // the whole element, ending on its END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(cartDetailsMapper.parse(jsonParser));
        }
        instance.setCartDetails(list);
      } else {
        // A null or non-array value leaves no list at all, which differs from an empty array []
        // that yields an empty list.
        instance.setCartDetails(null);
      }
    } else if ("cart_payment_details".equals(fieldName)) {
      // Gives null, after skipping the value, when it is not an object, for example JSON null.
      instance.setCartPaymentDetails(cartPaymentDetailsMapper.parse(jsonParser));
    }
  }

  @Override
  public void serialize(GetCartData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CartDetails> cartDetailsList = object.getCartDetails();
    if (cartDetailsList != null) {
      jsonGenerator.writeFieldName("cart_details");
      jsonGenerator.writeStartArray();
      for (CartDetails element1 : cartDetailsList) {
        // Null entries, which come from array elements that were not objects, are skipped, so the
        // written array can be shorter than the list.
        if (element1 != null) {
          cartDetailsMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getCartPaymentDetails() != null) {
      jsonGenerator.writeFieldName("cart_payment_details");
      cartPaymentDetailsMapper.serialize(object.getCartPaymentDetails(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
