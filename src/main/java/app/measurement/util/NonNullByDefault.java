/*
 * Empty interface carrying the JSR-305 annotation that makes parameters non-null by default.
 */
package app.measurement.util;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface NonNullByDefault {
}
