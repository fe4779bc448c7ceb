/*
 * Declares a JAX-RS name-binding annotation, kept at runtime, that marks classes or methods for
 * bound providers.
 */
package ar.com.brarono.debin.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.NameBinding;

@NameBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface ServerLogged {
}
