package com.obnedor.uscardmobilemexico.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.obnedor.uscardmobilemexico.fragments.ProfileFragment;

/**
 * Click handler that removes an email row. The shared {@link ProfileFragment#countMails}
 * counter is left as it is, so the ids of the rows still shown are never given again.
 */
public class KeyEventMinus implements View.OnClickListener{
	
	private LinearLayout insideLayout;
	
	public KeyEventMinus(LinearLayout insideLayout){
		this.insideLayout = insideLayout;		
	}
	
	@Override
	public void onClick(View v) {
		LinearLayout parentLayout = (LinearLayout)insideLayout.getParent();
		parentLayout.removeView(insideLayout);
	}

}
