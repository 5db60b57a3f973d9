package app.codec;

import java.io.IOException;

import parsing.Primitives;

import structure.FieldTable;
import structure.RecordStructure;

/** Wraps a decoded record structure. */
public class EncodedRecord {

    /** Decoded structure wrapped by this instance. */
    private RecordStructure encoded;
    /** Field table taken from {@link #encoded}. */
    private FieldTable root;

    /**
     * Creates a wrapper around the given structure.
     *
     * @param encoded decoded structure
     */
    public EncodedRecord(RecordStructure encoded) {
        this.encoded = encoded;
        // The field table is taken once here; a null record throws NullPointerException.
        this.root = encoded.getInfo().getFields();
    }

    /**
     * Creates a wrapper by decoding the given bytes.
     *
     * @param bytes encoded data
     * @throws IOException if parsing fails
     */
    public EncodedRecord(byte[] bytes) throws IOException {
        this(parseRecord(bytes));
    }

    /**
     * Decodes bytes into the record structure.
     *
     * @param bytes encoded data
     * @return parsed record structure
     * @throws IOException if parsing fails
     */
    private static RecordStructure parseRecord(byte[] bytes) throws IOException {
        try {
            // Cast and argument errors from decoding are rethrown as MalformedDataException, so
            // callers handle one IOException type.
            return RecordStructure.getInstance(Primitives.fromBytes(bytes));
        } catch (ClassCastException cause) {
            throw new MalformedDataException("malformed data: " + cause.getMessage(), cause);
        } catch (IllegalArgumentException cause) {
            throw new MalformedDataException("malformed data: " + cause.getMessage(), cause);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof EncodedRecord)) {
            return false;
        }

        EncodedRecord identifier = (EncodedRecord) other;
        // Equality and hashCode both delegate to the wrapped record. The derived root is not
        // compared.
        return encoded.equals(identifier.encoded);
    }

    @Override
    public int hashCode() {
        return encoded.hashCode();
    }

}
