/*
 * Maps one row of the trgevt table to a bean of seven string columns, all of which count for
 * equality and appear in toString through annotations. Every setter flags the object as modified
 * before storing the value, so the annotation-driven persistence sees the change. evtId is the
 * key: it must be non-null to pass validation, and it must be set before generateKey is called.
 */
package com.solnonex.galcrt.models;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.Validate;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.service.Service;

@Table(name="trgevt", requiresKeyGeneration=true)
@Validateable(errorEnumeration=TrgEvt.Errors.class)
public class TrgEvt extends AnnotationValidator
{
	/**
	 * Error codes for annotation validation. A constant's name must match the errorName string on
	 * getEvtId, so renaming one without the other breaks the link between them.
	 */
	public static enum Errors
	{
		MISSING_EVTID
	}

	private String evtId = null;
	private String evtDat = null;
	private String evtTim = null;
	private String evtUsr = null;
	private String evtFil = null;
	private String evtCod = null;
	private String evtChg = null;

	@Equal
	@ToStringInclude
	@Column(isKey = true)
	@Validate(notNull = true, errorName = "MISSING_EVTID")
	public String getEvtId()
	{
		return this.evtId;
	}
	public void setEvtId(final String evtid)
	{
		this.setModified(true);
		this.evtId = evtid;
	}

	@Equal
	@ToStringInclude
	@Column
	public String getEvtDat()
	{
		return evtDat;
	}
	public void setEvtDat(final String evtdat)
	{
		this.setModified(true);
		this.evtDat = evtdat;
	}

	@Equal
	@ToStringInclude
	@Column
	public String getEvtTim()
	{
		return evtTim;
	}
	public void setEvtTim(final String evttim)
	{
		this.setModified(true);
		this.evtTim = evttim;
	}

	@Equal
	@ToStringInclude
	@Column
	public String getEvtUsr()
	{
		return evtUsr;
	}
	public void setEvtUsr(String evtusr)
	{
		this.setModified(true);
		this.evtUsr = evtusr;
	}

	@Equal
	@ToStringInclude
	@Column
	public String getEvtFil()
	{
		return evtFil;
	}
	public void setEvtFil(String evtfil)
	{
		this.setModified(true);
		this.evtFil = evtfil;
	}

	@Equal
	@ToStringInclude
	@Column
	public String getEvtCod()
	{
		return evtCod;
	}
	public void setEvtCod(String evtcod)
	{
		this.setModified(true);
		this.evtCod = evtcod;
	}

	@Equal
	@ToStringInclude
	@Column
	public String getEvtChg()
	{
		return evtChg;
	}
	public void setEvtChg(String evtchg)
	{
		this.setModified(true);
		this.evtChg = evtchg;
	}

	public Service.ServiceNameEnumeration getServiceName()
	{
		return Service.ServiceNameEnumeration.GALCRT;
	}
	/**
	 * Although the table asks for key generation, no key is produced here. A null evtId raises
	 * UnsupportedOperationException, and any other value is left as it is, so the caller must
	 * supply the key.
	 */
	public void generateKey() throws Exception
	{
		if (this.evtId == null)
		{
			throw new UnsupportedOperationException();
		}
	}
}
