// Stand-in for the PlayHaven SDK's configuration (the SDK is not served by any registry we reach).
package com.playhaven.src.common;

public class PHConfig {
	public static String token;
	public static String secret;
}
