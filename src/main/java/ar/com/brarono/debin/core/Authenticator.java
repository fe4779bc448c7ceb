/*
 * Client filter that adds one precomputed HTTP Basic Authorization header to every request it is
 * registered on.
 */
package ar.com.brarono.debin.core;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.core.HttpHeaders;

/**
 * Sends the client id and secret as HTTP Basic authentication.
 */
public class Authenticator implements ClientRequestFilter {

	private final String authorization;

	public Authenticator(String clientId, String clientSecret) {
		// Encoded once at construction as Base64 of id:secret in UTF-8, so every request reuses
		// the same value.
		this.authorization = "Basic "
				+ Base64.getEncoder().encodeToString((clientId + ":" + clientSecret).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void filter(ClientRequestContext requestContext) {
		requestContext.getHeaders().add(HttpHeaders.AUTHORIZATION, authorization);
	}
}
