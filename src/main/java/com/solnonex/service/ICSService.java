/*
 * Routes data operations to an ICS server through an ICSClient built in the constructor from the
 * service name and the subclass's port. getResultVector, update, delete and execute each ask
 * getDataClient for the data client of the target's service server ID and delegate to it. All of
 * them share one client and fail with IOException if that client could not be created.
 */
package com.solnonex.service;

import com.solnonex.annotations.AnnotationModel;
import com.solnonex.annotations.controller.AnnotationController;
import com.solnonex.configuration.Configuration;
import com.solnonex.ics.client.ICSClient;
import com.solnonex.ics.client.ICSClientServerSocket;

import java.io.IOException;
import java.util.Vector;

/**
 * Maintains a Connection to an ICS Server.
 *
 */
public abstract class ICSService extends Service {

	private ICSClient client;

	protected ICSService(Service.ServiceNameEnumeration serviceNameEnumeration,
			Configuration configuration)
	{
		super(ServiceTypeEnumeration.ICS,configuration);

		try
		{
			// getICSPort runs during construction, before subclass field initialisers and
			// constructor bodies, so it must not depend on subclass instance state.
			client = new ICSClient(serviceNameEnumeration, getICSPort());
		}
		catch (IOException e)
		{
			// On failure the client stays null; close then does nothing and every data call
			// throws.
			e.printStackTrace();
		}
	}

	/**
	 * It is up to the implementing class to maintain the port of the ICS
	 * Server.
	 *
	 */
	public abstract int getICSPort();

	/**
	 * Closes the ICS Client.
	 */
	@Override
	public void close() throws ServiceCloseException
	{
		try
		{
			if (client != null)
			{
				client.close();
			}
		} catch (IOException e)
		{
			throw (new ServiceCloseException());
		}
	}

	public ICSClient getClient()
	{
		return client;
	}

	public ICSClientServerSocket getDataClient(String serviceServerID)
			throws Exception
	{
		if (client == null)
		{
			throw new IOException("ICS client is not connected");
		}
		return client
				.getDataClient(serviceServerID);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.solnonex.service.Service#getResultVector(java.lang.Object)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <Type> Vector getResultVector(Type type) throws Exception
	{
		// The query object must be an AnnotationModel; anything else fails here with
		// ClassCastException before any server contact.
		return getDataClient(((AnnotationModel) type).getServiceServerID()).getResultVector(type);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.solnonex.service.Service#update(com.solnonex.annotations.AnnotationModel)
	 */
	@Override
	public void update(AnnotationModel anotationModel) throws Exception
	{
		getDataClient(anotationModel.getServiceServerID()).update(
				anotationModel);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.solnonex.service.Service#delete(com.solnonex.annotations.AnnotationModel)
	 */
	@Override
	public void delete(AnnotationModel anotationModel) throws Exception
	{
		getDataClient(anotationModel.getServiceServerID()).delete(
				anotationModel);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.solnonex.service.Service#execute(com.solnonex.annotations.controller.AnnotationController,
	 *      com.solnonex.annotations.AnnotationModel)
	 */
	@Override
	public AnnotationController.Status execute(AnnotationController annotationController,
			AnnotationModel queryByModel) throws Exception
	{
		// The controller's own service server ID chooses the server, not the query model's.
		return getDataClient(annotationController.getServiceServerID())
				.execute(annotationController, queryByModel);
	}
}
