package ar.com.brarono.debin.token;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Bearer token as read from the token server; it expires expires_in seconds after it was read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DebinToken {

	@JsonProperty("access_token")
	private String accessToken;

	@JsonProperty("expires_in")
	private long expiresIn;

	private final long readAt = System.currentTimeMillis();

	public String getAccessToken() {
		return accessToken;
	}

	public boolean isExpired() {
		return System.currentTimeMillis() > readAt + expiresIn * 1000;
	}

	@Override
	public String toString() {
		return "DebinToken [expiresIn=" + expiresIn + ", readAt=" + readAt + "]";
	}
}
