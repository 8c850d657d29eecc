/*
 * Copies spinner choices into ASendQuestion's language and category fields. The spinnerType given
 * at construction picks the spinner: 1 for language, 2 for category, and other values do nothing.
 * Language maps the selected position through languageCodes, so that array must follow the
 * spinner's item order.
 */
package de.priratix.android.wwr.activities;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    ItemSelectedListener(ASendQuestion questionIn, int spinnerTypeIn)
    {
        question = questionIn;
        spinnerType = spinnerTypeIn;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int pos, long id)
    {
        switch(spinnerType)
        {
        case 1:
            question.language = question.languageCodes[question.languageSpinner.getSelectedItemPosition()];
            break;

        case 2:
            question.category = question.categorySpinner.getSelectedItem().toString();
            break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent)
    {
        // Here language gets the spinner's display text, not a code as in onItemSelected.
        question.language = question.languageSpinner.getSelectedItem().toString();
        question.category = question.categorySpinner.getSelectedItem().toString();
    }

    final ASendQuestion question;
    private final int spinnerType;
}
