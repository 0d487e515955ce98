/*
 * Gives the package one way to reach the host: getAS400 fetches the GALCRT service from the
 * application registry and returns its command AS400 object.
 */
package com.solnonex.as400utilities;

import com.solnonex.configuration.Application;
import com.solnonex.service.AS400DBService;
import com.solnonex.service.Service;
import com.ibm.as400.access.AS400;

public class Connection
{

	private Connection()
	{

	}

	static public AS400 getAS400()
	{
		return ((AS400DBService) Application.getApplication().getService(Service.ServiceNameEnumeration.GALCRT))
				.getAs400CommandService();
	}
}
