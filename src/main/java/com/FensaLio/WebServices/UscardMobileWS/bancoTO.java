/*
 * Holds one bank account record received from or sent to the SOAP service through the ksoap2
 * KvmSerializable contract. The SoapObject constructor copies each named property that is present
 * into a public field and leaves absent ones at null or zero. For serialization, getPropertyCount,
 * getPropertyInfo and getProperty describe the same six properties by matching index, so a field's
 * index must agree across all three.
 */
package com.FensaLio.WebServices.UscardMobileWS;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class bancoTO implements KvmSerializable{

	public String clabe;
	public WS_Enums.estadoBanco estadoBanco_2;
	public int idbanco;
	public String nombreBanco;
	public String nombrecuenta;
	public String numerocuenta;
	 
	 
	    public bancoTO() {
	    }
	 
	    /**
	     * A null SoapObject leaves every field at its default. Otherwise each property is read
	     * only if hasProperty finds it, and a present but null value is also skipped.
	     */
	    public bancoTO(SoapObject soapObject) {
	        if(soapObject != null){
	            Object property;
	            
	            if (soapObject.hasProperty("clabe")) {
	                property = soapObject.getProperty("clabe");
	                // Primitives are read through toString, a plain String value is taken as is,
	                // and any other value type leaves the field unchanged.
	                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
	                	SoapPrimitive j =(SoapPrimitive) property;
	                	clabe = j.toString();
	                } else if (property != null && property instanceof String) {
	                	clabe = (String)property;
	                }
	            }
	            if (soapObject.hasProperty("estadoBanco")) {
	                property = soapObject.getProperty("estadoBanco");
	                // The state arrives as its constant name and is converted with fromString, so
	                // any name other than Activo or Inactivo leaves estadoBanco_2 null.
	                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
	                	SoapPrimitive j =(SoapPrimitive) property;
	                	estadoBanco_2 = WS_Enums.estadoBanco.fromString(j.toString());
	                }
	            }
	            if (soapObject.hasProperty("idbanco")) {
	                property = soapObject.getProperty("idbanco");
	                // parseInt throws NumberFormatException on non-integer text such as "3.0",
	                // which stops the constructor before the later properties are read.
	                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
	                	SoapPrimitive j =(SoapPrimitive) property;
	                	idbanco = Integer.parseInt(j.toString());
	                } else if (property != null && property instanceof Number) {
	                	idbanco = (Integer)property;
	                }
	            }
	            if (soapObject.hasProperty("nombreBanco")) {
	                property = soapObject.getProperty("nombreBanco");
	                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
	                	SoapPrimitive j =(SoapPrimitive) property;
	                	nombreBanco = j.toString();
	                } else if (property != null && property instanceof String) {
	                	nombreBanco = (String)property;
	                }
	            }
	            if (soapObject.hasProperty("nombrecuenta")) {
	                property = soapObject.getProperty("nombrecuenta");
	                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
	                	SoapPrimitive j =(SoapPrimitive) property;
	                	nombrecuenta = j.toString();
	                } else if (property != null && property instanceof String) {
	                	nombrecuenta = (String)property;
	                }
	            }
	            if (soapObject.hasProperty("numerocuenta")) {
	                property = soapObject.getProperty("numerocuenta");
	                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
	                	SoapPrimitive j =(SoapPrimitive) property;
	                	numerocuenta = j.toString();
	                } else if (property != null && property instanceof String) {
	                	numerocuenta = (String)property;
	                }
	            }
	        }
	    }
	 
	    @Override
	    public Object getProperty(int arg0) {
	        Object result = null;
	        // The index order, from 0 for clabe to 5 for numerocuenta, is the same as in
	        // getPropertyInfo; an index outside 0 to 5 returns null.
	        switch(arg0){
	        case 0:
	            result = this.clabe;
	            break;
	        case 1:
	            // Sent as null when estadoBanco_2 is null, for example after an unknown state or the
	            // no-argument constructor.
	            result = this.estadoBanco_2 == null ? null : this.estadoBanco_2.toString();
	            break;
	        case 2:
	            // Boxed to an Integer, which matches the INTEGER_CLASS type declared for index 2.
	            result = this.idbanco;
	            break;
	        case 3:
	            result = this.nombreBanco;
	            break;
	        case 4:
	            result = this.nombrecuenta;
	            break;
	        case 5:
	            result = this.numerocuenta;
	            break;
	            
	        }
	        return result;
	    }
	 
	    @Override
	    public int getPropertyCount() {
	        // Must equal the number of indices handled by getProperty and getPropertyInfo.
	        return 6;
	    }
	 
	    @Override
	    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
	        // An index outside 0 to 5 leaves info untouched.
	        switch(index){
	        case 0:
				info.type = PropertyInfo.STRING_CLASS;
	            info.name = "clabe";
	            break;
	        case 1:
				// Declared as a string because getProperty sends the enum's name, which the
				// constructor parses back with fromString.
				info.type = PropertyInfo.STRING_CLASS;
	            info.name = "estadoBanco";
	            break;
	        case 2:
				info.type = PropertyInfo.INTEGER_CLASS;
	            info.name = "idbanco";
	            break;
	        case 3:
				info.type = PropertyInfo.STRING_CLASS;
	            info.name = "nombreBanco";
	            break;
	        case 4:
				info.type = PropertyInfo.STRING_CLASS;
	            info.name = "nombrecuenta";
	            break;
	        case 5:
				info.type = PropertyInfo.STRING_CLASS;
	            info.name = "numerocuenta";
	            break;
	        }
	    }
	 
	    @Override
	    public void setProperty(int arg0, Object arg1) {
	    }

}
