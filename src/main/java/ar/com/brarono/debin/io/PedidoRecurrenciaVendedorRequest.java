/*
 * Wraps one Recurrencia as a Jackson-mapped request body. Unknown input properties are ignored,
 * and a null recurrencia is not serialized. equals, hashCode and toString depend only on that
 * field, so requests with equal payloads are equal and share a hash.
 */
package ar.com.brarono.debin.io;

import ar.com.brarono.debin.entity.Recurrencia;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Pedido Recurrencia Vendedor Request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PedidoRecurrenciaVendedorRequest {

    private Recurrencia recurrencia;

    public Recurrencia getRecurrencia() {
        return recurrencia;
    }

    public void setRecurrencia(Recurrencia recurrencia) {
        this.recurrencia = recurrencia;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof keeps equals symmetric but excludes
        // subclasses.
        if (o == null || getClass() != o.getClass()) return false;

        PedidoRecurrenciaVendedorRequest that = (PedidoRecurrenciaVendedorRequest) o;

        return recurrencia != null ? recurrencia.equals(that.recurrencia) : that.recurrencia == null;

    }

    @Override
    public int hashCode() {
        return recurrencia != null ? recurrencia.hashCode() : 0;
    }

    @Override
    public String toString() {
        // A null recurrencia prints as recurrencia=null.
        return "PedidoRecurrenciaVendedorRequest [" +
                "recurrencia=" + recurrencia +
                ']';
    }
}
