/*
 * Response envelope whose public fields the mapper sets directly. Only getters are provided, so
 * other code reads through them or through the fields. The data value is typed Object, and users
 * must check and cast it themselves.
 */
package com.dalmevio.model.common;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LoginRegRes {

    @JsonField(name = "status")
    public Boolean status;
    @JsonField(name = "error")
    public Integer error;
    @JsonField(name = "message")
    public String message;
    @JsonField(name = "data")
    public Object data;

    public Boolean getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }

    public Integer getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
