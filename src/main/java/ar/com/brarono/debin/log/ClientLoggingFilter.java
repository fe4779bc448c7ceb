/*
 * Client filter logging at INFO each outgoing request's method and URI and, once the answer
 * arrives, the response status together with the URI of the request that produced it.
 */
package ar.com.brarono.debin.log;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.client.ClientResponseContext;
import javax.ws.rs.client.ClientResponseFilter;

import org.apache.log4j.Logger;

public class ClientLoggingFilter implements ClientRequestFilter, ClientResponseFilter {

	private static final Logger log = Logger.getLogger(ClientLoggingFilter.class);

	@Override
	public void filter(ClientRequestContext requestContext) {
		log.info("Enviando request [" + requestContext.getMethod() + "] a [" + requestContext.getUri() + "]");
	}

	@Override
	public void filter(ClientRequestContext requestContext, ClientResponseContext responseContext) {
		// The response context carries no request URI, so the request context supplies it.
		log.info("Recibida response [" + responseContext.getStatus() + "] de [" + requestContext.getUri() + "]");
	}
}
