/*
 * A constant table of n_2 identifiers: two roots built from dotted strings, branches derived by
 * calling n on each root, and two aliases of constants in v3.n_2.
 */
package crypto.oids;

import l3.n_2;

public interface EcOids {

    /**
     * Interface fields are implicitly public static final and initialize in textual order, so each
     * root must stay above the constants built from it.
     */
    n_2 secgRoot  = new n_2("1.3.132.0");
    /**
     * Arcs 1 to 10, 15 to 17 and 22 to 39 are present; the gaps are not defined here, so callers
     * cannot assume a contiguous range.
     */
    n_2 curveOid1 = secgRoot.n("1");
    n_2 curveOid2 = secgRoot.n("2");
    n_2 curveOid3 = secgRoot.n("3");
    n_2 curveOid4 = secgRoot.n("4");
    n_2 curveOid5 = secgRoot.n("5");
    n_2 curveOid6 = secgRoot.n("6");
    n_2 curveOid7 = secgRoot.n("7");
    n_2 curveOid8 = secgRoot.n("8");
    n_2 curveOid9 = secgRoot.n("9");
    n_2 curveOid10 = secgRoot.n("10");
    n_2 curveOid15 = secgRoot.n("15");
    n_2 curveOid16 = secgRoot.n("16");
    n_2 curveOid17 = secgRoot.n("17");
    n_2 curveOid22 = secgRoot.n("22");
    n_2 curveOid23 = secgRoot.n("23");
    n_2 curveOid24 = secgRoot.n("24");
    n_2 curveOid25 = secgRoot.n("25");
    n_2 curveOid26 = secgRoot.n("26");
    n_2 curveOid27 = secgRoot.n("27");
    n_2 curveOid28 = secgRoot.n("28");
    n_2 curveOid29 = secgRoot.n("29");
    n_2 curveOid30 = secgRoot.n("30");
    n_2 curveOid31 = secgRoot.n("31");
    n_2 curveOid32 = secgRoot.n("32");
    n_2 curveOid33 = secgRoot.n("33");
    n_2 curveOid34 = secgRoot.n("34");
    n_2 curveOid35 = secgRoot.n("35");
    n_2 curveOid36 = secgRoot.n("36");
    n_2 curveOid37 = secgRoot.n("37");
    n_2 curveOid38 = secgRoot.n("38");
    n_2 curveOid39 = secgRoot.n("39");

    // Aliases of identifiers defined in another OID table.
    n_2 ecFieldTypeOid = v3.n_2.P;

    n_2 ecCurveTypeOid = v3.n_2.V;

    n_2 secgEcRoot = new n_2("1.3.132.1");
    /**
     * These branches take two-part strings, four each under 11, 14, 15 and 16.
     */
    n_2 secgArc11_0 = secgEcRoot.n("11.0");
    n_2 secgArc11_1 = secgEcRoot.n("11.1");
    n_2 secgArc11_2 = secgEcRoot.n("11.2");
    n_2 secgArc11_3 = secgEcRoot.n("11.3");
    n_2 secgArc14_0 = secgEcRoot.n("14.0");
    n_2 secgArc14_1 = secgEcRoot.n("14.1");
    n_2 secgArc14_2 = secgEcRoot.n("14.2");
    n_2 secgArc14_3 = secgEcRoot.n("14.3");
    n_2 secgArc15_0 = secgEcRoot.n("15.0");
    n_2 secgArc15_1 = secgEcRoot.n("15.1");
    n_2 secgArc15_2 = secgEcRoot.n("15.2");
    n_2 secgArc15_3 = secgEcRoot.n("15.3");
    n_2 secgArc16_0 = secgEcRoot.n("16.0");
    n_2 secgArc16_1 = secgEcRoot.n("16.1");
    n_2 secgArc16_2 = secgEcRoot.n("16.2");
    n_2 secgArc16_3 = secgEcRoot.n("16.3");
}
