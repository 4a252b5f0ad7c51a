/*
 * Converts OrderDetailsData between JSON and the model, including its products array of
 * OrderDetailsProduct entries. parse checks for an object, then passes each key's value to
 * parseField; values of unhandled keys are skipped so the loop stays on this object's keys.
 * serialize mirrors parseField in the same alphabetical key order. Int fields are always written
 * and string and list fields only when non-null. Each key literal must match the corresponding
 * @JsonField name on OrderDetailsData.
 */
package com.dalmevio.model.orderDetails;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OrderDetailsData$$JsonObjectMapper extends JsonMapper<OrderDetailsData> {
	/**
	 * Resolved once when the class initialises and used for every product element, both when
	 * parsing and when writing.
	 */
	private static final JsonMapper<OrderDetailsProduct> orderDetailsProductMapper = LoganSquare.mapperFor(OrderDetailsProduct.class);

  @Override
  public OrderDetailsData parse(JsonParser jsonParser) throws IOException {
    OrderDetailsData instance = new OrderDetailsData();
    // Only a parser that has not yet produced a token is advanced. Under OrderDetails' data key,
    // the parser already sits on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or non-object value returns null. skipChildren passes over an array so the
    // enclosing parse keeps its position.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After the products array the parser is on END_ARRAY and this does nothing. For an
      // unhandled key with an object or array value, it skips that whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderDetailsData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.setAmount(jsonParser.getValueAsString(null));
    } else if ("cancellation_charge".equals(fieldName)) {
      // getValueAsInt truncates a fraction and reads numeric strings, so a JSON 12.9 and the
      // string "12" both give 12. Null or unparseable text gives 0.
      instance.setCancellation_charge(jsonParser.getValueAsInt());
    } else if ("contact_number".equals(fieldName)) {
      instance.setContact_number(jsonParser.getValueAsString(null));
    } else if ("contact_person".equals(fieldName)) {
      instance.setContact_person(jsonParser.getValueAsString(null));
    } else if ("coupon_amount".equals(fieldName)) {
      instance.setCoupon_amount(jsonParser.getValueAsInt());
    } else if ("delivered_date".equals(fieldName)) {
      instance.setDelivered_date(jsonParser.getValueAsString(null));
    } else if ("delivery_charge".equals(fieldName)) {
      instance.setDelivery_charge(jsonParser.getValueAsInt());
    } else if ("information".equals(fieldName)) {
      instance.setInformation(jsonParser.getValueAsString(null));
    } else if ("instant_delivery".equals(fieldName)) {
      // Read as an int like the charges, so a JSON true gives 1 and false gives 0.
      instance.setInstant_delivery(jsonParser.getValueAsInt());
    } else if ("items".equals(fieldName)) {
      instance.setItems(jsonParser.getValueAsString(null));
    } else if ("order_date".equals(fieldName)) {
      instance.setOrder_date(jsonParser.getValueAsString(null));
    } else if ("payble_amount".equals(fieldName)) {
      // Amount fields are read as strings while charges, coupon_amount and tax are ints. The
      // mapper never combines them.
      instance.setPayble_amount(jsonParser.getValueAsString(null));
    } else if ("products".equals(fieldName)) {
      // Only a real array fills the list. null or any other value under products sets the list to
      // null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<OrderDetailsProduct> list = new ArrayList<OrderDetailsProduct>();
        // Each product parse stops on that product's closing brace, so the next nextToken reaches
        // the following element or END_ARRAY. A non-object element is stored as a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(orderDetailsProductMapper.parse(jsonParser));
        }
        instance.setOrderDetailsProductList(list);
      } else {
        instance.setOrderDetailsProductList(null);
      }
    } else if ("public_id".equals(fieldName)) {
      instance.setPublic_id(jsonParser.getValueAsString(null));
    } else if ("shipping_date".equals(fieldName)) {
      instance.setShipping_date(jsonParser.getValueAsString(null));
    } else if ("tax".equals(fieldName)) {
      instance.setTax(jsonParser.getValueAsInt());
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(OrderDetailsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAmount() != null) {
      jsonGenerator.writeStringField("amount", object.getAmount());
    }
    // Int fields are written even when zero, so a missing cancellation_charge parses as 0 and is
    // written back as "cancellation_charge":0.
    jsonGenerator.writeNumberField("cancellation_charge", object.getCancellation_charge());
    if (object.getContact_number() != null) {
      jsonGenerator.writeStringField("contact_number", object.getContact_number());
    }
    if (object.getContact_person() != null) {
      jsonGenerator.writeStringField("contact_person", object.getContact_person());
    }
    jsonGenerator.writeNumberField("coupon_amount", object.getCoupon_amount());
    if (object.getDelivered_date() != null) {
      jsonGenerator.writeStringField("delivered_date", object.getDelivered_date());
    }
    jsonGenerator.writeNumberField("delivery_charge", object.getDelivery_charge());
    if (object.getInformation() != null) {
      jsonGenerator.writeStringField("information", object.getInformation());
    }
    jsonGenerator.writeNumberField("instant_delivery", object.getInstant_delivery());
    if (object.getItems() != null) {
      jsonGenerator.writeStringField("items", object.getItems());
    }
    if (object.getOrder_date() != null) {
      jsonGenerator.writeStringField("order_date", object.getOrder_date());
    }
    if (object.getPayble_amount() != null) {
      jsonGenerator.writeStringField("payble_amount", object.getPayble_amount());
    }
    List<OrderDetailsProduct> orderDetailsProductList = object.getOrderDetailsProductList();
    // The products key is omitted only when the list is null. An empty list writes "products":[].
    if (orderDetailsProductList != null) {
      jsonGenerator.writeFieldName("products");
      jsonGenerator.writeStartArray();
      for (OrderDetailsProduct element1 : orderDetailsProductList) {
        // Null entries are skipped, so [{...}, null] read in is written back as a one-element
        // array.
        if (element1 != null) {
          orderDetailsProductMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getPublic_id() != null) {
      jsonGenerator.writeStringField("public_id", object.getPublic_id());
    }
    if (object.getShipping_date() != null) {
      jsonGenerator.writeStringField("shipping_date", object.getShipping_date());
    }
    jsonGenerator.writeNumberField("tax", object.getTax());
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
