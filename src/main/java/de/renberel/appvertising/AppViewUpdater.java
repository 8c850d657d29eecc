/*
 * Performs one action on an AppView chosen by an int code: 1 shows a view whose visibility is GONE
 * or else invalidates it so it redraws, 2 calls openStore.
 */
package de.renberel.appvertising;

import android.view.View;

public class AppViewUpdater implements Runnable {

    private final AppView view;
    private final int action;

    public AppViewUpdater(AppView view, int action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void run() {
        // Any other action code matches neither case and does nothing.
        switch(action) {
            case 1:
                // show the view if it was hidden, otherwise redraw it
                if (view.getVisibility() == View.GONE) {
                    // previously hidden
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.invalidate();
                }
                break;

            case 2:
                view.openStore();
                break;
        }
    }

}
