/*
 * Gender constants with display labels.
 */
package app.model;

public enum Gender  {
    Unknown,
    Female,
    Male;

    strictfp
    public String label () {
        // Unknown falls to the default branch and reads "None" rather than its constant name.
        switch (this) {
            case Female:
                return "Female";
            case Male:
                return "Male";
            default:
                return "None";
        }
    }
}
