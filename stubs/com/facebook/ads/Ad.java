/* Stand-in for the Audience Network SDK, which no registry here serves: an ad. */
package com.facebook.ads;

public interface Ad {
}
