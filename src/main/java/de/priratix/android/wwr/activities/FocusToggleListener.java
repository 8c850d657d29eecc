/*
 * Flips ASendQuestion's sending flag on every focus change, gaining and losing alike, so focusing
 * in and then out again leaves the flag as it was.
 */
package de.priratix.android.wwr.activities;

import android.view.View;

class FocusToggleListener
    implements android.view.View.OnFocusChangeListener
{

    FocusToggleListener(ASendQuestion questionIn)
    {
        question = questionIn;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if(question.sending)
            question.sending = false;
        else
            question.sending = true;
    }

    final ASendQuestion question;
}
