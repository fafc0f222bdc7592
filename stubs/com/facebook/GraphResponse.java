/* Stand-in for the Facebook SDK (a sign-in service that is not rebuilt here): a Graph API answer. */
package com.facebook;

/**
 * Empty here; the SDK's GraphResponse carries the raw answer and any request error.
 */
public class GraphResponse {
}
