package de.priratix.android.wwr.activities;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.junit.rules.ExternalResource;

/**
 * Starts the game server stand-in (stubs/server/GameServer.java) on a free port of 127.0.0.1,
 * points the app at it through the system property wwr.server, and stops it after the test.
 */
public class GameServerRule extends ExternalResource {
	private Process process;
	private String url;

	@Override
	protected void before() throws Throwable {
		process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"stubs/server/GameServer.java", "0").redirectErrorStream(true).start();
		String line = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8")).readLine();
		if (line == null || !line.startsWith("listening on "))
			throw new IllegalStateException("game server did not start: " + line);
		url = line.substring("listening on ".length());
		System.setProperty("wwr.server", url);
	}

	@Override
	protected void after() {
		System.clearProperty("wwr.server");
		stop();
	}

	/** Stops the server; the app's requests then find nobody listening. */
	public void stop() {
		process.destroy();
		try {
			process.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Everything the server took, in arrival order: objects with the path and the fields. */
	public JSONArray received() throws Exception {
		return new JSONArray(request("GET", "/received", null));
	}

	/** Posts a form to the server, as the app would. */
	public void post(String pathAndQuery, String form) throws Exception {
		request("POST", pathAndQuery, form);
	}

	private String request(String method, String pathAndQuery, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url + pathAndQuery).openConnection();
		c.setRequestMethod(method);
		if (form != null) {
			c.setDoOutput(true);
			OutputStream out = c.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
		}
		if (c.getResponseCode() != 200)
			throw new IllegalStateException(method + " " + pathAndQuery + ": " + c.getResponseCode());
		InputStream in = c.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			body.write(buf, 0, n);
		in.close();
		return body.toString("UTF-8");
	}
}
