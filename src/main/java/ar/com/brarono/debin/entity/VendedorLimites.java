/*
 * JSON-mapped pair of a seller CUIT and its maximum amount. Reading skips unknown properties,
 * writing leaves out null fields, and equals and hashCode compare both fields by value.
 */
package ar.com.brarono.debin.entity;

import java.math.BigDecimal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Vendedor Limites.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class VendedorLimites {

    private String cuit;

    /**
     * Kept as BigDecimal so the exact decimal value, including its scale, is written, as
     * RequestsJsonTest shows with 1500.50.
     */
    private BigDecimal importeMaximo;

    public String getCuit() {
        return cuit;
    }

    public void setCuit(String cuit) {
        this.cuit = cuit;
    }

    public BigDecimal getImporteMaximo() {
        return importeMaximo;
    }

    public void setImporteMaximo(BigDecimal importeMaximo) {
        this.importeMaximo = importeMaximo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VendedorLimites that = (VendedorLimites) o;

        if (cuit != null ? !cuit.equals(that.cuit) : that.cuit != null) return false;
        // BigDecimal.equals also compares scale, so limits of 1500.5 and 1500.50 are unequal.
        return importeMaximo != null ? importeMaximo.equals(that.importeMaximo) : that.importeMaximo == null;

    }

    @Override
    public int hashCode() {
        int result = cuit != null ? cuit.hashCode() : 0;
        // Mirrors equals; BigDecimal's hash also depends on scale, which keeps it consistent with
        // the comparison above.
        result = 31 * result + (importeMaximo != null ? importeMaximo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VendedorLimites [" +
                "cuit=" + cuit +
                ", importeMaximo=" + importeMaximo +
                ']';
    }
}
