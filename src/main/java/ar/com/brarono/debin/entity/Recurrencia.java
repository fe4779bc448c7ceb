/*
 * JSON-mapped value holding a recurrence id and state. Reading skips unknown properties, writing
 * leaves out null fields, and equality and hashing cover both fields.
 */
package ar.com.brarono.debin.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Recurrencia.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Recurrencia {

    private String id;

    private String estado;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means a subclass instance is never equal
        // to a Recurrencia.
        if (o == null || getClass() != o.getClass()) return false;

        Recurrencia that = (Recurrencia) o;

        // Null-safe: two null ids count as equal, while a null and a non-null id differ.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return estado != null ? estado.equals(that.estado) : that.estado == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike; with both fields null the
        // result is 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (estado != null ? estado.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Recurrencia [" +
                "id=" + id +
                ", estado=" + estado +
                ']';
    }
}
