/*
 * Starts on Home and swaps the screen in nav_host_fragment whenever a menu item is chosen. Each
 * choice builds a new fragment and replaces the current one without adding it to the back stack,
 * so Back leaves the activity rather than returning to the previous screen.
 */
package com.syvafen.babydevelopment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvafen.babydevelopment.ui.gallery.GalleryFragment;
import com.syvafen.babydevelopment.ui.home.HomeFragment;
import com.syvafen.babydevelopment.ui.settings.SettingsFragment;

/**
 * Hosts every screen in nav_host_fragment, so all of them read and write this activity's
 * preferences through DataHandler. The options menu moves between the screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold nav_host_fragment before showScreen runs, since the transaction
        // replaces whatever that container holds.
        setContentView(R.layout.activity_main);
        // After a recreate the fragment manager restores the screen that was shown.
        if (savedInstanceState == null)
            showScreen(new HomeFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                showScreen(new HomeFragment());
                return true;
            case R.id.nav_gallery:
                showScreen(new GalleryFragment());
                return true;
            case R.id.nav_settings:
                showScreen(new SettingsFragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showScreen(Fragment screen) {
        // commit is asynchronous: the new screen is attached only when the main looper next runs,
        // which is why the tests idle the looper after a menu click.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, screen).commit();
    }
}
