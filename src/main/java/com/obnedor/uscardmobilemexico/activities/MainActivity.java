package com.obnedor.uscardmobilemexico.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.FensaLio.WebServices.UscardMobileWS.usuarioTO;
import com.obnedor.uscardmobilemexico.R;
import com.obnedor.uscardmobilemexico.app.App;
import com.obnedor.uscardmobilemexico.fragments.DepositFragment;
import com.obnedor.uscardmobilemexico.fragments.ProfileFragment;
import com.obnedor.uscardmobilemexico.fragments.TopUpFragment;
import com.obnedor.uscardmobilemexico.fragments.TopUpHistoricFragment;
import com.obnedor.uscardmobilemexico.utils.Utils;

import org.apache.commons.lang3.StringUtils;

/**
 * Main screen after login. It shows one section at a time (top-up, history, deposits, profile)
 * under a row of buttons that switch between them, and the number and balance in its title.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // After a process restart App holds no user; the one saved at login is restored.
        if (App.getInstance().getUser() == null)
            App.getInstance().loadUser(this);

        findViewById(R.id.main_topup).setOnClickListener(this);
        findViewById(R.id.main_historic).setOnClickListener(this);
        findViewById(R.id.main_deposit).setOnClickListener(this);
        findViewById(R.id.main_profile).setOnClickListener(this);

        if (savedInstanceState == null)
            showSection(new TopUpFragment());
        displayTitle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_topup:
                showSection(new TopUpFragment());
                break;
            case R.id.main_historic:
                showSection(new TopUpHistoricFragment());
                break;
            case R.id.main_deposit:
                showSection(new DepositFragment());
                break;
            case R.id.main_profile:
                showSection(new ProfileFragment());
                break;
        }
    }

    private void showSection(Fragment section) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, section).commit();
    }

    /**
     * Shows the validated number (or else the user's own) and the user's balance in the title.
     */
    public void displayTitle() {
        usuarioTO user = App.getInstance().getUser();
        String number = App.getInstance().getNumber();
        if (StringUtils.isBlank(number) && user != null)
            number = user.getTelefono();
        setTitle(getString(R.string.main_title, StringUtils.defaultString(number),
                Utils.formatNumber(user == null ? null : user.getSaldo())));
    }
}
