package app.codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import parsing.InputReader;

import structure.CertificateStructure;
import structure.Field;
import structure.FieldTable;
import structure.FlagValue;
import structure.NameEntry;
import structure.NameList;

/** Wraps a decoded certificate structure. */
public class EncodedCertificate {

    /** Decoded structure wrapped by this instance. */
    private CertificateStructure header;
    /** Field table taken from {@link #header}. */
    private FieldTable root;
    /** Whether the flag field of {@link #root} is set. */
    private boolean valid;
    /** Name list built from the header's name. */
    private NameList parser;

    /**
     * Creates a wrapper around the given structure.
     *
     * @param header decoded structure
     */
    public EncodedCertificate(CertificateStructure header) {
        this.header = header;
        // The field table, validity flag and name list are all derived once from the header here.
        // A null header throws NullPointerException.
        this.root = header.getInfo().getFields();
        this.valid = checkValid(root);
        // The name list holds a single entry built from the header's name.
        this.parser = new NameList(new NameEntry(header.getName()));
    }

    /**
     * Creates a wrapper by decoding the given bytes.
     *
     * @param bytes encoded data
     * @throws IOException if parsing fails
     */
    public EncodedCertificate(byte[] bytes) throws IOException {
        // Bytes are decoded through a stream reader, unlike the record and tree wrappers.
        this(parseHeader(new ByteArrayInputStream(bytes)));
    }

    /**
     * Determines whether the table holds a flag field that is set.
     *
     * @param root field table, may be null
     * @return {@code true} if the flag field is present and set
     */
    private static boolean checkValid(FieldTable root) {
        // A null table or an absent flag field both count as not valid.
        if (root == null) {
            return false;
        }

        boolean valid = false;
        Field validity = root.getField(Field.FLAG_KEY);
        if (validity != null) {
            // Only the flag field's set state matters; other fields are ignored.
            FlagValue times = FlagValue.getInstance(validity.getValue());
            valid = times.isSet();
        }

        return valid;
    }

    /**
     * Decodes stream data into the certificate structure.
     *
     * @param in input stream
     * @return parsed certificate structure
     * @throws IOException if reading or parsing fails
     */
    private static CertificateStructure parseHeader(InputStream in) throws IOException {
        try {
            // Cast and argument errors from decoding are rethrown as MalformedDataException. Other
            // exceptions pass through unchanged.
            return CertificateStructure.getInstance(new InputReader(in, true).readObject());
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

        if (!(other instanceof EncodedCertificate)) {
            return false;
        }

        EncodedCertificate identifier = (EncodedCertificate) other;
        // Only the header is compared, because root, valid and parser are all derived from it.
        // hashCode follows the same rule.
        return header.equals(identifier.header);
    }

    @Override
    public int hashCode() {
        return header.hashCode();
    }

}
