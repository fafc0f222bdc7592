/* Stand-in for the Facebook SDK (a sign-in service that is not rebuilt here): its error type. */
package com.facebook;

public class FacebookException extends RuntimeException {
}
