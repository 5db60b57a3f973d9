// Stand-in for the AIR runtime's com.adobe.fre.FREFunction (AIR SDK, not on Maven Central).
package com.adobe.fre;

public interface FREFunction
{
    FREObject call(FREContext context, FREObject[] args);
}
