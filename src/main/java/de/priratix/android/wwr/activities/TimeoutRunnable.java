package de.priratix.android.wwr.activities;

import de.priratix.android.wwr.R;

/**
 * Gives the send button its enabled background back a moment after it was pressed.
 */
class TimeoutRunnable implements Runnable {
    final ASendQuestion question;

    TimeoutRunnable(ASendQuestion questionIn)
    {
        question = questionIn;
    }

    @Override
    public void run()
    {
        question.sendButton.setBackgroundResource(R.drawable.button_bg);
    }
}
