/*
 * TextWatcher that shapes a phone number into "(ddd) ddd dddd" while it is typed, rewriting the
 * EditText from onTextChanged and then moving the cursor to the end. Three flags record whether
 * the "(", the ") " and the space before the last group are still due. Each flag is set back to
 * true when the text shrinks into the range before its insertion point, so deleting and retyping
 * adds the mark again. ponerFormatoNumero and quitarFormatoNumero convert a whole 10-digit string
 * to that shape and back.
 */
package com.obnedor.uscardmobilemexico.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.obnedor.uscardmobilemexico.utils.Utils;

public class NumberFormatListener implements TextWatcher {

	private final EditText editText;
	private String teclaPresionada;
	
	private boolean primerFormato;
	private boolean segundoFormato;
	private boolean tercerFormato;
	
	public NumberFormatListener(EditText editText){
		this.editText = editText;
		primerFormato = true;
		segundoFormato = true;
		tercerFormato = true;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// Last character of the new text, so that a missing separator is added back only when a
		// digit was just typed; empty text gives "".
		teclaPresionada = (s.toString().length() == 0) ? "" : s.toString().substring(s.toString().length() - 1);		
		if (s.length() == 0) primerFormato = true;
		// The first character gets "(" in front, e.g. "0" becomes "(0"; setText calls this method
		// again with the two-character text, which matches no branch.
		if (s.length() == 1 && primerFormato) {			
			String texto = editText.getText().toString();
			editText.setText("(" + texto);
			editText.setSelection(editText.getText().length());
			primerFormato = false;
		}
		
		if (s.length() > 2 && s.length() < 4) segundoFormato = true;
		// Puts back a deleted ") " when a digit follows it: "(0121" becomes "(012) 1", and
		// "(012)1" becomes "(012) 1".
		if ((s.length() == 5 || s.length() == 6) && Utils.isNumber(teclaPresionada) && !segundoFormato) {							
			if (s.length() == 5) {
				String texto = editText.getText().toString().substring(0, 4);
				String numero = editText.getText().toString().substring(4);
				editText.setText(texto + ") " + numero);
			} else {
				String texto = editText.getText().toString().substring(0, 5);
				String numero = editText.getText().toString().substring(5);
				editText.setText(texto + " " + numero);
			}
			editText.setSelection(editText.getText().length());
		}
		
		// Closes the area code: "(012" becomes "(012) ", and the flag stays false until the text
		// shrinks to 3 characters.
		if (s.length() == 4 && segundoFormato) {
			String texto = editText.getText().toString();
			editText.setText(texto + ") ");
			editText.setSelection(editText.getText().length());
			segundoFormato = false;
		}
				
		// Puts back a deleted space before the last group: "(012) 3456" becomes "(012) 345 6".
		if (s.length() == 10 && Utils.isNumber(teclaPresionada) && !tercerFormato) {
			String texto = editText.getText().toString().substring(0, 9);
			String numero = editText.getText().toString().substring(9);
			editText.setText(texto + " " + numero);
			editText.setSelection(editText.getText().length());
		}
		
		if (s.length() > 6 && s.length() < 9) tercerFormato = true;
		// "(012) 345" gets a trailing space, and the flag stays off until the text shrinks to 7 or
		// 8 characters.
		if (s.length() == 9 && tercerFormato) {
			String texto = editText.getText().toString();
			editText.setText(texto + " ");
			editText.setSelection(editText.getText().length());
			tercerFormato = false;
		}
		
	}
	
	/**
	 * Passing true makes the "(" be added again the next time the text is a single character.
	 */
	public void setPrimerFormato(boolean primerFormato) {
		this.primerFormato = primerFormato;
	}
	
	public void setSegundoFormato(boolean segundoFormato) {
		this.segundoFormato = segundoFormato;
	}
	
	public void setTercerFormato(boolean tercerFormato) {
		this.tercerFormato = tercerFormato;
	}

	/**
	 * Only a string of exactly 10 characters is shaped, e.g. "0123456789" gives "(012) 345 6789";
	 * any other length is returned unchanged.
	 */
	public String ponerFormatoNumero(String numero) {
		return (numero.length() == 10) ? "(" + numero.substring(0, 3) + ") " + numero.substring(3, 6) + " " + numero.substring(6) : numero;
	}

	/**
	 * Keeps only the characters '0' to '9', so "(012) 345 6789" gives back "0123456789".
	 */
	public String quitarFormatoNumero(String numero) {
	    final StringBuilder number = new StringBuilder();
	    for (final char c: numero.replaceAll("\\(", "").replaceAll("\\)", "").toCharArray()) {
	        if (c >= '0' && c <= '9') {
	        	number.append(c);
	        }
	    }
	    return number.toString();
	}

}
