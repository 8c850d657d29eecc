// Stand-in for the Facebook SDK 3.x GraphUser: the two fields the app reads.
package com.facebook.model;

public interface GraphUser {
	String getId();

	String getName();
}
