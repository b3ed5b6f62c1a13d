/*
 * Handles the add button of an email row in a profile form. The clicked button becomes a "-" that
 * removes its own row through KeyEventMinus, and a new row is appended to mainLayout with an empty
 * email field and a fresh add button. Each new add button gets its own KeyEventPlus bound to the
 * new row, so the chain repeats one row at a time.
 */
package com.obnedor.uscardmobilemexico.listeners;

import android.app.Activity;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obnedor.uscardmobilemexico.R;
import com.obnedor.uscardmobilemexico.fragments.ProfileFragment;
import com.obnedor.uscardmobilemexico.utils.Utils;

public class KeyEventPlus implements View.OnClickListener{
	
	/**
	 * The button that was clicked; it is converted in place to a remove button for insideLayout.
	 */
	private Button btnDelete;
	private Activity thisActivity;
	private LinearLayout mainLayout;
	private LinearLayout insideLayout;
	
	public KeyEventPlus(Button btnDelete, Activity thisActivity, LinearLayout mainLayout, LinearLayout insideLayout) {
		this.btnDelete = btnDelete;
		this.thisActivity = thisActivity;
		this.mainLayout = mainLayout;
		this.insideLayout = insideLayout;
	}

	@Override
	public void onClick(View v) {
		
		btnDelete.setText("-");
		btnDelete.setOnClickListener(new KeyEventMinus(insideLayout));
		
		LinearLayout layout = new LinearLayout(thisActivity);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(linearLayoutParams);
		layout.setPadding(0, 5, 0, 5);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		
		// Zero width with weights 0.85 and 0.15 splits the row between field and button, giving
		// the field 85% of the width.
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.85F);
		EditText txtEditCorreo = new EditText(thisActivity);
		// Ids come from the static counter ProfileFragment.countMails, raised once per new field
		// so that no two fields created here share an id.
		txtEditCorreo.setId(ProfileFragment.countMails++);
		txtEditCorreo.setLayoutParams(lparams);		
		txtEditCorreo.setTextColor(thisActivity.getResources().getColor(android.R.color.black));		
		txtEditCorreo.setTextSize(16);
		txtEditCorreo.setHint(R.string.profile_email);
		txtEditCorreo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		
		layout.addView(txtEditCorreo);
		
		
		// Button height is fixed at 45dp, converted to pixels for the current screen density.
		LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(0, Utils.dpToPixel(thisActivity, 45), 0.15F);
		Button btnNewMail = new Button(thisActivity);				
		btnNewMail.setLayoutParams(lparams2);
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			btnNewMail.setBackgroundDrawable(thisActivity.getResources().getDrawable(R.drawable.button_selector));
		} else {
			btnNewMail.setBackground(thisActivity.getResources().getDrawable(R.drawable.button_selector));
		}
		
		btnNewMail.setTextColor(thisActivity.getResources().getColor(android.R.color.white));
		btnNewMail.setText(R.string.profile_new_mail);
		// The new button is bound to the new row, so pressing it later turns that row's button
		// into "-" and appends the next row.
		btnNewMail.setOnClickListener(new KeyEventPlus(btnNewMail, thisActivity, mainLayout, layout));
		layout.addView(btnNewMail);
		
		mainLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,	LinearLayout.LayoutParams.WRAP_CONTENT));		
	}
	
}
