package com.obnedor.uscardmobilemexico.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.obnedor.uscardmobilemexico.fragments.ProfileFragment;

/**
 * Click handler that removes an email row and lowers the shared ProfileFragment.countMails
 * counter.
 */
public class KeyEventMinus implements View.OnClickListener{
	
	private LinearLayout insideLayout;
	
	public KeyEventMinus(LinearLayout insideLayout){
		this.insideLayout = insideLayout;		
	}
	
	@Override
	public void onClick(View v) {
		// Counter goes down even though ids already given to other rows keep their values, so
		// later ids can repeat.
		ProfileFragment.countMails--;
		LinearLayout parentLayout = (LinearLayout)insideLayout.getParent();
		parentLayout.removeView(insideLayout);
	}

}
