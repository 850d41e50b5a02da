/*
 * Checker Framework qualifier placed directly under FieldDefaultQualifier; its AppliesToTypeKinds
 * annotation lists int, long, float, double and boolean, leaving out byte, short and char.
 */
package app.typeannotations;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@AppliesToTypeKinds({TypeKind.INT, TypeKind.LONG,TypeKind.FLOAT,TypeKind.DOUBLE,TypeKind.BOOLEAN})
@SubtypeOf(FieldDefaultQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface PrimitiveType {
}
