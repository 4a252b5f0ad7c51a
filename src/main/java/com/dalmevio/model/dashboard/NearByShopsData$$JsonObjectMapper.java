/*
 * Converts NearByShopsData to and from JSON objects using Jackson's streaming tokens. parse loops
 * over an object's keys, moves onto each value and hands it to parseField. The "products" array is
 * built element by element with the ProductsData mapper, and the shop values are copied as
 * strings. serialize mirrors this, writing the product array and each non-null string under the
 * same keys, with braces only when asked.
 */
package com.dalmevio.model.dashboard;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NearByShopsData$$JsonObjectMapper extends JsonMapper<NearByShopsData> {
	/**
	 * Static, so the lookup happens once, and the same instance parses and writes every product.
	 */
	private static final JsonMapper<ProductsData> productsDataMapper = LoganSquare.mapperFor(ProductsData.class);

  @Override
  public NearByShopsData parse(JsonParser jsonParser) throws IOException {
    NearByShopsData instance = new NearByShopsData();
    // Only a parser with no current token is advanced. An enclosing mapper's parser, already on
    // the value, is used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null, not an empty shop.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value before dispatch.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField left unread, such as an object under an unknown key, so
      // the loop stays in step with the keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NearByShopsData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key "products" maps to the field productsDataList, so both names must be kept in
    // line when either changes.
    if ("products".equals(fieldName)) {
      // For example, "products":[{...},{...}] gives a list of two, "products":[] gives an empty
      // list, and "products":null or a string sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProductsData> list = new ArrayList<ProductsData>();
        // Each element parse starts on the element's first token and ends on its last, so the next
        // nextToken reaches the following element or the closing bracket. A non-object element is
        // added as null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(productsDataMapper.parse(jsonParser));
        }
        instance.setProductsDataList(list);
      } else {
        instance.setProductsDataList(null);
      }
    } else if ("pub_id".equals(fieldName)) {
      // Numbers and booleans are stored as their text. JSON null, objects and arrays become null.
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
  public void serialize(NearByShopsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no "products" key at all, while an empty one writes "products":[].
    List<ProductsData> lslist = object.getProductsDataList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("products");
      jsonGenerator.writeStartArray();
      for (ProductsData element1 : lslist) {
        // Null entries are dropped, so the written array can be shorter than the list.
        if (element1 != null) {
          productsDataMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Each string key is written only when its value is not null, so absent and null values look
    // the same on output.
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
