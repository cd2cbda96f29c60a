/*
 * Shows a screen with two buttons that share one click handler. The not-now button returns to the
 * app's starting point through LoginUtils. The download button first copies the shared preferences
 * into the backup database through CommonSharedPreferencesUtils. It then tries to open another
 * app's splash activity by explicit component, falling back to the store app's details page and
 * then to the store's web page if the earlier step finds no activity.
 */
package com.bosch.de.tt.heathub.mvc.brandswitch;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.util.CommonSharedPreferencesUtils;
import com.bosch.de.tt.heathub.util.LoginUtils;

/**
 * The controller for the screen which gives the instructions to switch to the ProControl app
 */
public class BrandSwitchController extends FragmentActivity implements View.OnClickListener {

  /**
   * Tag name of the class.
   */
  public static final String className = BrandSwitchController.class.getSimpleName();

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.brand_switch_not_now_button:
        //Back to app
        LoginUtils.redirectToAppInitialPoint(this);
        break;
      case R.id.brand_switch_download_button:
        // Switch to the ProControl app
        //Save the Shared Preferences into the DB
        CommonSharedPreferencesUtils.backupFromSharedPreferences(getBaseContext());
        //Open the ProControl app, or its store page if it is not installed
        try {
          // An explicit component targets one activity in one package; if that package is not
          // installed, startActivity throws ActivityNotFoundException.
          Intent intent = new Intent(Intent.ACTION_MAIN);
          intent.setComponent(new ComponentName(
              "com.bosch.tt.ProControl",
              "com.bosch.de.tt.heathub.mvc.splashscreen.SplashScreenController"));
          startActivity(intent);
        } catch (ActivityNotFoundException e) {
          try {
            // The market: scheme is handled by an installed store app; without one the web page
            // below is tried.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "market://details?id=com.bosch.tt.ProControl")));
          } catch (ActivityNotFoundException detailsException) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=com.bosch.tt.ProControl")));
          }
        } catch (Exception e) {
        }

        break;
    }
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.brand_switch_controller);

    // Both buttons are RelativeLayout containers that act as clickable areas.
    RelativeLayout downloadButton = findViewById(R.id.brand_switch_download_button);
    RelativeLayout notNowButton = findViewById(R.id.brand_switch_not_now_button);

    downloadButton.setOnClickListener(this);
    notNowButton.setOnClickListener(this);
  }
}
