/*
 * Holds a store's discount settings for one operator as exchanged with the SOAP service: three
 * discount values, a user id, an operator code and name, and two remaining amounts. The SoapObject
 * constructor fills the public fields from named properties. For outgoing data, getPropertyCount,
 * getPropertyInfo and getProperty list the same eight properties at indices 0 to 7, in field
 * declaration order. The fields have no accessors and are used directly.
 */
package com.FensaLio.WebServices.UscardMobileWS;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class descuentoTiendaTO  implements KvmSerializable{
	
	public double descuentoOtraRecarga;
	public double descuentoPadre;
	public double descuentoPrimeraRecarga;
	public int idusuario;
	public String operador;
	public String operatorName;
	public double remanente;
	public double remanentePadre;


public descuentoTiendaTO() {
}

public descuentoTiendaTO(SoapObject soapObject) {
    // A null SoapObject leaves the five doubles at 0.0, idusuario at 0 and both strings null; the
    // same defaults remain for any property the response omits.
    if(soapObject != null){
        Object property;
        
        if (soapObject.hasProperty("descuentoOtraRecarga")) {
            property = soapObject.getProperty("descuentoOtraRecarga");
            // Doubles come from the primitive's text, so "2.5" becomes 2.5. Non-numeric text
            // throws NumberFormatException before the later fields are read.
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
            	SoapPrimitive j =(SoapPrimitive) property;
            	descuentoOtraRecarga = Double.parseDouble(j.toString());
            } else if (property != null && property instanceof Number) {
            	descuentoOtraRecarga = (Double)property;
            }
        }
        if (soapObject.hasProperty("descuentoPadre")) {
            property = soapObject.getProperty("descuentoPadre");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
            	SoapPrimitive j =(SoapPrimitive) property;
            	descuentoPadre = Double.parseDouble(j.toString());
            } else if (property != null && property instanceof Number) {
            	descuentoPadre = (Double)property;
            }
        }
        if (soapObject.hasProperty("descuentoPrimeraRecarga")) {
            property = soapObject.getProperty("descuentoPrimeraRecarga");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
            	SoapPrimitive j =(SoapPrimitive) property;
            	descuentoPrimeraRecarga = Double.parseDouble(j.toString());
            } else if (property != null && property instanceof Number) {
            	descuentoPrimeraRecarga = (Double)property;
            }
        }
        if (soapObject.hasProperty("idusuario")) {
            // parseInt accepts only whole-number text such as "42"; a value like "42.0" throws.
            property = soapObject.getProperty("idusuario");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
            	SoapPrimitive j =(SoapPrimitive) property;
            	idusuario = Integer.parseInt(j.toString());
            } else if (property != null && property instanceof Number) {
            	idusuario = (Integer)property;
            }
        }
        if (soapObject.hasProperty("operador")) {
            property = soapObject.getProperty("operador");
            // String fields accept either a SoapPrimitive or a plain String; any other value type
            // is ignored.
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
            	SoapPrimitive j =(SoapPrimitive) property;
            	operador = j.toString();
            } else if (property != null && property instanceof String) {
            	operador = (String)property;
            }
        }
        if (soapObject.hasProperty("operatorName")) {
            property = soapObject.getProperty("operatorName");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
            	SoapPrimitive j =(SoapPrimitive) property;
            	operatorName = j.toString();
            } else if (property != null && property instanceof String) {
            	operatorName = (String)property;
            }
        }
        if (soapObject.hasProperty("remanente")) {
            property = soapObject.getProperty("remanente");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
            	SoapPrimitive j =(SoapPrimitive) property;
            	remanente = Double.parseDouble(j.toString());
            } else if (property != null && property instanceof Number) {
            	remanente = (Double)property;
            }
        }
        // Each block reads its property independently, so the order of the blocks only decides
        // which fields are already set when a parse throws.
        if (soapObject.hasProperty("remanentePadre")) {
            property = soapObject.getProperty("remanentePadre");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
            	SoapPrimitive j =(SoapPrimitive) property;
            	remanentePadre = Double.parseDouble(j.toString());
            } else if (property != null && property instanceof Number) {
            	remanentePadre = (Double)property;
            }
        }
    }
}
 
    @Override
    public Object getProperty(int arg0) {
        Object result = null;
        // Numeric fields are boxed here, the doubles to Double and idusuario to Integer, matching
        // the types given at the same indices in getPropertyInfo.
        switch(arg0){
        case 0:
            result = this.descuentoOtraRecarga;
            break;
        case 1:
            result = this.descuentoPadre;
            break;
        case 2:
            result = this.descuentoPrimeraRecarga;
            break;
        case 3:
            result = this.idusuario;
            break;
        case 4:
            result = this.operador;
            break;
        case 5:
            result = this.operatorName;
            break;
        case 6:
            result = this.remanente;
            break;
        case 7:
            result = this.remanentePadre;
            break;
            
        }
        return result;
    }
 
    @Override
    public int getPropertyCount() {
        // Eight, the number of indices handled by both getProperty and getPropertyInfo.
        return 8;
    }
 
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // Index 3 is the only integer and indices 4 and 5 are the only strings; the rest are
        // declared as Double. An index outside 0 to 7 leaves info unchanged.
        switch(index){
        case 0:
			info.type = Double.class;
            info.name = "descuentoOtraRecarga";
            break;
        case 1:
			info.type = Double.class;
            info.name = "descuentoPadre";
            break;
        case 2:
			info.type = Double.class;
            info.name = "descuentoPrimeraRecarga";
            break;
        case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "idusuario";
            break;
        case 4:
			info.type = PropertyInfo.STRING_CLASS;
            info.name = "operador";
            break;
        case 5:
			info.type = PropertyInfo.STRING_CLASS;
            info.name = "operatorName";
            break;
        case 6:
			info.type = Double.class;
            info.name = "remanente";
            break;
        case 7:
			info.type = Double.class;
            info.name = "remanentePadre";
            break;
        }
    }
 
    @Override
    public void setProperty(int arg0, Object arg1) {
    }
}
