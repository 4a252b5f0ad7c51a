/*
 * Converts one product entry to and from a JSON object. parse positions on the object, then reads
 * each key's value and routes it through parseField into a setter. Every value is kept as text
 * except discount_value, which is read as a double. serialize writes discount_value every time and
 * the other values only when they are not null, so an object with no discount still produces
 * "discount_value":0.0.
 */
package com.dalmevio.model.dashboard;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductsData$$JsonObjectMapper extends JsonMapper<ProductsData> {
  @Override
  public ProductsData parse(JsonParser jsonParser) throws IOException {
    ProductsData instance = new ProductsData();
    // When called for each array element from an enclosing mapper, the parser is already on the
    // element's token, so this only applies when parsing starts at the top level.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element such as null or a number gives null. skipChildren leaves the parser on
    // that element's last token, so the enclosing array loop continues correctly.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left under a key, so the next token read is the next key
      // or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductsData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsDouble never gives null: 15 or "15" becomes 15.0 and true becomes 1.0, while JSON
    // null, a non-numeric string, an object or an array become 0.0.
    if ("discount_value".equals(fieldName)) {
      instance.setDiscount_value(jsonParser.getValueAsDouble());
    } else if ("distance".equals(fieldName)) {
      // The remaining values are stored as text, so a distance sent as 2.4 arrives as "2.4" and a
      // JSON null as null.
      instance.setDistance(jsonParser.getValueAsString(null));
    } else if ("gender".equals(fieldName)) {
      instance.setGender(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("price".equals(fieldName)) {
      instance.setPrice(jsonParser.getValueAsString(null));
    } else if ("product_id".equals(fieldName)) {
      instance.setProduct_id(jsonParser.getValueAsString(null));
    } else if ("product_image".equals(fieldName)) {
      instance.setProduct_image(jsonParser.getValueAsString(null));
    } else if ("shop".equals(fieldName)) {
      instance.setShop(jsonParser.getValueAsString(null));
    } else if ("shop_id".equals(fieldName)) {
      instance.setShop_id(jsonParser.getValueAsString(null));
    } else if ("shop_img".equals(fieldName)) {
      instance.setShop_img(jsonParser.getValueAsString(null));
    } else if ("shop_rating".equals(fieldName)) {
      instance.setShop_rating(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ProductsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when zero, since a primitive double cannot be null. Unlike the string keys, it
    // is never left out.
    jsonGenerator.writeNumberField("discount_value", object.getDiscount_value());
    // Each string key is written only when its value is not null.
    if (object.getDistance() != null) {
      jsonGenerator.writeStringField("distance", object.getDistance());
    }
    if (object.getGender() != null) {
      jsonGenerator.writeStringField("gender", object.getGender());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getPrice() != null) {
      jsonGenerator.writeStringField("price", object.getPrice());
    }
    if (object.getProduct_id() != null) {
      jsonGenerator.writeStringField("product_id", object.getProduct_id());
    }
    if (object.getProduct_image() != null) {
      jsonGenerator.writeStringField("product_image", object.getProduct_image());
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
    if (object.getShop_rating() != null) {
      jsonGenerator.writeStringField("shop_rating", object.getShop_rating());
    }
    // With writeStartAndEnd false, the caller is responsible for both braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
