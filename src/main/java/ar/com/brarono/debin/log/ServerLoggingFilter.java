/*
 * Container filter logging at INFO the method and URI of each incoming request it applies to, then
 * the response status for that same URI.
 */
package ar.com.brarono.debin.log;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.ext.Provider;

import org.apache.log4j.Logger;

/**
 * Logs the requests and responses of the resources and methods carrying {@link ServerLogged}.
 */
@ServerLogged
@Provider
public class ServerLoggingFilter implements ContainerRequestFilter, ContainerResponseFilter {

	private static final Logger log = Logger.getLogger(ServerLoggingFilter.class);

	@Override
	public void filter(ContainerRequestContext requestContext) {
		// getRequestUri is absolute, so the line includes the scheme, host, port and any query
		// string.
		log.info("Recibido request [" + requestContext.getMethod() + "] a [" + requestContext.getUriInfo().getRequestUri()
				+ "]");
	}

	@Override
	public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext) {
		// Runs after the resource method; a void method yields status 204, as
		// ServerLoggingFilterTest expects.
		log.info("Enviada response [" + responseContext.getStatus() + "] de [" + requestContext.getUriInfo().getRequestUri()
				+ "]");
	}
}
