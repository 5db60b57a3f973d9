// Stand-in for the AIR runtime's com.adobe.fre.FREObject (AIR SDK, not on Maven Central): an
// ActionScript value, here either a String or an Object with named properties.
package com.adobe.fre;

import java.util.HashMap;
import java.util.Map;

public class FREObject
{
    private final String value;
    private final Map<String, FREObject> properties = new HashMap<String, FREObject>();

    protected FREObject(String value)
    {
        this.value = value;
    }

    public static FREObject newObject(String value)
    {
        return new FREObject(value);
    }

    /** A plain ActionScript object of the given class, without properties yet. */
    public static FREObject newObject(String className, FREObject[] constructorArgs)
    {
        return new FREObject(null);
    }

    public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
    {
        if (value == null)
        {
            throw new FRETypeMismatchException("The object is not a String.");
        }
        return value;
    }

    /** An absent property reads as null. */
    public FREObject getProperty(String propertyName) throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
    {
        return properties.get(propertyName);
    }

    public void setProperty(String propertyName, FREObject propertyValue) throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
    {
        properties.put(propertyName, propertyValue);
    }
}
