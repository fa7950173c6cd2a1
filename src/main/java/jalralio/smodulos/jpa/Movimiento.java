/*
 * JPA entity recording money paid into a register: its payment type, the register and, for a
 * credit payment, the abono it came from. CajaController adds its total to the register's balance.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * A movement of money into a cash register.
 */
@Entity
public class Movimiento implements Serializable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer movId;
    @Column(precision = 12, scale = 2)
    private BigDecimal total;
    private String comentario;
    /**
     * Set only through the constructor.
     */
    private int tipo;
    private int estado;
    @ManyToOne
    private TipoPago tipoPago;
    @ManyToOne
    private Caja caja;
    @ManyToOne
    private AbonoCliente abonoCliente;

    public Movimiento() {
    }

    public Movimiento(Integer movId, BigDecimal total, String comentario, int tipo, int estado) {
        this.movId = movId;
        this.total = total;
        this.comentario = comentario;
        this.tipo = tipo;
        this.estado = estado;
    }

    public Integer getMovId() {
        return movId;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public void setTipoPago(TipoPago tipoPago) {
        this.tipoPago = tipoPago;
    }

    public void setCaja(Caja caja) {
        this.caja = caja;
    }

    public void setAbonoCliente(AbonoCliente abonoCliente) {
        this.abonoCliente = abonoCliente;
    }

    @Override
    public String toString() {
        // The payment type prints as its name, so a row reads as id, type, amount and comment.
        return movId + " " + tipoPago + " " + total + " " + comentario;
    }
}
