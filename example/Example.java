/*
 * Builds three JSON request bodies, a seller limits change and two recurrence messages that share
 * one Recurrencia with id 1. Each is posted to the /debin path on local port 8080 through a
 * SecurityManager built with fixed credentials and that same address, and each response body is
 * printed.
 */
import java.math.BigDecimal;

import javax.ws.rs.client.Entity;

import ar.com.brarono.debin.entity.Recurrencia;
import ar.com.brarono.debin.entity.VendedorLimites;
import ar.com.brarono.debin.io.AvisoResultadoRecurrenciaRequest;
import ar.com.brarono.debin.io.LimitesModificarVendedorRequest;
import ar.com.brarono.debin.io.PedidoRecurrenciaVendedorRequest;
import ar.com.brarono.debin.token.SecurityManager;

/** Sends the request bodies to the stand-in on port 8080 and prints its answers. */
public class Example {

	public static void main(String[] args) throws Exception {
		String url = "http://localhost:8080";
		SecurityManager manager = new SecurityManager("cliente", "secreto", "usuario", "clave", url, null, null, null,
				true);
		VendedorLimites limites = new VendedorLimites();
		limites.setCuit("20123456789");
		// Built from a string so the amount keeps its two decimal places when written as JSON.
		limites.setImporteMaximo(new BigDecimal("150000.00"));
		LimitesModificarVendedorRequest limitesRequest = new LimitesModificarVendedorRequest();
		limitesRequest.setVendedorLimites(limites);
		Recurrencia recurrencia = new Recurrencia();
		recurrencia.setId("1");
		PedidoRecurrenciaVendedorRequest pedido = new PedidoRecurrenciaVendedorRequest();
		pedido.setRecurrencia(recurrencia);
		AvisoResultadoRecurrenciaRequest aviso = new AvisoResultadoRecurrenciaRequest();
		aviso.setRecurrencia(recurrencia);
		// Bodies go out in array order, one post each, and readEntity(String.class) prints the raw
		// answer whatever its status.
		for (Object body : new Object[] { limitesRequest, pedido, aviso }) {
			System.out.println(manager.buildRequest(url + "/debin", null).post(Entity.json(body)).readEntity(String.class));
		}
	}
}
