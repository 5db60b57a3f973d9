package app.codec;

import java.io.IOException;

import parsing.Primitives;

import structure.FieldTable;
import structure.TreeStructure;

/** Wraps a decoded tree structure. */
public class EncodedTree {

    /** Shared empty item array. */
    private static structure.Item[] EMPTY = new structure.Item[0];

    /** Decoded structure wrapped by this instance. */
    private TreeStructure tree;
    /** Field table taken from {@link #tree}. */
    private FieldTable root;

    /**
     * Creates a wrapper around the given structure.
     *
     * @param tree decoded structure
     */
    public EncodedTree(TreeStructure tree) {
        this.tree = tree;
        // The field table is taken once here; a null tree throws NullPointerException.
        root = tree.getInfo().getFields();
    }

    /**
     * Creates a wrapper by decoding the given bytes.
     *
     * @param bytes encoded data
     * @throws IOException if parsing fails
     */
    public EncodedTree(byte[] bytes) throws IOException {
        this(parseTree(bytes));
    }

    /**
     * Decodes bytes into the tree structure.
     *
     * @param bytes encoded data
     * @return parsed tree structure
     * @throws IOException if parsing fails
     */
    private static TreeStructure parseTree(byte[] bytes) throws IOException {
        // Cast and argument errors from decoding are rethrown as MalformedDataException, so
        // callers handle one IOException type. Other exceptions pass through unchanged.
        try {
            return TreeStructure.getInstance(Primitives.fromBytes(bytes));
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

        if (!(other instanceof EncodedTree)) {
            return false;
        }

        EncodedTree identifier = (EncodedTree) other;
        // Equality and hashCode both delegate to the wrapped tree. The derived root is not
        // compared.
        return tree.equals(identifier.tree);
    }

    @Override
    public int hashCode() {
        return tree.hashCode();
    }

}
