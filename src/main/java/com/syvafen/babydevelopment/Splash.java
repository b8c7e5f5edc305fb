/*
 * Shows the splash layout without the action bar while a background thread waits 1.5 seconds. It
 * then opens MainActivity and finishes the splash screen, so back does not return to it.
 */
package com.syvafen.babydevelopment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        findViewById(R.id.splashLogo);
        Thread thread = new Thread(){
         @Override
         public void run(){
             try{
                 sleep(1500);
             }catch(InterruptedException e){
                 e.printStackTrace();
             }finally {
                 // This runs in finally, so navigation still happens when the sleep is
                 // interrupted.
                 Intent main = new Intent(Splash.this,MainActivity.class);
                 startActivity(main);
                 finish();
             }
         }
        };
        thread.start();
    }
}
