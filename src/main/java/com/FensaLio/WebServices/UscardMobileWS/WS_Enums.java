/*
 * Groups the enumerations exchanged with the web service. Each constant carries an integer code
 * equal to its declaration position, and each enum's fromString maps the constant's exact name
 * back to the constant. The text form matters because bancoTO sends its state enum as the
 * constant's name and parses it back with fromString. Renaming a constant therefore changes what
 * is sent and what is accepted.
 */
package com.FensaLio.WebServices.UscardMobileWS;

public class WS_Enums{
	
	/**
	 * Codes 0, 1 and 2 follow declaration order; getCode returns them, while fromString works from
	 * names only.
	 */
	public enum SoapProtocolVersion{
		Default (0),
		/// <summary>
		/// The 1.1 version of the SOAP protocol.
		/// </summary>
		Soap11 (1),
		/// <summary>
		/// The 1.2 version of the SOAP protocol.
		/// </summary>
		Soap12 (2);

		private int code;

		private SoapProtocolVersion(int c) {
		   code = c;
		}

		public int getCode() {
		   return code;
		}
		
		/**
		 * Matching is case-sensitive, so "soap11" gives null, and a null argument throws
		 * NullPointerException because equals is called on it.
		 */
		public static SoapProtocolVersion fromString(String codeStr) {
			if(codeStr.equals("Default")) return SoapProtocolVersion.Default;
			else if(codeStr.equals("Soap11")) return SoapProtocolVersion.Soap11;
			else if(codeStr.equals("Soap12")) return SoapProtocolVersion.Soap12;
			else return null;
		}
	}
	
	public enum estado{
		
		Activo (0),
		Validando (1),
		Inactivo (2);

		private int code;

		private estado(int c) {
		   code = c;
		}

		public int getCode() {
		   return code;
		}
		
		/**
		 * As in the other fromString methods, unmatched text such as "Activa" returns null rather
		 * than throwing, so callers must check the result.
		 */
		public static estado fromString(String codeStr) {
			if(codeStr.equals("Activo")) return estado.Activo;
			else if(codeStr.equals("Validando")) return estado.Validando;
			else if(codeStr.equals("Inactivo")) return estado.Inactivo;
			else return null;
		}
	}
	
	public enum formaPago{
		
		Credito (0),
		Prepago (1);

		private int code;

		private formaPago(int c) {
		   code = c;
		}

		public int getCode() {
		   return code;
		}
		
		public static formaPago fromString(String codeStr) {
			if(codeStr.equals("Credito")) return formaPago.Credito;
			else if(codeStr.equals("Prepago")) return formaPago.Prepago;
			else return null;
		}
	}
	
	public enum perfil{
		
		App (0),
		Vendedor (1),
		Distribuidor (2),
		Tienda (3),
		Cajero (4),
		Usuario (5);

		private int code;

		private perfil(int c) {
		   code = c;
		}

		public int getCode() {
		   return code;
		}
		
		public static perfil fromString(String codeStr) {
			if(codeStr.equals("App")) return perfil.App;
			else if(codeStr.equals("Vendedor")) return perfil.Vendedor;
			else if(codeStr.equals("Distribuidor")) return perfil.Distribuidor;
			else if(codeStr.equals("Tienda")) return perfil.Tienda;
			else if(codeStr.equals("Cajero")) return perfil.Cajero;
			else if(codeStr.equals("Usuario")) return perfil.Usuario;
			else return null;
		}
	}
	
	public enum smsEstado{
		
		Activo (0),
		Inactivo (1);

		private int code;

		private smsEstado(int c) {
		   code = c;
		}

		public int getCode() {
		   return code;
		}
		
		public static smsEstado fromString(String codeStr) {
			if(codeStr.equals("Activo")) return smsEstado.Activo;
			else if(codeStr.equals("Inactivo")) return smsEstado.Inactivo;
			else return null;
		}
	}
	
	/**
	 * Cancelar has code 0; fromString("Cancelada") makes three comparisons before returning the
	 * constant with code 2.
	 */
	public enum cancelar{
		
		Cancelar (0),
		Cancelando (1),
		Cancelada (2),
		Fallida (3);

		private int code;

		private cancelar(int c) {
		   code = c;
		}

		public int getCode() {
		   return code;
		}
		
		public static cancelar fromString(String codeStr) {
			if(codeStr.equals("Cancelar")) return cancelar.Cancelar;
			else if(codeStr.equals("Cancelando")) return cancelar.Cancelando;
			else if(codeStr.equals("Cancelada")) return cancelar.Cancelada;
			else if(codeStr.equals("Fallida")) return cancelar.Fallida;
			else return null;
		}
	}
	
	/**
	 * Six states with codes 0 through 5. Fallida and Cancelada share names with constants in
	 * cancelar but belong to a different type, so the two enums' values never compare equal.
	 */
	public enum estadoRecarga{
		
		Recibida (0),
		Procesando (1),
		Disputa (2),
		Exitosa (3),
		Fallida (4),
		Cancelada (5);

		private int code;

		private estadoRecarga(int c) {
		   code = c;
		}

		public int getCode() {
		   return code;
		}
		
		public static estadoRecarga fromString(String codeStr) {
			if(codeStr.equals("Recibida")) return estadoRecarga.Recibida;
			else if(codeStr.equals("Procesando")) return estadoRecarga.Procesando;
			else if(codeStr.equals("Disputa")) return estadoRecarga.Disputa;
			else if(codeStr.equals("Exitosa")) return estadoRecarga.Exitosa;
			else if(codeStr.equals("Fallida")) return estadoRecarga.Fallida;
			else if(codeStr.equals("Cancelada")) return estadoRecarga.Cancelada;
			else return null;
		}
	}
	
	/**
	 * bancoTO exchanges this enum by name, not by code, so only the texts Activo and Inactivo
	 * survive a round trip.
	 */
	public enum estadoBanco{
		
		Activo (0),
		Inactivo (1);

		private int code;

		private estadoBanco(int c) {
		   code = c;
		}

		public int getCode() {
		   return code;
		}
		
		public static estadoBanco fromString(String codeStr) {
			if(codeStr.equals("Activo")) return estadoBanco.Activo;
			else if(codeStr.equals("Inactivo")) return estadoBanco.Inactivo;
			else return null;
		}
	}
}
