/*
 * Callback contract a caller implements to learn when a request starts, ends, finishes with named
 * data, or fails.
 */
package com.FensaLio.WebServices.UscardMobileWS;

public interface IFensaLioEvents{ 
	public void FensaLioFinished(String MethodName, Object Data);
	public void FensaLioFinishedWithException(Exception ex);
	public void FensaLioEndedRequest();
	public void FensaLioStartedRequest();
}
