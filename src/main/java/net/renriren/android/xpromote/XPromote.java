/*
 * Shows up to six cross-promotion rows, each with an image, title, description and button, built
 * from strings stored in default shared preferences. loadPromo parses one stored string into a
 * PromoInfo, and onCreate inflates a row for each slot that has data and appends it to the
 * container.
 */
package net.renriren.android.xpromote;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XPromote extends Activity {

	public static PromoInfo loadPromo(Activity act, String slot) {

		// Slot "3" reads the preference key net.renriren.xproms.3; a slot with nothing stored
		// yields null.
		String data = PreferenceManager.getDefaultSharedPreferences(act)
				.getString(String.format("net.renriren.xproms.%s", slot), null);
		if (data == null)
			return null;

		String[] dataSplit = data.split(";");

		PromoInfo promo = new PromoInfo();
		// The stored value is semicolon-separated key=value fields, so "title=Foo;pck=com.x" sets
		// only title and pck. Unknown keys are ignored, absent keys stay unset, and a repeated key
		// keeps its last value.
		for (String d : dataSplit) {
			if (d.startsWith("slot="))
				promo.slot = d.substring("slot=".length());
			else if (d.startsWith("img="))
				promo.img = d.substring("img=".length());
			else if (d.startsWith("title="))
				promo.title = d.substring("title=".length());
			else if (d.startsWith("descr="))
				promo.descr = d.substring("descr=".length());
			else if (d.startsWith("pck="))
				promo.pck = d.substring("pck=".length());
		}

		return promo;
	}

	private LinearLayout container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xprom);
		container = (LinearLayout) findViewById(R.id.container);

		// Slots 1 to 6 are tried in order and empty slots are skipped, so rows keep slot order
		// without gaps.
		for (int i = 1; i <= 6; i++) {
			PromoInfo promo = XPromote.loadPromo(this, String.valueOf(i));
			if (promo != null) {
				View v = LayoutInflater.from(this).inflate(R.layout.itemcell,
						null);
				ImageView img = (ImageView) v.findViewById(R.id.img);
				TextView title = (TextView) v.findViewById(R.id.title);
				TextView descr = (TextView) v.findViewById(R.id.descr);
				Button btn = (Button) v.findViewById(R.id.btn);
				title.setText(promo.title);
				descr.setText(promo.descr);
				// Looking up the package icon also serves as the install check, since it throws
				// when pck is not installed.
				try {
					img.setImageDrawable(this.getPackageManager()
							.getApplicationIcon(promo.pck));
					btn.setText("Jetzt Spielen!");
				} catch (PackageManager.NameNotFoundException nnfe) {
					// not installed: fetch the promo image instead of the app icon
					new ImageDownloadTask(this, img, promo.img).execute();
					btn.setText("Kostenlos installieren!");
				}

				btn.setOnClickListener(new PromoClickListener(this, promo));
				container.addView(v);
			}
		}

	}

}
