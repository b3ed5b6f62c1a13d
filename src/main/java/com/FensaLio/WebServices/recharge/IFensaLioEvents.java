/*
 * Callbacks that recharge reports a request through: its start, a result tagged with the method
 * name, an exception, and its end.
 */
package com.FensaLio.WebServices.recharge;

public interface IFensaLioEvents {

	public abstract void FensaLioStartedRequest();

	public abstract void FensaLioFinished(String methodName, Object response);

	public abstract void FensaLioFinishedWithException(Exception e);

	public abstract void FensaLioEndedRequest();

}
