// Stand-in for the Kepler SDK's extra page parameters; the module passes it empty.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
