/*
 * Reads and writes ProductDetailsData, which combines text fields, one double and four arrays of
 * nested records. parseField sets plain values directly. For images, review, specifications and
 * stock_details it builds a list, calling the nested type's mapper once per element. serialize
 * mirrors this: text keys only when non-null, discount_value always, and list elements through the
 * same nested mappers.
 */
package com.dalmevio.model.productDetails;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsData$$JsonObjectMapper extends JsonMapper<ProductDetailsData> {
	/**
	 * Each nested mapper is looked up once when the class loads and shared by all parse and
	 * serialize calls.
	 */
	private static final JsonMapper<ProductImages> productImagesMapper = LoganSquare.mapperFor(ProductImages.class);
	private static final JsonMapper<ProductReview> productReviewMapper = LoganSquare.mapperFor(ProductReview.class);
	private static final JsonMapper<ProductSpecifications> productSpecificationsMapper = LoganSquare.mapperFor(ProductSpecifications.class);
	private static final JsonMapper<StockDetails> stockDetailsMapper = LoganSquare.mapperFor(StockDetails.class);

  @Override
  public ProductDetailsData parse(JsonParser jsonParser) throws IOException {
    ProductDetailsData instance = new ProductDetailsData();
    // An unadvanced parser is moved onto its first token; one already placed by an enclosing
    // mapper is left as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField has fully read a nested array, the parser sits on END_ARRAY and
    // skipChildren does nothing. An unrecognized object or array value is skipped whole.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductDetailsData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Text keys use getValueAsString(null): a JSON null or a structured value gives null, and a
    // number such as 4 gives "4".
    if ("avg_rating".equals(fieldName)) {
      instance.setAvg_rating(jsonParser.getValueAsString(null));
    } else if ("compare".equals(fieldName)) {
      instance.setCompare(jsonParser.getValueAsString(null));
    } else if ("details".equals(fieldName)) {
      instance.setDetails(jsonParser.getValueAsString(null));
    } else if ("discount_value".equals(fieldName)) {
      // A missing key keeps 0.0, and a value that cannot be read as a number also yields 0.0.
      instance.setDiscount_value(jsonParser.getValueAsDouble());
    } else if ("images".equals(fieldName)) {
      // A non-array value, including null, stores null, while [] stores an empty list, so callers
      // can tell the two apart.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProductImages> list = new ArrayList<ProductImages>();
        // nextToken moves onto each element's start, and the nested parse consumes up to that
        // element's end. The following nextToken therefore reaches the next element or END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(productImagesMapper.parse(jsonParser));
        }
        instance.setImages(list);
      } else {
        instance.setImages(null);
      }
    } else if ("product_id".equals(fieldName)) {
      instance.setProduct_id(jsonParser.getValueAsString(null));
    } else if ("product_image".equals(fieldName)) {
      instance.setProduct_image(jsonParser.getValueAsString(null));
    } else if ("product_name".equals(fieldName)) {
      instance.setProduct_name(jsonParser.getValueAsString(null));
    } else if ("rated_peoples".equals(fieldName)) {
      instance.setRated_peoples(jsonParser.getValueAsString(null));
    } else if ("review".equals(fieldName)) {
      // Same pattern as images: a list for an array, null otherwise. A non-object element adds a
      // null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProductReview> list = new ArrayList<ProductReview>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(productReviewMapper.parse(jsonParser));
        }
        instance.setReview(list);
      } else {
        instance.setReview(null);
      }
    } else if ("shop_id".equals(fieldName)) {
      instance.setShop_id(jsonParser.getValueAsString(null));
    } else if ("specifications".equals(fieldName)) {
      // Same pattern again; specifications and reviews are independent lists, so one being null
      // says nothing about the other.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProductSpecifications> list = new ArrayList<ProductSpecifications>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(productSpecificationsMapper.parse(jsonParser));
        }
        instance.setSpecifications(list);
      } else {
        instance.setSpecifications(null);
      }
    } else if ("stock".equals(fieldName)) {
      instance.setStock(jsonParser.getValueAsString(null));
    } else if ("stock_details".equals(fieldName)) {
      // The key stock_details is stored through setStockDetailsList; the key and the setter name
      // differ.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<StockDetails> list = new ArrayList<StockDetails>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(stockDetailsMapper.parse(jsonParser));
        }
        instance.setStockDetailsList(list);
      } else {
        instance.setStockDetailsList(null);
      }
    } else if ("wishlist".equals(fieldName)) {
      instance.setWishlist(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ProductDetailsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in alphabetical order of their JSON names, not in the field order of
    // ProductDetailsData.
    if (object.getAvg_rating() != null) {
      jsonGenerator.writeStringField("avg_rating", object.getAvg_rating());
    }
    if (object.getCompare() != null) {
      jsonGenerator.writeStringField("compare", object.getCompare());
    }
    if (object.getDetails() != null) {
      jsonGenerator.writeStringField("details", object.getDetails());
    }
    // Written unconditionally, so an unset discount appears as 0.0.
    jsonGenerator.writeNumberField("discount_value", object.getDiscount_value());
    List<ProductImages> imagesList = object.getImages();
    // A null list leaves the key out, while an empty list writes "images": [].
    if (imagesList != null) {
      jsonGenerator.writeFieldName("images");
      jsonGenerator.writeStartArray();
      for (ProductImages element1 : imagesList) {
        // Null elements are skipped, so parsing [{...}, null] and writing it back gives a
        // one-element array.
        if (element1 != null) {
          productImagesMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getProduct_id() != null) {
      jsonGenerator.writeStringField("product_id", object.getProduct_id());
    }
    if (object.getProduct_image() != null) {
      jsonGenerator.writeStringField("product_image", object.getProduct_image());
    }
    if (object.getProduct_name() != null) {
      jsonGenerator.writeStringField("product_name", object.getProduct_name());
    }
    if (object.getRated_peoples() != null) {
      jsonGenerator.writeStringField("rated_peoples", object.getRated_peoples());
    }
    List<ProductReview> reviewList = object.getReview();
    if (reviewList != null) {
      jsonGenerator.writeFieldName("review");
      jsonGenerator.writeStartArray();
      for (ProductReview element1 : reviewList) {
        if (element1 != null) {
          productReviewMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getShop_id() != null) {
      jsonGenerator.writeStringField("shop_id", object.getShop_id());
    }
    List<ProductSpecifications> specificationsList = object.getSpecifications();
    if (specificationsList != null) {
      jsonGenerator.writeFieldName("specifications");
      jsonGenerator.writeStartArray();
      for (ProductSpecifications element1 : specificationsList) {
        if (element1 != null) {
          productSpecificationsMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getStock() != null) {
      jsonGenerator.writeStringField("stock", object.getStock());
    }
    // The list is written back under its JSON key stock_details, not under its Java name.
    List<StockDetails> stockDetailsList = object.getStockDetailsList();
    if (stockDetailsList != null) {
      jsonGenerator.writeFieldName("stock_details");
      jsonGenerator.writeStartArray();
      for (StockDetails element1 : stockDetailsList) {
        if (element1 != null) {
          stockDetailsMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // wishlist is written as text exactly as it was read.
    if (object.getWishlist() != null) {
      jsonGenerator.writeStringField("wishlist", object.getWishlist());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
