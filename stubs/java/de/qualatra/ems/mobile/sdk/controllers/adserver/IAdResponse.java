// Stand-in for the ad SDK's ad response type, which is not in the tree.
package de.qualatra.ems.mobile.sdk.controllers.adserver;

public interface IAdResponse extends java.io.Serializable {
}
