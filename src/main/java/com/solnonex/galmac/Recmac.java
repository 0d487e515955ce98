/*
 * Holds one row of the recmac table as four plain fields, tied to the GALMAC service, with
 * validation refused. Each getter carries the same Column, Equal and ToStringInclude annotations,
 * while setters only assign and carry none.
 */
package com.solnonex.galmac;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.service.Service;

/**
 * Read-only mapping of the recmac table: inserts, updates and deletes are refused, no keys are
 * generated, and columns are not nillable.
 */
@Table(name = "recmac", nillableColumns = false, updateAllowed = false, insertAllowed = false, deleteAllowed = false, requiresKeyGeneration = false)
public class Recmac extends AnnotationModel
{
	/**
	 * Reference fields start null, so an unset key or text stays null rather than empty.
	 */
	private String mackey = null;
	/**
	 * Being a primitive int, an unset line number reads as 0 and cannot be told apart from a
	 * stored 0.
	 */
	private int maclno = 0;
	private String maclin = null;
	private String macxmldta = null;

	@Column
	@Equal
	@ToStringInclude
	public String getMackey()
	{
		return mackey;
	}

	public void setMackey(String mackey)
	{
		this.mackey = mackey;
	}

	@Column
	@Equal
	@ToStringInclude
	public int getMaclno()
	{
		return maclno;
	}

	public void setMaclno(int maclno)
	{
		this.maclno = maclno;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getMaclin()
	{
		return maclin;
	}

	public void setMaclin(String maclin)
	{
		this.maclin = maclin;
	}

	@Column
	@Equal
	@ToStringInclude
	public String getMacxmldta()
	{
		return macxmldta;
	}

	public void setMacxmldta(String macxmldta)
	{
		this.macxmldta = macxmldta;
	}

	/**
	 * Always reports GALMAC, whatever the field values.
	 */
	public Service.ServiceNameEnumeration getServiceName()
	{
		return Service.ServiceNameEnumeration.GALMAC;
	}

	public boolean isValid() throws AnnotationValidationException
	{
		// Validation is not supported, and calling it always throws.
		throw new UnsupportedOperationException();
	}
}
