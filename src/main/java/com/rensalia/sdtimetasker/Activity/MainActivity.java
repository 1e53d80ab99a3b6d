/*
 * Hosts the home screen in R.id.id_fragment.
 */
package com.rensalia.sdtimetasker.Activity;

import android.os.Bundle;

import com.rensalia.sdtimetasker.Fragment.HomeFragment;
import com.rensalia.sdtimetasker.R;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores HomeFragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.id_fragment, new HomeFragment(this)).commit();
    }
}
