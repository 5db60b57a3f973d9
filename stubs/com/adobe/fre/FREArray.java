// Stand-in for the AIR runtime's com.adobe.fre.FREArray (AIR SDK, not on Maven Central).
package com.adobe.fre;

public class FREArray extends FREObject
{
    private final FREObject[] elements;

    private FREArray(int numElements)
    {
        super(null);
        elements = new FREObject[numElements];
    }

    public static FREArray newArray(int numElements)
    {
        return new FREArray(numElements);
    }

    /**
     * Unlike AIR, which throws FREWrongThreadException off the runtime's thread, this stub checks
     * no thread.
     */
    public long getLength() throws FREInvalidObjectException, FREWrongThreadException
    {
        return elements.length;
    }

    public FREObject getObjectAt(long index) throws FREInvalidObjectException, FREWrongThreadException
    {
        return elements[(int) index];
    }

    public void setObjectAt(long index, FREObject value) throws FREInvalidObjectException, FREWrongThreadException
    {
        elements[(int) index] = value;
    }
}
