/*
 * Declares an annotation for annotation types, kept at run time so that reflection can read the
 * TypeKind values it lists.
 */
package app.typeannotations;

import org.checkerframework.framework.qual.TypeKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Meta-annotation naming the primitive kinds that a type qualifier applies to. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface AppliesToTypeKinds {
    TypeKind[] value();
}
