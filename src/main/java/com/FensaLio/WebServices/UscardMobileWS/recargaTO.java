/*
 * Holds one record exchanged with a SOAP service through ksoap2 and converts it in both
 * directions. Reading happens in the SoapObject constructor, which looks up each of 27 named
 * properties and converts the text of a SoapPrimitive into the matching Java field. Writing
 * happens through getPropertyCount, getProperty and getPropertyInfo, which ksoap2 calls by index:
 * index 0 through 26 give the value and the wire name and type of one field, in alphabetical order
 * of wire name. Both switch tables must keep the same index order, and setProperty stores nothing,
 * so only the constructor fills an instance from a response.
 */
package com.FensaLio.WebServices.UscardMobileWS;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Every field is public and set directly; the two enum-typed fields carry a _2 suffix, but their
 * wire names are plain "cancelar" and "estadoRecarga".
 */
public class recargaTO implements KvmSerializable
{
    /**
     * Filled from the "cancelar" property through WS_Enums.cancelar.fromString and written back as
     * its toString text at index 0; it stays null when the property is absent or not a
     * SoapPrimitive.
     */
    public WS_Enums.cancelar cancelar_2;
    /**
     * The int and double fields keep their default 0 when a response lacks the property, and the
     * String fields stay null, so a 0 here cannot be told apart from a missing value.
     */
    public int idabono;
    public String numero;
    public String ip;
    public double recarga;
    public String fecha;
    public String idpais;
    public int idenviado;
    public int idaplicacion;
    public int idrecarga;
    public String log;
    public double margen;
    public String error;
    public double descuento;
    public String operador;
    public int idusuariologueado;
    public int idusuarioreal;
    public int codigoautorizacion;
    public int idsms;
    public int idusuario;
    public int folio;
    public double saldo;
    public String rgbColor;
    public double comisiones;
    public String nombre;
    public String respuesta;
    public WS_Enums.estadoRecarga estadoRecarga_2;

    public recargaTO ()
    {
    }

    /**
     * Fills the fields one property at a time, each guarded by hasProperty, so a response may
     * carry any subset of the 27 names and unlisted names are ignored. Each block follows one
     * pattern: a SoapPrimitive is read through its text, and otherwise an already-typed value is
     * cast.
     */
    public recargaTO (SoapObject soapObject)
    {
        // A null argument leaves every field at its default, the same result as the no-argument
        // constructor.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("cancelar"))
        {
            Object obj = soapObject.getProperty("cancelar");
            // The class must be exactly SoapPrimitive; a subclass or a nested SoapObject fails
            // this test and leaves the field unchanged.
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // The enum value comes from the primitive's text, so the text sent by the service
                // must be a form fromString accepts; there is no branch for a non-primitive value.
                this.cancelar_2 = WS_Enums.cancelar.fromString(j.toString());
            }
        }
        // Integer fields accept two shapes: a SoapPrimitive holding text, or a value the transport
        // has already turned into a Number.
        if (soapObject.hasProperty("codigoautorizacion"))
        {
            Object obj = soapObject.getProperty("codigoautorizacion");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Integer.parseInt accepts only whole-number text, so "1234" gives 1234 while
                // "1234.0" or an empty string throws NumberFormatException out of the constructor,
                // leaving the object unbuilt.
                this.codigoautorizacion = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // Casting an Object to int unboxes through Integer, so this branch succeeds only
                // for an Integer instance; another Number subtype such as Long raises
                // ClassCastException.
                this.codigoautorizacion = (int) obj;
            }
        }
        if (soapObject.hasProperty("comisiones"))
        {
            Object obj = soapObject.getProperty("comisiones");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.comisiones = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // In the same way, (double) obj works only for a Double; an Integer or Float that
                // passed the instanceof Number test raises ClassCastException.
                this.comisiones = (double) obj;
            }
        }
        if (soapObject.hasProperty("descuento"))
        {
            Object obj = soapObject.getProperty("descuento");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.descuento = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.descuento = (double) obj;
            }
        }
        // String fields take either the primitive's text or a value that already arrived as a
        // String; any other type leaves the field null.
        if (soapObject.hasProperty("error"))
        {
            Object obj = soapObject.getProperty("error");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.error = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.error = (String) obj;
            }
        }
        // Like "cancelar", "estadoRecarga" is read only from a SoapPrimitive and converted by the
        // enum's fromString.
        if (soapObject.hasProperty("estadoRecarga"))
        {
            Object obj = soapObject.getProperty("estadoRecarga");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.estadoRecarga_2 = WS_Enums.estadoRecarga.fromString(j.toString());
            }
        }
        // The date arrives and is kept as plain text; it is not parsed, so its format is whatever
        // the service sends.
        if (soapObject.hasProperty("fecha"))
        {
            Object obj = soapObject.getProperty("fecha");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.fecha = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.fecha = (String) obj;
            }
        }
        if (soapObject.hasProperty("folio"))
        {
            Object obj = soapObject.getProperty("folio");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.folio = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.folio = (int) obj;
            }
        }
        if (soapObject.hasProperty("idabono"))
        {
            Object obj = soapObject.getProperty("idabono");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.idabono = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.idabono = (int) obj;
            }
        }
        if (soapObject.hasProperty("idaplicacion"))
        {
            Object obj = soapObject.getProperty("idaplicacion");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.idaplicacion = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.idaplicacion = (int) obj;
            }
        }
        if (soapObject.hasProperty("idenviado"))
        {
            Object obj = soapObject.getProperty("idenviado");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.idenviado = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.idenviado = (int) obj;
            }
        }
        // idpais is handled as text on input and declared STRING_CLASS at index 11, unlike the
        // other id fields, which are integers.
        if (soapObject.hasProperty("idpais"))
        {
            Object obj = soapObject.getProperty("idpais");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.idpais = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.idpais = (String) obj;
            }
        }
        if (soapObject.hasProperty("idrecarga"))
        {
            Object obj = soapObject.getProperty("idrecarga");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.idrecarga = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.idrecarga = (int) obj;
            }
        }
        if (soapObject.hasProperty("idsms"))
        {
            Object obj = soapObject.getProperty("idsms");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.idsms = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.idsms = (int) obj;
            }
        }
        if (soapObject.hasProperty("idusuario"))
        {
            Object obj = soapObject.getProperty("idusuario");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.idusuario = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.idusuario = (int) obj;
            }
        }
        if (soapObject.hasProperty("idusuariologueado"))
        {
            Object obj = soapObject.getProperty("idusuariologueado");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.idusuariologueado = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.idusuariologueado = (int) obj;
            }
        }
        if (soapObject.hasProperty("idusuarioreal"))
        {
            Object obj = soapObject.getProperty("idusuarioreal");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.idusuarioreal = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.idusuarioreal = (int) obj;
            }
        }
        if (soapObject.hasProperty("ip"))
        {
            Object obj = soapObject.getProperty("ip");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.ip = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.ip = (String) obj;
            }
        }
        if (soapObject.hasProperty("log"))
        {
            Object obj = soapObject.getProperty("log");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.log = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.log = (String) obj;
            }
        }
        // Double.parseDouble accepts text such as "12.5", "12" or "1e3"; a decimal comma such as
        // "12,5" throws NumberFormatException.
        if (soapObject.hasProperty("margen"))
        {
            Object  obj = soapObject.getProperty("margen");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.margen = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.margen = (double) obj;
            }
        }
        if (soapObject.hasProperty("nombre"))
        {
            Object obj = soapObject.getProperty("nombre");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.nombre = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.nombre = (String) obj;
            }
        }
        if (soapObject.hasProperty("numero"))
        {
            Object obj = soapObject.getProperty("numero");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.numero = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.numero = (String) obj;
            }
        }
        if (soapObject.hasProperty("operador"))
        {
            Object obj = soapObject.getProperty("operador");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.operador = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.operador = (String) obj;
            }
        }
        // recarga is parsed and typed the same way as the other double fields, comisiones,
        // descuento, margen and saldo.
        if (soapObject.hasProperty("recarga"))
        {
            Object obj = soapObject.getProperty("recarga");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.recarga = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.recarga = (double) obj;
            }
        }
        if (soapObject.hasProperty("respuesta"))
        {
            Object obj = soapObject.getProperty("respuesta");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.respuesta = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.respuesta = (String) obj;
            }
        }
        if (soapObject.hasProperty("rgbColor"))
        {
            Object obj = soapObject.getProperty("rgbColor");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.rgbColor = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.rgbColor = (String) obj;
            }
        }
        // saldo is the last of the 27 properties read; the reading order here does not matter,
        // since every block writes a different field.
        if (soapObject.hasProperty("saldo"))
        {
            Object obj = soapObject.getProperty("saldo");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                this.saldo = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.saldo = (double) obj;
            }
        }
    }

    /**
     * ksoap2 calls this for each index from 0 up to getPropertyCount() minus 1 when it serialises
     * the object. Primitive fields are returned autoboxed, so index 7 with folio 42 yields an
     * Integer of 42, and index 26 yields a Double.
     */
    @Override
    public Object getProperty(int propertyIndex)
    {
        // Stays null for an index outside 0..26, so such an index produces a null value rather
        // than an exception.
        Object obj=null;
        switch(propertyIndex)
        {
            case 0:
                // The enum is sent as its string form, matching STRING_CLASS declared for index 0
                // in getPropertyInfo; this calls toString on the field, so it needs cancelar_2 to
                // be set.
                obj= this.cancelar_2.toString();
                break;
            case 1:
                obj= this.codigoautorizacion;
                break;
            case 2:
                obj= this.comisiones;
                break;
            case 3:
                obj= this.descuento;
                break;
            case 4:
                obj= this.error;
                break;
            case 5:
                // Index 5 likewise calls toString on estadoRecarga_2, so it too needs that field
                // to be set before serialising.
                obj= this.estadoRecarga_2.toString();
                break;
            case 6:
                obj= this.fecha;
                break;
            case 7:
                obj= this.folio;
                break;
            case 8:
                obj= this.idabono;
                break;
            case 9:
                obj= this.idaplicacion;
                break;
            case 10:
                obj= this.idenviado;
                break;
            case 11:
                obj= this.idpais;
                break;
            case 12:
                obj= this.idrecarga;
                break;
            case 13:
                obj= this.idsms;
                break;
            case 14:
                obj= this.idusuario;
                break;
            case 15:
                obj= this.idusuariologueado;
                break;
            case 16:
                obj= this.idusuarioreal;
                break;
            case 17:
                obj= this.ip;
                break;
            case 18:
                obj= this.log;
                break;
            case 19:
                obj= this.margen;
                break;
            case 20:
                obj= this.nombre;
                break;
            case 21:
                obj= this.numero;
                break;
            case 22:
                obj= this.operador;
                break;
            case 23:
                obj= this.recarga;
                break;
            case 24:
                obj= this.respuesta;
                break;
            case 25:
                obj= this.rgbColor;
                break;
            case 26:
                obj= this.saldo;
                break;
            // Any index outside 0..26 falls through here and returns the null set above.
            default:
                break;
        }
        return obj;
    }

    /**
     * The count must equal the number of cases in getProperty and getPropertyInfo; a value above
     * 27 would make ksoap2 ask for indexes that return null with no name set.
     */
    @Override
    public int getPropertyCount() {
        return 27;
    }

    /**
     * Describes the field at the given index by setting the wire name and declared type on the
     * supplied PropertyInfo; the Hashtable argument is not read. The names here are the ones the
     * constructor looks up, so renaming one side alone breaks the round trip.
     */
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
     {

        // Each case must describe the same field that getProperty returns for that index; for
        // example, case 19 must stay margen in both switches, or a value would be sent under
        // another field's name.
        switch(propertyIndex)
            {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "cancelar";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "codigoautorizacion";
                break;
            case 2:
                // The double fields are declared as Double.class, which matches the boxed Double
                // that getProperty returns for indexes 2, 3, 19, 23 and 26.
                info.type = Double.class;
                info.name = "comisiones";
                break;
            case 3:
                info.type = Double.class;
                info.name = "descuento";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "error";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "estadoRecarga";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "fecha";
                break;
            case 7:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "folio";
                break;
            case 8:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "idabono";
                break;
            case 9:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "idaplicacion";
                break;
            case 10:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "idenviado";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "idpais";
                break;
            case 12:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "idrecarga";
                break;
            case 13:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "idsms";
                break;
            case 14:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "idusuario";
                break;
            case 15:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "idusuariologueado";
                break;
            case 16:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "idusuarioreal";
                break;
            case 17:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ip";
                break;
            case 18:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "log";
                break;
            case 19:
                info.type = Double.class;
                info.name = "margen";
                break;
            case 20:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "nombre";
                break;
            case 21:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "numero";
                break;
            case 22:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "operador";
                break;
            case 23:
                info.type = Double.class;
                info.name = "recarga";
                break;
            case 24:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "respuesta";
                break;
            case 25:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "rgbColor";
                break;
            case 26:
                info.type = Double.class;
                info.name = "saldo";
                break;
            // For an unknown index the PropertyInfo is left as the caller passed it.
            default:break;
        }

    }

    /**
     * Ignores both the index and the value, so any value ksoap2 hands back through this method is
     * dropped; an instance is filled only by the SoapObject constructor or by assigning the public
     * fields.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

}
