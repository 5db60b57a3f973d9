/*
 * Declares shared object identifier constants, each an n_2 built once from a dotted string, which
 * code can reach through this interface by name.
 */
package crypto.encoding;

import l3.n_2;

public interface OidConstants {
   /**
    * Interface fields are implicitly public, static and final, so these instances are created once
    * and shared by every user.
    */
   n_2 oiwArc2 = new n_2("1.3.14.3.2.2");
   n_2 oiwArc3 = new n_2("1.3.14.3.2.3");
   n_2 oiwArc4 = new n_2("1.3.14.3.2.4");
   n_2 oiwArc6 = new n_2("1.3.14.3.2.6");
   n_2 oiwArc7 = new n_2("1.3.14.3.2.7");
   n_2 oiwArc8 = new n_2("1.3.14.3.2.8");
   n_2 oiwArc9 = new n_2("1.3.14.3.2.9");
   n_2 oiwArc17 = new n_2("1.3.14.3.2.17");
   n_2 oiwArc26 = new n_2("1.3.14.3.2.26");
   n_2 oiwArc27 = new n_2("1.3.14.3.2.27");
   n_2 oiwArc29 = new n_2("1.3.14.3.2.29");
   n_2 oiwPath7211 = new n_2("1.3.14.7.2.1.1");
}
