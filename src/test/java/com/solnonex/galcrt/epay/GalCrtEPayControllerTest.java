package com.solnonex.galcrt.epay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnonex.HostStandIn;
import com.solnonex.configuration.Application;
import com.solnonex.galcrt.GalCrtApplication;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An e-payment transaction queued through host program CRTEPYTRN, with the GALCRT service started
 * as the controller's main starts it.
 */
public class GalCrtEPayControllerTest {

	@BeforeClass
	public static void host() throws Exception {
		HostStandIn.reset();
		GalCrtApplication.start(HostStandIn.ADDRESS, HostStandIn.USER, HostStandIn.PASSWORD);
	}

	@AfterClass
	public static void stop() throws Exception {
		// Clears what GalCrtApplication.start left in static fields, so other test classes can
		// register their own services.
		Application.clearStaticVariablesForTesting();
	}

	@Test
	public void queuesATransaction() throws Exception {
		// The year, type, sequence, litigant type and number, the "TR" code, 25 and the 75.10
		// total are the values found in the stored row.
		new GalCrtEPayController().createEPayTransaction(2007, "TR", 20, "D", 1, "", 0, "TR", " ", 0, 25, 75.10, "");
		try (Connection connection = HostStandIn.connect("galcrt")) {
			ResultSet row = connection.createStatement().executeQuery("select * from epytrn");
			assertTrue(row.next());
			// epyltp is trimmed because the column pads the one-letter litigant type.
			assertEquals("2007 TR 20 D 1 TR 0 25 75.10", row.getInt("epyyer") + " " + row.getString("epytyp") + " " + row.getInt("epyseq") + " "
					+ row.getString("epyltp").trim() + " " + row.getInt("epylit") + " " + row.getString("epyoct") + " " + row.getInt("epyofn") + " "
					+ row.getInt("epyspl") + " " + row.getBigDecimal("epytot"));
			// Exactly one row is queued for one call.
			assertFalse(row.next());
		}
	}
}
