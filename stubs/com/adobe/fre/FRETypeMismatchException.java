// Stand-in for the AIR runtime's com.adobe.fre.FRETypeMismatchException (AIR SDK, not on Maven Central).
package com.adobe.fre;

public class FRETypeMismatchException extends Exception
{
    public FRETypeMismatchException(String message)
    {
        super(message);
    }
}
