/*
 * Serves every path on localhost, over HTTPS requiring a client certificate trusted by the same
 * keystore when one is given. The token path returns a random bearer token lasting 300 seconds for
 * matching Basic credentials and password-grant fields; other paths echo the request body with
 * 200, or 401 for a Bearer token it never issued.
 */
package stubs;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the DEBIN token server and API, not the real service: it accepts client cliente:secreto and
 * user usuario:clave, and given a keystore serves HTTPS demanding a client certificate.
 */
public class DebinStub {

	public final Set<String> issued = ConcurrentHashMap.newKeySet();

	public volatile String lastPath;

	public final HttpServer server;

	private final String basic = "Basic " + Base64.getEncoder().encodeToString("cliente:secreto".getBytes(UTF_8));

	private final List<String> grant = Arrays.asList("grant_type=password", "username=usuario", "password=clave");

	public DebinStub(int port, String keyStorePath, String keyStorePassword) throws Exception {
		InetSocketAddress address = new InetSocketAddress("localhost", port);
		if (keyStorePath == null) {
			server = HttpServer.create(address, 0);
		} else {
			char[] secret = keyStorePassword.toCharArray();
			KeyStore store = KeyStore.getInstance("JKS");
			store.load(new FileInputStream(keyStorePath), secret);
			KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
			keys.init(store, secret);
			TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
			trust.init(store);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
			HttpsServer https = HttpsServer.create(address, 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl) {
				@Override
				public void configure(HttpsParameters params) {
					SSLParameters parameters = ssl.getDefaultSSLParameters();
					parameters.setNeedClientAuth(true);
					params.setSSLParameters(parameters);
				}
			});
			server = https;
		}
		server.createContext("/", this::handle);
		server.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		lastPath = exchange.getRequestURI().getPath();
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		byte[] body = exchange.getRequestBody().readAllBytes();
		int status = 200;
		if (lastPath.endsWith("/auth/apiAuthv2/token")) {
			status = 401;
			if (basic.equals(authorization) && Arrays.asList(new String(body, UTF_8).split("&")).containsAll(grant)) {
				String token = UUID.randomUUID().toString();
				issued.add(token);
				status = 200;
				body = ("{\"access_token\":\"" + token + "\",\"token_type\":\"bearer\",\"expires_in\":300}").getBytes(UTF_8);
			}
		} else if (authorization != null && authorization.startsWith("Bearer ")
				&& !issued.contains(authorization.substring(7))) {
			status = 401;
		}
		if (status == 401) {
			body = "{\"error\":\"unauthorized\"}".getBytes(UTF_8);
		}
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, 0);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public static void main(String[] args) throws Exception {
		new DebinStub(Integer.parseInt(args[0]), args.length > 2 ? args[1] : null, args.length > 2 ? args[2] : null);
	}
}
