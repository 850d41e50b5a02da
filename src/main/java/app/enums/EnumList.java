/*
 * A List restricted to the constants of one enum type, adding no members; its annotations mark it
 * available since Kotlin 1.9.
 */
package app.enums;

import java.util.List;

import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.ExperimentalStdlibApi;
import kotlin.jvm.internal.markers.KMappedMarker;

@SinceKotlin(
   version = "1.9"
)
@WasExperimental(
   markerClass = {ExperimentalStdlibApi.class}
)
public interface EnumList<E extends Enum<E>> extends List<E>, KMappedMarker {
}
