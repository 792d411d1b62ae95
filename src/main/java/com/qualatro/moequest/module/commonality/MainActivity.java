/*
 * Builds the four tab fragments once and adds them all to one container in a single transaction.
 * It then switches tabs by showing one fragment and hiding the rest rather than replacing them, so
 * each fragment keeps its state. Tab buttons and fragments are matched by index in TAB_IDS and
 * fragments.
 */
package com.qualatro.moequest.module.commonality;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.media.MeidaFragment;
import com.qualatro.moequest.module.qingxu.AnimationFragment;
import com.qualatro.moequest.module.qingxu.BatteryFragment;
import com.qualatro.moequest.module.qingxu.ToneFragment;
import com.msc.tasker.R;

/**
 * The main screen: four tabs, tones, animations, battery and listen, one shown at a time.
 */
public class MainActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * Order matters: index i of this array is the button for fragments[i].
     */
    private static final int[] TAB_IDS = {R.id.tab_tone, R.id.tab_animation, R.id.tab_battery, R.id.tab_listen};

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        fragments[0] = ToneFragment.newInstance();
        fragments[1] = AnimationFragment.newInstance();
        fragments[2] = BatteryFragment.newInstance();
        fragments[3] = MeidaFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.main_container, fragment);
        }
        // commitNow attaches the fragments at once, before showTab hides them; showTab also
        // commits at once.
        transaction.commitNow();
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view's id back to its index; an id not in TAB_IDS changes nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            // Only the chosen tab's button is marked selected, so its selected state can style it.
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        transaction.commitNow();
    }

}
