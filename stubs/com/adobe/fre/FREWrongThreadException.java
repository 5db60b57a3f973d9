// Stand-in for the AIR runtime's com.adobe.fre.FREWrongThreadException (AIR SDK, not on Maven Central).
package com.adobe.fre;

public class FREWrongThreadException extends Exception
{
    public FREWrongThreadException(String message)
    {
        super(message);
    }
}
