/*
 * Spinner adapter for the formatted money strings: the closed spinner shows its text in the app's
 * green, while each drop-down row is drawn black at 24 sp.
 */
package de.priratix.android.wwr.support;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.priratix.android.wwr.R;

/**
 * ArrayAdapter for spinner
 */
class MoneySpinnerAdapter extends ArrayAdapter<String> {

	private final Context context;

	/**
	 * The two contexts have separate roles: c builds the views, and applicationContext only looks
	 * up the green colour.
	 */
	MoneySpinnerAdapter(Context c, int textViewResourceId,
			Context applicationContext) {
		super(c, textViewResourceId);
		this.context = applicationContext;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ArrayAdapter#getDropDownView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Rows come from the same layout that was given to the constructor for the closed spinner,
		// not from a separate drop-down layout, and are then restyled.
		View view = super.getView(position, convertView, parent);
		TextView tv = ((TextView) view.findViewById(android.R.id.text1));
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(24);
		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);

		TextView tv = (TextView) v;
		tv.setTextColor(this.context.getResources().getColor(R.color.green));

		return v;
	}
}
