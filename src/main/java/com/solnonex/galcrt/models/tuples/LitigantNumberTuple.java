/*
 * Extends the case number with a litigant type and a litigant number. Each record constructor lets
 * the parent copy the case fields and then reads the litigant fields from the same record. equals
 * and hashCode add the two litigant fields to the parent's comparison, so two tuples with the same
 * case but different litigants are not equal.
 */
package com.solnonex.galcrt.models.tuples;

import com.solnonex.galcrt.models.Alsdta;
import com.solnonex.galcrt.models.Auxciv;
import com.solnonex.galcrt.models.Auxcrm;
import com.solnonex.galcrt.models.Hrgdta;
import com.solnonex.galcrt.models.Master;
import com.solnonex.qtemp.DokDtaNew;

import java.util.Objects;

public class LitigantNumberTuple extends CaseNumberTuple {

    private String litigantType;
    private Long litigantNumber;

    public LitigantNumberTuple() {
        super();
    }

    /**
     * Copies only the case year, type and sequence; the litigant type and number stay null until
     * they are set.
     */
    public LitigantNumberTuple(CaseNumberTuple caseNumber) {
        setYear(caseNumber.getYear());
        setType(caseNumber.getType());
        setSequence(caseNumber.getSequence());
    }

    /**
     * Unlike the parent, this reads the litigant fields directly from the record after the super
     * call, so the record must not be null.
     */
    public LitigantNumberTuple(Master master) {
        super(master);

        setLitigantType(master.getMasltp());
        setLitigantNumber(master.getMaslit());
    }

    public LitigantNumberTuple(Hrgdta hrgdta) {
        super(hrgdta);
        setLitigantType(hrgdta.getHrgltp());
        setLitigantNumber(hrgdta.getHrglit());
    }

    public LitigantNumberTuple(Auxciv auxciv) {
        super(auxciv);
        setLitigantType(auxciv.getAuxltp());
        setLitigantNumber(auxciv.getAuxlit());
    }

    public LitigantNumberTuple(Auxcrm auxcrm) {
        super(auxcrm);
        setLitigantType(auxcrm.getAuxltp());
        setLitigantNumber(auxcrm.getAuxlit());
    }

    public LitigantNumberTuple(DokDtaNew dokDtaNew) {
        super(dokDtaNew);
        setLitigantType(dokDtaNew.getMasLtp());
        setLitigantNumber(dokDtaNew.getMasLit());
    }

    public LitigantNumberTuple(Alsdta alsdta) {
        super(alsdta);
        setLitigantType(alsdta.getAlsltp());
        setLitigantNumber(alsdta.getAlslit());
    }

    public void setLitigantType(String litigantType) {
        this.litigantType = litigantType;
    }

    public void setLitigantNumber(Long litigantNumber) {
        this.litigantNumber = litigantNumber;
    }

    public void setLitigantNumber(Integer litigantNumber) {
        setLitigantNumber(litigantNumber == null ? null : litigantNumber.longValue());
    }

    public String getLitigantType() {
        return litigantType;
    }

    public Long getLitigantNumber() {
        return litigantNumber;
    }

    public String getStrLitigantNumber() {
        return getLitigantNumber() == null ? null : getLitigantNumber() + "";
    }

    /**
     * The parent's equality must hold first. Then both litigant fields are compared, treating two
     * nulls as equal. An object that is not a LitigantNumberTuple is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof LitigantNumberTuple)) {
            return false;
        }

        LitigantNumberTuple other = (LitigantNumberTuple) obj;
        return super.equals(obj)
                && ((getLitigantType() == null) ? other.getLitigantType() == null :
                    getLitigantType().equals(other.getLitigantType()))
                && ((getLitigantNumber() == null) ?
                            other.getLitigantNumber() == null :
                            getLitigantNumber().equals(other.getLitigantNumber()));
    }

    /**
     * Starts at 84 and, for each of the parent hash, the litigant type and the litigant number,
     * multiplies by 99 and adds that part. Null parts add 0. With all parts 0 the result is 84·99³
     * = 81505116. Larger values wrap around in int arithmetic.
     */
    @Override
    public int hashCode() {
        int hashCode = 84;
        hashCode = (99 * hashCode) + super.hashCode();
        hashCode = (99 * hashCode) + Objects.hashCode(getLitigantType());
        hashCode = (99 * hashCode) + Objects.hashCode(getLitigantNumber());
        return hashCode;
    }
}
