// Stand-in for the Facebook SDK 3.x SessionState: the states a local session goes through.
package com.facebook;

public enum SessionState {
	CREATED, OPENED, CLOSED
}
