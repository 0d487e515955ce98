/*
 * Extends Master with the masidg column for the masciv table and works out the next key for a row.
 * generateKey queries GALCRT for rows sharing masyer and mastyp, and also masseq and masltp when
 * masseq is already set. It then picks the highest masseq or maslit among those rows. A fresh
 * series gets masseq one above the highest and maslit 1. An existing series keeps its masseq and
 * gets maslit one above the highest.
 */
package com.solnonex.galcrt;

import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.Validate;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.util.Vector;

@Table(name="masciv",nillableColumns=false,requiresKeyGeneration=true)
@Validateable (errorEnumeration = MasterErrors.class)
public class MasCiv
        extends Master {
    private String masidg;

    public MasCiv()   {
        super();

        masidg="";
    }

    // Returns every masciv row that matches the given template, queried through the GALCRT
    // database service.
    public static Vector<MasCiv> getMasCivVector(MasCiv mascrm)
            throws Exception {
        return (SqlAnnotationProcessor.getResultVector(mascrm,
                (DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT)));
    }

    @Column
    @Validate(errorName="INVALID_MASIDG_ERROR",pattern="[YN]")
    public final String getMasidg() {
        return masidg;
    }

    // Sets the inherited modified field directly instead of calling setModified.
    public final void setMasidg(String masidg) {
        modified=true;
        this.masidg = masidg;
    }


    @Override
    public void generateKey() throws Exception {
        // The probe copies only the key parts needed for the search, so its other fields keep
        // their constructor defaults.
        MasCiv findMasCiv=new MasCiv();
        findMasCiv.masyer=masyer;
        findMasCiv.mastyp=mastyp;
        // When masseq is set, the search narrows to that sequence and masltp, so only the lit
        // numbers within it are compared.
        if (masseq!=null&&masseq!=0) {
            findMasCiv.masseq=masseq;
            findMasCiv.masltp=masltp;
        }
        
        Vector<MasCiv> masCivVector = SqlAnnotationProcessor.getResultVector(findMasCiv, (DatabaseService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT));
        
        MasCiv newestMasciv=null;
        // When nothing matches, maslit becomes 1, and masseq becomes 1 unless the caller set it.
        if (masCivVector.size()==0) {
            if (masseq==null||masseq==0) {
                masseq=1;
            }
            maslit=1;
        }
        
        
        // Keeps the row with the largest masseq when masseq is unset, or the largest maslit when
        // it is set. When rows tie, the first one seen is kept.
        for (MasCiv civ:masCivVector) {
            if (newestMasciv==null) {
                newestMasciv=civ;
            } else {
                if ((masseq==null||masseq==0)&&civ.masseq>newestMasciv.masseq)  {
                    newestMasciv=civ;
                } else {
                    if (masseq!=null&&masseq!=0&&civ.maslit>newestMasciv.maslit) {
                        newestMasciv=civ;
                    }
                }
            }
            
        }
        
        // For example, with masseq unset and rows holding masseq 3 and 5, the result is masseq 6
        // and maslit 1. With masseq 5 and rows holding maslit 1 and 2, the result is maslit 3.
        if (newestMasciv!=null) {
            if (masseq!=null&&masseq!=0) {
                maslit=newestMasciv.maslit+1;
            } else {
                maslit=1;
                masseq=newestMasciv.masseq+1;
            }
        }
    }

}
