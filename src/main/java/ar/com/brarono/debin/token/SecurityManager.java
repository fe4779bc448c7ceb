/*
 * Builds JAX-RS request builders for a given URL, optionally adding a client certificate and a
 * bearer token. The constructor stores credentials and loads a JKS keystore once. Each
 * buildRequest call creates a new client, uses that keystore as both key and trust store, resolves
 * URL templates and registers a shared logging filter. When token authentication is on, it asks
 * requestToken for a token. That token comes from a password-grant POST and is cached in
 * actualToken until it expires.
 */
package ar.com.brarono.debin.token;

import ar.com.brarono.debin.core.Authenticator;
import ar.com.brarono.debin.core.DebinException;
import ar.com.brarono.debin.log.ClientLoggingFilter;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.Map;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class SecurityManager {

	private static final Logger log = Logger.getLogger(SecurityManager.class);

	private String clientId;

	private String clientSecret;

	private String username;

	private String password;

	private String authBaseUrl;

	private boolean useTokenAuthentication;

	/**
	 * Cached between calls; stays null until the first successful token request, and keeps its old
	 * value if a refresh fails.
	 */
	private DebinToken actualToken;

	/**
	 * Null when no path is given or loading fails, and then buildRequest sets no keystore or
	 * truststore on the client.
	 */
	private KeyStore keyStore;

	private String keyStorePrivateKeyPassword;
	
	private ClientLoggingFilter clientLoggingFilter;

	public SecurityManager(String clientId, String clientSecret, String username, String password, String authBaseUrl,
			String keyStorePath, String keyStoreOpenPassword, String keyStorePrivateKeyPassword,
			boolean useTokenAuthentication) {

		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.username = username;
		this.password = password;
		this.authBaseUrl = authBaseUrl;
		this.keyStorePrivateKeyPassword = keyStorePrivateKeyPassword;
		this.useTokenAuthentication = useTokenAuthentication;

		// cargo el keystore
		if (!StringUtils.isEmpty(keyStorePath)) {
			try {
				this.keyStore = loadStore(keyStorePath, keyStoreOpenPassword);
			} catch (Exception e) {
				log.error("No se pudo cargar el keystore de [" + keyStorePath + "]", e);
			}
		}

		// A single filter instance is registered on every target this manager builds.
		this.clientLoggingFilter = new ClientLoggingFilter();
	}

	private KeyStore loadStore(String storePath, String storePassword) throws Exception {
		KeyStore store = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(storePath)) {
			store.load(in, storePassword.toCharArray());
		}
		return store;
	}

	private DebinToken requestToken() throws DebinException {
		log.trace("Pidiendo el token");

		// A new token is fetched only when none is cached or the cached one reports itself
		// expired; otherwise the cached one is returned.
		if (actualToken == null || actualToken.isExpired()) {
			log.trace("El token esta expirado, se pide uno nuevo");
			Response postResponse = null;
			Client client = ClientBuilder.newClient();
			WebTarget authResource = client.target(authBaseUrl + "/auth/apiAuthv2/token");
			authResource.register(new Authenticator(clientId, clientSecret));
			Form form = new Form();
			form.param("grant_type", "password");
			form.param("username", username);
			form.param("password", password);
			try {
				postResponse = authResource.request(MediaType.APPLICATION_JSON).accept(MediaType.APPLICATION_JSON)
						.post(Entity.entity(form, MediaType.APPLICATION_FORM_URLENCODED));
				// A non-2xx status is turned into a WebApplicationException so the catch below
				// wraps it, with the response, in a DebinException.
				if (postResponse.getStatusInfo().getFamily() != Response.Status.Family.SUCCESSFUL) {
					throw new WebApplicationException(postResponse);
				}
				actualToken = postResponse.readEntity(DebinToken.class);
			} catch (WebApplicationException e) {
				throw new DebinException("Error al pedir el token, con response [" + e.getResponse() + "]", e);
			} catch (ProcessingException e) {
				throw new DebinException("Error al procesar el request del token", e);
			} finally {
				// Runs on success and on failure, so the response and the per-call client are
				// closed even after the entity has been read.
				if (postResponse != null) {
					postResponse.close();
				}
				client.close();
			}
		}

		log.trace("Devolviendo el token [" + actualToken + "]");
		return actualToken;
	}

	public Invocation.Builder buildRequest(String url, Map<String, Object> templateParameters) throws DebinException {
		ClientBuilder builder = ClientBuilder.newBuilder();
		if (keyStore != null) {
			log.debug("Usando keyStore [" + keyStore + "]");
			// The same keystore supplies the client's private key and the certificates it trusts.
			builder.keyStore(keyStore, keyStorePrivateKeyPassword);
			builder.trustStore(keyStore);
		}
		WebTarget resource = builder.build().target(url);
		// agrego el filtro para logging
		resource.register(clientLoggingFilter);
		// For example, url "/x/{id}" with the map {id=5} resolves to "/x/5"; a null map leaves the
		// template as it is.
		if (templateParameters != null) {
			resource = resource.resolveTemplates(templateParameters);
		}
		Invocation.Builder request = resource.request();
		if (useTokenAuthentication) {
			// The token request can throw a DebinException here, so building the request may fail
			// before anything is sent.
			return request.header("Authorization", "Bearer " + requestToken().getAccessToken());
		} else {
			return request;
		}
	}
}
