// Stand-in for the AIR runtime's com.adobe.fre.FREInvalidObjectException (AIR SDK, not on Maven Central).
package com.adobe.fre;

public class FREInvalidObjectException extends Exception
{
    public FREInvalidObjectException(String message)
    {
        super(message);
    }
}
