/*
 * Startup screen. On first use it creates the map and data directories and installs the database;
 * half a second later it opens city selection. On later launches it opens the homepage after the
 * same delay.
 */
package com.synera.tong.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.packageutil.PackageUtils;
import com.synera.tong.MetroParameter;
import com.synera.tong.R;
import com.synera.tong.database.DatabaseInstaller;
import com.synera.tong.DeviceInfo;

public class SplashActivity extends AppCompatActivity {
	private DatabaseInstaller initializer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_splash);
      
      MetroParameter metroParameter = MetroParameter.getInstance(this);
      
      // The flag defaults to true when it was never stored, so a fresh install takes this branch.
      if(metroParameter.getBoolean("FIRST_USE_v3.2.0", true) == true) {
        if(!PackageUtils.isDirectoryExists(DeviceInfo.mapDirectory))
            PackageUtils.createDirectory(DeviceInfo.mapDirectory);

        if(!PackageUtils.isDirectoryExists(DatabaseInstaller.dataPath))
            PackageUtils.createDirectory(DatabaseInstaller.dataPath);

        // The database is installed and closed on the UI thread, before the delayed navigation is
        // posted.
        this.initializer = new DatabaseInstaller(this); 
        this.initializer.init();
        this.initializer.close();
        
        // A 500 ms delay on the main thread's Handler before SelectCityRunnable opens city
        // selection and finishes this screen.
        new Handler().postDelayed(new SelectCityRunnable(this), 500);
			
      } else {
        new Handler().postDelayed(new OpenHomepageRunnable(this), 500);
      }
	}
}
