/*
 * Plain holder for a title and description, both public and mutable.
 */
package app.content;

public class LocalizedText
{
    public String title;
    public String description;
}
