/*
 * Sends the eight-field newRecharge SOAP 1.1 request to url with ksoap2 and returns the first
 * property of the response body as text. The synchronous newRecharge does the work, and
 * newRechargeAsync runs it in an AsyncTask and passes the outcome to the IFensaLioEvents handler.
 * On the async path the handler gets Started on the UI thread, then possibly FinishedWithException
 * from the worker thread, then Ended, and last Finished, which comes only for a non-null result.
 * Faults and exceptions reach the handler when one is set and make the call return null. url and
 * timeOut are read at call time, so the setters affect later calls.
 */
package com.FensaLio.WebServices.recharge;

import android.os.AsyncTask;
import android.util.Log;

import com.FensaLio.WebServices.UscardMobileWS.WS_Enums;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class recharge
{
	private final String TAG = getClass().getSimpleName();

	public recharge (){}
	
	
	public recharge (IFensaLioEvents eventHandler)
	{
		this.eventHandler = eventHandler;
	}

	public recharge (IFensaLioEvents eventHandler,String url)
	{
		this.eventHandler = eventHandler;
		this.url = url;
	}

	public recharge (IFensaLioEvents eventHandler,String url, int timeOutInSeconds)
	{
		this.eventHandler = eventHandler;
		this.url = url;
		this.setTimeOut(timeOutInSeconds);
	}

	/**
	 * Stores milliseconds, the unit HttpTransportSE takes, so 30 gives 30000; any value above
	 * 2147483 seconds overflows int.
	 */
	public void setTimeOut(int seconds) {
		timeOut = seconds * 1000;
	}

	public void setUrl (String url )
	{ this.url = url;}
	/**
	 * The async methods call it unconditionally, while the synchronous path skips reporting when
	 * it is null.
	 */
	public IFensaLioEvents eventHandler;
	// The system property "recharge.url" points the app at another server, such as a local stand-in.
	public String url = 	System.getProperty("recharge.url", "https://mobile.topup.example/ws/recharge.php");
	/**
	 * Milliseconds; the default 60000 is one minute.
	 */
	public int timeOut = 60000;
	public WS_Enums.SoapProtocolVersion	soapVersion;
	public String NAMESPACE =		"urn:recharge";



	//Use this construct, if you want to receive the Soap - Envelope in a Thread
	public void newRechargeAsync (final String idAplicacion, final String idDispositivo, final double monto, final String idOperador, final String telefonoDestinoRecarga, final String telefonoOrigenRecarga, final String nombreCliente, final String idPais
			 ) throws Exception
	{
		// Fails before the task starts, because onPreExecute and onPostExecute call the handler
		// without a null check.
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IFensaLioEvents");
		
		 newRechargeAsync ( idAplicacion,  idDispositivo,  monto,  idOperador,  telefonoDestinoRecarga,  telefonoOrigenRecarga,  nombreCliente,  idPais
				,null);
	}
	//Use this construct, if you add additional Header - Properties
	public void newRechargeAsync (final String idAplicacion, final String idDispositivo, final double monto, final String idOperador, final String telefonoDestinoRecarga, final String telefonoOrigenRecarga, final String nombreCliente, final String idPais
			,final List<HeaderProperty> headerList) throws Exception
	{
	new AsyncTask<Void,Void,String>() 
	{

			@SuppressWarnings("unused")
			@Override  
			protected void onPreExecute()
			{
				// Runs on the UI thread before doInBackground, so the handler can show progress.
				eventHandler.FensaLioStartedRequest();
			}		
			
			@Override
			protected String doInBackground(Void... params) 
			{
				// Runs on a worker thread, so any handler call made inside newRecharge, such as
				// FinishedWithException, happens off the UI thread.
				return 	newRecharge ( idAplicacion,  idDispositivo,  monto,  idOperador,  telefonoDestinoRecarga,  telefonoOrigenRecarga,  nombreCliente,  idPais
						,headerList)
;
			}
			@SuppressWarnings("unused")
			@Override  
			protected void onPostExecute(String resultData)
			{
				eventHandler.FensaLioEndedRequest();
				// newRecharge returns null on faults and errors, which only Ended reports; an
				// empty body still reaches Finished as an empty string.
				if (resultData != null)
					eventHandler.FensaLioFinished("newRecharge", resultData );
			}

		}.execute();
	}



	//Use this construct, if you receive only the returnValue from the Method
	public String newRecharge (String idAplicacion, String idDispositivo, double monto, String idOperador, String telefonoDestinoRecarga, String telefonoOrigenRecarga, String nombreCliente, String idPais
	)
	{
		return newRecharge ( idAplicacion,  idDispositivo,  monto,  idOperador,  telefonoDestinoRecarga,  telefonoOrigenRecarga,  nombreCliente,  idPais
				,null);
	}




	//Use this construct, if you add additional Header - Properties
	public String newRecharge (String idAplicacion, String idDispositivo, double monto, String idOperador, String telefonoDestinoRecarga, String telefonoOrigenRecarga, String nombreCliente, String idPais
			,List<HeaderProperty> headerList)
	{

		// Returned for responses whose first property is neither a SoapPrimitive nor a String;
		// faults and exceptions return null.
		String 						retVal = "";
		SoapSerializationEnvelope 	envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.implicitTypes = true;
		envelope.dotNet = false;

		SoapObject request = new SoapObject("urn:recharge", "newRecharge");
		// Registering MarshalFloat lets the double monto property be serialized; without it ksoap2
		// cannot write a Double.
		MarshalFloat marshal = new MarshalFloat();
		marshal.register(envelope);

		request.addProperty("idAplicacion", idAplicacion);

		request.addProperty("idDispositivo", idDispositivo);

		request.addProperty("monto", monto);

		request.addProperty("idOperador", idOperador);

		request.addProperty("telefonoDestinoRecarga", telefonoDestinoRecarga);

		request.addProperty("telefonoOrigenRecarga", telefonoOrigenRecarga);

		request.addProperty("nombreCliente", nombreCliente);

		request.addProperty("idPais", idPais);

		envelope.setOutputSoapObject(request);


		// timeOut is read here, already in milliseconds.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
		// debug keeps the raw exchange, which sets responseDump for the log line after the call.
		androidHttpTransport.debug = true;
		try 
		{
			if (headerList != null)
			{

				// Turns off HTTP keep-alive for the whole process before each call; the two
				// branches differ only in passing headerList.
				System.setProperty("http.keepAlive", "false");
				androidHttpTransport.call("urn:recharge" + "/" + "newRecharge", envelope, headerList);
			}
			else
			{

				System.setProperty("http.keepAlive", "false");
				androidHttpTransport.call("urn:recharge" + "/" + "newRecharge", envelope);
			}
			
			
			Log.i(TAG, androidHttpTransport.responseDump);
			
			Object retObj = envelope.bodyIn;
			// A SOAP fault is reported through the handler but not thrown, and the method returns
			// null.
			if (retObj instanceof SoapFault) 
			{
  				SoapFault fault = (SoapFault) retObj;
  				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null)
					eventHandler.FensaLioFinishedWithException(ex);
				return null;
  			} 
			else 
			{
  				// A non-fault body that is not a SoapObject throws ClassCastException here, and
  				// the catch below turns it into a reported exception and null.
  				SoapObject result = (SoapObject) retObj;
  				// With no properties the method falls through and returns the empty retVal.
  				if (result.getPropertyCount() > 0) 
				{
					Object obj = result.getProperty(0);
					// The class must match exactly; the primitive's toString gives its text
					// content, so a response holding 42 returns "42".
					if (obj != null && obj.getClass().equals(SoapPrimitive.class)) 
					{
						SoapPrimitive j =(SoapPrimitive) obj;
						return j.toString();
					}
					else if (obj != null && obj instanceof String) 
					{
						return (String) obj;
					}

  				}

  			}      
 		} 
		catch (Exception e) 
		{
			// Transport, parse and cast errors all land here and are reported the same way.
			if (eventHandler != null)
				eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();
			return null;
		}
		return retVal;
	}

}
