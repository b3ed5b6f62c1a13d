/*
 * Wraps the operations of a remote top-up web service as SOAP 1.1 calls for an Android app. Each
 * operation comes as a blocking method and as an AsyncTask variant that runs the blocking method
 * on a worker thread. A blocking method builds a SoapObject request with named properties,
 * attaches SOAP header elements from the App singleton, and posts it through a new HttpTransportSE
 * to url with timeOut. Most of them then turn envelope.bodyIn into a string, a usuarioTO or a
 * Vector wrapper, reporting faults and exceptions through eventHandler. The fields url, timeOut
 * and eventHandler are shared by every call on an instance, and most requests first switch off the
 * process-wide http.keepAlive property.
 */
package com.FensaLio.WebServices.UscardMobileWS;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.obnedor.uscardmobilemexico.app.App;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class UscardMobileWS{
    /**
     * The request builders below write the same namespace as string literals instead of reading
     * this field, so changing this value alone leaves every outgoing request unchanged.
     */
    public String NAMESPACE="http://ws.topupservice.example/";
    // The system property "UscardMobileWS.url" points the app at another server, such as a local stand-in.
    public String url=System.getProperty("UscardMobileWS.url", "http://u.topupservice.example:80/UscardMobileWS");
    /**
     * Held in milliseconds and passed straight to each HttpTransportSE. The default of 60000 is
     * sixty seconds, while setTimeOut and the three-argument constructor take seconds.
     */
    public int timeOut=60000;
    /**
     * Receives the start, end, result and error callbacks. It may stay null for blocking use,
     * because the blocking methods test it before each error callback, but the async methods call
     * it without a test.
     */
    public IFensaLioEvents  eventHandler;
    /**
     * Leaves eventHandler null, which suits only the blocking methods; the short async overloads
     * throw when no handler is set.
     */
    public UscardMobileWS ()
    {}
    /**
     * Keeps the default url and the sixty-second timeout.
     */
    public UscardMobileWS (IFensaLioEvents eventHandler)
    {this.eventHandler=eventHandler;   }

    /**
     * Replaces the default endpoint and keeps the default timeout of 60000 milliseconds.
     */
    public UscardMobileWS (IFensaLioEvents eventHandler,String Url)
    {this.eventHandler=eventHandler;this.url=Url;}

    public UscardMobileWS (IFensaLioEvents eventHandler,String Url, int timeOut)
    {   this.eventHandler=eventHandler;
        this.url=Url;
        // Goes through setTimeOut, so this argument is in seconds: passing 30 stores 30000
        // milliseconds.
        this.setTimeOut(timeOut);

    }

    /**
     * Converts seconds to the milliseconds the transport expects, so 45 becomes 45000. The int
     * product overflows for any value above 2147483 seconds.
     */
    public void setTimeOut(int timeOut)
    {this.timeOut = timeOut*1000;}

    /**
     * Takes effect from the next request, because each blocking method builds its own transport
     * from url when it is called.
     */
    public void setUrl(String Url)
    {this.url=Url;}


    /**
     * Checks for a handler only in this shorter overload and throws before any task is created.
     * The overload that takes headers has no check of its own.
     */
    public void updateProfileAsync(final Context context,final usuarioTO usuario, final String registerCode) throws Exception {
        if (this.eventHandler ==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");
        updateProfileAsync(context,usuario, registerCode,null);
    }
    /**
     * Needs eventHandler to be set, because onPreExecute calls it directly. The task yields
     * updateProfile's string, where null means a failure that was already reported and "" means a
     * reply with no usable value.
     */
    public void updateProfileAsync(final Context context,final usuarioTO usuario, final String registerCode, final List<HeaderProperty> headers) throws Exception {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                // Runs on the thread that calls execute, before any network work starts, so the
                // handler can show progress first.
                eventHandler.FensaLioStartedRequest();
            }
            @Override
            protected String doInBackground(Void... voids) {
                // Runs on a worker thread. A fault or exception is reported from inside
                // updateProfile on this thread, so FensaLioFinishedWithException arrives before
                // FensaLioEndedRequest.
                return updateProfile(context,usuario, registerCode, headers);
            }
            @Override
            protected void onPostExecute(String result) {
                // Back on the UI thread, the end of the request is signalled first. The result is
                // passed on only when it is not null, so "" still counts as a result.
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                    eventHandler.FensaLioFinished("updateProfile", result);
            }
        };
        // AsyncTask must be started from the UI thread for the pre and post callbacks to run
        // there.
        asyncTask.execute();
    }
    /**
     * Blocking form with no extra HTTP headers. It waits for the network, so it must be called off
     * the main thread.
     */
    public String updateProfile(Context context,usuarioTO usuario, String registerCode)
    {return updateProfile(context,usuario, registerCode,null);}
    /**
     * Sends the user object and the register code and reads back one string. It returns null after
     * reporting a SOAP fault or any exception, returns the first reply property when that is a
     * primitive or a String, and returns "" in every other case, including an empty reply.
     */
    public String updateProfile(Context context,usuarioTO usuario, String registerCode, List<HeaderProperty> headers)
    {
        // Registered on the envelope below so that float and double values inside the request can
        // be written; ksoap2 cannot serialize them without this marshal.
        MarshalFloat md = new MarshalFloat();

        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11 );
        // With implicitTypes on, the envelope leaves xsi:type attributes off the properties it
        // writes.
        envelope.implicitTypes = true;
        // Keeps the envelope in its plain SOAP mode instead of the .NET-compatible mode.
        envelope.dotNet = false;
        // The SOAP header elements are built from context by the App singleton, so context must be
        // usable when this runs.
        envelope.headerOut = App.getInstance().buildHeaders(context);
        SoapObject request = new SoapObject("http://ws.topupservice.example/", "updateProfile");
        // Maps the "usuario" element in the service namespace to usuarioTO, so the envelope can
        // write the object that is added as that property.
        envelope.addMapping("http://ws.topupservice.example/", "usuario",usuarioTO.class);
        // Has to happen before the call, since the envelope looks up its registered marshals while
        // it serializes the body.
        md.register(envelope);

        // Property names must match the element names the service expects; ksoap2 writes the
        // properties in the order they are added.
        request.addProperty("usuario", usuario);
        request.addProperty("registerCode", registerCode);

        envelope.setOutputSoapObject(request);

        // Each call gets a new transport carrying the current url and the timeout in milliseconds.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url,timeOut );

        try {
            Object response=null;
            // A non-null list adds HTTP headers to the POST, separate from the SOAP headers in
            // headerOut. The response headers that this call returns are not kept.
            if(headers!=null)
            {
                // This setting applies to the whole process, not just this call, and stays in
                // force for later requests made anywhere in the app.
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/updateProfileRequest", envelope, headers);
            }	else
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/updateProfileRequest", envelope);
            }
            // Once call returns, bodyIn holds either a SoapFault or the parsed reply body.
            response = envelope.bodyIn;
            // A server fault is wrapped in a plain Exception carrying its faultstring and handed
            // to the handler, if one is set, on the calling thread.
            if (response instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) response;
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
                return null;
            }
            else
            {

                // If the body has any other shape, this cast throws ClassCastException, and the
                // catch below reports it like a transport error.
                SoapObject result=(SoapObject)response;
                // An empty reply body skips decoding and reaches the final return of "".
                if(result.getPropertyCount()>0)
                {
                    Object obj = result.getProperty(0);
                    // The test matches the exact SoapPrimitive class. A reply value such as
                    // <return>OK</return> comes back as the string "OK".
                    if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                        SoapPrimitive j =(SoapPrimitive) obj;
                        return j.toString();
                    }else if (obj!=null && obj instanceof String){
                        return (String) obj;
                    }
                }
            }
        } catch (Exception e) {
            if (eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
            return null;
        }
        // Reached when the reply has no properties, or when its first value is neither a primitive
        // nor a String.
        return "";
    }

    /**
     * Rejects a missing handler before anything is queued; the longer overload below assumes this
     * check has already been made.
     */
    public void getUserAsync(final Context context,final String number,final int userId,final String androidVersion,final String appVersion,final String psw,final String registerCode, final String isTablet, final String latitude, final String longitude) throws Exception {
        if (this.eventHandler ==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");
        getUserAsync(context,number,userId,androidVersion,appVersion,psw,registerCode, isTablet, latitude, longitude,null);
    }
    /**
     * The task result is the parsed usuarioTO, or null when the blocking call failed or the reply
     * was empty.
     */
    public void getUserAsync(final Context context,final String number,final int userId,final String androidVersion,final String appVersion,final String psw,final String registerCode, final String isTablet, final String latitude, final String longitude, final List<HeaderProperty> headers) throws Exception {
        AsyncTask<Void, Void, usuarioTO> asyncTask = new AsyncTask<Void, Void, usuarioTO>() {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }
            @Override
            protected usuarioTO doInBackground(Void... voids) {
                return getUser(context,number,userId,androidVersion,appVersion,psw, registerCode, isTablet, latitude, longitude, headers);
            }
            @Override
            protected void onPostExecute(usuarioTO result) {
                eventHandler.FensaLioEndedRequest();
                // A null user produces only the end callback. A listener therefore cannot tell an
                // empty reply apart from a failure, except by the FensaLioFinishedWithException
                // that a failure sends earlier.
                if (result != null)
                    eventHandler.FensaLioFinished("getUser", result);
            }
        };
        asyncTask.execute();
    }
    /**
     * Blocking lookup with no extra HTTP headers.
     */
    public usuarioTO getUser(Context context,String number,int userId,String androidVersion,String appVersion,String psw,String registerCode, String isTablet, String latitude, String longitude)
    {return getUser(context,number,userId,androidVersion,appVersion,psw,registerCode, isTablet, latitude, longitude,null);}

    /**
     * Sends the phone number, user id, client versions, password, register code, tablet flag and
     * position, and builds a usuarioTO from the first reply property. Returns null on a fault, an
     * exception or an empty reply.
     */
    public usuarioTO getUser(Context context,String number,int userId,String androidVersion,String appVersion,String psw,String registerCode, String isTablet, String latitude, String longitude, List<HeaderProperty> headers)
    {
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11 );
        // implicitTypes keeps its default here, so this request writes type attributes on its
        // properties, unlike the other requests in this class.
        envelope.dotNet = false;
        envelope.headerOut = App.getInstance().buildHeaders(context);

        SoapObject request = new SoapObject("http://ws.topupservice.example/", "getUser");


        request.addProperty("number", number);
        // userId is a primitive int that is boxed to an Integer and written as a number.
        request.addProperty("userId", userId);
        request.addProperty("androidVersion", androidVersion);
        request.addProperty("appVersion", appVersion);
        request.addProperty("password", psw);
        // The register code travels under the name "code" in this request, while the other
        // requests name it "registerCode".
        request.addProperty("code", registerCode);
        request.addProperty("isTablet", isTablet);
        request.addProperty("latitude", latitude);
        // The latitude and longitude are sent as the strings the caller passes; nothing is parsed
        // or checked here.
        request.addProperty("longitude", longitude);

        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url,timeOut );

        try {
            Object response=null;
            if(headers!=null)
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/getUserRequest", envelope, headers);
            }	else
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/getUserRequest", envelope);
            }
            response = envelope.bodyIn;
            // The fault path reports the error and then falls through to the null return at the
            // end.
            if (response instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) response;
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {

                SoapObject result=(SoapObject)response;
                // An empty body also returns null, but without any callback.
                if(result.getPropertyCount()>0)
                {
                    Object obj = result.getProperty(0);
                    // A first property that is a primitive and not a structure fails this cast;
                    // the catch reports it and the method returns null.
                    SoapObject j =(SoapObject) obj;
                    // The user object is built from the nested structure of the first reply
                    // property.
                    return new usuarioTO(j);
                }
            }
        } catch (Exception e) {
            if (eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
        }
        // Shared exit for faults, exceptions and empty replies alike.
        return null;
    }

    public void doLoginAsync(final Context context,final String number,final String name,final String appVersion,final String registerCode,final String numberValidated,final String sourceNumber, final String isTablet, final String androidVersion, final String os, final String latitude, final String longitude) throws Exception {
        // Reads the package name before the handler check, so a null context throws
        // NullPointerException here, before any task is created.
        Log.i(getClass().getSimpleName(), "Enviando peticion de login "+context.getPackageName());
        if (this.eventHandler ==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");
        doLoginAsync(context,number,name,appVersion,registerCode,numberValidated,sourceNumber, isTablet, androidVersion, os, latitude, longitude,null);
    }
    /**
     * The task returns doLogin's user, or null. Only a non-null user reaches FensaLioFinished;
     * failures were already reported from the worker thread.
     */
    public void doLoginAsync(final Context context,final String number,final String name,final String appVersion,final String registerCode,final String numberValidated,final String sourceNumber, final String isTablet, final String androidVersion, final String os, final String latitude, final String longitude, final List<HeaderProperty> headers) throws Exception {
        AsyncTask<Void, Void, usuarioTO> asyncTask = new AsyncTask<Void, Void, usuarioTO>() {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }
            @Override
            protected usuarioTO doInBackground(Void... voids) {
                return doLogin(context,number,name,appVersion,registerCode,numberValidated,sourceNumber, isTablet, androidVersion, os, latitude, longitude, headers);
            }
            @Override
            protected void onPostExecute(usuarioTO result) {
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                    eventHandler.FensaLioFinished("doLogin", result);
            }
        };
        asyncTask.execute();
    }
    public usuarioTO doLogin(Context context,String number,String name,String appVersion,String registerCode,String numberValidated,String sourceNumber, String isTablet, String androidVersion, String os, String latitude, String longitude)
    {return doLogin(context,number,name,appVersion,registerCode,numberValidated,sourceNumber, isTablet, androidVersion, os, latitude, longitude,null);}
    /**
     * Sends the number, display name, app version, register code, validation flag, source number
     * and device details, and turns the first reply property into a usuarioTO. Returns null on a
     * fault, an exception or an empty reply.
     */
    public usuarioTO doLogin(Context context,String number,String name,String appVersion,String registerCode,String numberValidated,String sourceNumber, String isTablet, String androidVersion, String os, String latitude, String longitude, List<HeaderProperty> headers)
    {
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11 );
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        envelope.headerOut = App.getInstance().buildHeaders(context);

        SoapObject request = new SoapObject("http://ws.topupservice.example/", "doLogin");

        // All eleven values are strings and are added even when they are null.
        request.addProperty("number", number);
        request.addProperty("name", name);
        request.addProperty("appVersion", appVersion);
        request.addProperty("registerCode", registerCode);
        request.addProperty("numberValidated", numberValidated);
        request.addProperty("sourceNumber", sourceNumber);
        request.addProperty("isTablet", isTablet);
        request.addProperty("androidVersion", androidVersion);
        request.addProperty("os", os);
        request.addProperty("latitude", latitude);
        request.addProperty("longitude", longitude);

        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url,timeOut );

        try {
            Object response=null;
            if(headers!=null)
            {
                System.setProperty("http.keepAlive", "false");
                // The action string matches the operation name used for the request element above.
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/doLoginRequest", envelope, headers);
            }	else
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/doLoginRequest", envelope);
            }
            response = envelope.bodyIn;
            if (response instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) response;
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {

                SoapObject result=(SoapObject)response;
                // A reply with no properties returns null without notifying the handler.
                if(result.getPropertyCount()>0)
                {
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj ;
                    // The raw reply structure is logged at info level before it is converted.
                    Log.i(getClass().getSimpleName(), ""+j);
                    return new usuarioTO(j);
                }
            }
        } catch (Exception e) {
            if (eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks the handler up front and then delegates with no HTTP headers.
     */
    public void authenticateCodeAsync(final Context context, final String number, final String codeTyped, final String codeGenerated, final String androidVersion, final String appVersion, final String latitude, final String longitude) throws Exception {
        if (this.eventHandler ==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");
        authenticateCodeAsync(context,number,codeTyped,codeGenerated,androidVersion,appVersion,latitude,longitude,null);
    }
    /**
     * The longer overload calls eventHandler from onPreExecute without checking it, so the handler
     * must be set before a call.
     */
    public void authenticateCodeAsync(final Context context,final String number,final String codeTyped,final String codeGenerated,final String androidVersion,final String appVersion,final String latitude,final String longitude, final List<HeaderProperty> headers) throws Exception {
        AsyncTask<Void, Void, usuarioTO> asyncTask = new AsyncTask<Void, Void, usuarioTO>() {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }
            @Override
            protected usuarioTO doInBackground(Void... voids) {
                return authenticateCode(context,number,codeTyped,codeGenerated,androidVersion,appVersion,latitude,longitude, headers);
            }
            @Override
            protected void onPostExecute(usuarioTO result) {
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                    eventHandler.FensaLioFinished("authenticateCode", result);
            }
        };
        asyncTask.execute();
    }
    public usuarioTO authenticateCode(Context context,String number,String codeTyped,String codeGenerated,String androidVersion,String appVersion,String latitude,String longitude)
    {return authenticateCode(context,number,codeTyped,codeGenerated,androidVersion,appVersion,latitude,longitude,null);}

    /**
     * Both the code the user typed and the one generated earlier are sent; this method compares
     * nothing itself and trusts the reply. The first reply property becomes the usuarioTO, and the
     * method returns null on a fault, an exception or an empty reply.
     */
    public usuarioTO authenticateCode(Context context,String number,String codeTyped,String codeGenerated,String androidVersion,String appVersion,String latitude,String longitude, List<HeaderProperty> headers)
    {
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11 );
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        envelope.headerOut = App.getInstance().buildHeaders(context);

        SoapObject request = new SoapObject("http://ws.topupservice.example/", "authenticateCode");


        request.addProperty("number", number);
        request.addProperty("codeTyped", codeTyped);
        // codeGenerated is sent exactly as the caller passes it.
        request.addProperty("codeGenerated", codeGenerated);
        request.addProperty("androidVersion", androidVersion);
        request.addProperty("appVersion", appVersion);
        request.addProperty("latitude", latitude);
        request.addProperty("longitude", longitude);


        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url,timeOut );

        try {
            Object response=null;
            if(headers!=null)
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/authenticateCodeRequest", envelope, headers);
            }	else
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/authenticateCodeRequest", envelope);
            }
            response = envelope.bodyIn;
            if (response instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) response;
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {

                SoapObject result=(SoapObject)response;
                // An empty reply gives null with no callback, the same as in the other
                // user-returning calls.
                if(result.getPropertyCount()>0)
                {
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj ;
                    // The parsed structure is logged before the user object is built.
                    Log.i(getClass().getSimpleName(), ""+j);
                    return new usuarioTO(j);
                }
            }
        } catch (Exception e) {
            if (eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Needs eventHandler; it throws before queuing when none is set.
     */
    public void sendSmsCodeAsync(final Context context, final String registerCode) throws Exception {
        if (this.eventHandler ==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");
        sendSmsCodeAsync(context, registerCode,null);
    }
    /**
     * The task returns sendSmsCode's user, and a null result only ends the request.
     */
    public void sendSmsCodeAsync(final Context context, final String registerCode, final List<HeaderProperty> headers) throws Exception {
        AsyncTask<Void, Void, usuarioTO> asyncTask = new AsyncTask<Void, Void, usuarioTO>() {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }
            @Override
            protected usuarioTO doInBackground(Void... voids) {
                return sendSmsCode(context,registerCode, headers);
            }
            @Override
            protected void onPostExecute(usuarioTO result) {
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                    eventHandler.FensaLioFinished("sendSmsCode", result);
            }
        };
        asyncTask.execute();
    }
    public usuarioTO sendSmsCode(Context context, String registerCode)
    {return sendSmsCode(context,registerCode,null);}

    /**
     * Sends only the register code and reads a usuarioTO from the first property of the reply.
     * Returns null on a fault, an exception or an empty body.
     */
    public usuarioTO sendSmsCode(Context context, String registerCode, List<HeaderProperty> headers)
    {
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11 );
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        envelope.headerOut = App.getInstance().buildHeaders(context);

        SoapObject request = new SoapObject("http://ws.topupservice.example/", "sendSmsCode");


        // The register code is the only value in this request.
        request.addProperty("registerCode", registerCode);

        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url,timeOut );

        try {
            Object response=null;
            if(headers!=null)
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/sendSmsCodeRequest", envelope, headers);
            }	else
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/sendSmsCodeRequest", envelope);
            }
            response = envelope.bodyIn;
            // Logs whatever bodyIn holds, fault or reply, at warning level before the type is
            // checked.
            Log.w(getClass().getSimpleName(), ""+response);
            if (response instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) response;
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {

                SoapObject result=(SoapObject)response;
                if(result.getPropertyCount()>0)
                {
                    Object obj = result.getProperty(0);
                    // A reply whose first property is a primitive fails this cast, and the catch
                    // turns it into a reported exception.
                    SoapObject j =(SoapObject) obj;

                    Log.i(getClass().getSimpleName(), ""+j);
                    return new usuarioTO(j);
                }
            }
        } catch (Exception e) {
            if (eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks for a handler and delegates with null headers.
     */
    public void getUsersByPhoneAsync(final Context context, final String number) throws Exception {
        if (this.eventHandler ==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");
        getUsersByPhoneAsync(context,number,null);
    }
    /**
     * The vector result is forwarded to FensaLioFinished only when it is not null.
     */
    public void getUsersByPhoneAsync(final Context context, final String number, final List<HeaderProperty> headers) throws Exception {
        AsyncTask<Void, Void, VectorusuarioTO> asyncTask = new AsyncTask<Void, Void, VectorusuarioTO>() {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }
            @Override
            protected VectorusuarioTO doInBackground(Void... voids) {
                return getUsersByPhone(context,number,headers);
            }
            @Override
            protected void onPostExecute(VectorusuarioTO result) {
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                    eventHandler.FensaLioFinished("getUsersByPhone", result);
            }
        };
        asyncTask.execute();
    }
    public VectorusuarioTO getUsersByPhone(Context context, String number)
    {return getUsersByPhone(context,number,null);}

    /**
     * Looks up the users attached to a phone number. Unlike the single-user calls, it passes the
     * whole reply body to VectorusuarioTO instead of its first property.
     */
    public VectorusuarioTO getUsersByPhone(Context context, String number, List<HeaderProperty> headers)
    {
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11 );
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        envelope.headerOut = App.getInstance().buildHeaders(context);

        SoapObject request = new SoapObject("http://ws.topupservice.example/", "getUsersByPhone");


        // The number is the only request property.
        request.addProperty("number", number);

        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url,timeOut );

        try {
            Object response=null;
            if(headers!=null)
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/getUsersByPhoneRequest", envelope, headers);
            }	else
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/getUsersByPhoneRequest", envelope);
            }
            response = envelope.bodyIn;
            if (response instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) response;
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {

                SoapObject result=(SoapObject)response;
                // An empty reply gives null and not an empty vector, so the async variant then
                // only sends the end callback.
                if(result.getPropertyCount()>0)
                {
                    return new VectorusuarioTO(result);
                }
            }
        } catch (Exception e) {
            if (eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Throws at once when no handler is set; otherwise it delegates with no HTTP headers.
     */
    public void getRechargesAsync(final Context context, final usuarioTO usuario, final Integer limit) throws Exception {
        if (this.eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");
        getRechargesAsync(context, usuario,limit,null);
    }
    /**
     * Because getRecharges returns an empty vector for an empty reply, this task's callback fires
     * even when there are no recharges.
     */
    public void getRechargesAsync(final Context context, final usuarioTO usuario, final Integer limit, final List<HeaderProperty> headers) throws Exception {
        AsyncTask<Void, Void, VectorrecargaTO> asyncTask = new AsyncTask<Void, Void, VectorrecargaTO> () {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }
            @Override
            protected VectorrecargaTO doInBackground(Void... voids) {
                return getRecharges(context,usuario,limit,headers);
            }
            @Override
            protected void onPostExecute(VectorrecargaTO result) {
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                    eventHandler.FensaLioFinished("getRecharges", result);
            }
        };
        asyncTask.execute();
    }
    public VectorrecargaTO getRecharges(Context context, usuarioTO usuario, Integer limit)
    {return getRecharges(context,usuario,limit,null);}
    /**
     * Sends the user object and a limit and returns the recharges as a VectorrecargaTO. The method
     * returns null only after a reported fault or exception.
     */
    public VectorrecargaTO getRecharges(Context context, usuarioTO usuario, Integer limit, List<HeaderProperty> headers)
    {
        // Registered so any float or double values in the usuarioTO property can be serialized.
        MarshalFloat md = new MarshalFloat();

        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11 );
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        envelope.headerOut = App.getInstance().buildHeaders(context);

        SoapObject request = new SoapObject("http://ws.topupservice.example/", "getRecharges");
        // The same "usuario" mapping as in updateProfile, so the user object can be written as a
        // structured property.
        envelope.addMapping("http://ws.topupservice.example/", "usuario",usuarioTO.class);
        md.register(envelope);

        request.addProperty("usuario", usuario);
        // limit is a nullable Integer and is added as given.
        request.addProperty("limit", limit);

        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url, timeOut);

        try {
            Object response=null;
            if(headers!=null)
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/getRechargesRequest", envelope, headers);
            }	else
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/getRechargesRequest", envelope);
            }
            response = envelope.bodyIn;
            if (response instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) response;
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {

                SoapObject result=(SoapObject)response;
                // The whole reply is logged before its property count is checked.
                Log.i(getClass().getSimpleName(), "result recharges "+result);
                if(result.getPropertyCount()>0)
                {
                    Log.i(getClass().getSimpleName(), ""+result);
                    return new VectorrecargaTO(result);
                }else{
                    return new VectorrecargaTO();
                }
            }
        } catch (Exception e) {
            if (eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Checks for a handler and then runs the version without extra headers.
     */
    public void signInAsync(final Context context,final String user,final String psw,final String number,final String androidVersion,final String appVersion,final String latitude,final String longitude) throws Exception {
        if (this.eventHandler ==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");
        signInAsync(context,user,psw,number,androidVersion,appVersion,latitude,longitude,null);
    }
    /**
     * Returns a usuarioTO through the task; a null result produces only the end callback.
     */
    public void signInAsync(final Context context,final String user,final String psw,final String number,final String androidVersion,final String appVersion,final String latitude,final String longitude, final List<HeaderProperty> headers) throws Exception {
        AsyncTask<Void, Void, usuarioTO> asyncTask = new AsyncTask<Void, Void, usuarioTO>() {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }
            @Override
            protected usuarioTO doInBackground(Void... voids) {
                return signIn(context,user, psw, number, androidVersion, appVersion, latitude, longitude, headers);
            }
            @Override
            protected void onPostExecute(usuarioTO result) {
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                    eventHandler.FensaLioFinished("authenticateCode", result);
            }
        };
        asyncTask.execute();
    }
    public usuarioTO signIn(Context context,String user,String psw,String number,String androidVersion,String appVersion,String latitude,String longitude)
    {return signIn(context,user,psw,number,androidVersion,appVersion,latitude,longitude,null);}

    /**
     * Signs in with a user name and password plus the phone number, client versions and position,
     * and builds a usuarioTO from the first reply property. Returns null on a fault, an exception
     * or an empty reply.
     */
    public usuarioTO signIn(Context context,String user,String psw,String number,String androidVersion,String appVersion,String latitude,String longitude, List<HeaderProperty> headers)
    {
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11 );
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        envelope.headerOut = App.getInstance().buildHeaders(context);

        SoapObject request = new SoapObject("http://ws.topupservice.example/", "signIn");


        request.addProperty("user", user);
        // The psw parameter is sent under the name "password".
        request.addProperty("password", psw);
        request.addProperty("number", number);
        request.addProperty("androidVersion", androidVersion);
        request.addProperty("appVersion", appVersion);
        request.addProperty("latitude", latitude);
        request.addProperty("longitude", longitude);


        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url,timeOut );

        try {
            Object response=null;
            if(headers!=null)
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/signInRequest", envelope, headers);
            }	else
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/signInCodeRequest", envelope);
            }
            response = envelope.bodyIn;
            if (response instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) response;
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {

                SoapObject result=(SoapObject)response;
                // A reply with no properties returns null silently.
                if(result.getPropertyCount()>0)
                {
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    // The nested user structure is logged before conversion.
                    Log.i(getClass().getSimpleName(), ""+j);
                    return new usuarioTO(j);
                }
            }
        } catch (Exception e) {
            if (eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Checks the handler up front and then delegates without extra headers.
     */
    public void proposeRechargeNumberAsync(final Context context, final usuarioTO usuario) throws Exception {
        if (this.eventHandler ==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");
        proposeRechargeNumberAsync(context, usuario,null);
    }
    /**
     * The task yields the string from proposeRechargeNumber, where null means a failure that was
     * already reported.
     */
    public void proposeRechargeNumberAsync(final Context context, final usuarioTO usuario, final List<HeaderProperty> headers) throws Exception {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }
            @Override
            protected String doInBackground(Void... voids) {
                return proposeRechargeNumber(context,usuario, headers);
            }
            @Override
            protected void onPostExecute(String result) {
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                    eventHandler.FensaLioFinished("updateProfile", result);
            }
        };
        asyncTask.execute();
    }
    public String proposeRechargeNumber(Context context, usuarioTO usuario)
    {return proposeRechargeNumber(context,usuario,null);}
    /**
     * Sends the user object and decodes one string from the reply by the same rules as
     * updateProfile: null after a reported fault or exception, the first primitive or String
     * value, and "" otherwise.
     */
    public String proposeRechargeNumber(Context context, usuarioTO usuario, List<HeaderProperty> headers)
    {
        MarshalFloat md = new MarshalFloat();
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11 );
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        envelope.headerOut = App.getInstance().buildHeaders(context);
        // The request element is named proposeRechargeName, and the SOAP action below uses the
        // same name.
        SoapObject request = new SoapObject("http://ws.topupservice.example/", "proposeRechargeName");
        envelope.addMapping("http://ws.topupservice.example/", "usuario",usuarioTO.class);
        // The float marshal is registered before the user object is serialized.
        md.register(envelope);

        request.addProperty("usuario", usuario);


        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url,timeOut );

        try {
            Object response=null;
            if(headers!=null)
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/proposeRechargeNameRequest", envelope, headers);
            }	else
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/proposeRechargeNameRequest", envelope);
            }
            response = envelope.bodyIn;
            if (response instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) response;
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
                // A fault returns null right away, so the caller sees the same null as for an
                // exception.
                return null;
            }
            else
            {

                SoapObject result=(SoapObject)response;
                if(result.getPropertyCount()>0)
                {
                    Object obj = result.getProperty(0);
                    // Only an exact SoapPrimitive or a String is accepted as the answer.
                    if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                        SoapPrimitive j =(SoapPrimitive) obj;
                        return j.toString();
                    }else if (obj!=null && obj instanceof String){
                        return (String) obj;
                    }
                }
            }
        } catch (Exception e) {
            if (eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
            return null;
        }
        // Reached for an empty reply or a value of another type.
        return "";
    }

    /**
     * Throws before any task is created when no handler is set.
     */
    public void doLogoutAsync(final Context context, final Integer idacceso) throws Exception {
        if(this.eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");
        doLogoutAsync(context, idacceso, null);
    }
    /**
     * The blocking doLogout returns nothing, so this task always yields null. Listeners therefore
     * get only the start and end callbacks, plus an error callback if the call threw.
     */
    public void doLogoutAsync(final Context context, final Integer idacceso, final List<HeaderProperty> headers) throws Exception {
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }
            @Override
            protected Void doInBackground(Void... voids) {
                // The logout itself runs here on the worker thread.
                doLogout(context,idacceso, headers);
                return null;
            }
            @Override
            protected void onPostExecute(Void result) {
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                    eventHandler.FensaLioFinished("doLogout", result);
            }
        };
        asyncTask.execute();
    }

    public void doLogout(Context context, Integer idacceso)
    {doLogout(context,idacceso,null);}

    /**
     * Sends the access id and does not read the reply body, so only exceptions thrown by the call
     * reach the handler.
     */
    public void doLogout(Context context, Integer idacceso, List<HeaderProperty> headers)
    {
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11 );
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        envelope.headerOut = App.getInstance().buildHeaders(context);

        SoapObject request = new SoapObject("http://ws.topupservice.example/", "doLogout");

        // idacceso is a nullable Integer and is added as given.
        request.addProperty("idacceso", idacceso);

        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url, timeOut);

        try {
            if(headers!=null)
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/doLogoutRequest", envelope, headers);
            }	else
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/doLogoutRequest", envelope);
            }
        } catch (Exception e) {
            // Transport and parse failures are reported and printed; no result is returned.
            if (eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
        }
    }

    /**
     * Checks for the handler and delegates with null headers.
     */
    public void closeSessionAsync(final Context context, final Integer idusuario) throws Exception {
        if (this.eventHandler ==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");
        closeSessionAsync(context,idusuario, null);
    }
    /**
     * The session-closing string reaches FensaLioFinished only when it is not null.
     */
    public void closeSessionAsync(final Context context, final Integer idusuario, final List<HeaderProperty> headers) throws Exception {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }
            @Override
            protected String doInBackground(Void... voids) {
                return closeSession(context,idusuario,headers);
            }
            @Override
            protected void onPostExecute(String result) {
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                    eventHandler.FensaLioFinished("doLogout", result);
            }
        };
        asyncTask.execute();
    }


    public String closeSession(Context context, Integer idusuario)
    {return closeSession(context,idusuario,null);}

    /**
     * Closes the session for a user id and decodes the reply with the same string rules as
     * updateProfile: null on failure, the first primitive or String value, or "" when there is no
     * usable value.
     */
    public String closeSession(Context context, Integer idusuario, List<HeaderProperty> headers)
    {

        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11 );
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        envelope.headerOut = App.getInstance().buildHeaders(context);
        SoapObject request = new SoapObject("http://ws.topupservice.example/", "closeSession");

        request.addProperty("idusuario", idusuario);

        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url,timeOut );

        try {
            Object response=null;
            if(headers!=null)
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/closeSessionRequest", envelope, headers);
            }	else
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/closeSessionRequest", envelope);
            }
            response = envelope.bodyIn;
            // The reply, fault or not, is logged before its type is tested.
            Log.i(getClass().getSimpleName(), ""+response);
            if (response instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) response;
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
                // A fault returns null at once, after the handler has been told.
                return null;
            }
            else
            {

                SoapObject result=(SoapObject)response;
                if(result.getPropertyCount()>0)
                {
                    Object obj = result.getProperty(0);
                    if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                        SoapPrimitive j =(SoapPrimitive) obj;
                        return j.toString();
                    }else if (obj!=null && obj instanceof String){
                        return (String) obj;
                    }
                }
            }
        } catch (Exception e) {
            if (eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
            return null;
        }
        // Reached for an empty reply or one whose first value is neither a primitive nor a String.
        return "";
    }
    /**
     * Throws when no handler is set and otherwise delegates without extra headers.
     */
    public void getActiveBanksAsync(final Context context) throws Exception {
        if (this.eventHandler ==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");
        getActiveBanksAsync(context, null);
    }
    /**
     * A null bank list produces only the end callback.
     */
    public void getActiveBanksAsync(final Context context, final List<HeaderProperty> headers) throws Exception {
        AsyncTask<Void, Void, VectorbancoTO> asyncTask = new AsyncTask<Void, Void, VectorbancoTO>() {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }
            @Override
            protected VectorbancoTO doInBackground(Void... voids) {
                return getActiveBanks(context, headers);
            }
            @Override
            protected void onPostExecute(VectorbancoTO result) {
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                    eventHandler.FensaLioFinished("getActiveBanks", result);
            }
        };
        asyncTask.execute();
    }
    public VectorbancoTO getActiveBanks(Context context)
    {return getActiveBanks(context,null);}
    /**
     * Sends a request with no properties and passes the whole reply body to VectorbancoTO. Returns
     * null on a fault, an exception or an empty reply.
     */
    public VectorbancoTO getActiveBanks(Context context, List<HeaderProperty> headers)
    {
        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11 );
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        envelope.headerOut = App.getInstance().buildHeaders(context);
        SoapObject request = new SoapObject("http://ws.topupservice.example/", "getActiveBanks");

        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url,timeOut );

        try {
            Object response=null;
            // This method never sets http.keepAlive, so it runs with whatever value that
            // process-wide property already holds.
            if(headers!=null)
            {
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/getActiveBanksRequest", envelope, headers);
            }	else
            {
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/getActiveBanksRequest", envelope);
            }
            response = envelope.bodyIn;
            // The reply is logged before it is checked for a fault.
            Log.i(getClass().getSimpleName(), ""+response);
            if (response instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) response;
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {

                SoapObject result=(SoapObject)response;
                // An empty reply gives null and not an empty bank list.
                if(result.getPropertyCount()>0)
                {
                    return new VectorbancoTO(result);
                }
            }
        } catch (Exception e) {
            if (eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks for a handler and delegates with no HTTP headers.
     */
    public void doDepositAsync(final Context context, final Integer idusuario,final Integer idbanco,final String fecha,final Double monto,final String referencia) throws Exception {
        if (this.eventHandler ==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");
        doDepositAsync(context, idusuario, idbanco,fecha,monto,referencia, null);
    }
    public void doDepositAsync(final Context context, final Integer idusuario,final Integer idbanco,final String fecha,final Double monto,final String referencia, final List<HeaderProperty> headers) throws Exception {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }
            @Override
            protected String doInBackground(Void... voids) {
                // Calls the seven-argument closeSession overload, the one that sends doDeposit;
                // Java picks it by its parameter list, not by its name.
                return closeSession(context,idusuario,idbanco,fecha,monto,referencia,headers);
            }
            @Override
            protected void onPostExecute(String result) {
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                    eventHandler.FensaLioFinished("doLogout", result);
            }
        };
        asyncTask.execute();
    }


    /**
     * Blocking deposit with no extra headers, delegating to the same deposit-sending overload.
     */
    public String doDeposit(Context context, Integer idusuario,Integer idbanco,String fecha,Double monto,String referencia)
    {return closeSession(context,idusuario,idbanco,fecha,monto,referencia, null);}

    // Sends the doDeposit request.
    public String closeSession(Context context, Integer idusuario,Integer idbanco,String fecha,Double monto,String referencia, List<HeaderProperty> headers)
    {
        // Needed here because monto is a Double, which ksoap2 cannot write without the float
        // marshal.
        MarshalFloat md = new MarshalFloat();

        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11 );
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        envelope.headerOut = App.getInstance().buildHeaders(context);
        SoapObject request = new SoapObject("http://ws.topupservice.example/", "doDeposit");

        // The marshal has to be registered before the call serializes the body.
        md.register(envelope);

        request.addProperty("idusuario", idusuario);
        request.addProperty("idbanco", idbanco);
        // fecha is sent as a string in whatever form the caller supplies; no date formatting
        // happens here.
        request.addProperty("fecha", fecha);
        // monto is serialized through the MarshalFloat registered above.
        request.addProperty("monto", monto);
        request.addProperty("referencia", referencia);

        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url,timeOut );

        try {
            Object response=null;
            if(headers!=null)
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/doDepositRequest", envelope, headers);
            }	else
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/doDepositRequest", envelope);
            }
            response = envelope.bodyIn;
            // The reply is logged before it is checked for a fault.
            Log.i(getClass().getSimpleName(), ""+response);
            if (response instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) response;
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
                // A fault returns null at once, the same value an exception produces.
                return null;
            }
            else
            {

                SoapObject result=(SoapObject)response;
                if(result.getPropertyCount()>0)
                {
                    Object obj = result.getProperty(0);
                    // An exact SoapPrimitive value is returned as its text, and a String value as
                    // itself.
                    if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                        SoapPrimitive j =(SoapPrimitive) obj;
                        return j.toString();
                    }else if (obj!=null && obj instanceof String){
                        return (String) obj;
                    }
                }
            }
        } catch (Exception e) {
            if (eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
            return null;
        }
        // An empty reply, or a value of another type, gives "" and not null.
        return "";
    }

    /**
     * Throws before queuing when no handler is set and otherwise delegates without headers.
     */
    public void updateUserBalanceModeAsync(final Context context,final usuarioTO usuario) throws Exception {
        if (this.eventHandler ==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");
        updateUserBalanceModeAsync(context, usuario, null);
    }
    /**
     * The task yields the updated user, or null after a failure or an empty reply.
     */
    public void updateUserBalanceModeAsync(final Context context,final usuarioTO usuario, final List<HeaderProperty> headers) throws Exception {
        AsyncTask<Void, Void, usuarioTO> asyncTask = new AsyncTask<Void, Void, usuarioTO>() {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }
            @Override
            protected usuarioTO doInBackground(Void... voids) {
                return updateUserBalanceMode(context,usuario, headers);
            }
            @Override
            protected void onPostExecute(usuarioTO result) {
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                    eventHandler.FensaLioFinished("updateUser", result);
            }
        };
        asyncTask.execute();
    }
    public usuarioTO updateUserBalanceMode(Context context, usuarioTO usuario)
    {return updateUserBalanceMode(context,usuario,null);}
    /**
     * Sends the user object and builds the updated usuarioTO from the first reply property.
     * Returns null on a fault, an exception or an empty reply.
     */
    public usuarioTO updateUserBalanceMode(Context context, usuarioTO usuario, List<HeaderProperty> headers)
    {
        MarshalFloat md = new MarshalFloat();

        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11 );
        envelope.implicitTypes = true;
        envelope.dotNet = false;
        envelope.headerOut = App.getInstance().buildHeaders(context);

        SoapObject request = new SoapObject("http://ws.topupservice.example/", "updateUserBalanceMode");
        // Maps the user object to the "usuario" element, just as updateProfile and getRecharges
        // do.
        envelope.addMapping("http://ws.topupservice.example/", "usuario",usuarioTO.class);
        // The float marshal is registered before serialization, as in the other calls that send a
        // usuarioTO.
        md.register(envelope);

        request.addProperty("usuario", usuario);

        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url,timeOut );

        try {
            Object response=null;
            if(headers!=null)
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/updateUserBalanceModeRequest", envelope, headers);
            }	else
            {
                System.setProperty("http.keepAlive", "false");
                androidHttpTransport.call("http://ws.topupservice.example/UscardMobileWS/updateUserBalanceModeRequest", envelope);
            }
            response = envelope.bodyIn;
            if (response instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) response;
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {

                SoapObject result=(SoapObject)response;
                // An empty reply returns null without notifying the handler.
                if(result.getPropertyCount()>0)
                {
                    Object obj = result.getProperty(0);
                    // A non-structure first property fails this cast, and the catch reports it.
                    SoapObject j =(SoapObject) obj;
                    Log.i(getClass().getSimpleName(), ""+j);
                    return new usuarioTO(j);
                }
            }
        } catch (Exception e) {
            if (eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
        }
        // Faults, exceptions and empty replies all end at this null.
        return null;
    }
}
