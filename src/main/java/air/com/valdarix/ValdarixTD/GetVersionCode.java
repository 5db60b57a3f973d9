/*
 * Prints a fixed version string to standard output.
 */
package air.com.valdarix.ValdarixTD;

public class GetVersionCode
{
    public static void main(String[] args)
    {
        String versionNumber = "1.4.1";
        
        System.out.println(versionNumber);
    }
}
