/*
 * Holds a name with two values, value1 and value2, all strings set once in the constructor; with
 * no setters, they cannot change afterwards.
 */
package com.dalmevio.model.compare;

public class CompareSpecResult {

    private String name;
    private String value1;
    private String value2;

    public CompareSpecResult(String name, String value1, String value2) {
        this.name = name;
        this.value1 = value1;
        this.value2 = value2;
    }

    public String getName() {
        return name;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }
}
