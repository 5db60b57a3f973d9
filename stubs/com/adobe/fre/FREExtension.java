// Stand-in for the AIR runtime's com.adobe.fre.FREExtension (AIR SDK, not on Maven Central): the
// runtime calls initialize, then createContext for each ExtensionContext ActionScript creates.
package com.adobe.fre;

public interface FREExtension
{
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
