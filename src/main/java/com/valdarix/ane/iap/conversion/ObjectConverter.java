/*
 * Turns ActionScript values into Java strings and string lists without letting exceptions escape.
 * Each failure prints its stack trace and makes the result null, so callers must check for null
 * rather than catch.
 */
package com.valdarix.ane.iap.conversion;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;

public class ObjectConverter
{
    public static String getString(FREObject asObject, String propertyName)
    {
        String value;
        try {
            FREObject asValue = asObject.getProperty(propertyName);
            value = toString(asValue);
        }
        catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    /**
     * A null argument returns null without calling into the runtime.
     */
    public static String toString(FREObject asString)
    {
        String value = null;
        try {
            if (asString != null) {
                value = asString.getAsString();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static List<String> toStringList(FREObject asObject)
    {
        List<String> list;
        try {
            // Anything that is not an array, null included, yields null rather than an empty list.
            if ((asObject == null) || (!(asObject instanceof FREArray))) {
                list = null;
            } else {
                FREArray asArray = (FREArray)asObject;
                list = new ArrayList<String>();
                for (long i = 0; i < asArray.getLength(); i++) {
                    // An unreadable element is added as null, so list positions stay aligned with
                    // the source array. An exception from the array itself discards the whole
                    // list.
                    String item = toString(asArray.getObjectAt(i));
                    list.add(item);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    };
}
