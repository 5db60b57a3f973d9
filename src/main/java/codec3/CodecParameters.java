package codec3;

/**
 * The key material a Codec is initialised with.
 */
public interface CodecParameters
{
}
