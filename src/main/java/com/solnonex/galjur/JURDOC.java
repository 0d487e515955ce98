/*
 * Document journal model for GALJUR, keyed by DOCSEQ, DOCDAT and DOCTIM, that also carries DOCNUM,
 * DOCFND, DOCOUT and DOCUSR. Two lookups turn its fields into related records: DOCNUM into an
 * ARYDOC description, and DOCFND plus DOCSEQ into a LEDGER row. Each lookup goes through a model
 * instance that this object keeps and reuses.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.galcrt.models.LEDGER;
import com.solnonex.service.Service;

import java.util.Vector;

@Table(requiresKeyGeneration = true)
public class JURDOC extends AnnotationValidator {
	private Integer intDOCSEQ, intDOCNUM, intDOCOUT, intDOCDAT, intDOCTIM;
	private String strDOCFND, strDOCUSR;

	/**
	 * These query templates are reused by every lookup call. Each call overwrites their criteria
	 * first, so a result depends only on this object's current field values.
	 */
	private ARYDOC mdlARYDOC = new ARYDOC();
	private LEDGER mdlLEDGER = new LEDGER();

	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Integer getDOCSEQ()
	{
		return intDOCSEQ;
	}

	public void setDOCSEQ(Integer intDOCSEQ)
	{
		setModified(true);
		this.intDOCSEQ = intDOCSEQ;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getDOCNUM()
	{
		return intDOCNUM;
	}

	public void setDOCNUM(Integer intDOCNUM)
	{
		setModified(true);
		this.intDOCNUM = intDOCNUM;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getDOCFND()
	{
		return strDOCFND;
	}

	public void setDOCFND(String strDOCFND)
	{
		setModified(true);
		this.strDOCFND = strDOCFND;
	}

	@Column
	@Equal
	@ToStringInclude
	public Integer getDOCOUT()
	{
		return intDOCOUT;
	}

	public void setDOCOUT(Integer intDOCOUT)
	{
		setModified(true);
		this.intDOCOUT = intDOCOUT;
	}

	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Integer getDOCDAT()
	{
		return intDOCDAT;
	}

	public void setDOCDAT(Integer intDOCDAT)
	{
		setModified(true);
		this.intDOCDAT = intDOCDAT;
	}

	@Column(isKey = true)
	@Equal
	@ToStringInclude
	public Integer getDOCTIM()
	{
		return intDOCTIM;
	}

	public void setDOCTIM(Integer intDOCTIM)
	{
		setModified(true);
		this.intDOCTIM = intDOCTIM;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getDOCUSR()
	{
		return strDOCUSR;
	}

	public void setDOCUSR(String strDOCUSR)
	{
		setModified(true);
		this.strDOCUSR = strDOCUSR;
	}

	/**
	 * Looks up the description for DOCNUM in ARYDOC.
	 */
	public String getDOCDSC()
	{
		// DOCNUM is used as the ARYDOC code. Exactly one match returns its description, while zero
		// or several matches give "Unknown" and any exception during the query gives "Error".
		mdlARYDOC.setDOCCOD(this.getDOCNUM());

		try
		{
			Vector<ARYDOC> vctARYDOC = mdlARYDOC.getResultVector();
			if (vctARYDOC.size() != 1)
				return "Unknown";

			return vctARYDOC.get(0).getDOCDSC();
		} catch (Exception e)
		{
			return "Error";
		}
	}

	public LEDGER getLEDGER()
	{
		// Fills the LEDGER criteria from DOCFND and DOCSEQ. If the lookup throws, null is returned
		// instead of the error being passed on.
		mdlLEDGER.setLEDFND(this.getDOCFND());
		mdlLEDGER.setLEDSEQ(this.getDOCSEQ());

		try
		{
			return LEDGER.getResult(mdlLEDGER);
		} catch (Exception e)
		{
			return null;
		}
	}

	@Override
	public Service.ServiceNameEnumeration getServiceName()
	{
		return Service.ServiceNameEnumeration.GALJUR;
	}

}
