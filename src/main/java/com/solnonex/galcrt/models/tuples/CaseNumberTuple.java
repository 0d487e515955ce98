/*
 * Holds a case number as year, type and sequence, stored in the three items of the underlying
 * triplet. Each constructor copies these three fields from one record type. A null record leaves
 * all three unset. Integer overloads widen to Long, and null is kept as null. getCaseNumber joins
 * the three parts into one string.
 */
package com.solnonex.galcrt.models.tuples;

import com.solnonex.galcrt.models.Alsdta;
import com.solnonex.galcrt.models.Auxciv;
import com.solnonex.galcrt.models.Auxcrm;
import com.solnonex.galcrt.models.Hrgdta;
import com.solnonex.galcrt.models.Master;
import com.solnonex.galque.GalQueSubmit;
import com.solnonex.qtemp.DokDtaNew;
import com.solnonex.utilities.tuples.ExtensibleTriplet;

/**
 * Simple 3 tuple consisting of case year, type, sequence
 */
public class CaseNumberTuple extends ExtensibleTriplet<Long, String, Long> {

    public CaseNumberTuple() {
      super();
    }

    /**
     * Each record constructor reads year, type and sequence from that record's own fields. A null
     * argument gives the same empty tuple as the no-argument constructor.
     */
    public CaseNumberTuple(Master master) {
      if (master != null) {
        setYear(master.getMasyer());
        setType(master.getMastyp());
        setSequence(master.getMasseq());
      }
    }

    public CaseNumberTuple(Hrgdta hrgdta) {
      if (hrgdta != null) {
        setYear(hrgdta.getHrgyer());
        setType(hrgdta.getHrgtyp());
        setSequence(hrgdta.getHrgseq());
      }
    }

    public CaseNumberTuple(Auxciv auxciv) {
      if (auxciv != null) {
        setYear(auxciv.getAuxyer());
        setType(auxciv.getAuxtyp());
        setSequence(auxciv.getAuxseq());
      }
    }

    public CaseNumberTuple(Auxcrm auxcrm) {
      if (auxcrm != null) {
        setYear(auxcrm.getAuxyer());
        setType(auxcrm.getAuxtyp());
        setSequence(auxcrm.getAuxseq());
      }
    }

    public CaseNumberTuple(Alsdta alsdta) {
      if (alsdta != null) {
        setYear(alsdta.getAlsyer());
        setType(alsdta.getAlstyp());
        setSequence(alsdta.getAlsseq());
      }
    }

    public CaseNumberTuple(GalQueSubmit galQueSubmit) {
      if (galQueSubmit != null) {
        setYear(galQueSubmit.getCaseYear());
        setType(galQueSubmit.getCaseType());
        setSequence(galQueSubmit.getCaseSequence());
      }
    }

    public CaseNumberTuple(DokDtaNew dokDtaNew) {
      if (dokDtaNew != null) {
        setYear(dokDtaNew.getMasYer());
        setType(dokDtaNew.getMasTyp());
        setSequence(dokDtaNew.getMasSeq());
      }
    }

  public void setYear(Long year) {
    setItem1(year);
  }

  /**
   * Widens to Long so the year is always stored the same way, whichever overload is called.
   */
  public void setYear(Integer year) {
    setYear(year == null ? null : year.longValue());
  }

  public void setType(String type) {
    setItem2(type);
  }

  public void setSequence(Long sequence) {
    setItem3(sequence);
  }

  public void setSequence(Integer sequence) {
      setSequence(sequence == null ? null : sequence.longValue());
  }
  public Long getYear() {
    return getItem1();
  }

    public String getStrYear() {
        return getYear() == null ? null : getYear() + "";
    }

  public String getType() {
    return getItem2();
  }

  public Long getSequence() {
    return getItem3();
  }

    public String getStrSequence() {
        return getSequence() == null ? null : getSequence() + "";
    }

    /**
     * The parts are joined with no padding or separator, so year 19, type "CV" and sequence 42
     * give "19CV42". A missing part shows up as the text "null".
     */
    public String getCaseNumber() {
        return getStrYear() + getType() + getStrSequence();
    }

}
