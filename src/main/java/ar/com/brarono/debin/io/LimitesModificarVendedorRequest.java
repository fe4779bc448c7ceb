/*
 * Carries one VendedorLimites as a Jackson-mapped request body. Unknown JSON properties are
 * ignored when reading, and a null vendedorLimites is dropped when writing, which yields {}.
 * Equality, hash code and toString are all derived from that field alone.
 */
package ar.com.brarono.debin.io;

import ar.com.brarono.debin.entity.VendedorLimites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Limites Modificar Vendedor Request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LimitesModificarVendedorRequest {

    private VendedorLimites vendedorLimites;

    public VendedorLimites getVendedorLimites() {
        return vendedorLimites;
    }

    public void setVendedorLimites(VendedorLimites vendedorLimites) {
        this.vendedorLimites = vendedorLimites;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LimitesModificarVendedorRequest that = (LimitesModificarVendedorRequest) o;

        // Two instances that both hold null are equal; otherwise VendedorLimites.equals decides.
        return vendedorLimites != null ? vendedorLimites.equals(that.vendedorLimites) : that.vendedorLimites == null;

    }

    @Override
    public int hashCode() {
        return vendedorLimites != null ? vendedorLimites.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Embeds vendedorLimites through its own toString, and prints null when it is unset.
        return "LimitesModificarVendedorRequest [" +
                "vendedorLimites=" + vendedorLimites +
                ']';
    }
}
