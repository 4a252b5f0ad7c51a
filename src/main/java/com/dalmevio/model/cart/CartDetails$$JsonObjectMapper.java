/*
 * Converts CartDetails objects to and from JSON using LoganSquare with Jackson's streaming parser
 * and generator. parse walks an object's keys one at a time and passes each value to parseField,
 * which stores it through the matching setter. Product entries are handed to the shared
 * CartDetailsProduct mapper. serialize writes the same keys back and leaves out any that are null.
 * It writes the surrounding braces only when asked, so a caller can embed the fields in an object
 * it has already opened.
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

public final class CartDetails$$JsonObjectMapper extends JsonMapper<CartDetails> {
	/**
	 * Looked up once when the class loads, then reused for every product element in both parsing
	 * and writing.
	 */
	private static final JsonMapper<CartDetailsProduct> cartDetailsProductMapper = LoganSquare.mapperFor(CartDetailsProduct.class);

  @Override
  public CartDetails parse(JsonParser jsonParser) throws IOException {
    CartDetails instance = new CartDetails();
    // A parser that has not started yet has no current token, so it is advanced once. A parser
    // already sitting on a value, as when an enclosing mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or a scalar, is skipped along with any
    // children and yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value, so parseField always sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume a nested object or array (an unknown key, or a value of an
      // unexpected shape), this skips past it so the next nextToken lands on the following key. On
      // a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CartDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match no branch are ignored.
    if ("products".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets products to null, and an empty
      // array gives an empty list. Each element mapper result is added as returned, so the list
      // can hold nulls.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<CartDetailsProduct> list = new ArrayList<CartDetailsProduct>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(cartDetailsProductMapper.parse(jsonParser));
        }
        instance.setProducts(list);
      } else {
        instance.setProducts(null);
      }
    } else if ("pub_id".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null and for objects or arrays, while numbers
      // and booleans come back as their text, so a rating of 4.5 is stored as "4.5".
      instance.setPub_id(jsonParser.getValueAsString(null));
    } else if ("rating".equals(fieldName)) {
      instance.setRating(jsonParser.getValueAsString(null));
    } else if ("shop".equals(fieldName)) {
      instance.setShop(jsonParser.getValueAsString(null));
    } else if ("shop_id".equals(fieldName)) {
      instance.setShop_id(jsonParser.getValueAsString(null));
    } else if ("shop_img".equals(fieldName)) {
      instance.setShop_img(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CartDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, for a caller that opened the
    // object itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list leaves the "products" key out entirely. Null entries inside are dropped, so a
    // list [a, null, b] is written as two objects.
    List<CartDetailsProduct> lslist = object.getProducts();
    if (lslist != null) {
      jsonGenerator.writeFieldName("products");
      jsonGenerator.writeStartArray();
      for (CartDetailsProduct element1 : lslist) {
        if (element1 != null) {
          cartDetailsProductMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getPub_id() != null) {
      jsonGenerator.writeStringField("pub_id", object.getPub_id());
    }
    if (object.getRating() != null) {
      jsonGenerator.writeStringField("rating", object.getRating());
    }
    if (object.getShop() != null) {
      jsonGenerator.writeStringField("shop", object.getShop());
    }
    if (object.getShop_id() != null) {
      jsonGenerator.writeStringField("shop_id", object.getShop_id());
    }
    if (object.getShop_img() != null) {
      jsonGenerator.writeStringField("shop_img", object.getShop_img());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
