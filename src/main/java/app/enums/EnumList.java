package app.enums;

import java.util.List;

import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import t7.r_2;

@SinceKotlin(
   version = "1.9"
)
@WasExperimental(
   markerClass = {r_2.class}
)
public interface EnumList<E extends Enum<E>> extends List<E>, s8.a_2 {
}
