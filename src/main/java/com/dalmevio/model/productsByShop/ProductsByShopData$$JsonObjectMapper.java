/*
 * Converts ProductsByShopData, the shop payload holding shop details and its product list, to and
 * from JSON. parse and parseField read the shop strings directly and build the product list by
 * calling the nested ProductsByShopProducts mapper on each array element. serialize writes the
 * strings and, through the same nested mapper, each product object in list order. Null strings and
 * a null list are left out of the output.
 */
package com.dalmevio.model.productsByShop;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProductsByShopData$$JsonObjectMapper extends JsonMapper<ProductsByShopData> {
	/**
	 * Resolved once at class load and reused for every product element.
	 */
	private static final JsonMapper<ProductsByShopProducts> productsByShopProductsMapper = LoganSquare.mapperFor(ProductsByShopProducts.class);

  @Override
  public ProductsByShopData parse(JsonParser jsonParser) throws IOException {
    ProductsByShopData instance = new ProductsByShopData();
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
      // After a nested object or array has been fully read, the parser sits on its closing token
      // and this does nothing; it only skips the values of keys parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductsByShopData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("compare_product".equals(fieldName)) {
      instance.setCompare_product(jsonParser.getValueAsString(null));
    } else if ("products".equals(fieldName)) {
      // A non-array value such as null or an object sets the list to null, while [] gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProductsByShopProducts> list = new ArrayList<ProductsByShopProducts>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each call starts on the element's first token; a non-object element such as 5 or null
          // makes the nested parse return null, so the list can hold null entries.
          list.add(productsByShopProductsMapper.parse(jsonParser));
        }
        instance.setProductsByShopProductsList(list);
      } else {
        instance.setProductsByShopProductsList(null);
      }
    } else if ("pub_id".equals(fieldName)) {
      instance.setPub_id(jsonParser.getValueAsString(null));
    } else if ("rating".equals(fieldName)) {
      instance.setRating(jsonParser.getValueAsString(null));
    } else if ("shop_img".equals(fieldName)) {
      instance.setShop_img(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ProductsByShopData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCompare_product() != null) {
      jsonGenerator.writeStringField("compare_product", object.getCompare_product());
    }
    List<ProductsByShopProducts> productsByShopProductsList = object.getProductsByShopProductsList();
    if (productsByShopProductsList != null) {
      jsonGenerator.writeFieldName("products");
      jsonGenerator.writeStartArray();
      // Null entries from parsing are dropped here, so [{...}, null] comes back out as a
      // one-element array.
      for (ProductsByShopProducts element1 : productsByShopProductsList) {
        if (element1 != null) {
          productsByShopProductsMapper.serialize(element1, jsonGenerator, true);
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
    if (object.getShop_img() != null) {
      jsonGenerator.writeStringField("shop_img", object.getShop_img());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
