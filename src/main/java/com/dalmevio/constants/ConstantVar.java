/*
 * Mutable static fields shared program-wide; the strings start null except filter, which starts
 * empty.
 */
package com.dalmevio.constants;

public class ConstantVar {

    public static String LOCATION;
    public static int ORDER_TYPE;
    public static int delivery_type;
    public static String search;
    public static String filter="";


}
