/*
 * Carries one Recurrencia as a Jackson-mapped request body. Unknown JSON properties are skipped on
 * reading, and a null recurrencia is left out on writing. Equality, hash code and text form all
 * follow that single field.
 */
package ar.com.brarono.debin.io;

import ar.com.brarono.debin.entity.Recurrencia;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Recurrencia Request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AvisoResultadoRecurrenciaRequest {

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
        // The exact class match means a subclass instance is never equal to this one, even when
        // its recurrencia matches.
        if (o == null || getClass() != o.getClass()) return false;

        AvisoResultadoRecurrenciaRequest that = (AvisoResultadoRecurrenciaRequest) o;

        return recurrencia != null ? recurrencia.equals(that.recurrencia) : that.recurrencia == null;

    }

    @Override
    public int hashCode() {
        // A null field maps to 0, which agrees with equals treating two null fields as equal.
        return recurrencia != null ? recurrencia.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AvisoResultadoRecurrenciaRequest [" +
                "recurrencia=" + recurrencia +
                ']';
    }
}
