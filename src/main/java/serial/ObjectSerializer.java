/*
 * Reads, writes and creates instances of one type for the registry.
 */
package serial;

public interface ObjectSerializer<T> {

    public void readInto(BitInput input, T target);
    public T read(BitInput input);
    public void write(BitOutput output, T value);
    public T create();

}
