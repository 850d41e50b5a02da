/*
 * Method annotation kept at runtime, holding a single String that reflection reads through
 * value(); also tagged CarriesValue.
 */
package app.methodannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@CarriesValue
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodStringValue {
    String value();
}
