package com.solnonex.annotations.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnonex.service.Service;

import org.junit.Test;

/**
 * Annotation validation as a model of a court library declares it: a pattern entry of one property
 * may test another property's value.
 */
public class AnnotationValidatorTest {

	@Validateable(errorEnumeration = Filing.Errors.class)
	public static class Filing extends AnnotationValidator {
		public enum Errors { INVALID_COURTROOM_ERROR }

		private String type;
		private String courtroom;

		@Validate(errorName = "")
		public String getType() { return type; }
		public void setType(String type) { this.type = type; }

		// a courtroom is only given for a hearing
		@Validate(errorName = "INVALID_COURTROOM_ERROR", pattern = "type##split##HEARING")
		public String getCourtroom() { return courtroom; }
		public void setCourtroom(String courtroom) { this.courtroom = courtroom; }

		public Service.ServiceNameEnumeration getServiceName() { return null; }
	}

	@Test
	public void aPatternOnAnotherPropertyTestsOnlyAValueThatIsThere() throws Exception {
		Filing filing = new Filing();
		filing.setCourtroom("CR1");
		filing.setType("TRIAL");
		assertFalse(filing.isValid());
		filing.setType(null);
		assertTrue(filing.isValid());
	}
}
