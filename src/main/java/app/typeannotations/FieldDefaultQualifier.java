/*
 * Checker Framework type qualifier with no supertypes, so it heads its own hierarchy; it is that
 * hierarchy's default for unannotated type uses and the qualifier given to literals. PrimitiveType
 * sits beneath it.
 */
package app.typeannotations;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf({})
@DefaultQualifierInHierarchy
@QualifierForLiterals
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface FieldDefaultQualifier {
}
