/*
 * JPA entity for one payment on a credit, linked to its credit and its payment type. DCreditos
 * lists and prints these fields, and a credit's debt is its total less the sum of these totals.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A payment (abono) on a customer's credit.
 */
@Entity
public class AbonoCliente implements Serializable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer aclId;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @Column(precision = 12, scale = 2)
    private BigDecimal total;
    /**
     * Free text, shown as the Referencia column in DCreditos.
     */
    private String comentario;
    @ManyToOne
    private CreditoCliente creditoCliente;
    @ManyToOne
    private TipoPago tipoPago;

    public AbonoCliente() {
    }

    public AbonoCliente(Integer aclId, Date fecha, BigDecimal total, String comentario) {
        this.aclId = aclId;
        this.fecha = fecha;
        this.total = total;
        this.comentario = comentario;
    }

    public Integer getAclId() {
        return aclId;
    }

    public void setAclId(Integer aclId) {
        this.aclId = aclId;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public void setCreditoCliente(CreditoCliente creditoCliente) {
        this.creditoCliente = creditoCliente;
    }

    public TipoPago getTipoPago() {
        return tipoPago;
    }

    public void setTipoPago(TipoPago tipoPago) {
        this.tipoPago = tipoPago;
    }
}
