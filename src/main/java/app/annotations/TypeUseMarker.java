package app.annotations;

import qualifiers.LiteralQualifier;
import qualifiers.SupertypeList;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept only in source; the compiler drops it, so reflection never sees it.
 */
@SupertypeList({})
@qualifiers.HierarchyDefault
@LiteralQualifier
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker {


}
