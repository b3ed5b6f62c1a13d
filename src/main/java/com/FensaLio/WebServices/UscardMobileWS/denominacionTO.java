/*
 * Carries one denomination entry for the SOAP service: a carrier name, a state string, an operator
 * id, an amount, and a flag tied to that amount. The SoapObject constructor copies incoming
 * values. Outgoing values are exposed through getProperty, getPropertyInfo and getPropertyCount,
 * which share indices 0 to 4 in field order. The getters and setters read and write the same
 * public fields, so code that uses either route sees the same state.
 */
package com.FensaLio.WebServices.UscardMobileWS;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class denominacionTO implements KvmSerializable{
	
		public String carrierName;
		/**
		 * Kept as raw text, unlike the enum-typed state in bancoTO, so any value the service sends
		 * is stored unchanged.
		 */
		public String estado;
		public String idoperador;
		public double recarga;
		/**
		 * Sent alongside recarga at index 4; nothing in this class links its value to whether
		 * recarga was actually filled.
		 */
		public boolean recargaSpecified;

	
	
	
public denominacionTO() {
}
	
public denominacionTO(SoapObject soapObject) {
    // With a null SoapObject, or for any absent property, the fields stay at null, 0.0 and false.
    if(soapObject != null){
        Object property;
        
        if (soapObject.hasProperty("carrierName")) {
            property = soapObject.getProperty("carrierName");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
            	SoapPrimitive j =(SoapPrimitive) property;
            	carrierName = j.toString();
            } else if (property != null && property instanceof String) {
            	carrierName = (String)property;
            }
        }
        if (soapObject.hasProperty("estado")) {
            property = soapObject.getProperty("estado");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
            	SoapPrimitive j =(SoapPrimitive) property;
            	estado = j.toString();
            } else if (property != null && property instanceof String) {
            	estado = (String)property;
            }
        }
        if (soapObject.hasProperty("idoperador")) {
            property = soapObject.getProperty("idoperador");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
            	SoapPrimitive j =(SoapPrimitive) property;
            	idoperador = j.toString();
            } else if (property != null && property instanceof String) {
            	idoperador = (String)property;
            }
        }
        if (soapObject.hasProperty("recarga")) {
            property = soapObject.getProperty("recarga");
            // Text such as "50.5" becomes 50.5; text that is not a number makes parseDouble throw
            // NumberFormatException.
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
            	SoapPrimitive j =(SoapPrimitive) property;
            	recarga = Double.parseDouble(j.toString());
            } else if (property != null && property instanceof Number) {
            	recarga = (Double)property;
            }
        }
        if (soapObject.hasProperty("recargaSpecified")) {
            property = soapObject.getProperty("recargaSpecified");
            // parseBoolean gives true only for "true" in any letter case, so "1" or "yes" give
            // false.
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
            	SoapPrimitive j =(SoapPrimitive) property;
            	recargaSpecified = Boolean.parseBoolean(j.toString());
            } else if (property != null && property instanceof Boolean) {
            	recargaSpecified = (Boolean)property;
            }
        }
    }
}
 
    @Override
    public Object getProperty(int arg0) {
        Object result = null;
        // recarga and recargaSpecified are boxed to Double and Boolean here; an index outside 0 to
        // 4 returns null.
        switch(arg0){
        case 0:
            result = this.carrierName;
            break;
        case 1:
            result = this.estado;
            break;
        case 2:
            result = this.idoperador;
            break;
        case 3:
            result = this.recarga;
            break;
        case 4:
            result = this.recargaSpecified;
            break;
            
        }
        return result;
    }
 
    @Override
    public int getPropertyCount() {
        // Five, one per field. Raising it without adding matching cases makes getProperty return
        // null for the new index.
        return 5;
    }
 
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index){
        case 0:
			info.type = PropertyInfo.STRING_CLASS;
            info.name = "carrierName";
            break;
        case 1:
			info.type = PropertyInfo.STRING_CLASS;
            info.name = "estado";
            break;
        case 2:
			info.type = PropertyInfo.STRING_CLASS;
            info.name = "idoperador";
            break;
        case 3:
			// The declared type matches the Double that getProperty boxes at index 3.
			info.type = Double.class;
            info.name = "recarga";
            break;
        case 4:
			info.type =	PropertyInfo.BOOLEAN_CLASS;
            info.name = "recargaSpecified";
            break;
        }
    }
 
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

	public String getCarrierName() {
		return carrierName;
	}


	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}


	public String getEstado() {
		return estado;
	}


	public void setEstado(String estado) {
		this.estado = estado;
	}


	public String getIdoperador() {
		return idoperador;
	}


	public void setIdoperador(String idoperador) {
		this.idoperador = idoperador;
	}


	public double getRecarga() {
		return recarga;
	}


	public void setRecarga(double recarga) {
		this.recarga = recarga;
	}


	public boolean isRecargaSpecified() {
		return recargaSpecified;
	}


	public void setRecargaSpecified(boolean recargaSpecified) {
		this.recargaSpecified = recargaSpecified;
	}

}
