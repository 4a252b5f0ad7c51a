/*
 * Reads and writes a ProductReview object, the element type of the review array in
 * ProductDetailsData. parseField sets comment, firstname, lastname, rating and review_date, all as
 * text. serialize writes them back, leaving out any that are null.
 */
package com.dalmevio.model.productDetails;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductReview$$JsonObjectMapper extends JsonMapper<ProductReview> {
  @Override
  public ProductReview parse(JsonParser jsonParser) throws IOException {
    ProductReview instance = new ProductReview();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A review element that is not an object yields null, which the calling mapper adds to its
    // list as a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops on this object's END_OBJECT, leaving the enclosing array loop to step to the
    // next element.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductReview instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment".equals(fieldName)) {
      instance.setComment(jsonParser.getValueAsString(null));
    } else if ("firstname".equals(fieldName)) {
      instance.setFirstname(jsonParser.getValueAsString(null));
    } else if ("lastname".equals(fieldName)) {
      instance.setLastname(jsonParser.getValueAsString(null));
    } else if ("rating".equals(fieldName)) {
      // Rating is kept as text, so a JSON number 4 is stored as "4".
      instance.setRating(jsonParser.getValueAsString(null));
    } else if ("review_date".equals(fieldName)) {
      // The date is stored as received, with no parsing or format check.
      instance.setReview_date(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ProductReview object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The ProductDetailsData mapper passes true, so each review is written as its own object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each text key is written only when non-null, so a review with every field null writes {}.
    if (object.getComment() != null) {
      jsonGenerator.writeStringField("comment", object.getComment());
    }
    if (object.getFirstname() != null) {
      jsonGenerator.writeStringField("firstname", object.getFirstname());
    }
    if (object.getLastname() != null) {
      jsonGenerator.writeStringField("lastname", object.getLastname());
    }
    if (object.getRating() != null) {
      jsonGenerator.writeStringField("rating", object.getRating());
    }
    if (object.getReview_date() != null) {
      jsonGenerator.writeStringField("review_date", object.getReview_date());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
