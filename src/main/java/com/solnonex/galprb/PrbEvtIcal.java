/*
 * Query model that gathers an officer's calendar events from a start date and holds them as a JDOM
 * document. A caller sets the e-mail, the start date and optionally an event source, then calls
 * getResultVector. That method runs the chosen SQL, or a union of both sources, against the GALPRB
 * database service and returns one clone of this object carrying the result document. The document
 * can be written out as compact XML with getEvents or replaced by parsing XML with setEvents.
 * Every setter marks the model as modified.
 */
package com.solnonex.galprb;

import com.solnonex.annotations.ToStringInclude;
import com.solnonex.annotations.equality.Clone;
import com.solnonex.annotations.equality.Equal;
import com.solnonex.annotations.equality.EqualityProcessor;
import com.solnonex.annotations.sql.SqlAnnotationProcessor;
import com.solnonex.annotations.validation.AnnotationValidationException;
import com.solnonex.annotations.validation.AnnotationValidator;
import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class PrbEvtIcal extends AnnotationValidator
{
	/**
	 * Event sources: C selects court hearings of probation cases, P selects
	 * probation events. Each query takes the event date and the officer e-mail
	 * as parameters.
	 */
	public enum ProbationICalEventType
	{
		/**
		 * C computes the end time EVTETM by converting HHMM to minutes, adding the duration, and
		 * converting back. For example, HRGHTM=930, HRGHR=1 and HRGMIN=45 give 9*60+30+60+45=675
		 * minutes, then Floor(675/60)*100+Mod(675,60)=1100+15=1115. Both queries select the same
		 * columns in the same order so they can be combined with union. P also includes events
		 * whose officer is blank, and its left joins fill missing client data with 'NONE'.
		 */
		C("Select 'C' As RCDTYP,"
				+ "DTLCNO As DTLCNO,"
				+ "DTLYER As DTLYER,"
				+ "DTLTYP As DTLTYP,"
				+ "DTLSEQ As DTLSEQ,"
				+ "DTLLTP As DTLLTP,"
				+ "DTLLIT As DTLLIT,"
				+ "DTLPO As DTLPO,"
				+ "CLTNAM As CLTNAM,"
				+ "IfNull(CLTST1,'NONE') As CLTST1,"
				+ "IfNull(CLTST2,'NONE') As CLTST2,"
				+ "IfNull(CLTCTY,'NONE') As CLTCTY,"
				+ "IfNull(CLTSTA,'NONE') As CLTSTA,"
				+ "IfNull(CLTZIP,0) As CLTZIP,"
				+ "HRGHDT As EVTDAT,"
				+ "HRGHTM As EVTBTM,"
				+ "Floor((Floor(HRGHTM / 100) * 60 + Mod(HRGHTM, 100) + HRGHR * 60 + HRGMIN) / 60) * 100 + Mod(Floor(HRGHTM / 100) * 60 + Mod(HRGHTM, 100) + HRGHR * 60 + HRGMIN, 60) As EVTETM,"
				+ "HRGHTP As EVTETP,"
				+ "'' As EVTDSC,"
				+ "HRGROM As EVTROM,"
				+ "HRGHR As EVTDURHR,"
				+ "HRGMIN As EVTDURMIN,"
				+ "'' As EVTUSR,"
				+ "0 As EVTUDT,"
				+ "IfNull(HTPTYP,'None') As EVTTYPWRD,"
				+ "HRGDTS As EVTDTS,"
				+ "HRGTMS As EVTTMS "
				+ "From GALPRB.PRBDTL "
				+ "Join GALPRB.PRBCLT "
				+ "On CLTCNO=DTLCNO "
				+ "Join GALCRT.HRGDTA "
				+ "On HRGYER=DTLYER And HRGTYP=DTLTYP And HRGSEQ=DTLSEQ And HRGLTP=DTLLTP And HRGLIT=DTLLIT "
				+ "Left Join GALCRT.ARYHTP "
				+ "On RRN(GALCRT.ARYHTP)=HRGHTP "
				+ "where HRGHDT >= ? and DTLCDT=0 and DTLPO in (select podpo from galprb.prbpod where podeml = ? and podact = 'Y')"), P("Select 'P' As RCDTYP,"
				+ " EVTCNO As DTLCNO,"
				+ "IfNull(DTLYER, 0) As DTLYER,"
				+ "IfNull(DTLTYP, '') As DTLTYP,"
				+ "IfNull(DTLSEQ, 0) As DTLSEQ,"
				+ "IfNull(DTLLTP, '') As DTLLTP,"
				+ "IfNull(DTLLIT, 0) As DTLLIT,"
				+ " EVTPO As DTLPO,"
				+ "IfNull(CLTNAM, 'NONE') As CLTNAM,"
				+ "IfNull(CLTST1, 'NONE') As CLTST1,"
				+ "IfNull(CLTST2, 'NONE') As CLTST2,"
				+ "IfNull(CLTCTY, 'NONE') As CLTCTY,"
				+ "IfNull(CLTSTA, 'NONE') As CLTSTA,"
				+ "IfNull(CLTZIP,0) As CLTZIP,"
				+ " EVTDAT As EVTDAT,"
				+ " EVTBTM As EVTBTM,"
				+ " EVTETM As EVTETM,"
				+ " EVTETP As EVTETP,"
				+ " EVTDSC As EVTDSC,"
				+ " '' As EVTROM,"
				+ " 0 As EVTDURHR,"
				+ " 0 As EVTDURMIN,"
				+ " EVTUSR As EVTUSR,"
				+ "EVTUDT As EVTUDT,"
				+ "IfNull(ETPDSC, 'None') As EVTTYPWRD,"
				+ " 0 As EVTDTS,"
				+ " 0 As EVTTMS "
				+ "From GALPRB.PRBEVTDTA "
				+ "Left Join GALPRB.PRBCLT "
				+ "On CLTCNO=EVTCNO "
				+ "Left Join GALPRB.PRBDTL As D1 "
				+ "On D1.DTLCNO=EVTCNO "
				+ "Left Join GALPRB.ARYETP "
				+ "On ETPCOD=EVTETP "
				+ "where  EVTDAT >= ?"
				+ " and (EVTPO in (select podpo from galprb.prbpod where podeml = ? and podact = 'Y') Or EVTPO=' ')");

		private String sql;

		private ProbationICalEventType(String sql)
		{
			this.sql = sql;
		}

		public String getSQL()
		{
			return sql;
		}
	}

	private String email = null;
	private ProbationICalEventType probationICalEventType = null;
	/**
	 * The start date is bound to the first placeholder of each query and compared with >= against
	 * HRGHDT or EVTDAT.
	 */
	private Integer eventDate = null;
	/**
	 * A new object starts with an empty "Results" root element, so getEvents on it returns only
	 * that root.
	 */
	private Document eventDocument = new Document(new Element("Results"));

	/**
	 * @return Returns the probationICalEventType.
	 */
	@ToStringInclude
	@XmlAttribute
	@Equal
	@Clone
	public ProbationICalEventType getProbationICalEventType()
	{
		return probationICalEventType;
	}

	/**
	 * @param probationICalEventType
	 *            The probationICalEventType to set.
	 */
	public void setProbationICalEventType(ProbationICalEventType probationICalEventType)
	{
		setModified(true);
		this.probationICalEventType = probationICalEventType;
	}

	/**
	 * @return Returns the eventDate.
	 */
	@ToStringInclude
	@XmlAttribute
	@Equal
	@Clone
	public Integer getEventDate()
	{
		return eventDate;
	}

	/**
	 * @param eventDate
	 *            The eventDate to set.
	 */
	public void setEventDate(Integer eventDate)
	{
		setModified(true);
		this.eventDate = eventDate;
	}

	/**
	 * @return Returns the email.
	 */
	@ToStringInclude
	@XmlAttribute
	@Equal
	@Clone
	public String getEmail()
	{
		return email;
	}

	/**
	 * @param email
	 *            The email to set.
	 */
	public void setEmail(String email)
	{
		setModified(true);
		this.email = email;
	}

	/**
	 * @return eventDocument String representation
	 * @throws IOException
	 */
	@ToStringInclude
	@Equal
	@XmlAttribute
	public String getEvents() throws IOException
	{
		// The compact format removes indentation. The bytes are decoded with the platform default
		// charset, the same charset setEvents uses to encode, so a round trip on one machine keeps
		// the characters intact.
		XMLOutputter xmlOutputter = new XMLOutputter(Format.getCompactFormat());

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		xmlOutputter.output(eventDocument, byteArrayOutputStream);
		return new String(byteArrayOutputStream.toByteArray());
	}

	/**
	 * @return eventDocument Document Object
	 */
	public Document getEventsDocument()
	{
		return eventDocument;
	}

	/**
	 * @param events
	 *            The events XML to parse into the eventDocument.
	 * @throws IOException
	 * @throws JDOMException
	 */
	public void setEvents(String events) throws JDOMException, IOException
	{
		setModified(true);
		// The model is marked modified before parsing starts. If build throws, the flag stays set
		// while the previous document is kept.
		SAXBuilder saxBuilder = new SAXBuilder();
		// do not resolve external entities or DTDs
		saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// A successful parse replaces the whole document; nothing is merged with the old content.
		eventDocument = saxBuilder.build(new ByteArrayInputStream(events.getBytes()));
	}

	/**
	 * @throws Exception
	 * @return getResultVector Returns a result vector for a query.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> Vector<T> getResultVector() throws Exception
	{
		Vector<T> prbEvtIcalVector = new Vector<T>();
		String sqlQuery = null;
		// This local variable shadows the field, so the query result never changes this object's
		// own document.
		Document eventDocument = null;

		// With no source chosen, both queries are joined by union, which drops duplicate rows, and
		// the ordering applies to the combined result. Each part has two placeholders, date then
		// e-mail, so the parameters are repeated in that order.
		if (getProbationICalEventType() == null)
		{
			sqlQuery = ProbationICalEventType.C.getSQL() + " union " + ProbationICalEventType.P.getSQL()
					+ " order by evtdat,evtbtm";

			// The database service is looked up under getServiceName, which is GALPRB, and cast to
			// DatabaseService.
			eventDocument = SqlAnnotationProcessor.queryToDocument((DatabaseService) Application.getApplication().getService(getServiceName()), sqlQuery, true, true, new Object[] { getEventDate(), getEmail(), getEventDate(), getEmail() });
		}
		else
		{
			sqlQuery = getProbationICalEventType().getSQL() + " order by evtdat,evtbtm";

			eventDocument = SqlAnnotationProcessor.queryToDocument((DatabaseService) Application.getApplication().getService(getServiceName()), sqlQuery, true, true, new Object[] { getEventDate(), getEmail() });
		}

		// The query result is attached to a copy, and the vector always holds exactly that one
		// element. The caller reads the events from the returned copy, not from this object.
		PrbEvtIcal prbEvtIcal = EqualityProcessor.clone(this);
		prbEvtIcal.eventDocument = eventDocument;
		prbEvtIcalVector.add((T)prbEvtIcal);

		return prbEvtIcalVector;
	}

	/**
	 * @return the service this model belongs to
	 */
	public Service.ServiceNameEnumeration getServiceName()
	{
		// getResultVector uses this value to choose which application service runs the queries.
		return Service.ServiceNameEnumeration.GALPRB;
	}

	/**
	 * Not supported.
	 * 
	 * @see com.solnonex.annotations.validation.AnnotationValidator#isValid()
	 */
	@Override
	public boolean isValid() throws AnnotationValidationException
	{
		// Validation is not offered for this model; any call throws UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
