/*
 * Wraps a two-element sequence as an x and y pair: the constructor reads the first element as x
 * and the second as y, b() rebuilds a sequence in that same order, and the getters return each
 * value as a BigInteger. fromObject returns an existing instance unchanged, null for null, and
 * otherwise parses the object through t_2.n.
 */
package crypto.encoding;

import java.math.BigInteger;
import java.util.Enumeration;

import l3.c1_2;
import l3.f_2;
import l3.k_2;
import l3.m_2;
import l3.s_2;
import l3.t_2;

public class CoordinatePair extends m_2 {
   k_2 xCoordinate;
   k_2 yCoordinate;

   /**
    * Only the first two elements are read, in order. If there are fewer, nextElement throws; any
    * extra elements are ignored; a non-k_2 element fails the cast.
    */
   private CoordinatePair(t_2 seq) {
      Enumeration e = seq.r();
      this.xCoordinate = (k_2)e.nextElement();
      this.yCoordinate = (k_2)e.nextElement();
   }

   public static CoordinatePair fromObject(Object obj) {
      if (obj instanceof CoordinatePair) {
         return (CoordinatePair)obj;
      } else {
         return obj != null ? new CoordinatePair(t_2.n(obj)) : null;
      }
   }

   @Override
   public s_2 b() {
      f_2 v = new f_2();
      v.a(this.xCoordinate);
      v.a(this.yCoordinate);
      return new c1_2(v);
   }

   public BigInteger getY() {
      return this.yCoordinate.p();
   }

   public BigInteger getX() {
      return this.xCoordinate.p();
   }
}
