/*
 * Tests SecurityManager against a DebinStub started fresh for each test. It covers token fetching
 * and reuse, failure on a bad secret or an unreachable token server, URI templates, a client
 * certificate from a keystore, and token expiry.
 */
package ar.com.brarono.debin.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringWriter;
import java.util.Collections;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import ar.com.brarono.debin.core.DebinException;
import ar.com.brarono.debin.log.ClientLoggingFilter;
import stubs.DebinStub;

public class SecurityManagerTest {

	private DebinStub stub;

	private String url;

	@Before
	public void start() throws Exception {
		stub = new DebinStub(0, null, null);
		url = "http://localhost:" + stub.server.getAddress().getPort();
	}

	@After
	public void stop() {
		stub.server.stop(0);
	}

	/**
	 * Fixes the client id, user, password and both keystore passwords; the last flag is true only
	 * when a token base URL is given.
	 */
	private SecurityManager manager(String clientSecret, String authBaseUrl, String keyStorePath) {
		return new SecurityManager("cliente", clientSecret, "usuario", "clave", authBaseUrl, keyStorePath, "changeit",
				"changeit", authBaseUrl != null);
	}

	@Test
	public void tokenIsRequestedOnceAndSent() throws Exception {
		StringWriter logged = new StringWriter();
		Logger.getLogger(ClientLoggingFilter.class).addAppender(new WriterAppender(new SimpleLayout(), logged));
		SecurityManager manager = manager("secreto", url, null);
		// The stub answers a non-token path with the body it received, so this echo proves the
		// post went through.
		Response posted = manager.buildRequest(url + "/debin", null).post(Entity.json("{\"id\":1}"));
		assertEquals("{\"id\":1}", posted.readEntity(String.class));
		assertEquals(200, manager.buildRequest(url + "/debin", null).get().getStatus());
		// Two calls were made but only one token was issued, so the first token is reused.
		assertEquals(1, stub.issued.size());
		assertTrue(logged.toString().contains("Enviando request [POST] a [" + url + "/debin]"));
		assertTrue(logged.toString().contains("Recibida response [200] de [" + url + "/debin]"));
	}

	@Test
	public void wrongSecretAndNoTokenServerFail() throws Exception {
		// Covers two cases, the stub refusing secret otro and port 1 on localhost treated as
		// unreachable; both must make buildRequest itself throw DebinException.
		for (String authBaseUrl : new String[] { url, "http://localhost:1" }) {
			try {
				manager("otro", authBaseUrl, null).buildRequest(url, null);
				fail();
			} catch (DebinException expected) {
			}
		}
	}

	@Test
	public void plainRequestResolvesTemplates() throws Exception {
		// The map fills the {id} template, so 42 gives /debin/42, which the stub records as
		// lastPath.
		manager("secreto", null, null).buildRequest(url + "/debin/{id}", Collections.singletonMap("id", 42)).get();
		assertEquals("/debin/42", stub.lastPath);
	}

	@Test
	public void clientCertificateComesFromKeyStore() throws Exception {
		// The stub serves HTTPS from this keystore and demands a client certificate; the first
		// manager below loads the same file.
		DebinStub https = new DebinStub(0, "src/test/resources/debin.jks", "changeit");
		String secure = "https://localhost:" + https.server.getAddress().getPort();
		try {
			assertEquals(200, manager("secreto", null, "src/test/resources/debin.jks").buildRequest(secure, null).get().getStatus());
			try {
				// A keystore file that does not exist must end in a ProcessingException.
				manager("secreto", null, "no-existe.jks").buildRequest(secure, null).get();
				fail();
			} catch (ProcessingException expected) {
			}
		} finally {
			https.server.stop(0);
		}
	}

	@Test
	public void tokenExpiresAfterExpiresIn() throws Exception {
		DebinToken token = new ObjectMapper().readValue("{\"expires_in\":0}", DebinToken.class);
		// isExpired needs the clock strictly past readAt plus 0 ms, so a short sleep guarantees
		// the millisecond has changed.
		Thread.sleep(5);
		assertTrue(token.isExpired());
	}
}
