/*
 * Declares a single constant identifier built once from a fixed dotted string.
 */
package app.registry;

import l3.n_2;

public interface Registry {
    n_2 DEFAULT_ID = new n_2("1.2.250.1.223.101.256.1");
}
