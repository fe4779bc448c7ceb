/*
 * Starts a JDK HTTP server with one annotated and one plain GET method plus ServerLoggingFilter,
 * calls both, and checks that the captured log mentions only the annotated path.
 */
package ar.com.brarono.debin.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.net.URI;

import javax.ws.rs.GET;
import javax.ws.rs.Path;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import ar.com.brarono.debin.token.SecurityManager;

public class ServerLoggingFilterTest {

	@Path("/")
	public static class Resource {

		@GET
		@Path("con")
		@ServerLogged
		public void logged() {
		}

		@GET
		@Path("sin")
		public void notLogged() {
		}
	}

	@Test
	public void logsOnlyServerLoggedResources() throws Exception {
		StringWriter logged = new StringWriter();
		// Captures the filter's log lines in memory so the assertions can search them.
		Logger.getLogger(ServerLoggingFilter.class).addAppender(new WriterAppender(new SimpleLayout(), logged));
		// Port 0 lets the system choose a free port; the real one is read back from the server
		// address below.
		HttpServer server = JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:0/"),
				new ResourceConfig(Resource.class, ServerLoggingFilter.class));
		String url = "http://localhost:" + server.getAddress().getPort() + "/";
		// Built with every argument null and the final flag false, as SecurityManagerTest does for
		// plain requests.
		SecurityManager manager = new SecurityManager(null, null, null, null, null, null, null, null, false);
		manager.buildRequest(url + "con", null).get().close();
		manager.buildRequest(url + "sin", null).get().close();
		server.stop(0);
		assertTrue(logged.toString().contains("Recibido request [GET] a [" + url + "con]"));
		// The annotated method returns void, so the server answers 204 No Content.
		assertTrue(logged.toString().contains("Enviada response [204] de [" + url + "con]"));
		// Neither the request line nor the response line for /sin may appear.
		assertFalse(logged.toString().contains("sin"));
	}
}
