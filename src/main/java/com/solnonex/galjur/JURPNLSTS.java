/*
 * Holds one row of the JURPNLSTS table, whose columns map to the annotated getters, and turns its
 * numeric status into a message for the panel member. getStatus chooses a message by status code.
 * For the report and call-back codes it passes a template to getStatusForDateAndTime, which
 * formats the stored date and time and puts them in place of &DATE and &TIME.
 */
package com.solnonex.galjur;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.service.Service;
import com.solnonex.utilities.datefunctions.DateFunctions;

@Table(name = "JURPNLSTS", requiresKeyGeneration = false)
@Validateable(errorEnumeration = JURPNLSTS.errors.class)
public class JURPNLSTS extends AnnotationValidator {

	public static enum errors {
	}

	/**
	 * panelDate is read as yyyyMMdd digits and panelTime as HHmm digits, once zero-padded, when a
	 * message is built.
	 */
	private Integer panelDate = null;
	private Integer panelTime = null;
	private Integer panelStatus = null;
	private String panelCode = null;
	private Integer panelServiceDate = null;

	@ToStringInclude
	@XmlAttribute
	@Column(name = "PNLDAT")
	public Integer getPanelDate() {
		return this.panelDate;
	}

	/**
	 * Unlike setPanelCode and setPanelServiceDate, the date, time and status setters do not call
	 * setModified(true).
	 */
	public void setPanelDate(Integer intPanelDate) {
		this.panelDate = intPanelDate;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "PNLTIM")
	public Integer getPanelTime() {
		return this.panelTime;
	}

	public void setPanelTime(Integer intPanelTime) {
		this.panelTime = intPanelTime;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "PNLSTS")
	public Integer getPanelStatus() {
		return this.panelStatus;
	}

	public void setPanelStatus(Integer intPanelStatus) {
		this.panelStatus = intPanelStatus;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "PNLCOD")
	public String getPanelCode() {
		return this.panelCode;
	}

	public void setPanelCode(String panelCode) {
		setModified(true);
		this.panelCode = panelCode;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name = "PNLSDT")
	public Integer getPanelServiceDate() {
		return this.panelServiceDate;
	}

	public void setPanelServiceDate(Integer panelServiceDate) {
		setModified(true);
		this.panelServiceDate = panelServiceDate;
	}

	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALJUR;
	}

	public String getStatus() {
		String strPanelStatus = null;
		final int JM_STATUS_NONE = 0;
		final int JM_STATUS_SELECTED_FROM_SOURCE = 100;
		final int JM_STATUS_SELECTED_FOR_PANEL = 150;
		final int JM_STATUS_NOT_NEEDED_CALL_BACK = 910;
		final int JM_STATUS_DISCHARGED = 930;
		String JM_STATUS_REPORT = "Please report for service on &DATE at &TIME.";
		String JM_STATUS_CALL = "You are not needed at this time. Please check back on &DATE at &TIME.";

		// The Integer is unboxed for the switch, so a null panelStatus throws
		// NullPointerException. Codes 100 and 150 both get the report message, and any code other
		// than the five listed gets the undetermined message.
		switch (getPanelStatus()) {
			case JM_STATUS_NONE:
				strPanelStatus = "No status information available for your panel.  Please check back later.";
				break;
			case JM_STATUS_SELECTED_FROM_SOURCE:
				strPanelStatus = getStatusForDateAndTime(JM_STATUS_REPORT);
				break;
			case JM_STATUS_SELECTED_FOR_PANEL:
				strPanelStatus = getStatusForDateAndTime(JM_STATUS_REPORT);
				break;
			case JM_STATUS_NOT_NEEDED_CALL_BACK:
				strPanelStatus = getStatusForDateAndTime(JM_STATUS_CALL);
				break;
			case JM_STATUS_DISCHARGED:
				strPanelStatus = "You have been discharged from service. Thank-you!";
				break;
			default:
				strPanelStatus = "Undetermined status. Please call the number listed on your summons.";
				break;
		}
		return strPanelStatus;
	}

	private String getStatusForDateAndTime(String strStatusTemplate) {
		String strPanelDate = new String();
		String strPanelTime = new String();

		// Concatenating with "" turns the Integer into its digit string, which is parsed as
		// yyyyMMdd and rewritten as weekday, month name, day and year.
		strPanelDate = DateFunctions.convertDate(getPanelDate() + "", "yyyyMMdd", String.class,
			"EEEE MMMM dd, yyyy");

		// %04d restores the leading zero of morning times so that HHmm can parse them: for
		// example, 930 becomes "0930" and then "09:30 AM".
		strPanelTime = DateFunctions.convertDate(String.format("%04d", getPanelTime()), "HHmm", String.class,
			"hh:mm a");

		// replaceAll replaces every occurrence of each placeholder, so a template may use &DATE or
		// &TIME more than once.
		return strStatusTemplate.replaceAll("&DATE", strPanelDate).replaceAll("&TIME", strPanelTime);
	}
}
