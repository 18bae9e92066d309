// Stand-in for the Kepler SDK's checked exception of the cart page call.
package com.kepler.jd.sdk.exception;

public class KeplerBufferOverflowException extends Exception {
}
