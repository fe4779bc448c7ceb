/*
 * Checked exception pairing a message with the failure that caused it.
 */
package ar.com.brarono.debin.core;

public class DebinException extends Exception {

	private static final long serialVersionUID = 1L;

	public DebinException(String message, Throwable cause) {
		super(message, cause);
	}
}
