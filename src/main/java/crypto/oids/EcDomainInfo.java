/*
 * Wraps a t_2 sequence and reads from it the element at index 1 as an unsigned big integer, plus
 * the values stored under tag numbers 0 and 1. fromObject returns an existing instance as is,
 * wraps any other non-null object through t_2.n, and returns null for null.
 */
package crypto.oids;

import java.math.BigInteger;
import java.util.Enumeration;

import l3.e_2;
import l3.m_2;
import l3.o_2;
import l3.p0_2;
import l3.s_2;
import l3.t_2;
import l3.z_2;

public class EcDomainInfo
    extends m_2
{
    private t_2    sequence;

    private EcDomainInfo(t_2 sequence)
    {
        this.sequence = sequence;
    }

    public static EcDomainInfo fromObject(Object obj)
    {
        if (obj instanceof EcDomainInfo)
        {
            return (EcDomainInfo)obj;
        }

        if (obj != null)
        {
            return new EcDomainInfo(t_2.n(obj));
        }

        return null;
    }

    private s_2 getTaggedValue(int tagNo)
    {
        // The scan runs in order and returns the first match, or null when no element carries the
        // tag, so getFieldInfo and getCurveOid can return null.
        for (final Enumeration e = sequence.r(); e.hasMoreElements();)
        {
            final e_2 element= (e_2)e.nextElement();
            if (element instanceof z_2)
            {
                final z_2 tObj = (z_2)element;
                if (tObj.q() == tagNo)
                {
                    return tObj.p().b();
                }
            }
        }
        return null;
    }

    @Override
    public s_2 b()
    {
        return sequence;
    }

    public BigInteger getKeyBigInt() {
        final o_2 keyOctets = (o_2)sequence.q(1);
        // Signum 1 reads the bytes as unsigned, so {0xFF} yields 255, not -1.
        return new BigInteger(1, keyOctets.p());
    }

    public s_2 getFieldInfo() { return getTaggedValue(0); }
    public p0_2 getCurveOid() { return (p0_2)getTaggedValue(1); }
}
