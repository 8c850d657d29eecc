/*
 * Settings screen built as a TabActivity with three tabs, each running its own activity: APrefGen,
 * APrefGraph and APrefInfo, in that order. addTab inflates a custom indicator holding the tab's
 * localized label and registers the tab's intent as its content. The same label string also serves
 * as the tab's tag.
 */
package de.priratix.android.wwr.activities;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;

public class APreference extends TabActivity {
    private TabHost tabHost;


    /**
     * Inflated with a null root, so the view is returned unattached and the TabHost places it in
     * its tab strip.
     */
    private static View createTabIndicator(final Context ctx, final String text) {
        View view = LayoutInflater.from(ctx).inflate(
                R.layout.appearance_menu_tab_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.appearance_menu_tab_text);
        tv.setText(text);

        return view;
    }

    /**
     * The labelView argument is not used; each caller passes a new TextView that is never shown.
     */
    private void addTab(@SuppressWarnings("unused") final View labelView, final String label,
            final Intent intent) {
        // Create the tab spec based on the given params
        View indicator = APreference.createTabIndicator(this.tabHost.getContext(), label);

        // The tag is the localized label, so it changes with the app language, and the tags stay
        // distinct only while the three label strings differ.
        TabHost.TabSpec spec = this.tabHost.newTabSpec(label).setIndicator(indicator).setContent(intent);

        // Add to the host
        this.tabHost.addTab(spec);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppUtils.isInfoOnline(this)) {
            de.infonline.lib.a.g();
        }

        // Layout
        this.setContentView(R.layout.menu_pref);

        // getTabHost looks up the TabHost in the content view, so setContentView must come before
        // it.
        this.tabHost = this.getTabHost();

        //DE: Allgemein
        //EN: General
        //FR: Général
        Intent intentGen = new Intent().setClass(this, APrefGen.class);
        this.addTab(new TextView(this), this.getString(R.string.prefTabGen), intentGen);
        //DE: Grafik
        //EN: Graphics
        //FR: Graphiques
        Intent intentVis = new Intent().setClass(this, APrefGraph.class);
        this.addTab(new TextView(this), this.getString(R.string.prefTabGraph), intentVis);

        //DE: Info
        //EN: Info
        //FR: Info
        Intent intentInfo = new Intent().setClass(this, APrefInfo.class);
        this.addTab(new TextView(this), this.getString(R.string.prefTabInfo), intentInfo);

    }


    @Override
    protected void onStop() {
        super.onStop();
        if (AppUtils.isInfoOnline(this)) {
            de.infonline.lib.a.h();
        }
    }

}
