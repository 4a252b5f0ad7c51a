/*
 * Holds the status flag and integer error code read from a JSON reply through LoganSquare's field
 * annotations; both are primitives, so absent keys leave false and 0.
 */
package com.dalmevio.model.address;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class EditAddress {

    @JsonField(name = "status")
    private boolean status;

    @JsonField(name = "error")
    private int error;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
