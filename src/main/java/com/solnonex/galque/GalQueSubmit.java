/*
 * Represents one row of the SUBMIT table as a mutable bean, with each getter carrying its column
 * name and XML and string-output annotations. Every setter marks the object modified before
 * storing the value. The request type, status, result and source are stored as integer ordinals,
 * and paired typed accessors translate between those integers and the nested enums. New keys come
 * from a single counter row, read under a row lock and incremented inside one transaction by
 * generateKey. fixDuplicateKeys realigns that counter with the highest key already in the table.
 */
package com.solnonex.galque;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.sql.Column;
import com.solnonex.annotations.sql.Table;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.validation.Validateable;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;

/**
 * Setters route through setModified(true) first, so a caller that assigns a field through any
 * setter, including the enum-typed ones, leaves the object flagged as changed.
 */
@Table(name="SUBMIT", requiresKeyGeneration=false)
@Validateable(errorEnumeration=GalQueSubmit.Errors.class)
public class GalQueSubmit extends AnnotationValidator {

	/**
	 * Named as the error enumeration for validation but declares no constants, so no validation
	 * error value can be taken from it.
	 */
	public static enum Errors {
	}
	
	/**
	 * Persisted by ordinal through SBMREQTYP, so a stored number means whatever constant sits at
	 * that position. Inserting, removing or reordering constants here, or in the other
	 * ordinal-backed enums, silently changes the meaning of existing rows; new constants are added
	 * only at the end.
	 */
	public static enum RequestType {
		UNKNOWN,
		REMOVE_ATTORNEY,
		SUBMIT_PTR_REQUEST,
		SUBMIT_ATTORNEY,
		SUBMIT_CASE,
		SUBMIT_CHARGE,
		SUBMIT_CHARGE_AMENDMENT,
		SUBMIT_DISPOSITION,
		SUBMIT_EVENT,
		SUBMIT_FINE,
		SUBMIT_HEARING,
		SUBMIT_INCIDENT,
		SUBMIT_LITIGANT,
		SUBMIT_LITIGANT_ADDRESS,
		SUBMIT_PAYMENT,
		SUBMIT_SENTENCE,
		SUBMIT_CUSTODY,
		SUBMIT_CIVIL_CASE,
		SUBMIT_FILING,
		SUBMIT_PROPOSED,
		SUBMIT_CIVIL_LITIGANT,
		SUBMIT_FOR_SIGNATURE,
		SUBMIT_DOCUMENT,
		SUBMIT_ECITATION,
		SUBMIT_AR,
		SUBMIT_ESERVICE,
		SUBMIT_PROPOSED_SENTENCE,
		SUBMIT_JUROR
	}

	public static enum SubmissionStatus {
		UNKNOWN,
		NEW,
		LOCKED,
		UNDER_REVIEW,
		COMPLETED
	}
	
	public static enum SubmissionResult {
		UNKNOWN,
		ACCEPTED,
		PARTIAL,
		REJECTED,
		PROCESSED,
		ERROR,
		WITHDRAWN
	}
	
	public static enum SubmissionSource {
		UNKNOWN,
		GAL_CLERK,
		GAL_PROSECUTOR,
		GAL_PROBATION,
		GAL_PUBLIC_DEFENDER,
		GAL_IMAGING,
		GAL_JUDICI_EFILE,
		I2FILE,
		DIGITICKET,
		APS,
		ECF,
		GAL_JUDICI_JUR
	}
	
	private Long key = null;
	private String user = null;
	private Integer date = null;
	private Integer time = null;
	private Integer caseYear = null;
	private String caseType = null;
	private Integer caseSequence = null;
	private String litigantType = null;
	private Integer litigantNumber = null;
	private String message = null;
	private String xml = null;
	private String resultMessage = null;
	private String resultXml = null;
	/**
	 * These four Integer fields hold enum ordinals rather than enum values; the typed getters and
	 * setters further down convert in both directions.
	 */
	private Integer sbmreqtyp = null;
	private Integer sbmsts = null;
	private Integer sbmres = null;
	private Integer sbmsrc = null;
	private Integer hearingTimeStamp = null;
	private Integer hearingDateStamp = null;
	private Long parentKey = null;
	private Integer resultDate = null;
	private Integer dueDate = null;
	private String assignedUser = null;
	private String archiveFlag = null;
	private Integer archiveDate = null;
	private String sbmchgusr = null;
	private Integer sbmchgdat = null;
	private Integer sbmchgtim = null;

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMKEY", isKey=true)
	public Long getKey() {
		return key;
	}

	public void setKey(Long key) {
		setModified(true);
		this.key = key;
	}

	@XmlAttribute
	@Column(name="SBMREQTYP", nullValue="0")
	public Integer getSbmreqtyp() {
		return sbmreqtyp;
	}

	public void setSbmreqtyp(Integer sbmreqtyp) {
		setModified(true);
		this.sbmreqtyp = sbmreqtyp;
	}

	/**
	 * Maps the stored ordinal back to a constant: null stays null, and any value at or above the
	 * constant count (28) falls back to UNKNOWN at index 0. For example, a stored 5 yields
	 * SUBMIT_CHARGE and a stored 40 yields UNKNOWN.
	 */
	@ToStringInclude
	public RequestType getRequestType() {
		if (null == sbmreqtyp) {
			return null;
		}
		if (sbmreqtyp >= RequestType.values().length) {
			return RequestType.values()[0];
		} else {
			return RequestType.values()[sbmreqtyp];
		}
	}
	
	/**
	 * Writes through setSbmreqtyp so the modified flag is set; passing SUBMIT_CASE stores 4, and
	 * passing null clears the column value.
	 */
	public void setRequestType(RequestType requestType) {
		if (null == requestType) {
			setSbmreqtyp(null);
		} else {
			setSbmreqtyp(requestType.ordinal());
		}
	}

	@XmlAttribute
	@Column(name="SBMSRC", nullValue="0")
	public Integer getSbmsrc() {
		return sbmsrc;
	}

	public void setSbmsrc(Integer sbmsrc) {
		setModified(true);
		this.sbmsrc = sbmsrc;
	}

	/**
	 * Same ordinal lookup as the request type: values 0 to 11 pick a source directly, and 12 or
	 * more read back as UNKNOWN.
	 */
	@ToStringInclude
	public SubmissionSource getSubmissionSource() {
		if (null == sbmsrc) {
			return null;
		}
		if (sbmsrc >= SubmissionSource.values().length) {
			return SubmissionSource.values()[0];
		} else {
			return SubmissionSource.values()[sbmsrc];
		}
	}
	
	public void setSubmissionSource(SubmissionSource submissionSource) {
		if (null == submissionSource) {
			setSbmsrc(null);
		} else {
			setSbmsrc(submissionSource.ordinal());
		}
	}

	@XmlAttribute
	@Column(name="SBMSTS", nullValue="0")
	public Integer getSbmsts() {
		return sbmsts;
	}

	public void setSbmsts(Integer sbmsts) {
		setModified(true);
		this.sbmsts = sbmsts;
	}

	/**
	 * With five statuses, a stored 2 reads as LOCKED, while 5 or higher reads as UNKNOWN rather
	 * than failing.
	 */
	@ToStringInclude
	public SubmissionStatus getSubmissionStatus() {
		if (null == sbmsts) {
			return null;
		}
		if (sbmsts >= SubmissionStatus.values().length) {
			return SubmissionStatus.values()[0];
		} else {
			return SubmissionStatus.values()[sbmsts];
		}
	}
	
	public void setSubmissionStatus(SubmissionStatus submissionStatus) {
		if (null == submissionStatus) {
			setSbmsts(null);
		} else {
			setSbmsts(submissionStatus.ordinal());
		}
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMUSR", nullValue="")
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		setModified(true);
		this.user = user;
	}
	
	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMDAT", nullValue="0")
	public Integer getDate() {
		return date;
	}

	public void setDate(Integer date) {
		setModified(true);
		this.date = date;
	}
	
	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMTIM", nullValue="0")
	public Integer getTime() {
		return time;
	}

	public void setTime(Integer time) {
		setModified(true);
		this.time = time;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMYER", nullValue="0")
	public Integer getCaseYear() {
		return caseYear;
	}

	public void setCaseYear(Integer caseYear) {
		setModified(true);
		this.caseYear = caseYear;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMTYP", nullValue="")
	public String getCaseType() {
		return caseType;
	}

	public void setCaseType(String caseType) {
		setModified(true);
		this.caseType = caseType;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMSEQ", nullValue="0")
	public Integer getCaseSequence() {
		return caseSequence;
	}

	public void setCaseSequence(Integer caseSequence) {
		setModified(true);
		this.caseSequence = caseSequence;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMLTP", nullValue="")
	public String getLitigantType() {
		return litigantType;
	}

	public void setLitigantType(String litigantType) {
		setModified(true);
		this.litigantType = litigantType;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMLIT", nullValue="0")
	public Integer getLitigantNumber() {
		return litigantNumber;
	}

	public void setLitigantNumber(Integer litigantNumber) {
		setModified(true);
		this.litigantNumber = litigantNumber;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMMSG", nullValue="")
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		setModified(true);
		this.message = message;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMXML", nullValue="")
	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		setModified(true);
		this.xml = xml;
	}

	/**
	 * The raw result ordinal; getResult and setResult are the typed view of this same field.
	 */
	@XmlAttribute
	@Column(name="SBMRES", nullValue="0")
	public Integer getSbmres() {
		return sbmres;
	}

	public void setSbmres(Integer sbmres) {
		setModified(true);
		this.sbmres = sbmres;
	}

	/**
	 * Seven results exist, so a stored 3 gives REJECTED and anything from 7 upward gives UNKNOWN.
	 */
	@ToStringInclude
	public SubmissionResult getResult() {
		if (null == sbmres) {
			return null;
		}
		if (sbmres >= SubmissionResult.values().length) {
			return SubmissionResult.values()[0];
		} else {
			return SubmissionResult.values()[sbmres];
		}
	}
	
	public void setResult(SubmissionResult submissionResult) {
		if (null == submissionResult) {
			setSbmres(null);
		} else {
			setSbmres(submissionResult.ordinal());
		}
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMRTNMSG", nullValue="")
	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		setModified(true);
		this.resultMessage = resultMessage;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMRTNXML", nullValue="")
	public String getResultXml() {
		return resultXml;
	}

	public void setResultXml(String resultXml) {
		setModified(true);
		this.resultXml = resultXml;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMHRGTMS", nullValue="0")
	public Integer getHearingTimeStamp() {
		return hearingTimeStamp;
	}

	public void setHearingTimeStamp(Integer hearingTimeStamp) {
		setModified(true);
		this.hearingTimeStamp = hearingTimeStamp;
	}
	
	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMHRGDTS", nullValue="0")
	public Integer getHearingDateStamp() {
		return hearingDateStamp;
	}

	public void setHearingDateStamp(Integer hearingDateStamp) {
		setModified(true);
		this.hearingDateStamp = hearingDateStamp;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMPARKEY", nullValue="0")
	public Long getParentKey() {
		return parentKey;
	}

	public void setParentKey(Long parentKey) {
		setModified(true);
		this.parentKey = parentKey;
	}

	/**
	 * Also used by fixDuplicateKeys and generateKey to look up the DatabaseService whose
	 * connection they run their SQL on.
	 */
	@Override
	public Service.ServiceNameEnumeration getServiceName() {
		return Service.ServiceNameEnumeration.GALQUE;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMRESDAT", nullValue="0")
	public Integer getResultDate() {
		return resultDate;
	}

	public void setResultDate(Integer resultDate) {
		setModified(true);
		this.resultDate = resultDate;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMDUEDAT", nullValue="0")
	public Integer getDueDate() {
		return dueDate;
	}

	public void setDueDate(Integer dueDate) {
		setModified(true);
		this.dueDate = dueDate;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMASGUSR", nullValue="")
	public String getAssignedUser() {
		return assignedUser;
	}

	public void setAssignedUser(String assignedUser) {
		setModified(true);
		this.assignedUser = assignedUser;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMCHGDAT", nullValue="0")
	public Integer getChangeDate() {
		return sbmchgdat;
	}

	public void setChangeDate(Integer sbmchgdat) {
		setModified(true);
		this.sbmchgdat = sbmchgdat;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMCHGTIM", nullValue="0")
	public Integer getChangeTime() {
		return sbmchgtim;
	}

	public void setChangeTime(Integer sbmchgtim) {
		setModified(true);
		this.sbmchgtim = sbmchgtim;
	}

	@ToStringInclude
	@XmlAttribute
	@Column(name="SBMCHGUSR", nullValue="")
	public String getChangeUser() {
		return sbmchgusr;
	}

	public void setChangeUser(String sbmchgusr) {
		setModified(true);
		this.sbmchgusr = sbmchgusr;
	}

	/**
	 * Unlike the other string columns, this one declares "N" rather than an empty string as its
	 * null value.
	 */
	@XmlAttribute
	@Column(name="SBMACVFLG", nullValue="N")
	public String getArchiveFlag() {
		return archiveFlag;
	}

	public void setArchiveFlag(String archiveFlag) {
		setModified(true);
		this.archiveFlag = archiveFlag;
	}

	@XmlAttribute
	@Column(name="SBMACVDAT", nullValue="0")
	public Integer getArchiveDate() {
		return archiveDate;
	}

	public void setArchiveDate(Integer archiveDate) {
		setModified(true);
		this.archiveDate = archiveDate;
	}

	// Resets the key counter to one past the highest submission key in use
	public void fixDuplicateKeys() {
		// Runs on the service connection in whatever commit mode it currently has, without its own
		// transaction.
		Connection connection = ((DatabaseService)Application.getApplication().getService(getServiceName())).getConnection();
		try (Statement statement = connection.createStatement()) {
			Application.logger.log(Level.WARNING, "Attempting fix duplicate submission keys");
			// Sets the counter to the current maximum plus one, and generateKey adds one more
			// before use. A table whose highest key is 100 leaves keynum at 101, so the next
			// generated key is 102.
			statement.executeUpdate("update galque.submitkey set keynum = (select max(sbmkey)+1 from galque.submit)");
		} catch (SQLException e) {
			// SQL failures are only printed here and not rethrown, so a caller cannot tell from
			// this method whether the counter was changed.
			e.printStackTrace();
		}
	}
	
	@Override
	public void generateKey() throws Exception {
		Connection connection = ((DatabaseService)Application.getApplication().getService(getServiceName())).getConnection();
		// Autocommit is switched off so that the locking select, the counter update and the commit
		// form one transaction; otherwise the row lock taken below would end before the new value
		// is written.
		connection.setAutoCommit(false);
		// An updatable result set is requested so the counter can be changed through updateLong
		// and updateRow on the locked row, without a separate update statement.
		try (Statement sqlStatement = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE)){
			// FOR UPDATE locks the counter row until commit or rollback, so concurrent callers
			// wait in turn and each reads the value left by the previous one.
			ResultSet resultSet = sqlStatement.executeQuery("select keynum from galque.submitkey for update");
			if (resultSet.next()) {
				// The key is assigned to the field directly rather than through setKey, so this
				// step does not mark the object modified. With keynum at 41, the new key is 42 and
				// 42 is written back as the counter.
				this.key = resultSet.getLong("keynum") + 1;
				resultSet.updateLong("keynum", key);
				resultSet.updateRow();
			}
			sqlStatement.close();
			// If the counter table has no row, nothing is updated, the key keeps its earlier value
			// and the empty transaction is still committed.
			connection.commit();
		} catch (Exception e) {
			// Failures are printed, the counter update is rolled back and the exception is
			// rethrown to the caller.
			e.printStackTrace();
			connection.rollback();
			throw e;
		} finally {
			// Restores autocommit on the shared service connection whether the key was generated
			// or the transaction was rolled back, so later users of that connection see its usual
			// mode.
			connection.setAutoCommit(true);
		}
	}

}
