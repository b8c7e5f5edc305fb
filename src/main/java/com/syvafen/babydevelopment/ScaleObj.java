/*
 * A plain holder for a named scale value and its sort order.
 */
package com.syvafen.babydevelopment;

public class ScaleObj
{
    public String Name;
    public Float ScaleValue;
    public int Order;
}
