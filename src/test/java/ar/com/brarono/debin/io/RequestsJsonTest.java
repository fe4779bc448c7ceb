/*
 * Checks the JSON mapping of request classes with a plain ObjectMapper, both writing and reading
 * back.
 */
package ar.com.brarono.debin.io;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import ar.com.brarono.debin.entity.VendedorLimites;

import com.fasterxml.jackson.databind.ObjectMapper;

public class RequestsJsonTest {

    @Test
    public void requestsWriteAndReadJson() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // An empty request must give {}, so its null fields are left out.
        assertEquals("{}", mapper.writeValueAsString(new PedidoRecurrenciaVendedorRequest()));

        VendedorLimites limites = new VendedorLimites();
        limites.setCuit("20123456789");
        limites.setImporteMaximo(new BigDecimal("1500.50"));
        LimitesModificarVendedorRequest request = new LimitesModificarVendedorRequest();
        request.setVendedorLimites(limites);
        String json = "{\"vendedorLimites\":{\"cuit\":\"20123456789\",\"importeMaximo\":1500.50}}";
        assertEquals(json, mapper.writeValueAsString(request));
        // An extra otro property injected into the nested object shows that unknown fields are
        // skipped. The read value equals the original only because 1500.50 keeps its scale.
        assertEquals(request, mapper.readValue(json.replace("{\"cuit", "{\"otro\":1,\"cuit"),
                LimitesModificarVendedorRequest.class));
    }
}
