/*
 * Tests AddressScrubber: main reads GALCRT.LTGADR with the connection set in system properties and
 * prints each street it would change. getCleanStreet is checked on its own for ordinals, suffix
 * words and rural routes. The printed report is captured by pointing System.out at a buffer, which
 * is restored in finally even if main throws.
 */
package com.solnonex.galque;

import static org.junit.Assert.assertEquals;

import com.solnonex.HostStandIn;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The street address report as its main prints it from GALCRT.LTGADR, and the clean-up rules it
 * rests on.
 */
public class AddressScrubberTest {

	@BeforeClass
	public static void host() throws Exception {
		HostStandIn.reset();
		// main takes its connection from these galcrt.* properties.
		System.setProperty("galcrt.address", HostStandIn.ADDRESS);
		System.setProperty("galcrt.user", HostStandIn.USER);
		System.setProperty("galcrt.password", HostStandIn.PASSWORD);
	}

	@Test
	public void printsTheAddressesThatChange() throws Exception {
		// 9 ELM ST is already clean, so only rows 1 and 3 appear in the report.
		HostStandIn.execute("galcrt", "insert into ltgadr (ltgseq, ltgst1) values (1, '123 MAIN STREET'), (2, '9 ELM ST'), (3, 'P O BOX 44')");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on, so everything main prints is in the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			AddressScrubber.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Spaces before each line break are dropped, so the padding of the column does not matter.
		String report = printed.toString().replaceAll(" +\n", "\n");
		// Each changed street prints a blank line, then OLD with the stored value and NEW with the
		// cleaned one.
		assertEquals("\nOLD: 123 MAIN STREET\nNEW: 123 MAIN ST\n\nOLD: P O BOX 44\nNEW: PO BOX 44\n", report);
	}

	@Test
	public void numberedStreetsTakeTheirOrdinalAndRuralRoutesBecomeRt() {
		// 11 and 112 take TH, 22 takes ND and 101 takes ST. STREET becomes ST, AVENUE and AV
		// become AVE, and RURAL ROUTE 5, BOX 7 becomes RT 5 BOX 7 with the comma gone.
		assertEquals("100 W 11TH ST", AddressScrubber.getCleanStreet("100 W 11 STREET"));
		assertEquals("100 W 112TH AVE", AddressScrubber.getCleanStreet("100 W 112 AVENUE"));
		assertEquals("100 W 22ND ST", AddressScrubber.getCleanStreet("100 W 22 ST"));
		assertEquals("100 W 101ST AVE", AddressScrubber.getCleanStreet("100 W 101 AV"));
		assertEquals("RT 5 BOX 7", AddressScrubber.getCleanStreet("RURAL ROUTE 5, BOX 7"));
	}
}
