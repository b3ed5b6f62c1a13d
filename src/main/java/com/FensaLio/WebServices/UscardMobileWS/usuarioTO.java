/*
 * Maps one user record between a ksoap2 SOAP message and plain Java fields. The SoapObject
 * constructor reads a received reply and copies the child elements it finds into the matching
 * fields, parsing text into int, double, boolean or enum values; elements that are absent leave
 * Java defaults. To send the object, ksoap2 walks the KvmSerializable methods: getPropertyCount
 * gives 64, then for each index getPropertyInfo supplies the element name and type and getProperty
 * supplies the value, so those three must agree index for index. Twenty of the values have a
 * companion ...Specified boolean that travels as its own element. The getters and setters only
 * read and write the public fields.
 */
package com.FensaLio.WebServices.UscardMobileWS;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class usuarioTO implements KvmSerializable {
    /**
     * The twenty ...Specified booleans each pair with a value field of the same stem, such as
     * saldoSpecified with saldo. A flag is read and written as its own element. Nothing in this
     * class sets a flag when its value changes, so code that fills a value for sending must set
     * the flag itself. All fields are public, so callers can also skip the setters entirely.
     */
    public boolean esContrasenaSolicitadaSpecified;
    public boolean creacionSpecified;
    public boolean entregaSpecified;
    public boolean ultimarecargaSpecified;
    public boolean idaccesoSpecified;
    public boolean whatsappAsociadoSpecified;
    public boolean idusuarioSpecified;
    public boolean formapagoSpecified;
    public boolean promoActivoSpecified;
    public boolean estadoSpecified;
    public boolean remanenteSpecified;
    public boolean idUsuarioPadreSpecified;
    public boolean saldoretenidoSpecified;
    public boolean prestamoSpecified;
    public boolean perfilSpecified;
    public boolean remanenteMinimoSpecified;
    public boolean saldoGanancialSpecified;
    public boolean saldoSpecified;
    public boolean saldoComisionableSpecified;
    public boolean smsEstadoSpecified;
    /**
     * String fields hold element text unchanged. They stay null when the reply lacks the element
     * or carries something that is neither a SoapPrimitive nor a String. creacion and
     * ultimarecarga are also kept as text, so any parsing of their contents happens outside this
     * class.
     */
    public String apellidos;
    public String ciudad;
    public String codigoactivacion;
    public String colonia;
    /**
     * contrasena and contrasenaSolicitada are plain strings like the others. getProperty returns
     * them at indexes 4 and 5, so they go into any outgoing message built from this object exactly
     * as stored.
     */
    public String contrasena;
    public String contrasenaSolicitada;
    public String correo;
    public String cp;
    public String creacion;
    /**
     * The two list fields hold wrapper objects built from nested SoapObjects. They stay null when
     * the reply has no such element, and they are sent typed as VECTOR_CLASS at indexes 10 and 12.
     */
    public VectordenominacionTO denominacionList;
    public String descontarEn;
    public VectordescuentoTiendaTO descuentoTiendaList;
    public String domicilio;
    /**
     * Integer fields default to 0 when absent. That cannot be told apart from a real 0 unless the
     * matching Specified flag is checked; entrega pairs with entregaSpecified.
     */
    public int entrega;
    public boolean esContrasenaSolicitada;
    /**
     * Enum fields carry a _2 suffix, but their element names are estado, perfil and smsEstado, and
     * their getters and setters drop the suffix too. They stay null unless the reply supplies a
     * SoapPrimitive for them.
     */
    public WS_Enums.estado estado_2;
    public WS_Enums.formaPago formapago;
    public int idUsuarioPadre;
    public int idacceso;
    public String iddispositivo;
    public String idpais;
    public String idsim;
    public int idusuario;
    public String imagen;
    public String nombreTienda;
    public String nombres;
    public WS_Enums.perfil perfil_2;
    /**
     * prestamo and promoActivo are boolean values, not flags. Like every boolean here they default
     * to false, so a missing element and an explicit false look the same.
     */
    public boolean prestamo;
    public boolean promoActivo;
    public String provincia;
    public String razonSocial;
    /**
     * Amounts are doubles parsed from text, so a value such as 0.1 is held as its nearest binary
     * double. They default to 0.0 when absent.
     */
    public double remanente;
    public double remanenteMinimo;
    public String rfc;
    public double saldo;
    public double saldoComisionable;
    public double saldoGanancial;
    public double saldoretenido;
    public String sistema;
    public WS_Enums.smsEstado smsEstado_2;
    public String telefono;
    public String ultimarecarga;
    public String usuario;
    public boolean whatsappAsociado;

    /**
     * Leaves every field at its Java default: strings, lists and enums are null, numbers are zero
     * and booleans are false. Callers building a request fill it through the setters or the public
     * fields.
     */
    public usuarioTO() {
    }

    /**
     * Copies a received SOAP object into the fields by looking up one element name at a time, in
     * the same order as the indexes in getProperty. Each block first checks hasProperty, so absent
     * elements keep their defaults. It then accepts either a SoapPrimitive, whose text is
     * converted, or an already typed Java value. A parse failure throws out of the constructor, so
     * the caller gets no object at all rather than a half-filled one.
     */
    public usuarioTO(SoapObject soapObject) {
        // A null source gives the same defaults as the no-argument constructor instead of
        // throwing.
        if (soapObject == null) {
            return;
        }
        // Shared scratch variable for the three enum blocks, which assign it inside their if
        // conditions. All other blocks declare their own local value.
        Object property;
        // The pattern for each string block is as follows. A SoapPrimitive gives its text through
        // toString and a String is taken as is. Null, or any other type, leaves the field
        // unchanged.
        if (soapObject.hasProperty("apellidos")) {
            Object value = soapObject.getProperty("apellidos");
            // getClass().equals matches SoapPrimitive exactly. A subclass of SoapPrimitive would
            // therefore fall through to the String test and be ignored.
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.apellidos = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.apellidos = (String) value;
            }
        }
        if (soapObject.hasProperty("ciudad")) {
            Object value = soapObject.getProperty("ciudad");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.ciudad = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.ciudad = (String) value;
            }
        }
        if (soapObject.hasProperty("codigoactivacion")) {
            Object value = soapObject.getProperty("codigoactivacion");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.codigoactivacion = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.codigoactivacion = (String) value;
            }
        }
        if (soapObject.hasProperty("colonia")) {
            Object value = soapObject.getProperty("colonia");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.colonia = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.colonia = (String) value;
            }
        }
        if (soapObject.hasProperty("contrasena")) {
            Object value = soapObject.getProperty("contrasena");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.contrasena = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.contrasena = (String) value;
            }
        }
        // contrasenaSolicitada is a string here. esContrasenaSolicitada further down is a boolean
        // read from its own element, and the constructor does not relate the two.
        if (soapObject.hasProperty("contrasenaSolicitada")) {
            Object value = soapObject.getProperty("contrasenaSolicitada");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.contrasenaSolicitada = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.contrasenaSolicitada = (String) value;
            }
        }
        // correo, cp and the other plain strings accept only primitives or Strings. A nested
        // SoapObject under one of these names is ignored and leaves the field null.
        if (soapObject.hasProperty("correo")) {
            Object value = soapObject.getProperty("correo");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.correo = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.correo = (String) value;
            }
        }
        if (soapObject.hasProperty("cp")) {
            Object value = soapObject.getProperty("cp");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.cp = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.cp = (String) value;
            }
        }
        // creacion arrives as text and is stored without parsing, so its format is whatever the
        // service sends.
        if (soapObject.hasProperty("creacion")) {
            Object value = soapObject.getProperty("creacion");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.creacion = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.creacion = (String) value;
            }
        }
        // Booleans go through Boolean.parseBoolean, which gives true only for the text true in any
        // letter case. For example, TRUE gives true, while 1 or an empty string give false rather
        // than an error.
        if (soapObject.hasProperty("creacionSpecified")) {
            Object value = soapObject.getProperty("creacionSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.creacionSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.creacionSpecified = ((Boolean) value).booleanValue();
            }
        }
        // The element is cast to SoapObject and handed to the wrapper's constructor with no null
        // or type test. When hasProperty is false the field stays null.
        if (soapObject.hasProperty("denominacionList")) {
            this.denominacionList = new VectordenominacionTO((SoapObject) soapObject.getProperty("denominacionList"));
        }
        if (soapObject.hasProperty("descontarEn")) {
            Object value = soapObject.getProperty("descontarEn");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.descontarEn = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.descontarEn = (String) value;
            }
        }
        // Same handling as denominacionList: the nested SoapObject goes straight to the
        // VectordescuentoTiendaTO constructor.
        if (soapObject.hasProperty("descuentoTiendaList")) {
            this.descuentoTiendaList = new VectordescuentoTiendaTO((SoapObject) soapObject.getProperty("descuentoTiendaList"));
        }
        if (soapObject.hasProperty("domicilio")) {
            Object value = soapObject.getProperty("domicilio");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.domicilio = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.domicilio = (String) value;
            }
        }
        // Integers are parsed with Integer.parseInt, so the text 42 gives 42. Text such as 4.2, an
        // empty string, or a number beyond the int range throws NumberFormatException out of the
        // constructor.
        if (soapObject.hasProperty("entrega")) {
            Object value = soapObject.getProperty("entrega");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.entrega = Integer.parseInt(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Number)) {
                this.entrega = ((Integer) value).intValue();
            }
        }
        // entregaSpecified is read independently of entrega. A reply can carry the flag without
        // the value or the reverse, and both are kept as received.
        if (soapObject.hasProperty("entregaSpecified")) {
            Object value = soapObject.getProperty("entregaSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.entregaSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.entregaSpecified = ((Boolean) value).booleanValue();
            }
        }
        // esContrasenaSolicitada is a value, and the next block reads its separate Specified flag.
        // Neither is derived from the other.
        if (soapObject.hasProperty("esContrasenaSolicitada")) {
            Object value = soapObject.getProperty("esContrasenaSolicitada");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.esContrasenaSolicitada = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.esContrasenaSolicitada = ((Boolean) value).booleanValue();
            }
        }
        if (soapObject.hasProperty("esContrasenaSolicitadaSpecified")) {
            Object value = soapObject.getProperty("esContrasenaSolicitadaSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.esContrasenaSolicitadaSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.esContrasenaSolicitadaSpecified = ((Boolean) value).booleanValue();
            }
        }
        // Enum blocks accept only a SoapPrimitive. The condition tests presence, reads the value
        // into property and checks its class in one expression, so a plain String or a null leaves
        // estado_2 null. The text is turned into a constant by WS_Enums.estado.fromString.
        if (soapObject.hasProperty("estado") && (property = soapObject.getProperty("estado")) != null && property.getClass().equals(SoapPrimitive.class)) {
            WS_Enums.estado previousEstado = this.estado_2;
            this.estado_2 = WS_Enums.estado.fromString(((SoapPrimitive) property).toString());
        }
        // estadoSpecified is read even when estado was absent or rejected above. As a result,
        // estadoSpecified can be true while estado_2 is null.
        if (soapObject.hasProperty("estadoSpecified")) {
            Object value = soapObject.getProperty("estadoSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.estadoSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.estadoSpecified = ((Boolean) value).booleanValue();
            }
        }
        // formapago follows the estado pattern, converting its text with
        // WS_Enums.formaPago.fromString. Here the field name matches the element name, with no _2
        // suffix.
        if (soapObject.hasProperty("formapago") && (property = soapObject.getProperty("formapago")) != null && property.getClass().equals(SoapPrimitive.class)) {
            this.formapago = WS_Enums.formaPago.fromString(((SoapPrimitive) property).toString());
        }
        if (soapObject.hasProperty("formapagoSpecified")) {
            Object value = soapObject.getProperty("formapagoSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.formapagoSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.formapagoSpecified = ((Boolean) value).booleanValue();
            }
        }
        // idUsuarioPadre is parsed like entrega. A missing element leaves 0, which can be told
        // apart from a sent 0 only through idUsuarioPadreSpecified.
        if (soapObject.hasProperty("idUsuarioPadre")) {
            Object value = soapObject.getProperty("idUsuarioPadre");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.idUsuarioPadre = Integer.parseInt(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Number)) {
                this.idUsuarioPadre = ((Integer) value).intValue();
            }
        }
        if (soapObject.hasProperty("idUsuarioPadreSpecified")) {
            Object value = soapObject.getProperty("idUsuarioPadreSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.idUsuarioPadreSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.idUsuarioPadreSpecified = ((Boolean) value).booleanValue();
            }
        }
        // Uses the same int parsing as entrega. The text -5 is accepted and gives -5, since no
        // range is checked.
        if (soapObject.hasProperty("idacceso")) {
            Object value = soapObject.getProperty("idacceso");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.idacceso = Integer.parseInt(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Number)) {
                this.idacceso = ((Integer) value).intValue();
            }
        }
        if (soapObject.hasProperty("idaccesoSpecified")) {
            Object value = soapObject.getProperty("idaccesoSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.idaccesoSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.idaccesoSpecified = ((Boolean) value).booleanValue();
            }
        }
        // iddispositivo, idpais and idsim are strings, unlike idusuario and idacceso, so text such
        // as leading zeros survives unchanged.
        if (soapObject.hasProperty("iddispositivo")) {
            Object value = soapObject.getProperty("iddispositivo");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.iddispositivo = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.iddispositivo = (String) value;
            }
        }
        if (soapObject.hasProperty("idpais")) {
            Object value = soapObject.getProperty("idpais");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.idpais = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.idpais = (String) value;
            }
        }
        if (soapObject.hasProperty("idsim")) {
            Object value = soapObject.getProperty("idsim");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.idsim = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.idsim = (String) value;
            }
        }
        // idusuario is parsed as an int. The text 007 becomes 7, because parseInt drops leading
        // zeros.
        if (soapObject.hasProperty("idusuario")) {
            Object value = soapObject.getProperty("idusuario");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.idusuario = Integer.parseInt(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Number)) {
                this.idusuario = ((Integer) value).intValue();
            }
        }
        if (soapObject.hasProperty("idusuarioSpecified")) {
            Object value = soapObject.getProperty("idusuarioSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.idusuarioSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.idusuarioSpecified = ((Boolean) value).booleanValue();
            }
        }
        // imagen is stored as whatever text arrives. The constructor does not check or transform
        // it.
        if (soapObject.hasProperty("imagen")) {
            Object value = soapObject.getProperty("imagen");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.imagen = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.imagen = (String) value;
            }
        }
        if (soapObject.hasProperty("nombreTienda")) {
            Object value = soapObject.getProperty("nombreTienda");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.nombreTienda = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.nombreTienda = (String) value;
            }
        }
        if (soapObject.hasProperty("nombres")) {
            Object value = soapObject.getProperty("nombres");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.nombres = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.nombres = (String) value;
            }
        }
        // perfil uses the same presence-and-class test as estado, storing into perfil_2 through
        // WS_Enums.perfil.fromString.
        if (soapObject.hasProperty("perfil") && (property = soapObject.getProperty("perfil")) != null && property.getClass().equals(SoapPrimitive.class)) {
            WS_Enums.perfil previousPerfil = this.perfil_2;
            this.perfil_2 = WS_Enums.perfil.fromString(((SoapPrimitive) property).toString());
        }
        if (soapObject.hasProperty("perfilSpecified")) {
            Object value = soapObject.getProperty("perfilSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.perfilSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.perfilSpecified = ((Boolean) value).booleanValue();
            }
        }
        // prestamo is parsed like the Specified flags. The text False or false gives false, and
        // Yes also gives false.
        if (soapObject.hasProperty("prestamo")) {
            Object value = soapObject.getProperty("prestamo");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.prestamo = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.prestamo = ((Boolean) value).booleanValue();
            }
        }
        if (soapObject.hasProperty("prestamoSpecified")) {
            Object value = soapObject.getProperty("prestamoSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.prestamoSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.prestamoSpecified = ((Boolean) value).booleanValue();
            }
        }
        if (soapObject.hasProperty("promoActivo")) {
            Object value = soapObject.getProperty("promoActivo");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.promoActivo = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.promoActivo = ((Boolean) value).booleanValue();
            }
        }
        if (soapObject.hasProperty("promoActivoSpecified")) {
            Object value = soapObject.getProperty("promoActivoSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.promoActivoSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.promoActivoSpecified = ((Boolean) value).booleanValue();
            }
        }
        if (soapObject.hasProperty("provincia")) {
            Object value = soapObject.getProperty("provincia");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.provincia = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.provincia = (String) value;
            }
        }
        if (soapObject.hasProperty("razonSocial")) {
            Object value = soapObject.getProperty("razonSocial");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.razonSocial = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.razonSocial = (String) value;
            }
        }
        // Doubles use Double.parseDouble. The text 150.75 gives 150.75 and 1e3 gives 1000.0, while
        // text that is not a number throws NumberFormatException out of the constructor.
        if (soapObject.hasProperty("remanente")) {
            Object value = soapObject.getProperty("remanente");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.remanente = Double.parseDouble(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Number)) {
                this.remanente = ((Double) value).doubleValue();
            }
        }
        if (soapObject.hasProperty("remanenteSpecified")) {
            Object value = soapObject.getProperty("remanenteSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.remanenteSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.remanenteSpecified = ((Boolean) value).booleanValue();
            }
        }
        // remanenteMinimo is read right after remanenteSpecified. This keeps the index order used
        // by getProperty rather than alphabetical order; the order has no effect on the result,
        // because each lookup is by name.
        if (soapObject.hasProperty("remanenteMinimo")) {
            Object value = soapObject.getProperty("remanenteMinimo");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.remanenteMinimo = Double.parseDouble(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Number)) {
                this.remanenteMinimo = ((Double) value).doubleValue();
            }
        }
        if (soapObject.hasProperty("remanenteMinimoSpecified")) {
            Object value = soapObject.getProperty("remanenteMinimoSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.remanenteMinimoSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.remanenteMinimoSpecified = ((Boolean) value).booleanValue();
            }
        }
        if (soapObject.hasProperty("rfc")) {
            Object value = soapObject.getProperty("rfc");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.rfc = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.rfc = (String) value;
            }
        }
        // saldo, saldoComisionable, saldoGanancial and saldoretenido are all read with the same
        // double pattern. Each has its own Specified flag, which is read right after it.
        if (soapObject.hasProperty("saldo")) {
            Object value = soapObject.getProperty("saldo");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.saldo = Double.parseDouble(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Number)) {
                this.saldo = ((Double) value).doubleValue();
            }
        }
        if (soapObject.hasProperty("saldoSpecified")) {
            Object value = soapObject.getProperty("saldoSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.saldoSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.saldoSpecified = ((Boolean) value).booleanValue();
            }
        }
        if (soapObject.hasProperty("saldoComisionable")) {
            Object value = soapObject.getProperty("saldoComisionable");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.saldoComisionable = Double.parseDouble(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Number)) {
                this.saldoComisionable = ((Double) value).doubleValue();
            }
        }
        if (soapObject.hasProperty("saldoComisionableSpecified")) {
            Object value = soapObject.getProperty("saldoComisionableSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.saldoComisionableSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.saldoComisionableSpecified = ((Boolean) value).booleanValue();
            }
        }
        if (soapObject.hasProperty("saldoGanancial")) {
            Object value = soapObject.getProperty("saldoGanancial");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.saldoGanancial = Double.parseDouble(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Number)) {
                this.saldoGanancial = ((Double) value).doubleValue();
            }
        }
        if (soapObject.hasProperty("saldoGanancialSpecified")) {
            Object value = soapObject.getProperty("saldoGanancialSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.saldoGanancialSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.saldoGanancialSpecified = ((Boolean) value).booleanValue();
            }
        }
        if (soapObject.hasProperty("saldoretenido")) {
            Object value = soapObject.getProperty("saldoretenido");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.saldoretenido = Double.parseDouble(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Number)) {
                this.saldoretenido = ((Double) value).doubleValue();
            }
        }
        if (soapObject.hasProperty("saldoretenidoSpecified")) {
            Object value = soapObject.getProperty("saldoretenidoSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.saldoretenidoSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.saldoretenidoSpecified = ((Boolean) value).booleanValue();
            }
        }
        if (soapObject.hasProperty("sistema")) {
            Object value = soapObject.getProperty("sistema");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.sistema = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.sistema = (String) value;
            }
        }
        // smsEstado follows the estado pattern and stores into smsEstado_2.
        if (soapObject.hasProperty("smsEstado") && (property = soapObject.getProperty("smsEstado")) != null && property.getClass().equals(SoapPrimitive.class)) {
            WS_Enums.smsEstado previousSmsEstado = this.smsEstado_2;
            this.smsEstado_2 = WS_Enums.smsEstado.fromString(((SoapPrimitive) property).toString());
        }
        if (soapObject.hasProperty("smsEstadoSpecified")) {
            Object value = soapObject.getProperty("smsEstadoSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.smsEstadoSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.smsEstadoSpecified = ((Boolean) value).booleanValue();
            }
        }
        if (soapObject.hasProperty("telefono")) {
            Object value = soapObject.getProperty("telefono");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.telefono = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.telefono = (String) value;
            }
        }
        // ultimarecarga is kept as raw text, like creacion.
        if (soapObject.hasProperty("ultimarecarga")) {
            Object value = soapObject.getProperty("ultimarecarga");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.ultimarecarga = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.ultimarecarga = (String) value;
            }
        }
        if (soapObject.hasProperty("ultimarecargaSpecified")) {
            Object value = soapObject.getProperty("ultimarecargaSpecified");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.ultimarecargaSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.ultimarecargaSpecified = ((Boolean) value).booleanValue();
            }
        }
        if (soapObject.hasProperty("usuario")) {
            Object value = soapObject.getProperty("usuario");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.usuario = ((SoapPrimitive) value).toString();
            } else if (value != null && (value instanceof String)) {
                this.usuario = (String) value;
            }
        }
        // whatsappAsociado is parsed like the other booleans; its flag is handled by the last
        // block below.
        if (soapObject.hasProperty("whatsappAsociado")) {
            Object value = soapObject.getProperty("whatsappAsociado");
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                this.whatsappAsociado = Boolean.parseBoolean(((SoapPrimitive) value).toString());
            } else if (value != null && (value instanceof Boolean)) {
                this.whatsappAsociado = ((Boolean) value).booleanValue();
            }
        }
        // The last block uses early returns instead of an else-if. This has the same effect,
        // because nothing follows it in the constructor. A non-primitive Boolean is unboxed; any
        // other value, or null, ends the constructor with the flag still false.
        if (soapObject.hasProperty("whatsappAsociadoSpecified")) {
            Object value = soapObject.getProperty("whatsappAsociadoSpecified");
            if (value == null || !value.getClass().equals(SoapPrimitive.class)) {
                if (value == null || !(value instanceof Boolean)) {
                    return;
                }
                this.whatsappAsociadoSpecified = ((Boolean) value).booleanValue();
                return;
            }
            // Reached only for an exact SoapPrimitive, whose text goes through
            // Boolean.parseBoolean like the other flags.
            this.whatsappAsociadoSpecified = Boolean.parseBoolean(((SoapPrimitive) value).toString());
        }
    }

    /**
     * Returns the value ksoap2 writes for the element at this index, boxing primitives and turning
     * enums into their string form. The index order must match getPropertyInfo: for example, index
     * 47 returns saldo here and is named saldo there. Inserting a field therefore means
     * renumbering both switches and raising getPropertyCount.
     */
    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return this.apellidos;
            case 1:
                return this.ciudad;
            case 2:
                return this.codigoactivacion;
            case 3:
                return this.colonia;
            case 4:
                return this.contrasena;
            case 5:
                return this.contrasenaSolicitada;
            case 6:
                return this.correo;
            case 7:
                return this.cp;
            case 8:
                return this.creacion;
            case 9:
                // Boolean.valueOf returns the shared TRUE or FALSE instance, so each flag goes out
                // as a Boolean object.
                return Boolean.valueOf(this.creacionSpecified);
            case 10:
                // The list wrapper itself is returned, not a copy, so serialization reads its
                // current contents. getPropertyInfo marks this index VECTOR_CLASS.
                return this.denominacionList;
            case 11:
                return this.descontarEn;
            case 12:
                return this.descuentoTiendaList;
            case 13:
                return this.domicilio;
            case 14:
                // Primitive ints are boxed because KvmSerializable returns Object. A value that
                // was never received or set goes out as 0.
                return Integer.valueOf(this.entrega);
            case 15:
                return Boolean.valueOf(this.entregaSpecified);
            case 16:
                return Boolean.valueOf(this.esContrasenaSolicitada);
            case 17:
                return Boolean.valueOf(this.esContrasenaSolicitadaSpecified);
            case 18:
                // The enum is sent as its string form, and an unset one as null (an empty
                // element); the same holds for formapago and perfil_2 at indexes 20 and 34, and
                // smsEstado_2 at 56.
                return this.estado_2 == null ? null : this.estado_2.toString();
            // Each Specified flag sits at the index directly after its value. Here estadoSpecified
            // at 19 follows estado at 18, and the same holds for all twenty pairs.
            case 19:
                return Boolean.valueOf(this.estadoSpecified);
            case 20:
                return this.formapago == null ? null : this.formapago.toString();
            case 21:
                return Boolean.valueOf(this.formapagoSpecified);
            case 22:
                return Integer.valueOf(this.idUsuarioPadre);
            case 23:
                return Boolean.valueOf(this.idUsuarioPadreSpecified);
            case 24:
                return Integer.valueOf(this.idacceso);
            case 25:
                return Boolean.valueOf(this.idaccesoSpecified);
            case 26:
                return this.iddispositivo;
            case 27:
                return this.idpais;
            case 28:
                return this.idsim;
            case 29:
                // idusuario is boxed like the other ints; a 0 here may simply mean it was never
                // set.
                return Integer.valueOf(this.idusuario);
            case 30:
                return Boolean.valueOf(this.idusuarioSpecified);
            case 31:
                return this.imagen;
            case 32:
                return this.nombreTienda;
            case 33:
                return this.nombres;
            case 34:
                return this.perfil_2 == null ? null : this.perfil_2.toString();
            case 35:
                return Boolean.valueOf(this.perfilSpecified);
            case 36:
                // prestamo at 36 is a value and prestamoSpecified at 37 is its flag; both are
                // returned as Boolean objects.
                return Boolean.valueOf(this.prestamo);
            case 37:
                return Boolean.valueOf(this.prestamoSpecified);
            case 38:
                return Boolean.valueOf(this.promoActivo);
            case 39:
                return Boolean.valueOf(this.promoActivoSpecified);
            case 40:
                return this.provincia;
            case 41:
                return this.razonSocial;
            case 42:
                // Doubles are boxed with Double.valueOf. A field never set goes out as 0.0, paired
                // with remanenteSpecified at index 43.
                return Double.valueOf(this.remanente);
            case 43:
                return Boolean.valueOf(this.remanenteSpecified);
            case 44:
                return Double.valueOf(this.remanenteMinimo);
            case 45:
                return Boolean.valueOf(this.remanenteMinimoSpecified);
            case 46:
                return this.rfc;
            case 47:
                return Double.valueOf(this.saldo);
            case 48:
                return Boolean.valueOf(this.saldoSpecified);
            case 49:
                return Double.valueOf(this.saldoComisionable);
            case 50:
                return Boolean.valueOf(this.saldoComisionableSpecified);
            case 51:
                return Double.valueOf(this.saldoGanancial);
            case 52:
                return Boolean.valueOf(this.saldoGanancialSpecified);
            case 53:
                return Double.valueOf(this.saldoretenido);
            case 54:
                return Boolean.valueOf(this.saldoretenidoSpecified);
            case 55:
                return this.sistema;
            case 56:
                return this.smsEstado_2 == null ? null : this.smsEstado_2.toString();
            case 57:
                return Boolean.valueOf(this.smsEstadoSpecified);
            case 58:
                return this.telefono;
            case 59:
                // ultimarecarga returns the stored text as is, or null if it was never set.
                return this.ultimarecarga;
            case 60:
                return Boolean.valueOf(this.ultimarecargaSpecified);
            case 61:
                return this.usuario;
            case 62:
                return Boolean.valueOf(this.whatsappAsociado);
            case 63:
                return Boolean.valueOf(this.whatsappAsociadoSpecified);
            // Any index outside 0 to 63 yields null rather than an exception.
            default:
                return null;
        }
    }

    /**
     * The count fixes the indexes ksoap2 asks for: 0 through 63, one for each case in getProperty
     * and getPropertyInfo.
     */
    @Override
    public int getPropertyCount() {
        return 64;
    }

    /**
     * Fills in the element name and type for one index; ksoap2 uses it alongside getProperty when
     * writing the object. The names are the element names, so an enum field such as estado_2 is
     * named estado here.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo propertyInfo) {
        switch (index) {
            case 0:
                // Strings use PropertyInfo.STRING_CLASS. Each case sets only the type and name and
                // then returns, leaving other PropertyInfo fields as the caller passed them.
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                // The name set here is the element written. It matches the name the constructor
                // looks up with hasProperty, so renaming it on one side alone breaks the round
                // trip.
                propertyInfo.name = "apellidos";
                return;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "ciudad";
                return;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "codigoactivacion";
                return;
            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "colonia";
                return;
            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "contrasena";
                return;
            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "contrasenaSolicitada";
                return;
            case 6:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "correo";
                return;
            case 7:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "cp";
                return;
            case 8:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "creacion";
                return;
            case 9:
                // Specified flags and boolean values are both typed BOOLEAN_CLASS, matching the
                // Boolean objects getProperty returns.
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "creacionSpecified";
                return;
            case 10:
                // List fields are typed VECTOR_CLASS, matching the wrapper objects returned at
                // indexes 10 and 12.
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "denominacionList";
                return;
            case 11:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "descontarEn";
                return;
            case 12:
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "descuentoTiendaList";
                return;
            case 13:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "domicilio";
                return;
            case 14:
                // Int values are typed INTEGER_CLASS, matching the Integer that getProperty boxes
                // at the same index.
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "entrega";
                return;
            case 15:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "entregaSpecified";
                return;
            case 16:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "esContrasenaSolicitada";
                return;
            case 17:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "esContrasenaSolicitadaSpecified";
                return;
            case 18:
                // Enums are typed as strings because getProperty returns their toString text, or
                // null when unset.
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "estado";
                return;
            case 19:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "estadoSpecified";
                return;
            case 20:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "formapago";
                return;
            case 21:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "formapagoSpecified";
                return;
            case 22:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idUsuarioPadre";
                return;
            case 23:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "idUsuarioPadreSpecified";
                return;
            case 24:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idacceso";
                return;
            case 25:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "idaccesoSpecified";
                return;
            case 26:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "iddispositivo";
                return;
            case 27:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "idpais";
                return;
            case 28:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "idsim";
                return;
            case 29:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idusuario";
                return;
            case 30:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "idusuarioSpecified";
                return;
            case 31:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "imagen";
                return;
            case 32:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "nombreTienda";
                return;
            case 33:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "nombres";
                return;
            case 34:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "perfil";
                return;
            case 35:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "perfilSpecified";
                return;
            case 36:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "prestamo";
                return;
            case 37:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "prestamoSpecified";
                return;
            case 38:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "promoActivo";
                return;
            case 39:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "promoActivoSpecified";
                return;
            case 40:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "provincia";
                return;
            case 41:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "razonSocial";
                return;
            case 42:
                // Amounts name Double.class directly as their type, matching the Double objects
                // returned at indexes 42, 44, 47, 49, 51 and 53.
                propertyInfo.type = Double.class;
                propertyInfo.name = "remanente";
                return;
            case 43:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "remanenteSpecified";
                return;
            case 44:
                propertyInfo.type = Double.class;
                propertyInfo.name = "remanenteMinimo";
                return;
            case 45:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "remanenteMinimoSpecified";
                return;
            case 46:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "rfc";
                return;
            case 47:
                propertyInfo.type = Double.class;
                propertyInfo.name = "saldo";
                return;
            case 48:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "saldoSpecified";
                return;
            case 49:
                propertyInfo.type = Double.class;
                propertyInfo.name = "saldoComisionable";
                return;
            case 50:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "saldoComisionableSpecified";
                return;
            case 51:
                propertyInfo.type = Double.class;
                propertyInfo.name = "saldoGanancial";
                return;
            case 52:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "saldoGanancialSpecified";
                return;
            case 53:
                propertyInfo.type = Double.class;
                propertyInfo.name = "saldoretenido";
                return;
            case 54:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "saldoretenidoSpecified";
                return;
            case 55:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "sistema";
                return;
            case 56:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "smsEstado";
                return;
            case 57:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "smsEstadoSpecified";
                return;
            case 58:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "telefono";
                return;
            case 59:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "ultimarecarga";
                return;
            case 60:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "ultimarecargaSpecified";
                return;
            case 61:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "usuario";
                return;
            case 62:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "whatsappAsociado";
                return;
            case 63:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "whatsappAsociadoSpecified";
                return;
            // An out-of-range index leaves propertyInfo untouched, matching the null that
            // getProperty returns for it.
            default:
                return;
        }
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    /**
     * The plain accessors follow, one getter and one setter per field. They read and write the
     * public fields with no checks or conversion.
     */
    public String getApellidos() {
        return this.apellidos;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public String getCiudad() {
        return this.ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getCodigoactivacion() {
        return this.codigoactivacion;
    }

    public void setCodigoactivacion(String codigoactivacion) {
        this.codigoactivacion = codigoactivacion;
    }

    public String getColonia() {
        return this.colonia;
    }

    public void setColonia(String colonia) {
        this.colonia = colonia;
    }

    /**
     * Returns the string the constructor stored, or null if the reply lacked it.
     */
    public String getContrasena() {
        return this.contrasena;
    }

    /**
     * Stores the text as given; getProperty returns this same reference at index 4.
     */
    public void setContrasena(String contrasena) {
        this.contrasena = contrasena;
    }

    public String getContrasenaSolicitada() {
        return this.contrasenaSolicitada;
    }

    public void setContrasenaSolicitada(String contrasenaSolicitada) {
        this.contrasenaSolicitada = contrasenaSolicitada;
    }

    public String getCorreo() {
        return this.correo;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public String getCp() {
        return this.cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getCreacion() {
        return this.creacion;
    }

    public void setCreacion(String creacion) {
        this.creacion = creacion;
    }

    public boolean isCreacionSpecified() {
        return this.creacionSpecified;
    }

    /**
     * Setting this flag has no effect on creacion itself; the two are separate elements at indexes
     * 8 and 9.
     */
    public void setCreacionSpecified(boolean creacionSpecified) {
        this.creacionSpecified = creacionSpecified;
    }

    /**
     * Null when the reply had no denominacionList element, or when the object was built with the
     * no-argument constructor.
     */
    public VectordenominacionTO getDenominacionList() {
        return this.denominacionList;
    }

    /**
     * Replaces the wrapper reference. Later changes made through either reference show up in what
     * getProperty returns at index 10.
     */
    public void setDenominacionList(VectordenominacionTO denominacionList) {
        this.denominacionList = denominacionList;
    }

    public String getDescontarEn() {
        return this.descontarEn;
    }

    public void setDescontarEn(String descontarEn) {
        this.descontarEn = descontarEn;
    }

    public VectordescuentoTiendaTO getDescuentoTiendaList() {
        return this.descuentoTiendaList;
    }

    public void setDescuentoTiendaList(VectordescuentoTiendaTO descuentoTiendaList) {
        this.descuentoTiendaList = descuentoTiendaList;
    }

    public String getDomicilio() {
        return this.domicilio;
    }

    public void setDomicilio(String domicilio) {
        this.domicilio = domicilio;
    }

    public int getEntrega() {
        return this.entrega;
    }

    /**
     * Does not touch entregaSpecified. Callers that send entrega and also want the flag true must
     * set it with setEntregaSpecified.
     */
    public void setEntrega(int entrega) {
        this.entrega = entrega;
    }

    public boolean isEntregaSpecified() {
        return this.entregaSpecified;
    }

    public void setEntregaSpecified(boolean entregaSpecified) {
        this.entregaSpecified = entregaSpecified;
    }

    public boolean isEsContrasenaSolicitada() {
        return this.esContrasenaSolicitada;
    }

    public void setEsContrasenaSolicitada(boolean esContrasenaSolicitada) {
        this.esContrasenaSolicitada = esContrasenaSolicitada;
    }

    public boolean isEsContrasenaSolicitadaSpecified() {
        return this.esContrasenaSolicitadaSpecified;
    }

    public void setEsContrasenaSolicitadaSpecified(boolean esContrasenaSolicitadaSpecified) {
        this.esContrasenaSolicitadaSpecified = esContrasenaSolicitadaSpecified;
    }

    /**
     * Returns the enum object held in estado_2. In the message the same value travels as its
     * string form at index 18.
     */
    public WS_Enums.estado getEstado() {
        return this.estado_2;
    }

    /**
     * Storing null makes getProperty return null at index 18; estadoSpecified is left as it was.
     */
    public void setEstado(WS_Enums.estado estado) {
        this.estado_2 = estado;
    }

    public boolean isEstadoSpecified() {
        return this.estadoSpecified;
    }

    public void setEstadoSpecified(boolean estadoSpecified) {
        this.estadoSpecified = estadoSpecified;
    }

    public WS_Enums.formaPago getFormapago() {
        return this.formapago;
    }

    /**
     * Writes formapago directly. A null here also becomes null at index 20, and formapagoSpecified
     * is unchanged.
     */
    public void setFormapago(WS_Enums.formaPago formapago) {
        this.formapago = formapago;
    }

    public boolean isFormapagoSpecified() {
        return this.formapagoSpecified;
    }

    public void setFormapagoSpecified(boolean formapagoSpecified) {
        this.formapagoSpecified = formapagoSpecified;
    }

    public int getIdUsuarioPadre() {
        return this.idUsuarioPadre;
    }

    /**
     * idUsuarioPadre is stored as given; zero and negative values are accepted, since no check is
     * made.
     */
    public void setIdUsuarioPadre(int idUsuarioPadre) {
        this.idUsuarioPadre = idUsuarioPadre;
    }

    public boolean isIdUsuarioPadreSpecified() {
        return this.idUsuarioPadreSpecified;
    }

    public void setIdUsuarioPadreSpecified(boolean idUsuarioPadreSpecified) {
        this.idUsuarioPadreSpecified = idUsuarioPadreSpecified;
    }

    public int getIdacceso() {
        return this.idacceso;
    }

    public void setIdacceso(int idacceso) {
        this.idacceso = idacceso;
    }

    public boolean isIdaccesoSpecified() {
        return this.idaccesoSpecified;
    }

    public void setIdaccesoSpecified(boolean idaccesoSpecified) {
        this.idaccesoSpecified = idaccesoSpecified;
    }

    public String getIddispositivo() {
        return this.iddispositivo;
    }

    public void setIddispositivo(String iddispositivo) {
        this.iddispositivo = iddispositivo;
    }

    public String getIdpais() {
        return this.idpais;
    }

    public void setIdpais(String idpais) {
        this.idpais = idpais;
    }

    public String getIdsim() {
        return this.idsim;
    }

    public void setIdsim(String idsim) {
        this.idsim = idsim;
    }

    public int getIdusuario() {
        return this.idusuario;
    }

    /**
     * Sets only the number; idusuarioSpecified at index 30 stays as it was.
     */
    public void setIdusuario(int idusuario) {
        this.idusuario = idusuario;
    }

    public boolean isIdusuarioSpecified() {
        return this.idusuarioSpecified;
    }

    public void setIdusuarioSpecified(boolean idusuarioSpecified) {
        this.idusuarioSpecified = idusuarioSpecified;
    }

    public String getImagen() {
        return this.imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public String getNombreTienda() {
        return this.nombreTienda;
    }

    public void setNombreTienda(String nombreTienda) {
        this.nombreTienda = nombreTienda;
    }

    public String getNombres() {
        return this.nombres;
    }

    public void setNombres(String nombres) {
        this.nombres = nombres;
    }

    /**
     * Returns perfil_2, the field filled from the perfil element.
     */
    public WS_Enums.perfil getPerfil() {
        return this.perfil_2;
    }

    /**
     * Writes perfil_2; perfilSpecified at index 35 is set separately.
     */
    public void setPerfil(WS_Enums.perfil perfil) {
        this.perfil_2 = perfil;
    }

    public boolean isPerfilSpecified() {
        return this.perfilSpecified;
    }

    public void setPerfilSpecified(boolean perfilSpecified) {
        this.perfilSpecified = perfilSpecified;
    }

    public boolean isPrestamo() {
        return this.prestamo;
    }

    /**
     * Stores the value sent at index 36; prestamoSpecified at index 37 is set separately.
     */
    public void setPrestamo(boolean prestamo) {
        this.prestamo = prestamo;
    }

    public boolean isPrestamoSpecified() {
        return this.prestamoSpecified;
    }

    public void setPrestamoSpecified(boolean prestamoSpecified) {
        this.prestamoSpecified = prestamoSpecified;
    }

    public boolean isPromoActivo() {
        return this.promoActivo;
    }

    public void setPromoActivo(boolean promoActivo) {
        this.promoActivo = promoActivo;
    }

    public boolean isPromoActivoSpecified() {
        return this.promoActivoSpecified;
    }

    public void setPromoActivoSpecified(boolean promoActivoSpecified) {
        this.promoActivoSpecified = promoActivoSpecified;
    }

    public String getProvincia() {
        return this.provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getRazonSocial() {
        return this.razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public double getRemanente() {
        return this.remanente;
    }

    /**
     * Any double is accepted, including negative values, NaN or infinity, and getProperty returns
     * it unchanged at index 42.
     */
    public void setRemanente(double remanente) {
        this.remanente = remanente;
    }

    public boolean isRemanenteSpecified() {
        return this.remanenteSpecified;
    }

    public void setRemanenteSpecified(boolean remanenteSpecified) {
        this.remanenteSpecified = remanenteSpecified;
    }

    public double getRemanenteMinimo() {
        return this.remanenteMinimo;
    }

    /**
     * No ordering between remanenteMinimo and remanente is enforced here or anywhere in this
     * class.
     */
    public void setRemanenteMinimo(double remanenteMinimo) {
        this.remanenteMinimo = remanenteMinimo;
    }

    public boolean isRemanenteMinimoSpecified() {
        return this.remanenteMinimoSpecified;
    }

    public void setRemanenteMinimoSpecified(boolean remanenteMinimoSpecified) {
        this.remanenteMinimoSpecified = remanenteMinimoSpecified;
    }

    public String getRfc() {
        return this.rfc;
    }

    public void setRfc(String rfc) {
        this.rfc = rfc;
    }

    /**
     * Returns 0.0 both for a missing element and for an explicit zero. isSaldoSpecified tells them
     * apart only if the reply carried that flag.
     */
    public double getSaldo() {
        return this.saldo;
    }

    /**
     * Does not update saldoSpecified. For example, a caller that sets 250.5 here and leaves the
     * flag false sends saldo 250.5 at index 47 with saldoSpecified false at index 48.
     */
    public void setSaldo(double saldo) {
        this.saldo = saldo;
    }

    public boolean isSaldoSpecified() {
        return this.saldoSpecified;
    }

    public void setSaldoSpecified(boolean saldoSpecified) {
        this.saldoSpecified = saldoSpecified;
    }

    public double getSaldoComisionable() {
        return this.saldoComisionable;
    }

    public void setSaldoComisionable(double saldoComisionable) {
        this.saldoComisionable = saldoComisionable;
    }

    public boolean isSaldoComisionableSpecified() {
        return this.saldoComisionableSpecified;
    }

    public void setSaldoComisionableSpecified(boolean saldoComisionableSpecified) {
        this.saldoComisionableSpecified = saldoComisionableSpecified;
    }

    public double getSaldoGanancial() {
        return this.saldoGanancial;
    }

    /**
     * Like setSaldo, this leaves saldoGanancialSpecified at index 52 as it was.
     */
    public void setSaldoGanancial(double saldoGanancial) {
        this.saldoGanancial = saldoGanancial;
    }

    public boolean isSaldoGanancialSpecified() {
        return this.saldoGanancialSpecified;
    }

    public void setSaldoGanancialSpecified(boolean saldoGanancialSpecified) {
        this.saldoGanancialSpecified = saldoGanancialSpecified;
    }

    public double getSaldoretenido() {
        return this.saldoretenido;
    }

    /**
     * Like setSaldo, this leaves saldoretenidoSpecified at index 54 as it was.
     */
    public void setSaldoretenido(double saldoretenido) {
        this.saldoretenido = saldoretenido;
    }

    public boolean isSaldoretenidoSpecified() {
        return this.saldoretenidoSpecified;
    }

    public void setSaldoretenidoSpecified(boolean saldoretenidoSpecified) {
        this.saldoretenidoSpecified = saldoretenidoSpecified;
    }

    public String getSistema() {
        return this.sistema;
    }

    public void setSistema(String sistema) {
        this.sistema = sistema;
    }

    /**
     * Returns smsEstado_2, which is sent as its string form at index 56.
     */
    public WS_Enums.smsEstado getSmsEstado() {
        return this.smsEstado_2;
    }

    /**
     * Writes smsEstado_2; a null here becomes null at index 56, and smsEstadoSpecified is
     * unchanged.
     */
    public void setSmsEstado(WS_Enums.smsEstado smsEstado) {
        this.smsEstado_2 = smsEstado;
    }

    public boolean isSmsEstadoSpecified() {
        return this.smsEstadoSpecified;
    }

    public void setSmsEstadoSpecified(boolean smsEstadoSpecified) {
        this.smsEstadoSpecified = smsEstadoSpecified;
    }

    public String getTelefono() {
        return this.telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getUltimarecarga() {
        return this.ultimarecarga;
    }

    /**
     * Stores raw text; no format is checked.
     */
    public void setUltimarecarga(String ultimarecarga) {
        this.ultimarecarga = ultimarecarga;
    }

    public boolean isUltimarecargaSpecified() {
        return this.ultimarecargaSpecified;
    }

    public void setUltimarecargaSpecified(boolean ultimarecargaSpecified) {
        this.ultimarecargaSpecified = ultimarecargaSpecified;
    }

    public String getUsuario() {
        return this.usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    /**
     * Returns false both when the reply said false and when it lacked the element.
     */
    public boolean isWhatsappAsociado() {
        return this.whatsappAsociado;
    }

    /**
     * Sets only the value at index 62; the flag at index 63 has its own setter.
     */
    public void setWhatsappAsociado(boolean whatsappAsociado) {
        this.whatsappAsociado = whatsappAsociado;
    }

    public boolean isWhatsappAsociadoSpecified() {
        return this.whatsappAsociadoSpecified;
    }

    /**
     * This is the last flag, sent at index 63, the highest index getPropertyCount allows.
     */
    public void setWhatsappAsociadoSpecified(boolean whatsappAsociadoSpecified) {
        this.whatsappAsociadoSpecified = whatsappAsociadoSpecified;
    }
}
