package org.bradanix.webtide.res;

import java.net.URL;

/**
 *
 * The JWTResources class provides a way to get resources (e.g. images) from inside the source tree of
 * JWebTide.
 *
 */

public class JWTResources {

	// TODO do we need more logic for Jar files? 

	/**
	 * Using Java's ability to access resources from the class path (in a jar or unpacked) this method
	 * returns the URL for the named image. The image must be in the same directory as the class or in 
	 * a subdirectory (for jar file).
	 *
	 * @param name The name of the image file.
	 * @return The full URL to the named image.
	 */
	public static URL getURL(String name)
		{
		String buf = JWTResources.class.getPackage().getName();
		// A leading slash makes getResource resolve the path from the classpath root instead of
		// relative to this class's package, so dots become slashes.
		buf = '/' + buf.replace('.', '/');
		buf += '/' +  name;
		return JWTResources.class.getResource(buf);
		}
	}
