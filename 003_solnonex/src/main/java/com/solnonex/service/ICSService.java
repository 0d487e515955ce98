/*
 * Service that reaches remote data through an ICSClient built at construction for a named service
 * on a port the subclass supplies. Each data operation takes a server id from the model or
 * controller, fetches the data socket for that id from the client, and delegates the query,
 * update, delete or execute to it.
 */
package com.solnonex.service;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.controller.AnnotationController;
import com.solnonex.configuration.Configuration;
import com.solnonex.ics.client.ICSClient;

import java.io.IOException;
import java.util.Vector;

public abstract class ICSService extends Service {

	/**
	 * Stays null if building the client failed with an IOException; close then does nothing and
	 * getDataClient throws.
	 */
	private ICSClient client = null;

	protected ICSService(Service.ServiceNameEnumeration serviceName, Configuration configuration) {
		super(Service.ServiceTypeEnumeration.ICS, configuration);
		try {
			// getICSPort runs from the superclass constructor, before the subclass's own fields
			// are initialised, so its implementation must not rely on them.
			client = new ICSClient(serviceName, getICSPort());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public abstract int getICSPort();

	@Override
	public void close() throws ServiceCloseException {
		if (client == null) {
			return;
		}
		try {
			client.close();
		} catch (IOException e) {
			// The IOException is replaced without keeping it as the cause.
			throw new ServiceCloseException();
		}
	}

	public ICSClient getClient() {
		return client;
	}

	public ICSClient.ICSClientServerSocket getDataClient(String serviceServerID) throws Exception {
		// Turns a missing client into an IOException with a message instead of a
		// NullPointerException.
		if (getClient() == null) {
			throw new IOException("ICS client is not available");
		}
		return getClient().getDataClient(serviceServerID);
	}

	public <Type> Vector getResultVector(Type model) throws Exception {
		// The model must be an AnnotationModel; any other type fails with a ClassCastException.
		String serviceServerID = ((AnnotationModel)model).getServiceServerID();
		return getDataClient(serviceServerID).getResultVector(model);
	}

	public void update(AnnotationModel model) throws Exception {
		String serviceServerID = model.getServiceServerID();
		ICSClient.ICSClientServerSocket client = getDataClient(serviceServerID);
		client.update(model);
	}

	public void delete(AnnotationModel model) throws Exception {
		String serviceServerID = model.getServiceServerID();
		ICSClient.ICSClientServerSocket client = getDataClient(serviceServerID);
		client.delete(model);
	}
	
	public AnnotationController.Status execute(AnnotationController controller, AnnotationModel model) throws Exception {
		String serviceServerID = controller.getServiceServerID();
		ICSClient.ICSClientServerSocket client = getDataClient(serviceServerID);
		return client.execute(controller, model);
	}


}
