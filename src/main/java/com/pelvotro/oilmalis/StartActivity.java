/*
 * Launcher step that reads pages.json from assets, hands it parsed to MainActivity as the "obj"
 * extra, and finishes so it leaves the back stack.
 */
package com.pelvotro.oilmalis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Scanner;

public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The \\A delimiter makes next() return the whole asset as one string.
            Scanner pages = new Scanner(getAssets().open("pages.json"), "UTF-8").useDelimiter("\\A");
            startActivity(new Intent(this, MainActivity.class).putExtra("obj", new JSONObj(pages.next())));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        finish();
    }
}
